package com.business.zhi20.eventbus;

/**
 * Carries the position of the picture whose delete button was tapped, taken before the picture is
 * removed from the list.
 */
public class DeletePicEvent {
    private int imagePosition;

    public DeletePicEvent(int imagePosition) {
        this.imagePosition = imagePosition;
    }

    public int getImagePosition() {
        return imagePosition;
    }
}
