/*
 * One identity-type option in a selectable list. type and name are fixed at construction, and only
 * select changes afterwards, through setSelect.
 */
package com.business.zhi20.bean;

/**
 * 信息采集"身份类型"的一个选项，由页面自己构造：type 1 自然人，2 个体工商户，3 公司。
 */
public class InfoIdentityTypeBean {

    private int type;
    private String name;
    private boolean select;

    public InfoIdentityTypeBean(int type, String name, boolean select) {
        this.type = type;
        this.name = name;
        this.select = select;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
