package com.business.zhi20.bean;

import java.util.List;

/**
 * 一个市：名称和下辖的区县名。既是本地省市区 JSON 里 JsonBean.city 的元素
 * （{"name":"市名","area":["区名", ...]}），也是按地区 id 查名称（getCityInfo）的返回。
 */
public class CityBean {

    private String name;
    private List<String> area;

    public String getName() {
        return name;
    }

    public List<String> getArea() {
        return area;
    }
}
