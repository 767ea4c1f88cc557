/*
 * Tells whether a new first pickup order exists, with a type code and text content to show. These
 * sit in data, next to the outer status and error message.
 */
package com.business.zhi20.httplib.bean;

/**
 * 描述：是否有新的首次提货订单
 */
public class AgrncyReplenishGetTakeFirstOrderStatusBean {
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
        private boolean is_new_order;
        private int type;
        private String content;

        public boolean isIs_new_order() {
            return is_new_order;
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }
    }
}
