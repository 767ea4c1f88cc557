/*
 * Filters permission names down to those not yet granted, as a list or an array, and checks a list
 * of grant results for any denial.
 */
package com.business.zhi20.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class EPermissionUtil {

    /**
     * Keeps input order. Returns an empty list when every permission is already granted.
     */
    public static List<String> checkSelfPermission(Context context, List<String> permissions) {

        List<String> nppermissions = new ArrayList<String>();
        for (String permission : permissions) {
            int i = ContextCompat.checkSelfPermission(context, permission);
            if (i != PackageManager.PERMISSION_GRANTED) {
                nppermissions.add(permission);
            }
        }
        return nppermissions;
    }

    /**
     * Same filter, returned as an array sized exactly to the denied count, as requestPermissions
     * expects.
     */
    public static String[] checkSelfPermissionStrings(Context context, List<String> permissions) {

        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            int i = ContextCompat.checkSelfPermission(context, permission);
            if (i != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        String[] npoermissionsStart = new String[permissionList.size()];
        String[] strings = permissionList.toArray(npoermissionsStart);

        return strings;
    }

    /**
     * Returns true for an empty list. A null element would fail when it is unboxed.
     */
    public static boolean isAllPermissionGranted(List<Integer> integerList) {


        for (Integer i : integerList) {
            if (i == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
}
