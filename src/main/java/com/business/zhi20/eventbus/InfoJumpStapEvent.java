/*
 * Each constructor sets only its own arguments and leaves the rest at 0 or false; for example, new
 * InfoJumpStapEvent(3) has position 0.
 */
package com.business.zhi20.eventbus;

public class InfoJumpStapEvent {

    public  int position;
    public int type;
    public boolean isStart;

    public InfoJumpStapEvent() {

    }

    public InfoJumpStapEvent(int type) {
        this.type = type;
    }
    public InfoJumpStapEvent(int position ,boolean isStart) {
        this.position = position;
        this.isStart = isStart;
    }


}
