/*
 * Maps the user info reply, reached as getData().getUser(). Each level is null when its key is
 * missing, so a reader checks both before using the user's fields.
 */
package com.business.zhi20.httplib.bean;

/**
 * Reply of getUserInfos: the signed-in dealer under data.user.
 */
public class UserInfos {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {

            /**
             * An int here, while the shop info reply sends its owner's id as text.
             */
            private int id;
            private String username;
            private int level_id;
            private String headimg;
            private String desc;
            private String invitation_code;

            public int getId() {
                return id;
            }

            public String getUsername() {
                return username;
            }

            public int getLevel_id() {
                return level_id;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getDesc() {
                return desc;
            }

            public String getInvitation_code() {
                return invitation_code;
            }
        }
    }
}
