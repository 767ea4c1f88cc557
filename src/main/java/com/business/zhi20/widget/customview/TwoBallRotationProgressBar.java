/*
 * Draws two balls on a horizontal line through the centre, at opposite angles of one circle seen
 * edge-on: the cosine of the angle gives a ball's x offset and the sine its depth, which sets its
 * size and drawing order. A ValueAnimator runs the angle from 0 to 2π once a second, linearly and
 * endlessly, redrawing on each update. The attach, detach and visibility callbacks start and stop
 * it, and startAnimation returns early while one runs, so repeated calls don't restart it.
 */
package com.business.zhi20.widget.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 双球旋转加载动画: two balls of different colours circling the view's centre, each swelling as it
 * comes to the front. It animates while it is shown and stops when hidden or detached.
 */
public class TwoBallRotationProgressBar extends View {

    private static final long ROUND_DURATION = 1000;
    private static final int COLOR_ONE = Color.parseColor("#FF4081");
    private static final int COLOR_TWO = Color.parseColor("#3F51B5");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /**
     * Angle of the first ball in radians; the second is half a turn ahead.
     */
    private float angle;

    public TwoBallRotationProgressBar(Context context) {
        this(context, null);
    }

    public TwoBallRotationProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoBallRotationProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wraps to a 40dp square, e.g. 80px at density 2.
        int size = (int) (40 * getResources().getDisplayMetrics().density + 0.5f);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + height / 2;
        // The largest ball has a radius of a sixth of the smaller side and the orbit is shortened
        // by that radius, so a ball at the far left or right still fits: for an 80px square,
        // radius 13.3 and orbit 26.7.
        float maxRadius = Math.min(width, height) / 6;
        float orbit = Math.min(width, height) / 2 - maxRadius;
        if (maxRadius <= 0) {
            return;
        }
        // The ball in front (larger) is drawn last.
        float depthOne = (float) Math.sin(angle);
        float depthTwo = -depthOne;
        // The second ball is half a turn ahead, so its depth is always the negation; the lower
        // depth is drawn first and the larger front ball covers it where they overlap.
        if (depthOne < depthTwo) {
            drawBall(canvas, cx, cy, orbit, maxRadius, angle, depthOne, COLOR_ONE);
            drawBall(canvas, cx, cy, orbit, maxRadius, angle + (float) Math.PI, depthTwo, COLOR_TWO);
        } else {
            drawBall(canvas, cx, cy, orbit, maxRadius, angle + (float) Math.PI, depthTwo, COLOR_TWO);
            drawBall(canvas, cx, cy, orbit, maxRadius, angle, depthOne, COLOR_ONE);
        }
    }

    private void drawBall(Canvas canvas, float cx, float cy, float orbit, float maxRadius, float ballAngle,
                          float depth, int color) {
        // depth runs from -1 (behind) to 1 (in front); the radius from half to full size.
        float radius = maxRadius * (0.75f + 0.25f * depth);
        paint.setColor(color);
        canvas.drawCircle(cx + orbit * (float) Math.cos(ballAngle), cy, radius, paint);
    }

    private void startAnimation() {
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
        animator.setDuration(ROUND_DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            // Cleared so the stopped animator and its update listener, which refers to this view,
            // are not kept.
            animator = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only the view's own visibility is checked here; onVisibilityChanged handles later
        // changes of this view or its ancestors.
        if (getVisibility() == VISIBLE) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown is false when this view or any ancestor is not visible, so hiding a parent also
        // stops the animation; the attach check keeps it from starting before the view is in a
        // window.
        if (isShown() && isAttachedToWindow()) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }
}
