package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * Reply of getMyStock and the paged getMyStocks: stock rows under list.data, used both for the
 * stock movements of one goods and for picking stock to deliver.
 */
public class MyStocksDetailBean {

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

            private int id;
            private int goods_id;
            private String goods_cover;
            private String goods_name;
            private int num;
            /**
             * 1 for stock added, 0 for stock taken out.
             */
            private int plus;
            /**
             * Stock left after this movement.
             */
            private int after_num;
            private String content;
            private String created_at;
            /**
             * Whether the row is picked for delivery on this screen; the server does not send it.
             */
            private boolean selected;

            public int getId() {
                return id;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public String getGoods_cover() {
                return goods_cover;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public int getNum() {
                return num;
            }

            public int getPlus() {
                return plus;
            }

            public int getAfter_num() {
                return after_num;
            }

            public String getContent() {
                return content;
            }

            public String getCreated_at() {
                return created_at;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
