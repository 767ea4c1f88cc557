/*
 * Limits a proposed offset so a view stays inside the screen. x is kept between -left and
 * screenWidth - width - left, and y between -top and screenHeight - height - top, optionally minus
 * the status bar height. With left 100, width 50 and a 1080 px screen, x stays within -100 to 930.
 */
package com.business.zhi20.util;

import android.view.View;

public class TouchUtil {
    private static int clampX(int x, View view) {

        if (x < -view.getLeft()) {
            x = -view.getLeft();
        } else if (x > Util.getScreenWidth(App.INSTANCE) - view.getWidth() - view.getLeft()) {
            x = (Util.getScreenWidth(App.INSTANCE) - view.getWidth() - view.getLeft());
        }
        return x;
    }

    private static int clampY(int y, int statusBarHei, View view) {
        if (y < -view.getTop()) {
            y = -view.getTop();
        } else if (y > Util.getScreenHeight(App.INSTANCE) - view.getHeight() - view.getTop() - statusBarHei) {
            y = (Util.getScreenHeight(App.INSTANCE) - view.getHeight() - view.getTop() - statusBarHei);
        }
        return y;
    }

    /**
     * 获取图标应该显示的位置(整个手机屏幕作为参考)
     * @param x
     * @param y
     * @param view
     * @return
     */
    public static int[] clampToScreen(int x, int y, View view) {
        // Passing the status bar height lowers the upper limit for y by that amount.
        return new int[]{clampX(x, view), clampY(y, Util.getStatusBarHei(), view)};
    }

    /**
     * 获取图标应该显示的位置(不要状态栏)
     * @param x
     * @param y
     * @param view
     * @return
     */
    public static int[] clampToScreenNoStatusBar(int x, int y, View view) {
        // Passing zero lets the view reach the full screen height.
        return new int[]{clampX(x, view), clampY(y, 0, view)};
    }
}
