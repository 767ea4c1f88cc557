package com.business.zhi20.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.business.zhi20.R;

/**
 * 开关按钮: a track with a round knob, on at the right in the app's main colour, off at the left in
 * gray. A tap flips it and reports the new state to OnCheckedChangeListener; setOncheck only sets
 * the state, without a report.
 */
public class MyClickButton extends View implements View.OnClickListener {

    private static final int OFF_COLOR = Color.parseColor("#E5E5E5");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrackRect = new RectF();
    private boolean isChecked;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public MyClickButton(Context context) {
        this(context, null);
    }

    public MyClickButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyClickButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyClickButton button, boolean isChecked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    /**
     * Sets the state shown, e.g. from the server's answer, without calling the listener.
     */
    public void setOncheck(boolean checked) {
        if (isChecked != checked) {
            isChecked = checked;
            invalidate();
        }
    }

    @Override
    public void onClick(View v) {
        isChecked = !isChecked;
        invalidate();
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, isChecked);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 默认 44x24dp when the layout gives no exact size.
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (44 * density + 0.5f), widthMeasureSpec);
        int height = resolveSize((int) (24 * density + 0.5f), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = height / 2;
        mTrackRect.set(left, top, left + width, top + height);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(isChecked ? ContextCompat.getColor(getContext(), R.color.colorMain) : OFF_COLOR);
        canvas.drawRoundRect(mTrackRect, radius, radius, mPaint);

        // The knob sits 2dp inside the track.
        float inset = 2 * getResources().getDisplayMetrics().density;
        float knobRadius = radius - inset;
        float cx = isChecked ? left + width - radius : left + radius;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, knobRadius, mPaint);
    }
}
