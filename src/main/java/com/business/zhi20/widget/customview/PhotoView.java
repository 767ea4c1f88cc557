package com.business.zhi20.widget.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 可缩放图片: a picture that zooms by pinch and double tap and pans when zoomed (the PhotoView
 * library), which also honours setOnClickListener: a single tap that is not part of a double tap
 * clicks the view. The tap is seen before any PhotoViewAttacher attached to the view later
 * handles the touch, so clicks keep working with such an attacher too.
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

    private GestureDetector tapDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (hasOnClickListeners()) {
                    performClick();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        tapDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }
}
