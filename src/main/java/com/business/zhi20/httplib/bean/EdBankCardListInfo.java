/*
 * Wraps an int code and message around a list of bank entries, each with only bank_name and icon.
 * data is null when unfilled, so callers check code and null before iterating.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * 描述：可选银行列表
 */
public class EdBankCardListInfo {
    private int code;
    private String message;
    private List<BankCardBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<BankCardBean> getData() {
        return data;
    }

    public static class BankCardBean {
        private String bank_name;
        private String icon;

        public String getBank_name() {
            return bank_name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
