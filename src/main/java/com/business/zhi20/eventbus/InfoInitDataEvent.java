/*
 * Has no state; an instance signals by its class alone.
 */
package com.business.zhi20.eventbus;

public class InfoInitDataEvent {

    public InfoInitDataEvent() {
    }
}
