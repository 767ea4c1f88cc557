/*
 * Keeps a head image URL, a name and an integral value as three strings, all given at construction
 * and changeable later through setters.
 */
package com.business.zhi20.httplib.bean;

public class IntegralDetailBean {
    private String headUrl;
    private String name;
    private String integral;

    /**
     * There is no no-argument constructor, so every instance is built here with all three values,
     * and nulls are stored as passed.
     */
    public IntegralDetailBean(String headUrl, String name, String integral) {
        this.headUrl = headUrl;
        this.name = name;
        this.integral = integral;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getIntegral() {
        return integral;
    }

    public String getName() {
        return name;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setName(String name) {
        this.name = name;
    }
}
