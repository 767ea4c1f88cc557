/*
 * Stand-in for the JPush push SDK (not served by any registry): there is no push service here, so
 * it keeps the device's alias and tags itself and reports every alias call back as done (code 0).
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Set;

public class JPushInterface {

    private static final String TAG = "JPushInterface";

    /** Success code handed to TagAliasCallback.gotResult. */
    private static final int SUCCESS = 0;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static boolean debugMode;
    private static boolean initialised;
    private static String alias;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Starts the (stand-in) push service for this application. */
    public static void init(Context context) {
        initialised = context != null;
        log("init: no push service here, so no message will arrive");
    }

    /**
     * Binds the device to an alias and tags. The result goes to the callback on the main thread,
     * the way the app's callbacks expect it (they may post to their own Handler).
     */
    public static void setAliasAndTags(Context context, final String newAlias, final Set<String> newTags,
                                       final TagAliasCallback callback) {
        if (!initialised) {
            log("setAliasAndTags before init");
        }
        synchronized (JPushInterface.class) {
            alias = newAlias;
        }
        log("alias set to " + newAlias + ", tags " + newTags);
        if (callback != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(SUCCESS, newAlias, newTags);
                }
            });
        }
    }

    /** Unbinds the device's alias (on log-out); sequence identifies the call. */
    public static void deleteAlias(Context context, int sequence) {
        String old;
        synchronized (JPushInterface.class) {
            old = alias;
            alias = null;
        }
        log("alias " + old + " deleted (sequence " + sequence + ")");
    }

    private static void log(String message) {
        if (debugMode) {
            Log.d(TAG, message);
        }
    }
}
