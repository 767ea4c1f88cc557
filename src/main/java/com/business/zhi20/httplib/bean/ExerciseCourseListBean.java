/*
 * Wraps a course listing: the outer object has a code, message and time, and its data block pairs
 * a page count with a list of course entries. Each entry holds an id, title, description text,
 * fee, image URL and duration text. Callers reach the entries through getData().getData(), because
 * both levels name their payload data. DataBeanX is the payload type and DataBean is the entry
 * type.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

public class ExerciseCourseListBean {

    private int code;
    private DataBeanX data;
    private String message;
    private int time;

    public int getCode() {
        return code;
    }

    public DataBeanX getData() {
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

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public static class DataBeanX {

        private int all_page;
        /**
         * The entry list is null until setData is called, separately from all_page, which stays 0
         * until set.
         */
        private List<DataBean> data;

        public int getAll_page() {
            return all_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setAll_page(int all_page) {
            this.all_page = all_page;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String dep;
            /**
             * fee and length_time are stored as strings, so they are shown as given and need
             * parsing before any arithmetic or ordering.
             */
            private String fee;
            private int id;
            private String img_url;
            private String length_time;
            private String title;

            public String getDep() {
                return dep;
            }

            public String getFee() {
                return fee;
            }

            public int getId() {
                return id;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getLength_time() {
                return length_time;
            }

            public String getTitle() {
                return title;
            }

            public void setDep(String dep) {
                this.dep = dep;
            }

            public void setFee(String fee) {
                this.fee = fee;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public void setLength_time(String length_time) {
                this.length_time = length_time;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
