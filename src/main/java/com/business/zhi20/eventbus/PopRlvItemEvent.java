/*
 * Carries posotion, type and a data string; the constructor takes type before data.
 */
package com.business.zhi20.eventbus;

public class PopRlvItemEvent {

    public int posotion;
    public String data;
    public int type;

    public PopRlvItemEvent(int posotion,int type, String data) {
        this.posotion = posotion;
        this.data = data;
        this.type = type;
    }
}
