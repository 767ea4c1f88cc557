/*
 * Stand-in for the Pgyer update-check SDK (not served by any registry): there is no update service
 * here, so every check finds no newer version and tells the registered listener so.
 */
package com.pgyersdk.update;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PgyUpdateManager {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The check that register started and that has not answered yet. */
    private static Runnable pendingCheck;

    private PgyUpdateManager() {
    }

    /** Starts an update check; the answer reaches the listener on the main thread. */
    public static void register(Activity activity, final UpdateManagerListener listener) {
        unregister();
        Runnable check = new Runnable() {
            @Override
            public void run() {
                pendingCheck = null;
                listener.onNoUpdateAvailable();
            }
        };
        pendingCheck = check;
        MAIN.post(check);
    }

    /** Drops the check that has not answered yet, so its listener is not called any more. */
    public static void unregister() {
        if (pendingCheck != null) {
            MAIN.removeCallbacks(pendingCheck);
            pendingCheck = null;
        }
    }
}
