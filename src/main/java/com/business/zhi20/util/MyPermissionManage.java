package com.business.zhi20.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks at once for every dangerous permission that the manifest declares and the user has not
 * granted yet. The answer comes back through a headless fragment added to the activity, so the
 * activity itself needs no onRequestPermissionsResult code.
 */
public class MyPermissionManage {

    private static final String FRAGMENT_TAG = "MyPermissionManage";
    private static final int REQUEST_CODE = 0x4d50;

    private static MyPermissionManage instance;

    /**
     * Result of myPermissionAllRequest: onGranted once when every permission is granted, otherwise
     * onDeied once for each permission that was refused.
     */
    public interface MyPermissionResultAction {
        void onGranted();

        void onDeied(String permission);
    }

    private MyPermissionManage() {
    }

    public static synchronized MyPermissionManage getInstance() {
        if (instance == null) {
            instance = new MyPermissionManage();
        }
        return instance;
    }

    /**
     * Requests the missing permissions. Before Android 6 permissions are granted at install, so
     * action.onGranted() is called at once, as it is when nothing is missing.
     */
    public void myPermissionAllRequest(Activity activity, MyPermissionResultAction action) {
        List<String> missing = EPermissionUtil.checkSelfPermission(activity, getDangerousPermissions(activity));
        if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            action.onGranted();
            return;
        }
        FragmentManager fragmentManager = activity.getFragmentManager();
        PermissionFragment fragment = (PermissionFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        fragment.request(missing.toArray(new String[0]), action);
    }

    /**
     * The permissions that the manifest requests and that the system marks as dangerous (those
     * the user must grant at run time).
     */
    private static List<String> getDangerousPermissions(Activity activity) {
        List<String> dangerous = new ArrayList<>();
        PackageManager pm = activity.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions == null) {
                return dangerous;
            }
            for (String permission : info.requestedPermissions) {
                try {
                    PermissionInfo permissionInfo = pm.getPermissionInfo(permission, 0);
                    if ((permissionInfo.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE)
                            == PermissionInfo.PROTECTION_DANGEROUS) {
                        dangerous.add(permission);
                    }
                } catch (PackageManager.NameNotFoundException ignored) {
                    // A permission that the system does not define cannot be requested.
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            MLog.e(e);
        }
        return dangerous;
    }

    /**
     * Headless fragment that makes the request and receives its result. Public with a no-argument
     * constructor so the system can recreate it.
     */
    public static class PermissionFragment extends Fragment {

        private MyPermissionResultAction action;
        private String[] requested;

        @TargetApi(Build.VERSION_CODES.M)
        void request(String[] permissions, MyPermissionResultAction action) {
            this.action = action;
            this.requested = permissions;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || action == null) {
                return;
            }
            MyPermissionResultAction callback = action;
            action = null;
            if (permissions.length == 0) {
                // An interrupted request returns empty arrays: nothing was granted.
                for (String permission : requested) {
                    callback.onDeied(permission);
                }
                return;
            }
            boolean allGranted = true;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    callback.onDeied(permissions[i]);
                }
            }
            if (allGranted) {
                callback.onGranted();
            }
        }
    }
}
