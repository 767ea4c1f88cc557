/*
 * Contract for turning raw touch events into scale and drag gestures reported to an
 * OnGestureListener.
 */
package com.business.zhi20.picsel.photoview.gestures;

import android.view.MotionEvent;

/**
 * 用于检测缩放拖动手势
 */
public interface GestureDetector {

    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    boolean isDragging();

    void setOnGestureListener(OnGestureListener listener);

}
