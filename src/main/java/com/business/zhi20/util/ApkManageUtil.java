package com.business.zhi20.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Checks about the apps installed on the device.
 */
public class ApkManageUtil {

    /**
     * True when at least one installed activity answers an intent with this action, so starting
     * it will not throw ActivityNotFoundException.
     */
    public static boolean isIntentExisting(Context context, String action) {
        Intent intent = new Intent(action);
        return !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                .isEmpty();
    }
}
