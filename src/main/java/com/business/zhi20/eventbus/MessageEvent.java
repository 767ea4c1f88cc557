/*
 * Wraps one private int from the constructor; getMessage returns that int.
 */
package com.business.zhi20.eventbus;

public class MessageEvent {
    private int position;


    public MessageEvent(int position) {
        this.position = position;

    }

    public int getMessage() {
        return position;
    }

    public void setMessage(String message) {
        position = position;
    }

}
