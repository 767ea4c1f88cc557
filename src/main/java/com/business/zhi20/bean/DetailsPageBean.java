/*
 * Response for one promotional article's detail screen. data is the article being read, and list
 * is a page of recommended articles whose entries mirror the category list items and can be passed
 * whole to another screen. Nothing in this class ties data to list. A caller must check the
 * recommendation list for null or emptiness before taking its first entry.
 */
package com.business.zhi20.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 文案推广文章详情：data 是当前文章（标题和 HTML 正文），list 是推荐文章的分页，取其第一篇展示。
 */
public class DetailsPageBean {

    private DataBean data;
    private ListBean list;

    public DataBean getData() {
        return data;
    }

    public ListBean getList() {
        return list;
    }

    public static class DataBean {
        /**
         * title : 文章标题
         * content : 文章正文（HTML）
         */
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * Only the data array of the paged object is mapped here; any other paging keys in the JSON
     * have no field.
     */
    public static class ListBean {
        private List<DataBeanX> data;

        public List<DataBeanX> getData() {
            return data;
        }

        /**
         * 推荐文章；点开时整条放进 Intent（"databeanX"），所以可序列化。
         */
        public static class DataBeanX implements Serializable {
            /**
             * id : 文章 id
             * cover : 封面图地址
             * title : 标题
             * created_at : 发布时间（文本）
             * click_num : 阅读数
             */
            private int id;
            private String cover;
            private String title;
            private String created_at;
            private int click_num;

            public int getId() {
                return id;
            }

            public String getCover() {
                return cover;
            }

            public String getTitle() {
                return title;
            }

            public String getCreated_at() {
                return created_at;
            }

            public int getClick_num() {
                return click_num;
            }
        }
    }
}
