/*
 * A receiver's delivery details, name, phone, region, detail line and a default-address flag,
 * which can be serialized because every field is a String or a boolean.
 */
package com.business.zhi20.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding or
 * renaming fields changes it and older serialized forms then fail to load.
 */
public class ReceiverLocationBean implements Serializable {
    private String name;
    private String phoneNumber;
    private String location;
    private String locationDetail;
    /**
     * Per-object flag only; nothing here makes sure a single address in a collection has it set.
     */
    private boolean isDefaultLocation;

    public ReceiverLocationBean(String name, String phoneNumber, String location, String locationDetail, boolean isDefaultLocation) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.location = location;
        this.locationDetail = locationDetail;
        this.isDefaultLocation = isDefaultLocation;
    }

    public String getLocation() {
        return location;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isDefaultLocation() {
        return isDefaultLocation;
    }

    public void setDefaultLocation(boolean defaultLocation) {
        isDefaultLocation = defaultLocation;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLocationDetail(String locationDetail) {
        this.locationDetail = locationDetail;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
