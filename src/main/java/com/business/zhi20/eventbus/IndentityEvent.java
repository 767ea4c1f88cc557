/*
 * Carries nothing: it has no fields, only an empty public constructor.
 */
package com.business.zhi20.eventbus;

public class IndentityEvent {
    public IndentityEvent() {

    }
}
