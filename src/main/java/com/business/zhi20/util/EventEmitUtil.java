/*
 * Drops repeated clicks on a view by storing the last accepted click time in the view's tag under
 * R.id.event_emit. Both overloads read and write that same tag, so the window is tracked per view.
 */
package com.business.zhi20.util;

import android.view.View;

import com.business.zhi20.R;

import java.util.Date;

/**
 * @Des 事件触发间隔,不连续响应
 */
public class EventEmitUtil {
    /**
     * 默认事件处理间隔
     */
    public static final long DEFAULT_RESPONSE_EMIT_INTERVAL = 800L;

    /**
     * 检查时间间隔是否合理
     */
    public static boolean checkIsResponse(View view) {
        // A null view is never treated as a response.
        if (view == null) {
            return false;
        }
        // 记录下当前时间
        Date date = new Date();
        long presentTime = date.getTime();     // 获得时间，以毫秒为单位
        // 获取上一次触发时间
        Object lastClickTimeObj = view.getTag(R.id.event_emit);

        // The first click on a view always passes and starts the window.
        if (lastClickTimeObj == null) {
            view.setTag(R.id.event_emit, presentTime);
            return true;
        }

        long lastClickTime = (long) lastClickTimeObj;
        // Example: last 1000 and now 1700 give 700, which is not above 800, so it returns false.
        // Rejected clicks do not refresh the tag, so the window never extends.
        if (presentTime - lastClickTime > DEFAULT_RESPONSE_EMIT_INTERVAL) {
            view.setTag(R.id.event_emit, presentTime);
            return true;
        }
        return false;
    }

    /**
     * Same check with a caller-chosen interval in milliseconds.
     */
    public static boolean checkIsResponse(View view, long RESPONSE_EMIT_INTERVAL) {
        if (view == null) {
            return false;
        }
        // 获取上一次触发时间
        Object lastClickTimeObj = view.getTag(R.id.event_emit);
        long presentTime = System.currentTimeMillis();
        if (lastClickTimeObj == null) {
            view.setTag(R.id.event_emit, presentTime);
            return true;
        }

        long lastClickTime = (long) lastClickTimeObj;
        if (presentTime - lastClickTime > RESPONSE_EMIT_INTERVAL) {
            view.setTag(R.id.event_emit, presentTime);
            return true;
        }
        return false;
    }
}
