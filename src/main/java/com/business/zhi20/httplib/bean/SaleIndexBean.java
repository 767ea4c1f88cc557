/*
 * Holds a sales summary response: the same status, error_code, error_msg and list wrapper shape as
 * the order detail bean, around a DataBean of seven int totals. Unlike that bean, neither class
 * here implements Serializable, so handing one to ObjectOutputStream.writeObject throws
 * NotSerializableException.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

public class SaleIndexBean {

    private DataBean data;
    private boolean status;
    private String error_code;
    private String error_msg;
    /**
     * Untyped and separate from data; the summary figures live only in the DataBean.
     */
    private List<?> list;

    public DataBean getData() {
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

    public List<?> getList() {
        return list;
    }

    public void setData(DataBean data) {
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

    public void setList(List<?> list) {
        this.list = list;
    }

    /**
     * Every field is a primitive int, so a missing figure reads 0 and none can exceed 2147483647;
     * no getter sums or compares them.
     */
    public static class DataBean {

        private int month_agency_money;
        private int month_retail_money;
        private int month_replenish_money;
        private int total_earnings;
        /**
         * Spelled skock in the field and in both accessors, so callers must use
         * getSkock_total_money and setSkock_total_money exactly as written.
         */
        private int skock_total_money;
        private int first_total_sale_amount;
        private int second_total_sale_amount;

        public int getMonth_agency_money() {
            return month_agency_money;
        }

        public int getMonth_retail_money() {
            return month_retail_money;
        }

        public int getMonth_replenish_money() {
            return month_replenish_money;
        }

        public int getTotal_earnings() {
            return total_earnings;
        }

        public int getSkock_total_money() {
            return skock_total_money;
        }

        public int getFirst_total_sale_amount() {
            return first_total_sale_amount;
        }

        public int getSecond_total_sale_amount() {
            return second_total_sale_amount;
        }

        public void setMonth_agency_money(int month_agency_money) {
            this.month_agency_money = month_agency_money;
        }

        public void setMonth_retail_money(int month_retail_money) {
            this.month_retail_money = month_retail_money;
        }

        public void setMonth_replenish_money(int month_replenish_money) {
            this.month_replenish_money = month_replenish_money;
        }

        public void setTotal_earnings(int total_earnings) {
            this.total_earnings = total_earnings;
        }

        public void setSkock_total_money(int skock_total_money) {
            this.skock_total_money = skock_total_money;
        }

        public void setFirst_total_sale_amount(int first_total_sale_amount) {
            this.first_total_sale_amount = first_total_sale_amount;
        }

        public void setSecond_total_sale_amount(int second_total_sale_amount) {
            this.second_total_sale_amount = second_total_sale_amount;
        }
    }
}
