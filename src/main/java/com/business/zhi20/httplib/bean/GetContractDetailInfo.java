/*
 * Wraps a boolean status and error_msg around one DataBean of five Strings: title, name, time,
 * status and view_url.
 */
package com.business.zhi20.httplib.bean;

/**
 * 描述：合同详情
 */
public class GetContractDetailInfo {
    private DataBean data;
    private String error_msg;
    private boolean status;

    public DataBean getData() {
        return data;
    }

    public String getError_msg() {
        return error_msg;
    }

    public boolean isStatus() {
        return status;
    }

    public static class DataBean {
        private String title;
        private String name;
        private String time;
        /**
         * Here status is a String inside DataBean, while the outer status is a boolean, so the two
         * cannot be compared directly.
         */
        private String status;
        private String view_url;

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }

        public String getStatus() {
            return status;
        }

        public String getView_url() {
            return view_url;
        }
    }
}
