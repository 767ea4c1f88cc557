package com.business.zhi20.httplib.bean;

/**
 * Reply of yibaoPos: the Yeepay POS recharge order just created. RechargeActivity hands data.id to
 * YibaoPosPayActivity as its "order_id", which loads that order's QR code and watches its status.
 */
public class PayInfo2 {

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

        /**
         * Text, since it goes into the path of getYibao and getYibaooOrderPay as text.
         */
        private String id;

        public String getId() {
            return id;
        }
    }
}
