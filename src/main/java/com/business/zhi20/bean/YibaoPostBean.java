/*
 * Holds a single int is_paid value, which is zero until setIs_paid is called.
 */
package com.business.zhi20.bean;

public class YibaoPostBean {

    private int is_paid;

    public int getIs_paid() {
        return is_paid;
    }

    public void setIs_paid(int is_paid) {
        this.is_paid = is_paid;
    }
}
