/*
 * Notice texts for a pickup: data is a list of entries, each with an id, a show flag and its
 * content, next to status and error_msg.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * 描述：提货提示文案
 */
public class AgrncyReplenishTakemsgBean {
    private List<DataBean> data;
    private String error_msg;
    private boolean status;

    public List<DataBean> getData() {
        return data;
    }

    public String getError_msg() {
        return error_msg;
    }

    public boolean isStatus() {
        return status;
    }

    public static class DataBean {
        private int id;
        /**
         * An entry with is_show false still stays in the list; filtering is left to the caller.
         */
        private boolean is_show;
        private String content;

        public int getId() {
            return id;
        }

        public boolean isIs_show() {
            return is_show;
        }

        public String getContent() {
            return content;
        }
    }
}
