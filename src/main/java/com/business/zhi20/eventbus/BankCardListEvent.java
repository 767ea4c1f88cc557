/*
 * Holds a bank name and a card id as private strings. The constructor sets both together; getters
 * read them and setters replace them one at a time.
 */
package com.business.zhi20.eventbus;

public class BankCardListEvent {


    private String bankName;
    private String bankCardId;

    public BankCardListEvent(String bankName, String bankCardId){
        this.bankName = bankName;
        this.bankCardId = bankCardId;
    }

    public String getBankCardId() {
        return bankCardId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankCardId(String bankCardId) {
        this.bankCardId = bankCardId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
