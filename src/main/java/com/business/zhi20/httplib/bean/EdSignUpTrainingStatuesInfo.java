/*
 * Wraps an int code and message around a list of entries, each with an int id, a text and an int
 * type.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * 描述：报名培训分类
 */
public class EdSignUpTrainingStatuesInfo {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String text;
        /**
         * Kept separate from id, so several entries can share a type, and nothing here groups
         * entries by it.
         */
        private int type;

        public int getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public int getType() {
            return type;
        }
    }
}
