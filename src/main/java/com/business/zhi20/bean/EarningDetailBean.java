/*
 * Represents one row of an earnings list and supplies a static sample list of such rows. The
 * viewType field separates month header rows (0) from order detail rows (1). Header rows carry
 * only the month and leave the other strings empty.
 */
package com.business.zhi20.bean;

import java.util.ArrayList;
import java.util.List;

public class EarningDetailBean {

    //每个月的日期
    private String month;
    //订单类型
    private String orderType;
    //日期
    private String date;
    //金额
    private String money;

    /**
     * The sample rows use 0 for month header rows and 1 for order detail rows; no other values
     * appear here.
     */
    private int viewType;

    public EarningDetailBean(String month, String orderType, String date, String money, int viewType) {
        this.month = month;
        this.orderType = orderType;
        this.date = date;
        this.money = money;
        this.viewType = viewType;
    }

    public String getDate() {
        return date;
    }

    public String getMoney() {
        return money;
    }

    public String getMonth() {
        return month;
    }

    public String getOrderType() {
        return orderType;
    }

    public int getViewType() {
        return viewType;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    //模拟自己每个月的收入
    public static List<EarningDetailBean> MOCK_DATAS = new ArrayList<>();

    static {
        // The static block adds six rows in the order header, detail, header, detail, header,
        // detail. The list therefore starts with a viewType 0 row and holds three rows of each
        // type.
        EarningDetailBean earningDetailBean4 = new EarningDetailBean("4月","","","",0);
        MOCK_DATAS.add(earningDetailBean4);
        EarningDetailBean earningDetailBean = new EarningDetailBean("5月","零售订单","2018-04-12","1500",1);
        MOCK_DATAS.add(earningDetailBean);
        EarningDetailBean earningDetailBean0 = new EarningDetailBean("4月","","","",0);
        MOCK_DATAS.add(earningDetailBean0);
        EarningDetailBean earningDetailBean1 = new EarningDetailBean("5月","零售订单","2018-04-12","1500",1);
        MOCK_DATAS.add(earningDetailBean1);
        EarningDetailBean earningDetailBean2 = new EarningDetailBean("4月","","","",0);
        MOCK_DATAS.add(earningDetailBean2);
        EarningDetailBean earningDetailBean3 = new EarningDetailBean("5月","零售订单","2018-04-12","1500",1);
        MOCK_DATAS.add(earningDetailBean3);
    }
}
