/*
 * A province entry whose name doubles as its picker label; city stays null on objects built with
 * the one-argument constructor, so only Gson-parsed instances carry a city list.
 */
package com.business.zhi20.bean;

import java.util.List;

/**
 * 一个省，本地省市区 JSON 用 Gson 解析成 List&lt;JsonBean&gt;，格式为
 * [{"name":"省名","city":[{"name":"市名","area":["区名", ...]}, ...]}, ...]；
 * 也可以只带名字直接构造，当作选择器里的一个选项。
 */
public class JsonBean {

    private String name;
    /**
     * 该省下的市
     */
    private List<CityBean> city;

    public JsonBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    /**
     * 选择器里显示的文字：省名。
     */
    public String getPickerViewText() {
        return name;
    }
}
