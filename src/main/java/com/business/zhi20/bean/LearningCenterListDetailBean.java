/*
 * A holder with only getters and no constructor or setters, so the data object and its three text
 * fields are null until reply parsing fills them in.
 */
package com.business.zhi20.bean;

/**
 * 学习中心文章详情：data 里是标题、HTML 正文和发布时间。
 */
public class LearningCenterListDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * title : 标题
         * content : 正文（HTML）
         * created_at : 发布时间，时间戳文本
         */
        private String title;
        private String content;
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
