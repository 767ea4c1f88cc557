/*
 * Holds the parsed reply to a system notice detail request: a status flag, an error message and
 * one data object with the notice's title, HTML body and publish time.
 */
package com.business.zhi20.bean;

/**
 * 系统公告详情（systemNoticeDetail）：data 里是公告的标题、HTML 正文和发布时间，
 * 形状与学习中心、文案推广的详情一致。
 */
public class AnnouncementDetailBean {

    private DataBean data;
    private String error_msg;
    private boolean status;

    public DataBean getData() {
        return data;
    }

    public String getError_msg() {
        return error_msg;
    }

    public boolean isStatus() {
        return status;
    }

    public static class DataBean {
        /**
         * title : 标题
         * content : 正文（HTML）
         * created_at : 发布时间，时间戳文本
         */
        private String title;
        private String content;
        /**
         * Kept as text, so turning it into a date is left to whoever displays it; nothing here
         * parses it.
         */
        private String created_at;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
