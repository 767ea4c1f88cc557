/*
 * Carries an int position and an edit flag in public fields.
 */
package com.business.zhi20.eventbus;

public class EdDeleteBankCardEvent {

    public int position;
    public boolean edit = false;

    public EdDeleteBankCardEvent(int position, boolean edit) {
        this.position = position;
        this.edit = edit;
    }

    /**
     * Leaves edit at its initial false.
     */
    public EdDeleteBankCardEvent(int position) {
        this.position = position;
    }
}
