/*
 * Stand-in for the 7moor customer-service chat SDK (not served by any registry): there is no chat
 * service here, so starting a chat opens nothing; the screens that offer chat run up to this call.
 */
package com.m7.imkfsdk;

import android.app.Activity;
import android.util.Log;

public class KfStartHelper {

    private static final String TAG = "KfStartHelper";

    private final Activity activity;

    public KfStartHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Would sign the user in to the chat service under the access id and open the chat screen.
     * The stand-in opens no chat.
     */
    public void initSdkChat(String accessId, String userName, String userId) {
        Log.i(TAG, "no chat service: chat for user " + userId + " (" + userName + ") not opened from "
                + activity.getClass().getSimpleName());
    }
}
