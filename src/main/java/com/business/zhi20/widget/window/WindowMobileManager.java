/*
 * Lets a floating window be dragged by one of its views and reports a single tap through a static
 * callback. initClick installs a touch listener that feeds every event to a GestureDetector. On
 * down and move, the listener computes a new window position and writes it into the caller's
 * layout params. All fields are static, so every instance shares one detector, one moved view and
 * one callback. The most recent initClick or setOpenKeHuSystemCallBack replaces earlier ones.
 */
package com.business.zhi20.widget.window;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.business.zhi20.listener.CustomGestureLisitener;
import com.business.zhi20.util.TouchUtil;

/**
 *
 * 浮窗移动管理器
 *
 * 屏蔽双击事件  双击并不会操作唤起客户管理系统
 */
public class WindowMobileManager {

    private static int width;
    private static int height;
    private static  View menuLyts;
    private static int mStartX;
    private static int mStartY;
    private static  float mEndX;
    private static float mEndY;
    private static  GestureDetector gestureDetector;
    //打开客户管理系统
    private static OpenKeHuSystemCallBack openKeHuSystemCallBacks;


    /**
     * 通过移动距离来判断是否拦截
     *
     * @return false : 不拦截  true : 拦截
     */
    private boolean needIntercept() {
        return Math.abs(mStartX - mEndX) > 30
                || Math.abs(mStartY - mEndY) > 30;
    }
    /**
     * @param cancelView   手动开启客户管理系统的view
     * @param menuLyt      随拖动移动的悬浮窗view，它的 ScaleX 和 ScaleY 为1时单击才开启客户管理系统
     * @param params      上级调用者的  params
     * @param windowManager   上级调用者的   windowManager
     */
    public void initClick(View cancelView, View menuLyt, final WindowManager.LayoutParams params, final WindowManager windowManager) {
        gestureDetector=new GestureDetector(new IsOpenFloatOnGestureListener());
        menuLyts=menuLyt;
        cancelView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                gestureDetector.onTouchEvent(ev);
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mStartX = (int) ev.getRawX();
                        mStartY = (int) ev.getRawY();
                        // width and height hold the window's x and y at touch-down, not a size.
                        width = params.x;
                        height = params.y;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // The new position is the start position plus the finger's travel. With
                        // the window at x = 100, a down at raw x = 500 and a move to raw x = 540,
                        // the result is 540 + 100 - 500 = 140.
                        mEndX = ev.getRawX() + width - mStartX;
                        mEndY = ev.getRawY() + height - mStartY;
                        int[] point = TouchUtil.clampToScreen((int) mEndX, (int) mEndY, menuLyt);
                        params.x = point[0];
                        params.y = point[1];
                        windowManager.updateViewLayout(menuLyt, params);
                        break;
                }
                // Returning true consumes the whole gesture, so the detector and the move handling
                // see every event after the down.
                return true;
            }
        });
    };
    //手势管理对象，单击时开启客户管理系统
    public static class IsOpenFloatOnGestureListener extends CustomGestureLisitener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // GestureDetector calls onSingleTapConfirmed only when no second tap follows, so a
            // double tap opens nothing. The view must also be at scale 1 on both axes.
            if (menuLyts.getScaleX() == 1 && menuLyts.getScaleY() == 1) {
                if (openKeHuSystemCallBacks != null) {
                    openKeHuSystemCallBacks.openKehu();
                }
            }
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
                return super.onSingleTapUp(e);
        }
    }

    public static void setOpenKeHuSystemCallBack(OpenKeHuSystemCallBack callBack) {
        openKeHuSystemCallBacks = callBack;
    }
    public interface OpenKeHuSystemCallBack {
        void openKehu();
    }
}
