/*
 * One page of learning-center articles, as the class comment says. The item type is DataBeanX and
 * holds only an id and a title. last_page in ListBean tells a caller how many pages exist.
 */
package com.business.zhi20.bean;

import java.util.List;

/**
 * 学习中心文章列表（按分类分页）：list 是分页对象，data 为本页文章，last_page 为总页数。
 */
public class StoreGoodsBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private int last_page;
        private List<DataBeanX> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBeanX> getData() {
            return data;
        }

        public static class DataBeanX {
            /**
             * id : 文章 id
             * title : 标题
             */
            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
