/*
 * One cell of a "hot" selection grid, reused for both countries and banks. Each constructor fills
 * only one of id and bank_code and leaves the other at 0 or null. After construction, select is
 * the only field that can change.
 */
package com.business.zhi20.bean;

/**
 * 信息采集里"热门"宫格的一项（热门银行或国家），由页面自己构造；select 标记当前选中的那一项。
 */
public class InfoHotCountryBean {

    /**
     * 国家 id（国家列表用）
     */
    private int id;
    /**
     * 银行代码（热门银行用）
     */
    private String bank_code;
    private String name;
    private boolean select;

    public InfoHotCountryBean(int id, String name, boolean select) {
        this.id = id;
        this.name = name;
        this.select = select;
    }

    public InfoHotCountryBean(String bank_code, String name, boolean select) {
        this.bank_code = bank_code;
        this.name = name;
        this.select = select;
    }

    public String getBank_code() {
        return bank_code;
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
