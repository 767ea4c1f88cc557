package com.business.zhi20.eventbus;

/**
 * Carries the superior's phone number, posted sticky once it has been loaded.
 */
public class PhoneEvent {
    private String phone;

    public PhoneEvent(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
