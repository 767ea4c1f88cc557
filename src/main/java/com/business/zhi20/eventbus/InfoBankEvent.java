/*
 * Carries a bank name, a bank code and a bank_type string, all public and all set by one
 * constructor.
 */
package com.business.zhi20.eventbus;

public class InfoBankEvent {

    public String bankName;
    public String bankCode;
    public String bank_type;

    public InfoBankEvent( String bankName, String bankCode,String bank_type) {

        this.bankName = bankName;
        this.bankCode = bankCode;
        this.bank_type = bank_type;
    }




}
