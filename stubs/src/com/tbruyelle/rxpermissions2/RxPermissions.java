/*
 * Stand-in for the RxPermissions library (not served by any registry): request(...) asks for runtime
 * permissions through the Activity and emits whether all of them are granted.
 */
package com.tbruyelle.rxpermissions2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxPermissions {

    private static final String FRAGMENT_TAG = "com.tbruyelle.rxpermissions2.RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Emits once, then completes: true when every permission is granted, asking the user for the
     * missing ones first; false when one of them stays refused. Subscribes on the main thread, where
     * the Activity has to ask.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    emitter.onNext(true);
                    emitter.onComplete();
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || activity.isFinishing()) {
                    // Before Android 6 permissions come with the install: one missing now cannot be asked for.
                    emitter.onNext(false);
                    emitter.onComplete();
                } else {
                    RequestFragment.ask(activity, missing.toArray(new String[missing.size()]), emitter);
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Invisible fragment that asks on the Activity's behalf, so the answer comes back here without
     * the Activity forwarding onRequestPermissionsResult. It removes itself once answered.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static class RequestFragment extends Fragment {

        private String[] permissions;
        private ObservableEmitter<Boolean> emitter;

        static void ask(Activity activity, String[] permissions, ObservableEmitter<Boolean> emitter) {
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = permissions;
            fragment.emitter = emitter;
            activity.getFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
            if (emitter == null) {
                // Brought back by the system after the process died: nobody waits for the answer.
                removeSelf();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] grantResults) {
            if (requestCode != REQUEST_CODE || emitter == null) {
                return;
            }
            // An empty answer means the request was cancelled: nothing was granted.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            ObservableEmitter<Boolean> answer = emitter;
            emitter = null;
            removeSelf();
            if (!answer.isDisposed()) {
                answer.onNext(granted);
                answer.onComplete();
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
