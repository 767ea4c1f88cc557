/*
 * Shapes a meeting-room schedule response: status, error code, error message, an untyped list, and
 * data as a list of DataBean slots. Each slot holds a room id, date and time strings, a price and
 * an on flag. All members are plain accessors.
 */
package com.business.zhi20.bean;

import java.util.List;

public class GetMeetingroomArrangeInfo {

    private String error_code;
    private String error_msg;
    private boolean status;
    /**
     * A list of slots here rather than a single object, unlike most sibling beans; it stays null
     * until set.
     */
    private List<DataBean> data;
    private List<?> list;

    public List<DataBean> getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public List<?> getList() {
        return list;
    }

    public boolean isStatus() {
        return status;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setList(List<?> list) {
        this.list = list;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * One schedule slot; the same fields also appear in the detail response's DetailsBean, but the
     * two types are separate and nothing here converts between them.
     */
    public static class DataBean {

        private String days;
        private int id;
        /**
         * Dates and times are kept as strings with no parsing, so ordering or comparing slots
         * needs parsing elsewhere.
         */
        private String room_time;
        /**
         * Int flag whose values this class does not interpret.
         */
        private int is_on;
        /**
         * Whole-number int, so fractional amounts cannot be stored here.
         */
        private int price;
        private String room_date;
        private int room_id;
        private String scheduled_time;

        public String getDays() {
            return days;
        }

        public int getId() {
            return id;
        }

        public String getRoom_time() {
            return room_time;
        }

        public int getIs_on() {
            return is_on;
        }

        public int getPrice() {
            return price;
        }

        public String getRoom_date() {
            return room_date;
        }

        public int getRoom_id() {
            return room_id;
        }

        public String getScheduled_time() {
            return scheduled_time;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRoom_time(String room_time) {
            this.room_time = room_time;
        }

        public void setIs_on(int is_on) {
            this.is_on = is_on;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setRoom_date(String room_date) {
            this.room_date = room_date;
        }

        public void setRoom_id(int room_id) {
            this.room_id = room_id;
        }

        public void setScheduled_time(String scheduled_time) {
            this.scheduled_time = scheduled_time;
        }
    }
}
