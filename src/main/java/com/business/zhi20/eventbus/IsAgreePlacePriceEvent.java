package com.business.zhi20.eventbus;

/**
 * Carries the id of the meeting room tapped in the list.
 */
public class IsAgreePlacePriceEvent {
    private int id;

    public IsAgreePlacePriceEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
