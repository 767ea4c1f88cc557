/*
 * Stand-in for the SmartRefreshLayout library (not served by any registry): the load-more footer,
 * three balls that pulse in the animating colour while the load runs.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class BallPulseFooter extends View {

    private static final int NORMAL_COLOR = 0xFFBBBBBB;
    /** One pulse of a ball, in milliseconds; each ball starts a third of a pulse after the last. */
    private static final long PULSE_MILLIS = 750;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mBallRadius;
    private final float mBallGap;

    private SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    private int mAnimatingColor = 0xFF286ACB;
    private boolean mAnimating;
    private long mAnimationStart;

    public BallPulseFooter(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mBallRadius = 4 * density;
        mBallGap = 6 * density;
    }

    public BallPulseFooter setSpinnerStyle(SpinnerStyle style) {
        mSpinnerStyle = style;
        requestLayout();
        return this;
    }

    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    /** Colour of the balls while the load runs. */
    public BallPulseFooter setAnimatingColor(int color) {
        mAnimatingColor = color;
        invalidate();
        return this;
    }

    /** Starts or stops the pulse. */
    public void setAnimating(boolean animating) {
        if (animating && !mAnimating) {
            mAnimationStart = SystemClock.uptimeMillis();
        }
        mAnimating = animating;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float cy = height / 2f;
        float step = 2 * mBallRadius + mBallGap;
        float radius = Math.min(mBallRadius, height / 2f);
        mPaint.setColor(mAnimating ? mAnimatingColor : NORMAL_COLOR);
        long elapsed = SystemClock.uptimeMillis() - mAnimationStart;
        for (int i = 0; i < 3; i++) {
            float scale = 1f;
            if (mAnimating) {
                double phase = ((elapsed + i * PULSE_MILLIS / 3) % PULSE_MILLIS) / (double) PULSE_MILLIS;
                scale = 0.3f + 0.7f * (float) Math.abs(Math.cos(phase * Math.PI));
            }
            canvas.drawCircle(width / 2f + (i - 1) * step, cy, radius * scale, mPaint);
        }
        if (mAnimating) {
            postInvalidateDelayed(16);
        }
    }
}
