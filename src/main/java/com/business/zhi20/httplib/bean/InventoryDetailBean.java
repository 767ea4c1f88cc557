/*
 * Holds a result with status, error code and message, a user block and a list of goods entries.
 * The user block gives id, name, head image, description, phone, parent user id and a level. The
 * level appears both as a level_id number and as a nested LevelBean with its own id and name. Each
 * goods entry pairs a goods id and user id with a name, cover image and num count. getData() and
 * getList() are read separately, and the class never totals or checks num.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

public class InventoryDetailBean {

    private DataBean data;
    private String error_code;
    private String error_msg;
    private boolean status;
    private List<ListBean> list;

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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class DataBean {

        private String desc;
        private String headimg;
        private int id;
        /**
         * level and level_id are stored independently, and nothing keeps level_id equal to
         * level.getId(), so the two can differ.
         */
        private LevelBean level;
        private int level_id;
        private int parent_user_id;
        /**
         * phone is a long, so it holds only a number: a leading zero or plus sign cannot be
         * represented.
         */
        private long phone;
        private String username;

        public String getDesc() {
            return desc;
        }

        public String getHeadimg() {
            return headimg;
        }

        public int getId() {
            return id;
        }

        public LevelBean getLevel() {
            return level;
        }

        public int getLevel_id() {
            return level_id;
        }

        public int getParent_user_id() {
            return parent_user_id;
        }

        public long getPhone() {
            return phone;
        }

        public String getUsername() {
            return username;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLevel(LevelBean level) {
            this.level = level;
        }

        public void setLevel_id(int level_id) {
            this.level_id = level_id;
        }

        public void setParent_user_id(int parent_user_id) {
            this.parent_user_id = parent_user_id;
        }

        public void setPhone(long phone) {
            this.phone = phone;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public static class LevelBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    public static class ListBean {

        private String cover;
        private int goods_id;
        private String name;
        /**
         * num is an int count that defaults to 0, and negative values are stored as given.
         */
        private int num;
        /**
         * Each entry's user_id is a separate int and is not compared with the user block's id.
         */
        private int user_id;

        public String getCover() {
            return cover;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }
}
