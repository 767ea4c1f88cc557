/*
 * Wraps an int code and message around a list of categories, each an int cate_id paired with a
 * name, kept in the order filled.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * 描述：课程分类
 */
public class ExerciseCourseTitleBean {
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
        private int cate_id;
        private String name;

        public int getCate_id() {
            return cate_id;
        }

        public String getName() {
            return name;
        }
    }
}
