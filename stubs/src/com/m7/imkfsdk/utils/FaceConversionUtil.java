/*
 * Stand-in for the 7moor customer-service chat SDK (not served by any registry): its emoticon table,
 * which MyApplication loads on a background thread at start. The stand-in chat shows no messages,
 * so it ships no emoticons and the table stays empty.
 */
package com.m7.imkfsdk.utils;

import android.content.Context;

public class FaceConversionUtil {

    private static final FaceConversionUtil INSTANCE = new FaceConversionUtil();

    private FaceConversionUtil() {
    }

    public static FaceConversionUtil getInstace() {
        return INSTANCE;
    }

    /** Loads the emoticon table for the chat; safe to call from any thread. */
    public void getFileText(Context context) {
        // The stand-in ships no emoticon file, so there is nothing to read.
    }
}
