/*
 * Holds no data; only its class tells it apart from other events.
 */
package com.business.zhi20.eventbus;

public class FinishActivityEvent {

    public FinishActivityEvent() {
    }
}
