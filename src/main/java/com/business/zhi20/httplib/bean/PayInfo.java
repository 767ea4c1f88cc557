package com.business.zhi20.httplib.bean;

/**
 * Reply of the order submissions (retail, cart, booking, promotion kit, material): the new order's
 * id under data, to go on to payment with.
 */
public class PayInfo {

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
         * Sent as text; the screens parse it with Integer.valueOf.
         */
        private String order_id;
        /**
         * The delivery order opened alongside, or null when there is none.
         */
        private DeliveryBean delivery;

        public String getOrder_id() {
            return order_id;
        }

        public DeliveryBean getDelivery() {
            return delivery;
        }

        public static class DeliveryBean {

            private int order_id;

            public int getOrder_id() {
                return order_id;
            }
        }
    }
}
