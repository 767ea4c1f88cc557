/*
 * Wraps an int code and a message around one DataBean of five Strings describing a course order.
 * fee and create_time are Strings, so any arithmetic or date handling must parse them first.
 */
package com.business.zhi20.httplib.bean;

import java.io.Serializable;

/**
 * 描述：课程确认订单
 */
public class ConfirmExerciseCourseOrderInfo implements Serializable {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Both classes implement Serializable without declaring a serialVersionUID, so Java derives
     * one from the class shape, and adding or removing a field stops earlier serialized copies
     * from being read back.
     */
    public static class DataBean implements Serializable {
        private String title;
        private String img;
        private String fee;
        private String create_time;
        /**
         * The course order this confirmation created; PayGoodsCostActivity2 pays it.
         */
        private String order_no;

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getFee() {
            return fee;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getOrder_no() {
            return order_no;
        }
    }
}
