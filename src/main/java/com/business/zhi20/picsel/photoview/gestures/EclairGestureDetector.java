/*
 * Turns each MotionEvent into drag and fling calls by keeping state across calls. That state is
 * the followed pointer's id and index, its last position, the drag flag and a VelocityTracker.
 * ACTION_DOWN resets all of it. ACTION_MOVE measures movement from the last position. ACTION_UP
 * may report a fling and then clears the state, and ACTION_CANCEL clears it without a fling. The
 * index is looked up again from the id on each event, because indices can shift between events
 * while ids stay fixed.
 */
package com.business.zhi20.picsel.photoview.gestures;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * 拖动与快速滑动: turns the touch events of a view into drags and flings for OnGestureListener,
 * following one finger at a time; when that finger is lifted while others stay down, another
 * finger takes over without a jump. Drags are not reported while isScaling() (a subclass that
 * detects pinches says when).
 */
@TargetApi(Build.VERSION_CODES.ECLAIR)
public class EclairGestureDetector implements GestureDetector {

    /**
     * Pointer ids are never negative, so -1 never matches a real pointer.
     */
    private static final int INVALID_POINTER_ID = -1;

    protected OnGestureListener listener;

    /**
     * Both thresholds come from ViewConfiguration in pixels already scaled for the screen density.
     */
    private final float touchSlop;
    private final float minimumVelocity;
    private VelocityTracker velocityTracker;
    private boolean isDragging;
    private float lastTouchX;
    private float lastTouchY;
    private int activePointerId = INVALID_POINTER_ID;
    /**
     * Index of activePointerId in the current event, read by getActiveX and getActiveY.
     */
    private int activePointerIndex = 0;

    public EclairGestureDetector(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    @Override
    public void setOnGestureListener(OnGestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isScaling() {
        // Always false here, so this class on its own reports every drag.
        return false;
    }

    @Override
    public boolean isDragging() {
        return isDragging;
    }

    /**
     * If the stored index is out of range for this event, this reads pointer index 0 instead.
     */
    private float getActiveX(MotionEvent ev) {
        try {
            return ev.getX(activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    private float getActiveY(MotionEvent ev) {
        try {
            return ev.getY(activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    /**
     * Handles every event; fling velocities are in px per second, positive to the right and
     * downwards.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = ev.getPointerId(0);
                activePointerIndex = 0;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                }
                // The tracker is made fresh for each gesture, so no earlier gesture's motion
                // affects the fling speed.
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(ev);
                lastTouchX = getActiveX(ev);
                lastTouchY = getActiveY(ev);
                isDragging = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                updateActivePointerIndex(ev);
                float x = getActiveX(ev);
                float y = getActiveY(ev);
                // Before a drag starts, lastTouch stays at the down point, so dx and dy add up
                // from there. With a slop of 8, a move of (6, 8) has length 10, which starts the
                // drag and reports onDrag(6, 8).
                float dx = x - lastTouchX;
                float dy = y - lastTouchY;
                if (!isDragging) {
                    // A drag starts once the finger has moved by the touch slop.
                    isDragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
                }
                if (isDragging) {
                    if (!isScaling() && listener != null) {
                        listener.onDrag(dx, dy);
                    }
                    // Moving lastTouch only while dragging keeps each onDrag delta relative to the
                    // previously reported point.
                    lastTouchX = x;
                    lastTouchY = y;
                    // Only moves made while dragging are fed to the tracker, so the fling speed
                    // ignores the slop phase.
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(ev);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                activePointerId = INVALID_POINTER_ID;
                isDragging = false;
                recycleVelocityTracker();
                break;
            }
            case MotionEvent.ACTION_UP: {
                updateActivePointerIndex(ev);
                if (isDragging && velocityTracker != null) {
                    lastTouchX = getActiveX(ev);
                    lastTouchY = getActiveY(ev);
                    velocityTracker.addMovement(ev);
                    // 1000 makes the velocities per second.
                    velocityTracker.computeCurrentVelocity(1000);
                    float vX = velocityTracker.getXVelocity();
                    float vY = velocityTracker.getYVelocity();
                    // The faster axis decides. For example, vX = -1200 and vY = 300 fling when the
                    // minimum is 50, even though vY alone is small.
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= minimumVelocity && listener != null) {
                        listener.onFling(lastTouchX, lastTouchY, vX, vY);
                    }
                }
                // A lifted finger ends the gesture, whether or not a fling was sent.
                activePointerId = INVALID_POINTER_ID;
                isDragging = false;
                recycleVelocityTracker();
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                int pointerIndex = ev.getActionIndex();
                if (ev.getPointerId(pointerIndex) == activePointerId) {
                    // The followed finger left: follow another one from where it is now.
                    int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newPointerIndex);
                    // Resetting lastTouch to the new finger's spot keeps the next delta from
                    // jumping across the gap between fingers.
                    lastTouchX = ev.getX(newPointerIndex);
                    lastTouchY = ev.getY(newPointerIndex);
                }
                break;
            }
        }
        // After ACTION_POINTER_UP, this maps the newly chosen id to its index.
        updateActivePointerIndex(ev);
        return true;
    }

    private void updateActivePointerIndex(MotionEvent ev) {
        // If the id is missing, findPointerIndex gives a negative value and the index falls back
        // to 0.
        int index = ev.findPointerIndex(activePointerId != INVALID_POINTER_ID ? activePointerId : 0);
        activePointerIndex = index < 0 ? 0 : index;
    }

    /**
     * Called on UP and CANCEL, so no tracker outlives a gesture.
     */
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
