/*
 * Carousel images or notices: each entry has a title, cover and background image addresses, plus a
 * jump_type with the link and argument for where a tap leads.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * 描述：轮播图/公告
 */
public class BannerInfo {
    private List<BannerBean> list;
    private String error_msg;
    private boolean status;

    public List<BannerBean> getList() {
        return list;
    }

    public String getError_msg() {
        return error_msg;
    }

    public boolean isStatus() {
        return status;
    }

    public static class BannerBean {
        private String title;
        private String cover;
        private String background_img;
        /**
         * jump_type selects how link or argument is used; its values are not defined in this
         * class.
         */
        private int jump_type;
        private String link;
        private String argument;

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getBackground_img() {
            return background_img;
        }

        public int getJump_type() {
            return jump_type;
        }

        public String getLink() {
            return link;
        }

        public String getArgument() {
            return argument;
        }
    }
}
