/*
 * Holds one page of course orders: an outer envelope with an int code, a message, an int time and
 * a data object, where data carries an all_page count and a list of per-order entries. Each level
 * is a plain mutable holder with one getter and one setter per field and no logic, so every value
 * is exactly what was last set. None of these classes implements Serializable, unlike several
 * sibling holders, so instances cannot go through Java serialization as they stand.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

public class EdCourseOrderListInfo {

    private int code;
    /**
     * data is null until setData runs, so a caller reading getData().getList() has to check both
     * levels for null.
     */
    private DataBean data;
    private String message;
    private int time;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getTime() {
        return time;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public static class DataBean {

        /**
         * all_page is an int page total with no initializer, so it reads 0 when never set, and a
         * paging caller cannot tell that apart from an explicit zero.
         */
        private int all_page;
        private List<ListBean> list;

        public int getAll_page() {
            return all_page;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setAll_page(int all_page) {
            this.all_page = all_page;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private int course_id;
            private String dep;
            /**
             * fee is stored as a String, so any sum or comparison has to parse it first.
             */
            private String fee;
            private String goods_name;
            private String img_url;
            private String length_time;
            private String order_no;
            private int status;
            /**
             * status_button is a list of strings, not a fixed set, so the number of entries can
             * differ from order to order; it stays null when never set.
             */
            private List<String> status_button;

            public int getCourse_id() {
                return course_id;
            }

            public String getDep() {
                return dep;
            }

            public String getFee() {
                return fee;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getLength_time() {
                return length_time;
            }

            public String getOrder_no() {
                return order_no;
            }

            public int getStatus() {
                return status;
            }

            public List<String> getStatus_button() {
                return status_button;
            }

            public void setCourse_id(int course_id) {
                this.course_id = course_id;
            }

            public void setDep(String dep) {
                this.dep = dep;
            }

            public void setFee(String fee) {
                this.fee = fee;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public void setLength_time(String length_time) {
                this.length_time = length_time;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setStatus_button(List<String> status_button) {
                this.status_button = status_button;
            }
        }
    }
}
