/*
 * Plain data holders for a material order: the outer object carries order-level values (id,
 * status, item count, price total) and a list of per-item entries of the nested type. Constructors
 * and setters only store what they receive; no method computes one value from another, so the
 * counts and totals stay consistent only if callers keep them so.
 */
package com.business.zhi20.bean;

import java.io.Serializable;
import java.util.List;

public class MaterialOrderBean {

    private String orderId;
    private String status;
    /**
     * Set independently of the item list: nothing here counts the entries in mSingleOrderBeanList,
     * so this can differ from the list size or from the sum of buyCount values.
     */
    private int goodsCount;
    /**
     * Stored as given and never summed from the items' totalPrice fields; as a double it carries
     * binary rounding, so 0.1 + 0.2 is held as 0.30000000000000004.
     */
    private double priceAcount;
    /**
     * The constructor and setter keep the reference they are passed, not a copy, so later changes
     * to that list by the caller show up through the getter.
     */
    private List<singleOrderBean> mSingleOrderBeanList;

    public MaterialOrderBean(String orderId, String status, int goodsCount, double priceAcount, List<singleOrderBean> mSingleOrderBeanList) {
        this.orderId = orderId;
        this.status = status;
        this.goodsCount = goodsCount;
        this.priceAcount = priceAcount;
        this.mSingleOrderBeanList = mSingleOrderBeanList;
    }


    public int getGoodsCount() {
        return goodsCount;
    }

    public String getOrderId() {
        return orderId;
    }

    public double getPriceAcount() {
        return priceAcount;
    }

    public List<singleOrderBean> getSingleOrderBeanList() {
        return mSingleOrderBeanList;
    }

    public String getStatus() {
        return status;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPriceAcount(double priceAcount) {
        this.priceAcount = priceAcount;
    }

    public void setSingleOrderBeanList(List<singleOrderBean> mSingleOrderBeanList) {
        this.mSingleOrderBeanList = mSingleOrderBeanList;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Implements Serializable while the outer class does not, so single items can be serialized on
     * their own. This is a distinct type from the same-named nested class in SelflOrderBean.
     */
    public static class singleOrderBean implements Serializable {
        private int resId;
        private String title;
        private int buyCount;
        /**
         * The value given to the constructor or setter, not computed from buyCount.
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
