/*
 * Response shape for a paged picture-material listing: top-level status and error fields, a
 * ListBean holding paging numbers, and inside it DataBean items for each goods entry. No
 * constructor is declared, so Java supplies a public no-argument one and every field starts at
 * null, 0 or false until a setter fills it. Field names keep their underscores because getters and
 * setters mirror them one to one. No method checks or derives anything, so callers must test
 * status and nulls before reading the page.
 */
package com.business.zhi20.bean;

import java.util.List;

public class PictureMaterialBean {

    /**
     * A boolean success flag; no method links it to error_code or error_msg.
     */
    private boolean status;
    /**
     * Kept as a String, not a number, so comparisons must be string comparisons.
     */
    private String error_code;
    private String error_msg;
    /**
     * Holds the paging wrapper; it stays null until setList is called.
     */
    private ListBean list;
    /**
     * A wildcard list at the top level, separate from the item list inside ListBean; its element
     * type is not fixed here, so readers get Object elements.
     */
    private List<?> data;

    public List<?> getData() {
        return data;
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

    public boolean isStatus() {
        return status;
    }

    public void setData(List<?> data) {
        this.data = data;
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

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Paging envelope with counts and the items of one page.
     */
    public static class ListBean {

        /**
         * Stored as given; nothing checks it against per_page, last_page or the size of data.
         */
        private int total;
        private int per_page;
        /**
         * current_page and last_page are independent ints; the class does not enforce current_page
         * being at most last_page.
         */
        private int current_page;
        private int last_page;
        /**
         * Typed as Object, so a caller must check for null and cast before use; prev_page_url has
         * the same rule.
         */
        private Object next_page_url;
        private Object prev_page_url;
        /**
         * from and to are stored as given with no check that from does not exceed to.
         */
        private int from;
        private int to;
        /**
         * A plain String with no parsing or validation here.
         */
        private String path;
        /**
         * Items of this page; null until set, and held by reference.
         */
        private List<DataBean> data;

        public int getCurrent_page() {
            return current_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public int getFrom() {
            return from;
        }

        public int getLast_page() {
            return last_page;
        }

        public Object getNext_page_url() {
            return next_page_url;
        }

        public String getPath() {
            return path;
        }

        public int getPer_page() {
            return per_page;
        }

        public Object getPrev_page_url() {
            return prev_page_url;
        }

        public int getTo() {
            return to;
        }

        public int getTotal() {
            return total;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setFrom(int from) {
            this.from = from;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public void setNext_page_url(Object next_page_url) {
            this.next_page_url = next_page_url;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        public void setPrev_page_url(Object prev_page_url) {
            this.prev_page_url = prev_page_url;
        }

        public void setTo(int to) {
            this.to = to;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * One goods entry. Identifiers and counts are a mix of int and String, so callers must
         * read each field with its own type.
         */
        public static class DataBean {

            private int id;
            /**
             * images and image_index are plain Strings; this class does not split or parse them.
             */
            private String images;
            private String image_index;
            private String name;
            /**
             * trade_num, sale_num and total_stock are independent ints with no relation kept
             * between them.
             */
            private int trade_num;
            private int sale_num;
            private int total_stock;
            private int goods_brand_id;
            /**
             * The first-level category id is an int while the second and third levels below are
             * Strings, so they cannot be compared directly without conversion.
             */
            private int goods_cat_id_first;
            private String goods_cat_id_second;
            private String goods_cat_id_third;
            /**
             * An int stored as given; this class does not convert or interpret it.
             */
            private int bracket_time;
            /**
             * cover, headimg and url are plain Strings with no format check.
             */
            private String cover;
            private String goods_sn;
            private String goods_brand_name;
            private String goods_cat_name_first;
            private String goods_cat_name_second;
            private String goods_cat_name_third;
            private String headimg;
            private String username;
            private String url;

            public int getBracket_time() {
                return bracket_time;
            }

            public String getCover() {
                return cover;
            }

            public int getGoods_brand_id() {
                return goods_brand_id;
            }

            public String getGoods_brand_name() {
                return goods_brand_name;
            }

            public int getGoods_cat_id_first() {
                return goods_cat_id_first;
            }

            public String getGoods_cat_id_second() {
                return goods_cat_id_second;
            }

            public String getGoods_cat_id_third() {
                return goods_cat_id_third;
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

            public String getGoods_sn() {
                return goods_sn;
            }

            public String getHeadimg() {
                return headimg;
            }

            public int getId() {
                return id;
            }

            public String getImage_index() {
                return image_index;
            }

            public String getImages() {
                return images;
            }

            public String getName() {
                return name;
            }

            public int getSale_num() {
                return sale_num;
            }

            public int getTotal_stock() {
                return total_stock;
            }

            public int getTrade_num() {
                return trade_num;
            }

            public String getUrl() {
                return url;
            }

            public String getUsername() {
                return username;
            }

            public void setBracket_time(int bracket_time) {
                this.bracket_time = bracket_time;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setGoods_brand_id(int goods_brand_id) {
                this.goods_brand_id = goods_brand_id;
            }

            public void setGoods_brand_name(String goods_brand_name) {
                this.goods_brand_name = goods_brand_name;
            }

            public void setGoods_cat_id_first(int goods_cat_id_first) {
                this.goods_cat_id_first = goods_cat_id_first;
            }

            public void setGoods_cat_id_second(String goods_cat_id_second) {
                this.goods_cat_id_second = goods_cat_id_second;
            }

            public void setGoods_cat_id_third(String goods_cat_id_third) {
                this.goods_cat_id_third = goods_cat_id_third;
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

            public void setGoods_sn(String goods_sn) {
                this.goods_sn = goods_sn;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImage_index(String image_index) {
                this.image_index = image_index;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSale_num(int sale_num) {
                this.sale_num = sale_num;
            }

            public void setTotal_stock(int total_stock) {
                this.total_stock = total_stock;
            }

            public void setTrade_num(int trade_num) {
                this.trade_num = trade_num;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}
