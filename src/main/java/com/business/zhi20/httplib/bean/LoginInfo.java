/*
 * Holds a login reply: a boolean status, error code and message, an untyped list, and under data a
 * user record with id, name, a sub_id, weight, height, sex, birthday, avatar and a setup flag.
 * Every value in the user record is a String, numbers and the setup flag included, so callers
 * parse them where they need numbers or booleans. The classes validate nothing and compute
 * nothing.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * description：登录的bean
 */

public class LoginInfo {

    /**
     * data : {"uid":"13","sub_id":"cc${MD5(apiId + keySharedSecret)}","weight":"72","sex":"0","height":"1","birthday":"2222-22-22","is_set_info":"true"}
     * error_code :
     * error_msg :
     * list : []
     * status : true
     */

    private DataBean data;
    private String error_code;
    private String error_msg;
    private boolean status;
    /**
     * Untyped list that is an empty array in the sample; the user record lives under data instead.
     */
    private List<?> list;

    public DataBean getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public boolean isStatus() {
        return status;
    }

    public List<?> getList() {
        return list;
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

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setList(List<?> list) {
        this.list = list;
    }

    /**
     * Each field is a String even where the sample value is numeric (uid 13, weight 72) or
     * boolean-like (is_set_info "true"), so a test of is_set_info needs a string comparison such
     * as "true".equals(value), not a boolean check.
     */
    public static class DataBean {
        /**
         * uid : 13
         * name :
         * sub_id : cc${MD5(apiId + keySharedSecret)}
         * weight : 72
         * headimg :
         * sex : 0
         * height : 1
         * birthday : 2222-22-22
         * is_set_info : true
         */

        private String uid;
        /**
         * name and headimg are in the field list above but not in the sample data, so they stay
         * null until set.
         */
        private String name;
        private String sub_id;
        /**
         * weight, height and sex are text; turning them into numbers needs a parse such as
         * Integer.parseInt, which throws on empty or non-numeric text.
         */
        private String weight;
        private String headimg;
        private String sex;
        private String height;
        private String birthday;
        private String is_set_info;

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getSub_id() {
            return sub_id;
        }

        public String getWeight() {
            return weight;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getSex() {
            return sex;
        }

        public String getHeight() {
            return height;
        }

        public String getBirthday() {
            return birthday;
        }

        /**
         * Returns the raw text, not a parsed boolean, so null and "false" both have to be handled
         * by the caller.
         */
        public String getIs_set_info() {
            return is_set_info;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSub_id(String sub_id) {
            this.sub_id = sub_id;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setIs_set_info(String is_set_info) {
            this.is_set_info = is_set_info;
        }
    }
}
