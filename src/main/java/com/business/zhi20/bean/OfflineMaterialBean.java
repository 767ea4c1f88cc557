/*
 * One page of offline materials: ListBean holds last_page, the page count, and this page's items.
 * Each item is only an id and a title, and nothing here can change them.
 */
package com.business.zhi20.bean;

import java.util.List;

/**
 * 线下物料列表（分页）：list 是分页对象，data 为本页物料，last_page 为总页数。
 */
public class OfflineMaterialBean {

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
             * id : 物料 id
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
