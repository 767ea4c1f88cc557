package com.business.zhi20.httplib.bean;

/**
 * Reply of getPartner: how many partner applications wait for the user's review. MyPartnerActivity
 * shows the count beside its pending-review entry.
 */
public class PartnerNum {

    private boolean status;
    private String error_msg;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int num;

        public int getNum() {
            return num;
        }
    }
}
