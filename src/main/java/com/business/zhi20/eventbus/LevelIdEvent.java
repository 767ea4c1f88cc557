/*
 * Wraps one private int, level_id, set by the constructor and exposed through a getter and a
 * setter.
 */
package com.business.zhi20.eventbus;

public class LevelIdEvent {
    private int level_id;

    public LevelIdEvent(int id){
        this.level_id = id;
    }

    public int getLevel_id() {
        return level_id;
    }

    public void setLevel_id(int level_id) {
        this.level_id = level_id;
    }
}
