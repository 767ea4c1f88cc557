/*
 * An option fixed at construction. The type code, not the text, tells which column a row belongs
 * to, so equal names in different columns stay distinct.
 */
package com.business.zhi20.bean;

/**
 * 下拉弹窗里的一项，由页面自己构造：type 表示是哪一列的选项（年、月、日、职业、省、市；
 * 负数为"请选择…"/"没有选项"这类占位项），name 是显示的文字。
 */
public class SelectPopWindowBean {

    private int type;
    private String name;

    public SelectPopWindowBean(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
