/*
 * Result of placing a meeting-room booking order: status and error_msg report whether the order
 * was created, and data carries the new order's id, its amount and the room text that travel on to
 * payment.
 */
package com.business.zhi20.bean;

/**
 * 预约会议室下单的返回：data 是生成的订单，actual_price 为 0 时不用再支付。
 */
public class BookingMeetingroomInfo {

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
        /**
         * actual_price : 实付金额，单位分
         * meeting_room : 会议室，随订单交给支付页（按文本读取）
         * order_id : 订单 id
         */
        private long actual_price;
        private String meeting_room;
        private int order_id;

        public long getActual_price() {
            return actual_price;
        }

        public String getMeeting_room() {
            return meeting_room;
        }

        public int getOrder_id() {
            return order_id;
        }
    }
}
