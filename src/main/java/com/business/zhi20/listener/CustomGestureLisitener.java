package com.business.zhi20.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 手势监听基类: receives every gesture of a GestureDetector (taps, double taps, scrolls, flings).
 * A double tap is consumed and does nothing, so only a confirmed single tap counts as a click.
 * Subclasses override the gestures they act on.
 */
public class CustomGestureLisitener implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    @Override
    public boolean onDown(MotionEvent e) {
        // true keeps the detector tracking the gesture that starts here.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // 屏蔽双击: the double tap is swallowed.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return true;
    }
}
