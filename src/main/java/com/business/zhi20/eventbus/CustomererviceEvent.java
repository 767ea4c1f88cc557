/*
 * Has no fields, so only its class carries any meaning.
 */
package com.business.zhi20.eventbus;

public class CustomererviceEvent {

    public CustomererviceEvent() {
    }
}
