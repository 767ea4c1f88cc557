/*
 * Branch list for one bank within a chosen province and city, as a flat array of code and name
 * pairs. status and error_msg report whether the lookup worked, and list is null if the key is
 * absent from the response.
 */
package com.business.zhi20.bean;

import java.util.List;

/**
 * 某省市某银行的支行列表：list 为支行数组。
 */
public class InfoSubBankListBean {

    private List<ListBean> list;
    private String error_msg;
    private boolean status;

    public List<ListBean> getList() {
        return list;
    }

    public String getError_msg() {
        return error_msg;
    }

    public boolean isStatus() {
        return status;
    }

    public static class ListBean {
        /**
         * sub_bank_code : 支行代码
         * sub_bank_name : 支行名称
         */
        private String sub_bank_code;
        private String sub_bank_name;

        public String getSub_bank_code() {
            return sub_bank_code;
        }

        public String getSub_bank_name() {
            return sub_bank_name;
        }
    }
}
