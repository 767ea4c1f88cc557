/*
 * An order for the user's own purchase: only an id, a status and a list of line items of the
 * nested type. The outer class holds values and references as given and derives nothing.
 */
package com.business.zhi20.bean;

import java.io.Serializable;
import java.util.List;

public class SelflOrderBean {
    private String orderId;
    private String status;
    /**
     * Held by reference, not copied, so changes to the caller's list are visible here.
     */
    private List<singleOrderBean> mSingleOrderBeanList;

    public SelflOrderBean(String orderId, String status, List<singleOrderBean> mSingleOrderBeanList) {
        this.orderId = orderId;
        this.status = status;
        this.mSingleOrderBeanList = mSingleOrderBeanList;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<singleOrderBean> getSingleOrderBeanList() {
        return mSingleOrderBeanList;
    }

    public String getStatus() {
        return status;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSingleOrderBeanList(List<singleOrderBean> mSingleOrderBeanList) {
        this.mSingleOrderBeanList = mSingleOrderBeanList;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Same shape as the nested class of the same name in MaterialOrderBean, but a different type;
     * an instance of one cannot be passed where the other is expected.
     */
    public static class singleOrderBean implements Serializable {
        private int resId;
        private String title;
        private int buyCount;
        /**
         * A line total as given, not computed from buyCount.
         */
        private double totalPrice;

        public singleOrderBean(int resId, String title, int buyCount, double totalPrice) {
            this.resId = resId;
            this.title = title;
            this.buyCount = buyCount;
            this.totalPrice = totalPrice;
        }

        public int getBuyCount() {
            return buyCount;
        }

        public int getResId() {
            return resId;
        }

        public String getTitle() {
            return title;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setBuyCount(int buyCount) {
            this.buyCount = buyCount;
        }

        public void setResId(int resId) {
            this.resId = resId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }
    }
}
