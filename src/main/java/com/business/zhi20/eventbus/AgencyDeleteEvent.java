/*
 * Carries one int position, set by the constructor in a public field.
 */
package com.business.zhi20.eventbus;

public class AgencyDeleteEvent {

    public int position;

    public AgencyDeleteEvent(int position) {
        this.position = position;
    }
}
