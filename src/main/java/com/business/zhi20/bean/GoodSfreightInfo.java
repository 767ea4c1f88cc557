/*
 * Shapes a freight quote response: the usual status and error fields plus one DataBean with an
 * over-size flag, a postage amount and an untyped list of over-size goods. Only getters and
 * setters are present.
 */
package com.business.zhi20.bean;

import java.util.List;

public class GoodSfreightInfo {

    /**
     * Null until set; callers read the freight figures through it.
     */
    private DataBean data;
    private String error_code;
    private String error_msg;
    private boolean status;
    private List<?> list;

    public DataBean getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public List<?> getList() {
        return list;
    }

    public boolean isStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setList(List<?> list) {
        this.list = list;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Freight result; the flag and the goods list are stored separately, and nothing keeps them
     * consistent.
     */
    public static class DataBean {

        /**
         * 是否有超尺寸商品1，有，2没有
         */
        private int is_over;
        /**
         * 邮费
         */
        private int express_price;
        /**
         * Untyped list; nothing in this class reads or casts its elements, and it is null when
         * unset.
         */
        private List<?> over_goods;

        public int getIs_over() {
            return is_over;
        }

        public int getExpress_price() {
            return express_price;
        }

        public List<?> getOver_goods() {
            return over_goods;
        }

        public void setIs_over(int is_over) {
            this.is_over = is_over;
        }

        public void setExpress_price(int express_price) {
            this.express_price = express_price;
        }

        public void setOver_goods(List<?> over_goods) {
            this.over_goods = over_goods;
        }
    }
}
