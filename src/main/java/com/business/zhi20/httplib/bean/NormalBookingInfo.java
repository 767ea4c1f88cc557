/*
 * Holds one response as plain data: error_code, error_msg and a boolean status, an untyped data
 * list, and a ListBean carrying page counters with a list of DataBean records. Each DataBean mixes
 * fields named like response keys with extra mutable fields (selectCount, isSelected, trade_num,
 * sum_price, confirmPrice) that callers set and read on the same object. All three classes
 * implement Serializable, so a whole instance can go through Java serialization as long as the
 * objects held in its lists are serializable too.
 */
package com.business.zhi20.httplib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 普通预约Bean
 */

public class NormalBookingInfo implements Serializable {

    /**
     * error_code and error_msg are Strings and status is a boolean that starts false; nothing
     * links status to whether an error code is present.
     */
    private String error_code;
    private String error_msg;
    private boolean status;
    /**
     * Elements are untyped; because this object is Serializable, writing it succeeds only if every
     * element actually stored here is serializable at runtime, and one non-serializable element
     * makes the whole write fail.
     */
    private List<?> data;
    private ListBean list;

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
     * None of the three Serializable classes declares a serialVersionUID, so Java derives one from
     * each class's fields; changing the fields of any of them changes its id and stops older
     * serialized copies from being read.
     */
    public static class ListBean implements Serializable {

        /**
         * total, per_page, current_page, last_page, from and to are independent ints starting at
         * 0; nothing checks that current_page stays within last_page.
         */
        private int total;
        private int per_page;
        private int current_page;
        private int last_page;
        /**
         * Typed as Object, so the value is kept as given; it must itself be serializable for the
         * page to serialize, and readers must check for null and cast.
         */
        private Object next_page_url;
        private Object prev_page_url;
        private int from;
        private int to;
        private String path;
        /**
         * The page's records; getData() returns this same list, so callers that change selection
         * or counts on its items are changing the objects held here.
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
         * Has no declared constructor, so a new instance starts with every int and long at 0,
         * isSelected false and every String null.
         */
        public static class DataBean implements Serializable {

            private String name;
            private int id;
            private int cost_price;
            private String goods_sn;
            /**
             * goods_cat_id_first is an int while goods_cat_id_second and goods_cat_id_third are
             * Strings, so the three category ids come in as different types and need converting
             * before they are compared.
             */
            private int goods_cat_id_first;
            private String goods_cat_id_second;
            private String goods_cat_id_third;
            private int goods_brand_id;
            private String cover;
            /**
             * manager_price, province_price, city_price, sale_price, market_price and cost_price
             * are separate ints; nothing here chooses among them or checks their order.
             */
            private int manager_price;
            private int province_price;
            private int city_price;
            private int sale_price;
            private int sku_id;
            private int sale_num;
            private int stock;
            private int total_stock;
            private int market_price;
            private String image_index;
            private int bracket_time;
            private String goods_cat_name_first;
            private String goods_cat_name_second;
            private String goods_cat_name_third;
            private String goods_brand_name;


            /**
             * selectCount is a long while stock, total_stock and sale_num are ints; nothing here
             * caps the selected count at stock, so a count of 5 against a stock of 3 is stored as
             * is, and callers must check.
             */
            private long selectCount;//商品数量
            private boolean isSelected;//商品是否选中

            public int getBracket_time() {
                return bracket_time;
            }

            public int getCity_price() {
                return city_price;
            }

            public int getCost_price() {
                return cost_price;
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

            public int getId() {
                return id;
            }

            public String getImage_index() {
                return image_index;
            }

            public int getManager_price() {
                return manager_price;
            }

            public int getMarket_price() {
                return market_price;
            }

            public String getName() {
                return name;
            }

            public int getProvince_price() {
                return province_price;
            }

            public int getSale_num() {
                return sale_num;
            }

            public int getSale_price() {
                return sale_price;
            }

            public int getSku_id() {
                return sku_id;
            }

            public int getStock() {
                return stock;
            }

            public int getTotal_stock() {
                return total_stock;
            }

            public void setBracket_time(int bracket_time) {
                this.bracket_time = bracket_time;
            }

            public void setCity_price(int city_price) {
                this.city_price = city_price;
            }

            public void setCost_price(int cost_price) {
                this.cost_price = cost_price;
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

            public void setId(int id) {
                this.id = id;
            }

            public void setImage_index(String image_index) {
                this.image_index = image_index;
            }

            public void setManager_price(int manager_price) {
                this.manager_price = manager_price;
            }

            public void setMarket_price(int market_price) {
                this.market_price = market_price;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setProvince_price(int province_price) {
                this.province_price = province_price;
            }

            public void setSale_num(int sale_num) {
                this.sale_num = sale_num;
            }

            public void setSale_price(int sale_price) {
                this.sale_price = sale_price;
            }

            public void setSku_id(int sku_id) {
                this.sku_id = sku_id;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }

            public void setTotal_stock(int total_stock) {
                this.total_stock = total_stock;
            }

            /**
             * Stores any long, including zero or negative values; there is no lower bound or stock
             * check in this setter.
             */
            public void setSelectCount(long selectCount) {
                this.selectCount = selectCount;
            }

            /**
             * The setter and getter are named setSelected and isSelected, so bean-style tools see
             * a property called selected even though the field is named isSelected.
             */
            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public long getSelectCount() {
                return selectCount;
            }

            public boolean isSelected() {
                return isSelected;
            }

            /**
             * trade_num, sum_price and confirmPrice are declared after the accessors but behave
             * like the other fields; none is derived from selectCount or sale_price here, so a
             * sum_price meant to equal 2 items at 150 must be set explicitly with
             * setSum_price(300).
             */
            private int trade_num;

            public int getTrade_num() {
                return trade_num;
            }

            public void setTrade_num(int trade_num) {
                this.trade_num = trade_num;
            }

            private int sum_price;

            public int getSum_price() {
                return sum_price;
            }

            /**
             * Holds whatever is passed; nothing recalculates it when selectCount or trade_num
             * change.
             */
            public void setSum_price(int sum_price) {
                this.sum_price = sum_price;
            }

            private int confirmPrice;//确认支付钱

            public void setConfirmPrice(int confirmPrice) {
                this.confirmPrice = confirmPrice;
            }

            public int getConfirmPrice() {
                return confirmPrice;
            }
        }
    }
}
