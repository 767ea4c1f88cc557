/*
 * Carries two ints, position and itemPosition, both given to the constructor and kept in public
 * fields.
 */
package com.business.zhi20.eventbus;

public class DealersInfoRegistrationEvent {

    public  int  position;
    public int itemPosition;



    public DealersInfoRegistrationEvent(int position,int itemPosition) {
        this.position = position;
        this.itemPosition = itemPosition;
    }
}
