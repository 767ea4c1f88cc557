/*
 * Holds a replacement order built in memory: the buyer, stored order totals, and a list of line
 * items. The constructor and setters only store what they are given. The totals are never derived
 * from the items, so the caller must keep them consistent.
 */
package com.business.zhi20.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Order header plus its line items; unlike the nested item type it does not implement
 * Serializable.
 */
public class DistributionReplacementOrderBean {
    private String buyer;
    /**
     * Stored as given, not summed from the items. With items at 10.5 × 2 and 4.0 × 1, the caller
     * must pass 25.0 itself, because nothing here multiplies unitPrice by count.
     */
    private double totalPrice;
    /**
     * Independent of the item list; setting a new list or changing an item's count leaves this
     * value unchanged.
     */
    private int totalCount;
    private List<detailOrderBean> mOrderBeanList;

    public DistributionReplacementOrderBean(String buyer,double totalPrice,
                 int totalCount,List<detailOrderBean> mOrderBeanList){
        this.buyer = buyer;
        this.totalPrice = totalPrice;
        this.totalCount = totalCount;
        this.mOrderBeanList =mOrderBeanList;
    }

    public String getBuyer() {
        return buyer;
    }

    public List<detailOrderBean> getOrderBeanList() {
        return mOrderBeanList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setBuyer(String buyer) {
        this.buyer = buyer;
    }

    public void setOrderBeanList(List<detailOrderBean> orderBeanList) {
        mOrderBeanList = orderBeanList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * One order line; it is Serializable on its own, so items can be passed separately from the
     * enclosing order.
     */
    public static class detailOrderBean implements Serializable{
        private int resGoood;
        private String title;
        private double unitPrice;
        private int count;

        /**
         * Takes resGoood, title, unit price and count in that order; no value is checked, so zero
         * or negative counts are accepted.
         */
        public detailOrderBean(int resGoood,String title,double unitPrice,int count){
            this.resGoood = resGoood;
            this.title = title;
            this.unitPrice = unitPrice;
            this.count = count;
        }

        public int getCount() {
            return count;
        }

        public int getResGoood() {
            return resGoood;
        }

        public String getTitle() {
            return title;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setResGoood(int resGoood) {
            this.resGoood = resGoood;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }
    }

}
