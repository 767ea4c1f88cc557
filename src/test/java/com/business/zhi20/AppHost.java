package com.business.zhi20;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import backend.BackendStandIn;

import com.business.zhi20.constants.Constants;
import com.business.zhi20.util.SpUtils;
import com.business.zhi20.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The host's part: runs the app as a device would, in Robolectric (MyApplication from the manifest,
 * then its screens), against the backend stand-in, which the JVM proxy setting points the app at.
 * `mvn -B test -Dtest=AppHost [-Droutes=FILE] [-Dscreen=FILE]` starts the app from its launcher; the
 * tests use the same calls.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    private static BackendStandIn backend;
    private static Activity current;

    /**
     * Starts the backend stand-in on routes files (the first file's routes first) and points the
     * JVM proxy setting at it; a later call answers from the new routes files. Call it from
     * @BeforeClass, so that it already answers when Robolectric creates MyApplication.
     */
    public static BackendStandIn backend(String... routes) throws IOException {
        if (backend == null) {
            backend = new BackendStandIn(0, routes);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        } else {
            backend.routes(routes);
        }
        return backend;
    }

    /** The requests the app has sent to the stand-in, one line each. */
    public static List<String> requests() {
        return backend.requests();
    }

    /** The requests the app has sent to the stand-in, as one text, a line each. */
    public static String log() {
        return String.join("\n", requests());
    }

    /** The requests sent after the first `mark` of them (a count taken earlier), as one text, a line each. */
    public static String logSince(int mark) {
        List<String> all = requests();
        return String.join("\n", all.subList(mark, all.size()));
    }

    /** A request counted from the end: 1 is the last one the app sent. */
    public static String lastRequest(int back) {
        List<String> all = requests();
        return all.get(all.size() - back);
    }

    /** An intent for one of the app's screens, made as the app makes its own. */
    public static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Opens a screen with a plain intent to it (see launch(screen, intent)). */
    public static <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, intent(screen));
    }

    /** Opens a screen as the system would, then lets the app run until it settles. */
    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        current = activity;
        settle();
        showFirstTabs(activity.getWindow().getDecorView());
        settle();
        return activity;
    }

    /**
     * On a device the first tab added to a TabHost becomes the current one and its content shows;
     * Robolectric's TabHost only records the tab, so the host selects the current tab again, which
     * shows its content as the device would.
     */
    private static void showFirstTabs(View view) {
        if (view instanceof TabHost && ((TabHost) view).getCurrentTab() >= 0) {
            ((TabHost) view).setCurrentTab(((TabHost) view).getCurrentTab());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                showFirstTabs(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Runs the main looper and waits for the background work (RxJava's threads, which carry the
     * requests to the stand-in) until nothing has happened for a while.
     */
    public static void settle() {
        Looper main = Looper.getMainLooper();
        long deadline = System.currentTimeMillis() + 30000;
        long quietSince = System.currentTimeMillis();
        int seen = backend == null ? 0 : backend.requests().size();
        while (System.currentTimeMillis() - quietSince < 500 && System.currentTimeMillis() < deadline) {
            shadowOf(main).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            int now = backend == null ? 0 : backend.requests().size();
            if (now != seen || !shadowOf(main).isIdle() || backgroundBusy()) {
                seen = now;
                quietSince = System.currentTimeMillis();
            }
        }
    }

    /** Whether one of RxJava's worker threads is running a task rather than waiting for one. */
    private static boolean backgroundBusy() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Rx") && (thread.getState() == Thread.State.RUNNABLE || thread.getState() == Thread.State.BLOCKED)) {
                return true;
            }
        }
        return false;
    }

    /** Lets the clock run on by the given time (delayed work comes due), then settles. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    /** Taps a view as a user would, then lets the app settle. */
    public static void click(View view) {
        view.performClick();
        settle();
    }

    public static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** Types text into a field, replacing what it holds. */
    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
        settle();
    }

    /** Stores what a successful login stores for a user of that level (see LoginActivity). */
    public static void signIn(int levelId) {
        Context app = RuntimeEnvironment.getApplication();
        SpUtils.putInt(app, "isuser", 1);
        SpUtils.putInt(app, "levelId", levelId);
        SpUtils.putString(app, "userid", "7");
        SpUtils.putBoolean(app, "isDistribution", levelId != 0 && levelId != 1);
    }

    /** Opens each screen that the app has started since the last call; returns the last one. */
    @SuppressWarnings("unchecked")
    public static Activity follow() throws ClassNotFoundException {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                System.out.println("(not an app screen: " + next + ")");
                continue;
            }
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            launch(screen, next);
            System.out.println("== " + screen.getName() + "\n" + texts(current));
        }
        return current;
    }

    /** The next screen the app started, passing over the system's permission requests (Robolectric records them too); null when none. */
    public static Intent nextScreen() {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && isPermissionRequest(next));
        return next;
    }

    /** The next screen that a screen started for a result, passing over permission requests; null when none. */
    public static Intent nextScreenForResult(Activity screen) {
        ShadowActivity.IntentForResult next;
        do {
            next = shadowOf(screen).getNextStartedActivityForResult();
        } while (next != null && isPermissionRequest(next.intent));
        return next == null ? null : next.intent;
    }

    /** Whether a started intent is the system's permission request (Robolectric's permission controller). */
    private static boolean isPermissionRequest(Intent intent) {
        return "org.robolectric.permissioncontroller".equals(intent.getPackage());
    }

    /** A screen that finished hands its result to the screen that started it, as the system does. */
    public static void returnResult(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /** Robolectric binds no service itself: from now on, binding this app service hands over a new instance's binder, as the system would. */
    public static void provideService(Class<? extends Service> service) {
        Application app = RuntimeEnvironment.getApplication();
        IBinder binder = Robolectric.buildService(service).create().get().onBind(null);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(app, service), new ComponentName(app, service), binder);
    }

    /** The user has granted the app these permissions (names from android.Manifest.permission). */
    public static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** The device's external storage is in place (Robolectric's starts removed). */
    public static void mountExternalStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Screens of earlier tests stay open and subscribed (Robolectric destroys none): start on a new default EventBus, as a new process would. */
    public static void freshEventBus() {
        clearStatic(EventBus.class, "defaultInstance");
    }

    /** Screens of earlier tests stay registered on LocalBroadcastManager and hear this test's broadcasts: start on a new one, as a new process would. */
    public static void freshLocalBroadcasts() {
        clearStatic(LocalBroadcastManager.class, "mInstance");
    }

    /** Util keeps its last Toast, made in an earlier test's application: it makes a new one, as on a fresh start. */
    public static void forgetUtilToast() {
        clearStatic(Util.class, "toast");
    }

    /** Constants keeps the areas loaded in an earlier test: the screens load them again, as on a fresh start. */
    public static void forgetLoadedAreas() {
        Constants.areaDataBean = null;
    }

    /** Sets a private static field, a leftover of an earlier test, back to null. */
    private static void clearStatic(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot clear " + owner.getName() + "." + name, e);
        }
    }

    /** The texts that a screen shows, one per line. */
    public static String texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return String.join("\n", texts);
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Writes what a screen shows as a PNG. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @BeforeClass
    public static void startBackend() throws IOException {
        backend(System.getProperty("routes", "stubs/routes.json"));
    }

    /** The start command: the launcher screen, then every screen the flow opens. */
    @Test
    public void start() throws Exception {
        launch(SplashingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashingActivity.class));
        System.out.println("== " + SplashingActivity.class.getName() + "\n" + texts(current));
        Activity last = follow();
        File screen = new File(System.getProperty("screen", "target/screen.png"));
        screenshot(last, screen);
        System.out.println("screen of " + last.getClass().getName() + " written to " + screen);
        System.out.println("requests:\n" + String.join("\n", requests()));
    }
}
