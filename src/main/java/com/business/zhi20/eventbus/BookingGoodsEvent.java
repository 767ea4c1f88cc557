/*
 * Carries one int position, set by the constructor in a public field.
 */
package com.business.zhi20.eventbus;

public class BookingGoodsEvent {


    public int position;

    public BookingGoodsEvent(int position) {
        this.position = position;
    }
}
