/*
 * Shapes a dividend response: a status flag, an error code and message, an untyped list and one
 * DataBean of dividend figures. Every member is a plain field with a getter and setter and no
 * logic. Callers read isStatus and the error fields to judge the result, then read the point
 * totals, level and settlement dates from getData.
 */
package com.business.zhi20.bean;

import java.util.List;

public class DividendBean {

    /**
     * Single payload object; it stays null unless setData is called, so callers must check it
     * before reading the figures.
     */
    private DataBean data;
    /**
     * Kept as a String, not a number, so comparisons against it must be text comparisons.
     */
    private String error_code;
    private String error_msg;
    /**
     * Declared with a wildcard element type; nothing in this class reads or casts its contents.
     */
    private List<?> list;
    /**
     * Defaults to false when never set; the getter is named isStatus, following the boolean getter
     * convention.
     */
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

    /**
     * Flat record of dividend points, level and settlement dates. All counts are int and default
     * to 0 when never set, so a missing value reads the same as a real zero.
     */
    public static class DataBean {
        /**
         * 添加分润积分（年）
         */
        private int first_integral_year;
        /**
         * 添加资格级差积分
         */
        private int level_difference;
        /**
         * 添加分润等级
         */
        private int level;
        /**
         * 添加环比增长（月）
         */
        private int first_integral_difference;
        /**
         * 添加分润积分（月）
         */
        private int first_integral_month;
        /**
         * 本周分润结算日期
         */
        private String accounts_time;
        /**
         * 添加列表主键id
         */
        private int id;
        /**
         * 添加二级会员增长积分(累计月)
         */
        private int second_integral_month;
        /**
         * 添加有效激活会员同环比(月)
         */
        private int valid_integral_difference;
        /**
         * 添加二级会员同环比（月）
         */
        private int second_integral_difference;
        /**
         * 添加一级会员同环比（月）
         */
        private int self_integral_difference;
        /**
         * 添加一级会员添加积分（累计月）
         */
        private int self_integral_month;
        /**
         * 添加一级会员添加积分（累计年）
         */
        private int self_integral_year;
        /**
         * 添加二级会员增长积分（累计年）
         */
        private int second_integral_year;
        /**
         * 本月年度分润结算日期
         */
        private String year_accounts_time;
        /**
         * Raw string with no comment or format rule of its own; it is only stored and returned.
         */
        private String send_time;
        /**
         * 年度分润日期
         */
        private String year_balance_date;
        /**
         * 月-日
         */
        private String month_balance_date;

        /**
         * Getters return the stored values directly; they do no computing or formatting.
         */
        public String getAccounts_time() {
            return accounts_time;
        }

        public int getFirst_integral_difference() {
            return first_integral_difference;
        }

        public int getFirst_integral_month() {
            return first_integral_month;
        }

        public int getFirst_integral_year() {
            return first_integral_year;
        }

        public int getId() {
            return id;
        }

        public int getLevel() {
            return level;
        }

        public int getLevel_difference() {
            return level_difference;
        }

        public String getMonth_balance_date() {
            return month_balance_date;
        }

        public int getSecond_integral_difference() {
            return second_integral_difference;
        }

        public int getSecond_integral_month() {
            return second_integral_month;
        }

        public int getSecond_integral_year() {
            return second_integral_year;
        }

        public int getSelf_integral_difference() {
            return self_integral_difference;
        }

        public int getSelf_integral_month() {
            return self_integral_month;
        }

        public int getSelf_integral_year() {
            return self_integral_year;
        }

        public String getSend_time() {
            return send_time;
        }

        public int getValid_integral_difference() {
            return valid_integral_difference;
        }

        public String getYear_accounts_time() {
            return year_accounts_time;
        }

        public String getYear_balance_date() {
            return year_balance_date;
        }

        /**
         * Setters overwrite with no checks, so null strings and any int value are accepted.
         */
        public void setAccounts_time(String accounts_time) {
            this.accounts_time = accounts_time;
        }

        public void setFirst_integral_difference(int first_integral_difference) {
            this.first_integral_difference = first_integral_difference;
        }

        public void setFirst_integral_month(int first_integral_month) {
            this.first_integral_month = first_integral_month;
        }

        public void setFirst_integral_year(int first_integral_year) {
            this.first_integral_year = first_integral_year;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLevel_difference(int level_difference) {
            this.level_difference = level_difference;
        }

        public void setMonth_balance_date(String month_balance_date) {
            this.month_balance_date = month_balance_date;
        }

        public void setSecond_integral_difference(int second_integral_difference) {
            this.second_integral_difference = second_integral_difference;
        }

        public void setSecond_integral_month(int second_integral_month) {
            this.second_integral_month = second_integral_month;
        }

        public void setSecond_integral_year(int second_integral_year) {
            this.second_integral_year = second_integral_year;
        }

        public void setSelf_integral_difference(int self_integral_difference) {
            this.self_integral_difference = self_integral_difference;
        }

        public void setSelf_integral_month(int self_integral_month) {
            this.self_integral_month = self_integral_month;
        }

        public void setSelf_integral_year(int self_integral_year) {
            this.self_integral_year = self_integral_year;
        }

        public void setSend_time(String send_time) {
            this.send_time = send_time;
        }

        public void setValid_integral_difference(int valid_integral_difference) {
            this.valid_integral_difference = valid_integral_difference;
        }

        public void setYear_accounts_time(String year_accounts_time) {
            this.year_accounts_time = year_accounts_time;
        }

        public void setYear_balance_date(String year_balance_date) {
            this.year_balance_date = year_balance_date;
        }
    }
}
