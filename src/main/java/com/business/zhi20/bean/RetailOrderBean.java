/*
 * A retail order as seen by the seller: buyer, status, item count, price total, carriage and a
 * list of detail lines. All values are stored as passed; no total is computed from the lines.
 */
package com.business.zhi20.bean;

import java.io.Serializable;
import java.util.List;

public class RetailOrderBean {
    private String buyer;
    /**
     * Not derived from the detail lines or from carriage; whether it includes carriage is up to
     * whoever fills it.
     */
    private double totalPrice;
    private int totalCount;
    private String status;
    /**
     * Stored separately from totalPrice.
     */
    private double carriage;
    /**
     * Held by reference; the getter returns the same list the caller passed in.
     */
    private List<RetailOrderDetailBean> mRetailOrderDetailBeanList;

    /**
     * Parameter order differs from field order: status comes before totalCount, and totalPrice
     * comes before carriage. Both are doubles, so swapping them compiles without error.
     */
    public RetailOrderBean(String buyer, String status, int totalCount, double totalPrice, double carriage, List<RetailOrderDetailBean> mRetailOrderDetailBeanList) {
        this.buyer = buyer;
        this.status = status;
        this.totalCount = totalCount;
        this.totalPrice = totalPrice;
        this.carriage = carriage;
        this.mRetailOrderDetailBeanList = mRetailOrderDetailBeanList;
    }

    public String getBuyer() {
        return buyer;
    }

    public double getCarriage() {
        return carriage;
    }

    public List<RetailOrderDetailBean> getRetailOrderDetailBeanList() {
        return mRetailOrderDetailBeanList;
    }

    public String getStatus() {
        return status;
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

    public void setCarriage(double carriage) {
        this.carriage = carriage;
    }

    public void setRetailOrderDetailBeanList(List<RetailOrderDetailBean> mRetailOrderDetailBeanList) {
        this.mRetailOrderDetailBeanList = mRetailOrderDetailBeanList;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * One detail line with a unit price and a quantity; serializable by itself.
     */
    public static class RetailOrderDetailBean implements Serializable {
        private int resId;
        private String title;
        /**
         * Per-unit amount. Nothing here multiplies it by buyCount, so a line total is the caller's
         * job, for example 12.5 and 2 give 25.0.
         */
        private double unitPrice;
        private int buyCount;

        public RetailOrderDetailBean(int resId, String title, double unitPrice, int buyCount) {
            this.resId = resId;
            this.title = title;
            this.unitPrice = unitPrice;
            this.buyCount = buyCount;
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

        public double getUnitPrice() {
            return unitPrice;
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

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }
    }
}
