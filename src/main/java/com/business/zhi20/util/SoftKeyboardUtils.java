package com.business.zhi20.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard state and toggling for a whole activity.
 */
public class SoftKeyboardUtils {

    /**
     * True when the keyboard covers the window: the visible part of the window is shorter than
     * the window by more than a quarter of its height (more than a navigation bar could take).
     */
    public static boolean isSoftShowing(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        int windowHeight = decorView.getHeight();
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        return windowHeight - visible.bottom > windowHeight / 4;
    }

    /**
     * Opens the keyboard when it is closed and closes it when it is open.
     */
    public static void showORhideSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Closes the keyboard, whichever view of the activity it serves.
     */
    public static void hideSystemSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        View target = focus != null ? focus : activity.getWindow().getDecorView();
        imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }
}
