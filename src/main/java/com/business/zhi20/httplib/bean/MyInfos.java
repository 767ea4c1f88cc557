package com.business.zhi20.httplib.bean;

/**
 * Reply of getMyInfos: the signed-in user's own profile under data.
 */
public class MyInfos {

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String username;
        /**
         * 0 or 1 for a retail user, higher for the dealer levels.
         */
        private int level_id;
        /**
         * 0 when the user has no superior.
         */
        private int parent_user_id;
        private String phone;
        private String email;
        private String headimg;
        private String desc;
        /**
         * 0, 1 or 2 as the profile screen lists them.
         */
        private int sex;
        private String birthday;
        /**
         * 1 when a WeChat account is bound.
         */
        private int is_bind_wechat;
        private String wechat_nickname;
        private int user_info_record;

        public int getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public int getLevel_id() {
            return level_id;
        }

        public int getParent_user_id() {
            return parent_user_id;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getDesc() {
            return desc;
        }

        public int getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getIs_bind_wechat() {
            return is_bind_wechat;
        }

        public String getWechat_nickname() {
            return wechat_nickname;
        }

        public int getUser_info_record() {
            return user_info_record;
        }
    }
}
