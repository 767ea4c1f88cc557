/*
 * Empty class with no fields, only a no-argument constructor.
 */
package com.business.zhi20.eventbus;

public class UploadCheckEvent {

    public UploadCheckEvent() {
    }
}
