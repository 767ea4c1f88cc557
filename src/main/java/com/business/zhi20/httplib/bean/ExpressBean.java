/*
 * Carries a result with a status flag, error code and message, an untyped list, and a data block
 * about shipping: an integer price, an is_over flag and a list of goods entries. Each goods entry
 * pairs a name with a bought count and a limit count. Nothing here compares buy_num with limit_num
 * or reacts to is_over, because the class only stores and returns what it is given.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

public class ExpressBean {

    private DataBean data;
    private String error_code;
    private String error_msg;
    /**
     * Because list is declared List<?>, its elements can only be read as Object without a cast.
     */
    private List<?> list;
    private boolean status;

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

    public static class DataBean {

        /**
         * express_price is an int, so a fractional amount cannot be held here.
         */
        private int express_price;
        private int is_over;
        private List<OverGoodsBean> over_goods;

        public int getExpress_price() {
            return express_price;
        }

        public int getIs_over() {
            return is_over;
        }

        public List<OverGoodsBean> getOver_goods() {
            return over_goods;
        }

        public void setExpress_price(int express_price) {
            this.express_price = express_price;
        }

        public void setIs_over(int is_over) {
            this.is_over = is_over;
        }

        public void setOver_goods(List<OverGoodsBean> over_goods) {
            this.over_goods = over_goods;
        }

        public static class OverGoodsBean {

            /**
             * buy_num and limit_num are plain ints with no check between them, and both default to
             * 0.
             */
            private int buy_num;
            private int limit_num;
            private String name;

            public int getBuy_num() {
                return buy_num;
            }

            public int getLimit_num() {
                return limit_num;
            }

            public String getName() {
                return name;
            }

            public void setBuy_num(int buy_num) {
                this.buy_num = buy_num;
            }

            public void setLimit_num(int limit_num) {
                this.limit_num = limit_num;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
