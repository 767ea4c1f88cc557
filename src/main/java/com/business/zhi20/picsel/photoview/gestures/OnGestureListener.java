package com.business.zhi20.picsel.photoview.gestures;

/**
 * Callbacks that a gesture detector fires for drags, flings and pinch-zoom scale changes.
 */
public interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

}
