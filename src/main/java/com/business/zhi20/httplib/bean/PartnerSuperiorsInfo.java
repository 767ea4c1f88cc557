package com.business.zhi20.httplib.bean;

/**
 * Reply of getPartnerSuperiors: the user's superior (上级), shown at the top of MyPartnerActivity.
 * Same request as superiorsInfo; data holds the superior's profile.
 */
public class PartnerSuperiorsInfo {

    private boolean status;
    private String error_msg;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String headimg;
        private String username;
        private String level_name;
        private String phone;

        public String getHeadimg() {
            return headimg;
        }

        public String getUsername() {
            return username;
        }

        public String getLevel_name() {
            return level_name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
