package com.business.zhi20;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.widget.window.FunctionWindow;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/**
 * What a user does on the app's screens, for the job tests: tap a text, pull a list, read or tap a
 * list row, key in digits, turn a picker. Each action lets the app settle after it, as
 * AppHost.click does; what the device or host does is in AppHost.
 */
public final class UserActions {
    private UserActions() {
    }

    /** The view of a list's row at that position: scrolled to when off screen; a list never laid out is laid out as on a tall screen. */
    public static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            holder = list.findViewHolderForAdapterPosition(position);
        }
        if (holder == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder.itemView;
    }

    /** Taps the view with that id in a list's row (see row). */
    public static void tapRow(RecyclerView list, int position, int id) {
        AppHost.click(row(list, position).findViewById(id));
    }

    /** The first TextView under the root (or the root) that shows exactly the text; null when none does. */
    public static TextView withText(View root, String text) {
        for (TextView view : views(root, TextView.class)) {
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    /** Taps a view, or the nearest view around it that listens for taps, as a finger on it would. */
    public static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        AppHost.click(view);
    }

    /** Opens the main screen and taps a tile of its maker tab, the first tab at levels 2 to 5; returns the screen that the tile opens. */
    public static Activity makerTile(int id) throws ClassNotFoundException {
        MainActivity main = AppHost.launch(MainActivity.class);
        AppHost.click(main.getSupportFragmentManager().findFragmentByTag("创客中心").getView().findViewById(id));
        return AppHost.follow();
    }

    /** Taps the text that a screen shows (see withText and tap). */
    public static void tapText(Activity screen, String text) {
        tap(withText(screen.getWindow().getDecorView(), text));
    }

    /** The views of a kind under the root, the root included, depth first in the order they are drawn. */
    public static <T extends View> List<T> views(View root, Class<T> kind) {
        List<T> found = new ArrayList<>();
        collect(root, kind, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> kind, List<T> found) {
        if (kind.isInstance(view)) {
            found.add(kind.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), kind, found);
        }
    }

    /** Turns a wheel (0 is the first) of the picker dialog on screen to a value, then confirms the picker. */
    public static void pick(int wheel, int value) {
        views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class).get(wheel).setValue(value);
        confirmPicker();
    }

    /** Taps 完成 (done) on the picker dialog on screen. */
    public static void confirmPicker() {
        AppHost.click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完成"));
    }

    /** Drags a finger over the view from its middle by dy pixels (down when positive, up when negative), then lifts it. */
    public static void pull(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        AppHost.settle();
    }

    /** Keys in digits on the app's number pad under the view (keys 1 to 9 are rows 0 to 8, key 0 is row 10). */
    public static void keyIn(View pad, String digits) {
        RecyclerView keys = pad.findViewById(R.id.gv_keybord);
        for (char digit : digits.toCharArray()) {
            tapRow(keys, digit == '0' ? 10 : digit - '1', R.id.btn_keys);
        }
    }

    /** The view of the first page (fragment) of a kind that a screen shows. */
    public static View page(FragmentActivity screen, Class<? extends Fragment> kind) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + kind.getSimpleName());
    }

    /** The menu of the floating window that a screen shows; null when it shows none. */
    public static View floatingWindow(Activity screen) {
        try {
            Field field = BaseActivity.class.getDeclaredField("functionWindow");
            field.setAccessible(true);
            FunctionWindow window = (FunctionWindow) field.get(screen);
            return window == null ? null : window.menuLyt;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no floating window field", e);
        }
    }
}
