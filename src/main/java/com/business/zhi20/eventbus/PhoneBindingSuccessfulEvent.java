/*
 * Carries one phone string, set by the constructor in a public field.
 */
package com.business.zhi20.eventbus;

public class PhoneBindingSuccessfulEvent {

    public String phone;

    public PhoneBindingSuccessfulEvent(String phone) {
        this.phone = phone;
    }
}
