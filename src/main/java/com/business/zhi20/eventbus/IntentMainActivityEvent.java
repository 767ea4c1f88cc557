/*
 * Carries one int position, set by the constructor in a public field.
 */
package com.business.zhi20.eventbus;

public class IntentMainActivityEvent {



    public int position;

    public IntentMainActivityEvent(int position) {
        this.position = position;
    }
}
