/*
 * One promotion package entry: an int image resource id, a double price, a name and a
 * qualification flag, all set by the constructor.
 */
package com.business.zhi20.bean;

public class PromotionSuitBean {
    /**
     * Named mResId internally but exposed as getResId and setResId.
     */
    private int mResId;
    private double price;
    private String name;
    /**
     * A boolean the caller sets; nothing here computes whether it should be true.
     */
    private boolean isQualification;

    public PromotionSuitBean(int resId, double price, String name, boolean isQualification) {
        this.mResId = resId;
        this.price = price;
        this.name = name;
        this.isQualification = isQualification;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public int getResId() {
        return mResId;
    }

    public boolean isQualification() {
        return isQualification;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setQualification(boolean qualification) {
        isQualification = qualification;
    }

    public void setResId(int resId) {
        this.mResId = resId;
    }
}
