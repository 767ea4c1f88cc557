/*
 * Stand-in for the permission helper of the 7moor customer-service chat SDK (not served by any
 * registry), which about twenty screens use: it checks and asks for runtime permissions through the
 * Android API and tells the listener the outcome.
 */
package com.m7.imkfsdk.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    private static final String FRAGMENT_TAG = "com.m7.imkfsdk.utils.PermissionUtils";

    private PermissionUtils() {
    }

    public interface OnPermissionListener {

        void onPermissionGranted();

        void onPermissionDenied(String[] deniedPermissions);
    }

    /**
     * Asks for the permissions that are not granted yet. When all are granted already the listener
     * hears so at once; otherwise the system asks the user and the listener gets the outcome:
     * granted when every one was granted, else denied with the ones still refused. A context that
     * belongs to no activity cannot ask, so its missing permissions count as denied.
     */
    public static void requestPermissions(Context context, int requestCode, String[] permissions,
                                          OnPermissionListener listener) {
        String[] denied = deniedPermissions(context, permissions);
        if (denied.length == 0) {
            listener.onPermissionGranted();
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Before Android 6 permissions are granted at install time: one missing now cannot be asked for.
            listener.onPermissionDenied(denied);
            return;
        }
        RequestFragment.ask(activity, requestCode, denied, listener);
    }

    /**
     * True when one of the permissions is refused and the system will not explain it first: never
     * asked yet, or refused with "don't ask again".
     */
    public static boolean hasAlwaysDeniedPermission(Context context, String... permissions) {
        Activity activity = findActivity(context);
        for (String permission : deniedPermissions(context, permissions)) {
            if (activity == null || !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /** True when the system advises explaining one of the permissions before asking for it again. */
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    private static String[] deniedPermissions(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied.toArray(new String[denied.size()]);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Invisible fragment that asks on the activity's behalf, so the answer comes back here without
     * the activity forwarding onRequestPermissionsResult. It removes itself once answered.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static class RequestFragment extends Fragment {

        private int requestCode;
        private String[] permissions;
        private OnPermissionListener listener;

        static void ask(Activity activity, int requestCode, String[] permissions, OnPermissionListener listener) {
            RequestFragment fragment = new RequestFragment();
            fragment.requestCode = requestCode;
            fragment.permissions = permissions;
            fragment.listener = listener;
            activity.getFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
            if (listener == null) {
                // Brought back by the system after the process died: nobody waits for the answer.
                removeSelf();
                return;
            }
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int code, String[] asked, int[] grantResults) {
            if (code != requestCode || listener == null) {
                return;
            }
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < asked.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(asked[i]);
                }
            }
            if (asked.length == 0) {
                // The request was cancelled (for example by a second one): nothing was granted.
                for (String permission : permissions) {
                    denied.add(permission);
                }
            }
            OnPermissionListener answer = listener;
            listener = null;
            removeSelf();
            if (denied.isEmpty()) {
                answer.onPermissionGranted();
            } else {
                answer.onPermissionDenied(denied.toArray(new String[denied.size()]));
            }
        }

        private void removeSelf() {
            FragmentManager manager = getFragmentManager();
            if (manager != null) {
                manager.beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
