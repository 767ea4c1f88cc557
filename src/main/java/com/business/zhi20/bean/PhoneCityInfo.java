/*
 * Describes one selectable region entry (name, dialing code, locale, an int image id) and makes
 * entries sortable by their key string, so a list of them can be ordered with Collections.sort.
 */
package com.business.zhi20.bean;

import android.support.annotation.NonNull;

public class PhoneCityInfo implements Comparable<PhoneCityInfo>{
    private String name;
    private String key;
    private String phoneCode;
    private String locale;
    /**
     * An int identifier stored as given; nothing here resolves it to an image.
     */
    private int img_r;
    @Override
    public int compareTo(@NonNull PhoneCityInfo o) {
        return key.compareTo(o.key);
    }

    public int getImg_r() {
        return img_r;
    }

    public String getKey() {
        return key;
    }

    public String getLocale() {
        return locale;
    }

    public String getName() {
        return name;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setImg_r(int img_r) {
        this.img_r = img_r;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }
}
