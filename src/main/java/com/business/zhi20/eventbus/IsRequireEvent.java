/*
 * Empty event class with no fields, only a no-argument constructor.
 */
package com.business.zhi20.eventbus;

public class IsRequireEvent {
    public IsRequireEvent() {
    }
}
