/*
 * Banks to choose from, as a list of entries, each with an id, a display name and a bank code; the
 * list is null when its key is missing.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * 描述：银行列表
 */
public class BankList {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String bank_name;
        private String bank_code;

        public int getId() {
            return id;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_code() {
            return bank_code;
        }
    }
}
