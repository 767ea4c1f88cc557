package com.business.zhi20.httplib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a connected network right now (it does not probe the server).
 */
public class NetWorkUtils {

    /**
     * True when the active network is connected. A null context, or no connectivity service,
     * counts as offline.
     */
    public static boolean isNetWorkConnect(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The same check under the name that the upload screens use.
     */
    public static boolean isNetworkConnected(Context context) {
        return isNetWorkConnect(context);
    }
}
