/*
 * Carries one int jumpType, set by the constructor in a public field.
 */
package com.business.zhi20.eventbus;

public class LimitActivitiesEvent {

    public int jumpType;

    public LimitActivitiesEvent(int jumpType) {
        this.jumpType = jumpType;
    }
}
