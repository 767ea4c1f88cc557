/*
 * Carries one line of a not-enough-stock notice at ordering: a cover image, a goods name and a
 * count, all passed in together through the only constructor.
 */
package com.business.zhi20.httplib.bean;

/**
 * description：下单库存不足bean
 */

public class LowerOrderInventoryDetailBean {
    private String goodCover;
    private String goodName;
    private int goodNum;

    /**
     * There is no no-argument constructor, so every instance starts with all three values from the
     * caller; the setters may change them later.
     */
    public LowerOrderInventoryDetailBean(String goodCover, String goodName, int goodNum) {
        this.goodCover = goodCover;
        this.goodName = goodName;
        this.goodNum = goodNum;
    }

    public String getGoodCover() {
        return goodCover;
    }

    public String getGoodName() {
        return goodName;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public void setGoodCover(String goodCover) {
        this.goodCover = goodCover;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }
}
