/*
 * Carries one boolean, isExitUpdata, set by the constructor in a public field.
 */
package com.business.zhi20.eventbus;

public class EdUpdataOrderListTitleEvent {

    public boolean isExitUpdata;

    public EdUpdataOrderListTitleEvent(boolean isExitUpdata) {
        this.isExitUpdata = isExitUpdata;
    }

}
