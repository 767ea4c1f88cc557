package com.business.zhi20.httplib.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    /**
     * A short toast; call it on the main thread.
     */
    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
