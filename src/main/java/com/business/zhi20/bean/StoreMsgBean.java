/*
 * One page of notices parsed from a reply. ListBean holds last_page and this page's messages, each
 * with an id, title, content and a creation time. None of these fields have setters, so the bean
 * only reflects what the server sent.
 */
package com.business.zhi20.bean;

import java.util.List;

/**
 * 消息通知 / 系统公告列表（分页）：list 是分页对象，data 为本页消息，last_page 为总页数。
 */
public class StoreMsgBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private int last_page;
        private List<DataBean> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            /**
             * id : 消息 / 公告 id
             * title : 标题
             * content : 内容
             * created_at : 发布时间，时间戳文本
             */
            private int id;
            private String title;
            private String content;
            /**
             * Kept as the raw timestamp text; turning it into a readable date is up to the reader.
             */
            private String created_at;

            public int getId() {
                return id;
            }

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
}
