/*
 * Holds a paged goods list: the envelope with status, error code, message and an untyped data
 * list, and under list a page descriptor with counts, page numbers, neighbour page URLs, a path
 * and the items of the current page. Each item carries identity, category and brand fields, image
 * paths, stock and sales counts and a row of int price tiers. Three more item fields, isSelected,
 * selectCount and sum_price, do not appear in the sample item and are set only through their
 * setters by code outside these classes. Nothing here computes pages, totals, selections or
 * prices.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * description：材料商品bean
 */

public class MaterialGoodsBean {

    /**
     * data : []
     * error_code :
     * error_msg :
     * list : {"total":2,"per_page":10,"current_page":1,"last_page":1,"next_page_url":null,"prev_page_url":null,"from":1,"to":2,"path":"","data":[{"id":1,"sku_id":1,"bracket_time":1,"goods_sn":"1234567890","goods_cat_id_first":1,"goods_cat_id_second":"2,3","goods_cat_id_third":"4,5","goods_brand_id":1,"name":"人体模型","goods_cat_name_first":"123","goods_cat_name_second":"123,24234","goods_cat_name_third":"1234,234234","goods_brand_name":"万达","cover":"/img/goods_1.jpg","image_index":"/img/goods_2.jpg","stock":29000,"trade_num":50,"market_price":80,"sale_price":50,"manager_price":40,"city_price":30,"province_price":20,"cost_price":10,"tips":"加急.推荐","sale_num":123,"total_stock":400}]}
     * status : true
     */

    private String error_code;
    private String error_msg;
    private boolean status;
    /**
     * Despite its name, list holds a single paging object; the goods themselves sit in list.data.
     */
    private ListBean list;
    /**
     * Top-level data is an empty array in the sample and typed List<?>, so any element read from
     * it is an Object that needs a check and cast.
     */
    private List<?> data;

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public boolean isStatus() {
        return status;
    }

    public ListBean getList() {
        return list;
    }

    public List<?> getData() {
        return data;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public void setData(List<?> data) {
        this.data = data;
    }

    /**
     * Page descriptor, filled as sent. In the sample, total 2 at per_page 10 fits on one page, so
     * current_page and last_page are both 1 and from and to are 1 and 2; the class derives none of
     * these and does not check that they agree.
     */
    public static class ListBean {
        /**
         * total : 2
         * per_page : 10
         * current_page : 1
         * last_page : 1
         * next_page_url : null
         * prev_page_url : null
         * from : 1
         * to : 2
         * path :
         * data : [{"id":1,"sku_id":1,"bracket_time":1,"goods_sn":"1234567890","goods_cat_id_first":1,"goods_cat_id_second":"2,3","goods_cat_id_third":"4,5","goods_brand_id":1,"name":"人体模型","goods_cat_name_first":"123","goods_cat_name_second":"123,24234","goods_cat_name_third":"1234,234234","goods_brand_name":"万达","cover":"/img/goods_1.jpg","image_index":"/img/goods_2.jpg","stock":29000,"trade_num":50,"market_price":80,"sale_price":50,"manager_price":40,"city_price":30,"province_price":20,"cost_price":10,"tips":"加急.推荐","sale_num":123,"total_stock":400}]
         */

        private int total;
        private int per_page;
        private int current_page;
        private int last_page;
        /**
         * Both neighbour URLs are typed Object because the sample sends null for them; the
         * declared type accepts any value, so callers check the type with instanceof before
         * treating one as a String.
         */
        private Object next_page_url;
        private Object prev_page_url;
        private int from;
        private int to;
        private String path;
        /**
         * Items of the current page; null until setData runs, and the getter returns this same
         * list, so changes through it show here.
         */
        private List<DataBean> data;

        /**
         * Returns the count the reply reports, which need not equal data.size(): the sample
         * reports 2 while its data array holds one item.
         */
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

        /**
         * Null in the sample, where current_page equals last_page; a caller must handle null
         * before using the value.
         */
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
         * One goods item. The first-level category is an int id, but the second and third levels
         * are comma-separated text, so "2,3" has to be split on commas to get ids 2 and 3; the
         * matching goods_cat_name fields use the same comma layout, as in "123,24234".
         */
        public static class DataBean {
            /**
             * id : 1
             * sku_id : 1
             * bracket_time : 1
             * goods_sn : 1234567890
             * goods_cat_id_first : 1
             * goods_cat_id_second : 2,3
             * goods_cat_id_third : 4,5
             * goods_brand_id : 1
             * name : 人体模型
             * goods_cat_name_first : 123
             * goods_cat_name_second : 123,24234
             * goods_cat_name_third : 1234,234234
             * goods_brand_name : 万达
             * cover : /img/goods_1.jpg
             * image_index : /img/goods_2.jpg
             * stock : 29000
             * trade_num : 50
             * market_price : 80
             * sale_price : 50
             * manager_price : 40
             * city_price : 30
             * province_price : 20
             * cost_price : 10
             * tips : 加急.推荐
             * sale_num : 123
             * total_stock : 400
             * isSelected : false
             * selectCount : 0
             */

            private int id;
            private int sku_id;
            private int bracket_time;
            private String goods_sn;
            private int goods_cat_id_first;
            private String goods_cat_id_second;
            private String goods_cat_id_third;
            private int goods_brand_id;
            private String name;
            private String goods_cat_name_first;
            private String goods_cat_name_second;
            private String goods_cat_name_third;
            private String goods_brand_name;
            /**
             * cover and image_index are paths without a host in the sample, such as
             * /img/goods_1.jpg, so they are not complete URLs on their own.
             */
            private String cover;
            private String image_index;
            /**
             * stock and total_stock are separate counts, 29000 and 400 in the sample; no code here
             * relates one to the other or to sale_num.
             */
            private int stock;
            private int trade_num;
            /**
             * All prices are whole ints, so they cannot hold fractions. The sample runs market 80,
             * sale 50, manager 40, city 30, province 20 and cost 10, and nothing in this class
             * chooses which tier applies to a buyer.
             */
            private int market_price;
            private int sale_price;
            private int manager_price;
            private int city_price;
            private int province_price;
            private int cost_price;
            private String tips;
            private int sale_num;
            private int total_stock;
            /**
             * isSelected and selectCount are listed in the field comment but absent from the
             * sample item, so they start at false and 0 and change only through setSelected and
             * setSelectCount; selectCount is a long while the other counts are ints.
             */
            private boolean isSelected;
            private long selectCount;
            /**
             * sum_price is not in the sample item either; it stays 0 until setSum_price is called,
             * and no method here derives it from a price and selectCount.
             */
            private int sum_price;

            public int getId() {
                return id;
            }

            public int getSku_id() {
                return sku_id;
            }

            public int getBracket_time() {
                return bracket_time;
            }

            public String getGoods_sn() {
                return goods_sn;
            }

            public int getGoods_cat_id_first() {
                return goods_cat_id_first;
            }

            /**
             * Returns the raw comma-separated text; splitting and parsing into ids are left to the
             * caller, and an empty or null value yields no ids only if the caller handles it.
             */
            public String getGoods_cat_id_second() {
                return goods_cat_id_second;
            }

            public String getGoods_cat_id_third() {
                return goods_cat_id_third;
            }

            public int getGoods_brand_id() {
                return goods_brand_id;
            }

            public String getName() {
                return name;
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

            public String getGoods_brand_name() {
                return goods_brand_name;
            }

            public String getCover() {
                return cover;
            }

            public String getImage_index() {
                return image_index;
            }

            public int getStock() {
                return stock;
            }

            public int getTrade_num() {
                return trade_num;
            }

            public int getMarket_price() {
                return market_price;
            }

            public int getSale_price() {
                return sale_price;
            }

            public int getManager_price() {
                return manager_price;
            }

            public int getCity_price() {
                return city_price;
            }

            public int getProvince_price() {
                return province_price;
            }

            public int getCost_price() {
                return cost_price;
            }

            public String getTips() {
                return tips;
            }

            public int getSale_num() {
                return sale_num;
            }

            public int getTotal_stock() {
                return total_stock;
            }


            public long getSelectCount() {
                return selectCount;
            }

            public int getSum_price() {
                return sum_price;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setSku_id(int sku_id) {
                this.sku_id = sku_id;
            }

            public void setBracket_time(int bracket_time) {
                this.bracket_time = bracket_time;
            }

            public void setGoods_sn(String goods_sn) {
                this.goods_sn = goods_sn;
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

            public void setGoods_brand_id(int goods_brand_id) {
                this.goods_brand_id = goods_brand_id;
            }

            public void setName(String name) {
                this.name = name;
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

            public void setGoods_brand_name(String goods_brand_name) {
                this.goods_brand_name = goods_brand_name;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setImage_index(String image_index) {
                this.image_index = image_index;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }

            public void setTrade_num(int trade_num) {
                this.trade_num = trade_num;
            }

            public void setMarket_price(int market_price) {
                this.market_price = market_price;
            }

            public void setSale_price(int sale_price) {
                this.sale_price = sale_price;
            }

            public void setManager_price(int manager_price) {
                this.manager_price = manager_price;
            }

            public void setCity_price(int city_price) {
                this.city_price = city_price;
            }

            public void setProvince_price(int province_price) {
                this.province_price = province_price;
            }

            public void setCost_price(int cost_price) {
                this.cost_price = cost_price;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            public void setSale_num(int sale_num) {
                this.sale_num = sale_num;
            }

            public void setTotal_stock(int total_stock) {
                this.total_stock = total_stock;
            }

            /**
             * Bean-style accessors for the boolean field isSelected: the getter is isSelected()
             * and the setter is setSelected, not setIsSelected, so code looking for the field's
             * own name finds the property called selected.
             */
            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            /**
             * Overwrites the count rather than adding to it, so callers pass the new total each
             * time.
             */
            public void setSelectCount(long count) {
                selectCount = count;
            }

            /**
             * Takes an int, while selectCount is a long; a product such as sale_price times
             * selectCount is a long in Java (50 × 3 = 150L), so the caller has to cast it down
             * before storing it here.
             */
            public void setSum_price(int sum_price) {
                this.sum_price = sum_price;
            }
        }
    }
}
