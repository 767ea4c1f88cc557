/*
 * Shapes a meeting-room detail response: the status and error fields plus one DataBean describing
 * a room. The room record holds text, price, cover, address and content fields, a list of month
 * strings and a list of DetailsBean schedule slots. All members are plain accessors with no logic.
 */
package com.business.zhi20.bean;

import java.util.List;

public class GetMeetingroomDetailInfo {

    private String error_code;
    private String error_msg;
    private boolean status;
    private List<?> list;
    /**
     * Single room record, null until set.
     */
    private DataBean data;

    public DataBean getData() {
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

    public void setData(DataBean data) {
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
     * Room description together with its schedule. The months list and the details list are
     * independent, so nothing here ties a slot to an entry in months.
     */
    public static class DataBean {

        private String days;
        private int id;
        private String text;
        /**
         * Strings stored as given, with no date parsing or order check.
         */
        private List<String> months;
        /**
         * Null unless set; each entry is one bookable slot.
         */
        private List<DetailsBean> details;

        private String description;
        /**
         * Int price at room level; each DetailsBean also has its own price, and nothing here keeps
         * the two in step.
         */
        private int price;
        private String cover;
        private String content;
        private String address;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<String> getMonths() {
            return months;
        }

        public void setMonths(List<String> months) {
            this.months = months;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Declared after the accessors above but is an ordinary instance field like the others;
         * field order has no effect on behavior.
         */
        private String room_date;

        public String getRoom_date() {
            return room_date;
        }

        public void setRoom_date(String room_date) {
            this.room_date = room_date;
        }

        /**
         * Schedule slot with the same fields as GetMeetingroomArrangeInfo.DataBean, kept as a
         * separate type; values must be copied by hand to move between them.
         */
        public static class DetailsBean {

            private int price;
            private int id;
            private String room_time;
            /**
             * Int flag whose values this class does not interpret.
             */
            private int is_on;
            private String room_date;
            private int room_id;
            private String scheduled_time;

            private String days;

            public String getDays() {
                return days;
            }

            public void setDays(String days) {
                this.days = days;
            }

            public int getPrice() {
                return price;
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

            public String getRoom_date() {
                return room_date;
            }

            public int getRoom_id() {
                return room_id;
            }

            public String getScheduled_time() {
                return scheduled_time;
            }

            public void setPrice(int price) {
                this.price = price;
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
}
