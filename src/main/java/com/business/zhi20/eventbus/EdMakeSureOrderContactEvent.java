/*
 * Pairs a text string with a key string, both public and set by the constructor.
 */
package com.business.zhi20.eventbus;

public class EdMakeSureOrderContactEvent {

    public String textStr;
    public String key;

    public EdMakeSureOrderContactEvent(String textStr, String key) {
        this.textStr = textStr;
        this.key = key;
    }
}
