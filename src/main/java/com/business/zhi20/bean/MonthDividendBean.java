/*
 * One page of monthly dividend records as parsed from a reply. The outer object wraps a ListBean
 * that holds last_page and the records. Each record is read-only except open, a view flag that
 * callers flip through setOpen. Parsing leaves open at false, so a freshly loaded page always
 * starts collapsed.
 */
package com.business.zhi20.bean;

import java.util.List;

/**
 * 分红记录（按月，分页）：list 是分页对象，data 为本页的月份记录，last_page 为总页数。
 */
public class MonthDividendBean {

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
             * type : 0 普通的月份记录，1 列表末尾的"上拉显示更多"
             * year_month : 年月（文本）
             * bonus_month_total : 当月分红，单位分
             * self_integral : 自己的积分
             * first_integral : 一级积分
             * second_integral : 二级积分
             * talent_scout_bonus : 伯乐奖，单位分
             */
            private int type;
            private String year_month;
            /**
             * Amounts in fen are held as long, so 12345 stands for 123.45 yuan; dividing by 100
             * for display is left to the reader of the bean.
             */
            private long bonus_month_total;
            private int self_integral;
            private int first_integral;
            private int second_integral;
            private long talent_scout_bonus;
            /**
             * 不是接口字段：列表里这一条是否展开
             */
            private boolean open;

            public int getType() {
                return type;
            }

            public String getYear_month() {
                return year_month;
            }

            public long getBonus_month_total() {
                return bonus_month_total;
            }

            public int getSelf_integral() {
                return self_integral;
            }

            public int getFirst_integral() {
                return first_integral;
            }

            public int getSecond_integral() {
                return second_integral;
            }

            public long getTalent_scout_bonus() {
                return talent_scout_bonus;
            }

            public boolean isOpen() {
                return open;
            }

            public void setOpen(boolean open) {
                this.open = open;
            }
        }
    }
}
