package com.business.zhi20.util;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log that takes any value as the message (numbers, exceptions,
 * strings), so callers can log without converting first. Calls without a tag log under TAG.
 */
public class MLog {

    private static final String TAG = "MLog";

    public static void e(Object msg) {
        if (msg instanceof Throwable) {
            Log.e(TAG, String.valueOf(msg), (Throwable) msg);
        } else {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
