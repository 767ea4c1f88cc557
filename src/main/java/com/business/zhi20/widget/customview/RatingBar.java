/*
 * Keeps the rating as a float from 0 to 5 and draws it as five square stars from the left with 4dp
 * gaps. onDraw paints each star grey, then overlays the filled colour clipped to the part the
 * rating covers. onTouchEvent turns the touch x into a rating rounded up to the next half star.
 * Both use starSize, so the touch mapping follows the drawn layout at any view size.
 */
package com.business.zhi20.widget.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 星级评分条: five stars, filled in half-star steps. Touching or sliding over the stars sets the
 * rating (the left half of a star gives x.5, the right half x+1) and reports it to
 * OnRatingChangeListener; setStar sets it without a report. The layout's android:rating gives
 * the start value and android:isIndicator="true" makes it display only.
 */
public class RatingBar extends View {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int STAR_COUNT = 5;
    private static final int FILLED_COLOR = Color.parseColor("#FFB400");
    private static final int EMPTY_COLOR = Color.parseColor("#E0E0E0");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private float rating;
    private boolean isIndicator;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        if (attrs != null) {
            // The layout value is clamped to 0..5 but, unlike setStar, not rounded, so 3.3 draws
            // the fourth star filled to 30%.
            rating = clamp(attrs.getAttributeFloatValue(ANDROID_NS, "rating", 0f));
            isIndicator = attrs.getAttributeBooleanValue(ANDROID_NS, "isIndicator", false);
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    /**
     * Shows the given rating (0 to 5), rounded to the nearest half star.
     */
    public void setStar(float star) {
        // Doubling, rounding and halving snaps to halves: 3.3 gives 6.6, 7, 3.5; 3.2 gives 6.4, 6,
        // 3.0. No listener call is made here.
        rating = clamp(Math.round(star * 2) / 2f);
        invalidate();
    }

    private float clamp(float value) {
        return Math.max(0f, Math.min(STAR_COUNT, value));
    }

    private float spacing() {
        return 4 * getResources().getDisplayMetrics().density;
    }

    private float starSize() {
        // The tighter limit wins: a fifth of the width left after four gaps, or the full content
        // height; e.g. 120px wide at density 2 gives (120 - 32) / 5 = 17.6px.
        float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - spacing() * (STAR_COUNT - 1)) / STAR_COUNT;
        float byHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0, Math.min(byWidth, byHeight));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 20dp stars 4dp apart when the layout wraps the bar.
        float density = getResources().getDisplayMetrics().density;
        // At density 2 this asks for 40px stars, a width of 5 * 40 + 4 * 8 = 232px and a height of
        // 40px, plus padding, which resolveSize limits to what the parent allows.
        int star = (int) (20 * density + 0.5f);
        int width = resolveSize((int) (star * STAR_COUNT + spacing() * (STAR_COUNT - 1))
                + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(star + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = starSize();
        if (size <= 0) {
            return;
        }
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + spacing());
            buildStar(left, top, size);
            paint.setColor(EMPTY_COLOR);
            canvas.drawPath(starPath, paint);
            // For a rating of 3.5, stars 0 to 2 get 1, star 3 gets 0.5 and star 4 gets 0, so the
            // clip shows the left half of the fourth star.
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                // A partly filled star is clipped at its fraction.
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                paint.setColor(FILLED_COLOR);
                canvas.drawPath(starPath, paint);
                canvas.restore();
            }
        }
    }

    /**
     * A five-pointed star, point up, in the square at (left, top) of the given size.
     */
    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2;
        float cy = top + size / 2;
        float outer = size / 2;
        float inner = outer * 0.4f;
        // Ten points alternate between the outer and inner radius at 36 degree steps, starting at
        // -90 degrees so the first point is the top tip.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isIndicator || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from intercepting once the finger is down, so a slide
                // across the stars keeps reaching this view.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float size = starSize();
                if (size > 0) {
                    // position is in star widths, each including one gap, then rounded up to a
                    // half; e.g. size 40, spacing 8: x = 70 gives 1.46, 2.92, ceil 3, rating 1.5;
                    // x = 100 gives 2.08, 4.17, ceil 5, rating 2.5. A touch at or left of the
                    // padding gives 0.
                    float position = (event.getX() - getPaddingLeft()) / (size + spacing());
                    float newRating = clamp((float) Math.ceil(position * 2) / 2f);
                    // The listener fires only when the half-star value changes, not on every move
                    // event.
                    if (newRating != rating) {
                        rating = newRating;
                        invalidate();
                        if (onRatingChangeListener != null) {
                            onRatingChangeListener.onRatingChange(rating);
                        }
                    }
                }
                break;
        }
        return true;
    }
}
