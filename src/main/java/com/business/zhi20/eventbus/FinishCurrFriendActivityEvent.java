/*
 * Empty class with one no-argument constructor and no state to carry.
 */
package com.business.zhi20.eventbus;

public class FinishCurrFriendActivityEvent {

    public FinishCurrFriendActivityEvent() {
    }
}
