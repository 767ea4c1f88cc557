/*
 * Carries one string, the constructor's code argument, in public field phoneCode.
 */
package com.business.zhi20.eventbus;

public class CityPhoneEvent {


    public String phoneCode;

    public CityPhoneEvent(String code) {
        this.phoneCode = code;
    }
}
