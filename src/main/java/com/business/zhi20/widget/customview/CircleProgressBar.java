/*
 * Each frame draws two arcs on one circle: a full ring in the track colour, then a clockwise arc
 * from twelve o'clock whose sweep is progress divided by maxValue. Both setters only store a value
 * and request a redraw, so onDraw reads progress and maxValue fresh each time; the stroke width is
 * fixed at 3dp in the constructor.
 */
package com.business.zhi20.widget.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条: a ring that fills clockwise from the top as progress goes from 0 to the max value.
 */
public class CircleProgressBar extends View {

    private static final int RING_COLOR = Color.parseColor("#66FFFFFF");
    private static final int PROGRESS_COLOR = Color.WHITE;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int maxValue = 100;
    private int progress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /**
     * Sets the progress; values outside 0..max are clamped when drawn. Safe from any thread.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    /**
     * Sets the value at which the ring is full; values below 1 are ignored.
     */
    public void setMaxValue(int maxValue) {
        // Keeping maxValue above zero means the division in onDraw never divides by zero.
        if (maxValue > 0) {
            this.maxValue = maxValue;
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = paint.getStrokeWidth();
        // The stroke is centred on the oval's edge, so taking one stroke width off the smaller
        // content side leaves half a stroke inside on each side; e.g. a 100px square at density 2
        // has a 6px stroke, size 94 and an oval from 3 to 97.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - stroke;
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        oval.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);

        paint.setColor(RING_COLOR);
        canvas.drawArc(oval, 0, 360, false, paint);

        // e.g. progress 25 of 100 gives 0.25, a 90 degree sweep from the top (-90) to three
        // o'clock; negative progress gives 0 and no arc, and progress above max gives a full ring.
        float fraction = Math.max(0, Math.min(1f, progress / (float) maxValue));
        if (fraction > 0) {
            paint.setColor(PROGRESS_COLOR);
            canvas.drawArc(oval, -90, 360 * fraction, false, paint);
        }
    }
}
