/*
 * Holds an int code and message around a DataBean with title, img, fee and create_time Strings,
 * plus an extend list of key, text and value triples.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * 描述：门票确认订单
 */
public class EdTicketConfirmListInfo {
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

    public static class DataBean {
        private String title;
        private String img;
        private String fee;
        private String create_time;
        /**
         * A list of triples instead of fixed fields, so a caller wanting one item must search it
         * by key; two entries with the same key are both kept.
         */
        private List<ExtendBean> extend;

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

        public List<ExtendBean> getExtend() {
            return extend;
        }

        public static class ExtendBean {
            private String key;
            private String text;
            private String value;

            public String getKey() {
                return key;
            }

            public String getText() {
                return text;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
