/*
 * Carries one page of promotional articles for a category. The top-level list object holds this
 * page's articles in data and the total page count in last_page, so a caller can compare its
 * current page with last_page to tell whether more pages remain. Each article is a flat record of
 * id, cover, title, read count and publish time.
 */
package com.business.zhi20.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 文案推广文章列表（按分类分页）：list 是分页对象，data 为本页文章，last_page 为总页数。
 */
public class ArticlePromoteBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Total number of pages, not the number of articles on this page.
         */
        private int last_page;
        private List<DataBean> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * 一篇文章；打开详情时整条放进 Intent（"databean"），所以可序列化。
         */
        public static class DataBean implements Serializable {
            /**
             * id : 文章 id
             * cover : 封面图地址
             * title : 标题
             * click_num : 阅读数
             * created_at : 发布时间（文本）
             */
            private int id;
            private String cover;
            private String title;
            private int click_num;
            private String created_at;

            public int getId() {
                return id;
            }

            public String getCover() {
                return cover;
            }

            public String getTitle() {
                return title;
            }

            public int getClick_num() {
                return click_num;
            }

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
