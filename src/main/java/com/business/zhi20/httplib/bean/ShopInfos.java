package com.business.zhi20.httplib.bean;

/**
 * Reply of shopInfo: the owner of the shop being visited, under data.
 */
public class ShopInfos {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Sent as text; the shop screen parses it with Integer.valueOf.
         */
        private String id;
        private String username;
        private int level_id;
        private String headimg;
        private String desc;

        public String getId() {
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
    }
}
