/*
 * Adds pinch-zoom recognition on top of the inherited drag and fling detection. Each touch event
 * goes first to an Android ScaleGestureDetector, whose callback forwards finite scale factors and
 * the pinch focus point to the inherited listener. The same event then goes to the superclass
 * handler, whose result is returned.
 */
package com.business.zhi20.picsel.photoview.gestures;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * 附加缩放
 *
 */
@TargetApi(Build.VERSION_CODES.FROYO)
public class FroyoGestureDetector extends EclairGestureDetector {

    protected final ScaleGestureDetector scaleDetector;

    public FroyoGestureDetector(Context context) {
        super(context);

        ScaleGestureDetector.OnScaleGestureListener mScaleGestureListener = new ScaleGestureDetector.OnScaleGestureListener() {

            @Override
            public boolean onScale(ScaleGestureDetector detector) {

                float scaleFactor = detector.getScaleFactor();
                boolean handled = false;

                // A NaN or infinite factor is dropped and reported as unhandled, so the listener
                // only receives finite values.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                    handled = false;
                } else {
                    listener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
                    handled = true;
                }

                return handled;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Returning true lets the platform detector go on to deliver onScale calls for
                // this gesture.
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }

        };

        scaleDetector = new ScaleGestureDetector(context, mScaleGestureListener);

    }

    @Override
    public boolean isScaling() {
        // True while the platform detector is tracking an active pinch.
        return scaleDetector.isInProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            scaleDetector.onTouchEvent(ev);
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // The event is treated as handled when the detectors reject it
            return true;
        }
    }

}
