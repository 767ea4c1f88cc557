/*
 * Wraps an int code and message around a list of entries, each a title paired with an int status,
 * kept in the order the list was filled.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * 描述：门票转让状态分类
 */
public class EdTicketTransferStateInfo {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private int status;

        public String getTitle() {
            return title;
        }

        public int getStatus() {
            return status;
        }
    }
}
