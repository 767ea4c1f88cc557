package com.business.zhi20.httplib.bean;

/**
 * Reply of superiorsInfo: the user's superior, of whom only the phone number is read.
 */
public class SuperiorsInfos {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String phone;

        public String getPhone() {
            return phone;
        }
    }
}
