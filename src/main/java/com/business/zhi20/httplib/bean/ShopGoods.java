/*
 * Holds a paged goods listing response. Unlike the other wrappers, the top-level data here is an
 * untyped List<?>, while list is a ListBean holding paging numbers plus the rows as a List of
 * DataBean. A caller reaches a goods row through getList().getData().get(i), and each link in that
 * chain is null until its setter runs. No class here implements Serializable, and no method
 * computes paging or stock; getters return what the setters stored.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

public class ShopGoods {

    /**
     * Reversed from the other wrappers: data is the untyped list here, and the goods rows sit
     * under list instead.
     */
    private List<?> data;
    private boolean status;
    private String error_code;
    private String error_msg;
    /**
     * Null until setList runs, which makes getList().getData() throw NullPointerException on a
     * fresh ShopGoods.
     */
    private ListBean list;

    public List<?> getData() {
        return data;
    }

    public boolean isStatus() {
        return status;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public ListBean getList() {
        return list;
    }

    public void setData(List<?> data) {
        this.data = data;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * The page figures are independent ints: nothing checks that current_page lies between 1
         * and last_page or that to is not below from, so code indexing by them must guard the
         * range itself.
         */
        private int total;
        private int per_page;
        private int current_page;
        private int last_page;
        /**
         * Typed Object rather than String, as is prev_page_url, so a caller must check instanceof
         * String before using the value as text.
         */
        private Object next_page_url;
        private Object prev_page_url;
        private int from;
        private int to;
        private String path;
        /**
         * The rows of the page; getData returns this list itself, so edits through it change the
         * ListBean.
         */
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public int getPer_page() {
            return per_page;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public Object getNext_page_url() {
            return next_page_url;
        }

        public Object getPrev_page_url() {
            return prev_page_url;
        }

        public int getFrom() {
            return from;
        }

        public int getTo() {
            return to;
        }

        public String getPath() {
            return path;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public void setNext_page_url(Object next_page_url) {
            this.next_page_url = next_page_url;
        }

        public void setPrev_page_url(Object prev_page_url) {
            this.prev_page_url = prev_page_url;
        }

        public void setFrom(int from) {
            this.from = from;
        }

        public void setTo(int to) {
            this.to = to;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One goods row. Static nested, so it can be created and added to a ListBean's list on its
         * own.
         */
        public static class DataBean {

            private int id;
            private String cover;
            private String image_index;
            private String name;
            private String goods_sn;
            private String goods_cat_name_first;
            private String goods_cat_name_second;
            private String goods_cat_name_third;
            /**
             * Only the first category id is an int; the second and third are Strings, so comparing
             * levels needs a conversion such as Integer.parseInt, which throws
             * NumberFormatException on non-numeric text.
             */
            private int goods_cat_id_first;
            private String goods_cat_id_second;
            private String goods_cat_id_third;
            private String goods_brand_name;
            private int goods_brand_id;
            /**
             * total_stock and stock are separate ints; neither is computed from the other or from
             * sale_num.
             */
            private int total_stock;
            private int sale_num;
            /**
             * market_price, sum_price, cost_price, manager_price, province_price, city_price and
             * sale_price are independent ints with no ordering enforced between them.
             */
            private int market_price;
            private int sum_price;
            private int sku_id;
            private int stock;
            private int cost_price;
            private int manager_price;
            private int province_price ;
            private int city_price;
            private int bracket_time;
            private int sale_price;
            private int trade_num;

            public int getId() {
                return id;
            }

            public String getCover() {
                return cover;
            }

            public String getImage_index() {
                return image_index;
            }

            public String getName() {
                return name;
            }

            public String getGoods_sn() {
                return goods_sn;
            }

            public String getGoods_cat_name_first() {
                return goods_cat_name_first;
            }

            public String getGoods_cat_name_second() {
                return goods_cat_name_second;
            }

            public String getGoods_cat_name_third() {
                return goods_cat_name_third;
            }

            public int getGoods_cat_id_first() {
                return goods_cat_id_first;
            }

            /**
             * Returns null when never set, while getGoods_cat_id_first returns 0 in the same case,
             * so callers need a different absent-value check for each level.
             */
            public String getGoods_cat_id_second() {
                return goods_cat_id_second;
            }

            public String getGoods_cat_id_third() {
                return goods_cat_id_third;
            }

            public String getGoods_brand_name() {
                return goods_brand_name;
            }

            public int getGoods_brand_id() {
                return goods_brand_id;
            }

            public int getTotal_stock() {
                return total_stock;
            }

            public int getSale_num() {
                return sale_num;
            }

            public int getMarket_price() {
                return market_price;
            }

            public int getSum_price() {
                return sum_price;
            }

            public int getSku_id() {
                return sku_id;
            }

            public int getStock() {
                return stock;
            }

            public int getCost_price() {
                return cost_price;
            }

            public int getManager_price() {
                return manager_price;
            }

            public int getProvince_price() {
                return province_price;
            }

            public int getCity_price() {
                return city_price;
            }

            public int getBracket_time() {
                return bracket_time;
            }

            public int getSale_price() {
                return sale_price;
            }

            public int getTrade_num() {
                return trade_num;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setImage_index(String image_index) {
                this.image_index = image_index;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setGoods_sn(String goods_sn) {
                this.goods_sn = goods_sn;
            }

            public void setGoods_cat_name_first(String goods_cat_name_first) {
                this.goods_cat_name_first = goods_cat_name_first;
            }

            public void setGoods_cat_name_second(String goods_cat_name_second) {
                this.goods_cat_name_second = goods_cat_name_second;
            }

            public void setGoods_cat_name_third(String goods_cat_name_third) {
                this.goods_cat_name_third = goods_cat_name_third;
            }

            /**
             * Takes an int while the matching setters for the second and third levels take
             * Strings, so the three levels cannot be filled from one shared value type.
             */
            public void setGoods_cat_id_first(int goods_cat_id_first) {
                this.goods_cat_id_first = goods_cat_id_first;
            }

            public void setGoods_cat_id_second(String goods_cat_id_second) {
                this.goods_cat_id_second = goods_cat_id_second;
            }

            public void setGoods_cat_id_third(String goods_cat_id_third) {
                this.goods_cat_id_third = goods_cat_id_third;
            }

            public void setGoods_brand_name(String goods_brand_name) {
                this.goods_brand_name = goods_brand_name;
            }

            public void setGoods_brand_id(int goods_brand_id) {
                this.goods_brand_id = goods_brand_id;
            }

            public void setTotal_stock(int total_stock) {
                this.total_stock = total_stock;
            }

            public void setSale_num(int sale_num) {
                this.sale_num = sale_num;
            }

            public void setMarket_price(int market_price) {
                this.market_price = market_price;
            }

            public void setSum_price(int sum_price) {
                this.sum_price = sum_price;
            }

            public void setSku_id(int sku_id) {
                this.sku_id = sku_id;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }

            public void setCost_price(int cost_price) {
                this.cost_price = cost_price;
            }

            public void setManager_price(int manager_price) {
                this.manager_price = manager_price;
            }

            public void setProvince_price(int province_price) {
                this.province_price = province_price;
            }

            public void setCity_price(int city_price) {
                this.city_price = city_price;
            }

            public void setBracket_time(int bracket_time) {
                this.bracket_time = bracket_time;
            }

            public void setSale_price(int sale_price) {
                this.sale_price = sale_price;
            }

            public void setTrade_num(int trade_num) {
                this.trade_num = trade_num;
            }
        }
    }
}
