/*
 * Draws each day cell of a month calendar for the MonthView base class: the day number or a
 * one-character label, a blurred filled circle with an outline ring behind a selected day, and a
 * grey diagonal line across disabled days. The constructor sets up the paints once, onPreviewHook
 * derives both radii and the text size from the cell size, and onDrawSelected and onDrawText use
 * them per cell.
 */
package com.business.zhi20.calendarview;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * 类似左下角是否有日程安排等扩展信息显示可以自己在onDrawScheme(Canvas canvas, Calendar calendar, int x, int y)方法中扩展
 */
public class SingleMonthView extends MonthView {
    private int mRadius;
    private int mRingRadius;
    private Paint mRingPaint = new Paint();
    private int mStrikeInset;
    private Paint mDisablePaint = new Paint();

    public SingleMonthView(Context context) {
        super(context);
        //兼容硬件加速无效的代码
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedCirclePaint);
        //4.0以上硬件加速会导致无效
        mSelectedCirclePaint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.SOLID));
        //兼容硬件加速无效的代码
        setLayerType(View.LAYER_TYPE_SOFTWARE, mRingSourcePaint);
        //4.0以上硬件加速会导致无效
        mRingSourcePaint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.SOLID));

        mRingPaint.setAntiAlias(true);
        // Copies the color once, so a later change to mRingSourcePaint's color does not reach this
        // paint.
        mRingPaint.setColor(mRingSourcePaint.getColor());
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(dipToPx(context, 1));
        //兼容硬件加速无效的代码
        setLayerType(View.LAYER_TYPE_SOFTWARE, mRingPaint);
        //4.0以上硬件加速会导致无效
        mRingPaint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.SOLID));

        mDisablePaint.setColor(0xff9f9f9f);
        mDisablePaint.setAntiAlias(true);
        mDisablePaint.setStrokeWidth(dipToPx(context, 2));
        mDisablePaint.setFakeBoldText(true);
        // The strike line is inset by mStrikeInset, which is 18dp, from each cell corner.
        mStrikeInset = dipToPx(context, 18);
    }

    @Override
    protected void onPreviewHook() {
        // Integer division truncates before doubling: a 100 by 130 cell gives 100/6=16, so radius
        // 32, and 100/5=20, so ring radius 40, leaving the ring 8 pixels outside the filled
        // circle.
        mRadius = Math.min(mItemWidth, mItemHeight) / 6 * 2;
        mRingRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mTextPaint.setTextSize(dipToPx(getContext(), 17));
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        //如果不为私有属性可以扩展背景色等
    }

    /**
     * Adds 0.5 before the int cast to round to the nearest pixel: at density 2.75, 18dp gives
     * 49.5+0.5=50.
     */
    private static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // Subtracting 1dp moves the baseline up, since screen y grows downward.
        float baselineY = mTextBaseLine + y - dipToPx(getContext(), 1);
        if (isSelected) {
            canvas.drawText(calendar.isCurrentDay() ? "今" : "选", cx, baselineY, mTextPaint);
        } else if (hasScheme) {
            // Scheme days of the current month use mSelectedTextPaint, where plain days below use
            // mMonthTextPaint.
            canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? mCurrentDayTextPaint : calendar.isCurrentMonth() ? mSelectedTextPaint : mOtherMonthTextPaint);
        } else {
            canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? mCurrentDayTextPaint : calendar.isCurrentMonth() ? mMonthTextPaint : mOtherMonthTextPaint);

        }
        // The strike is drawn after the text so it lies on top. If a cell side is under 2*mStrikeInset, the
        // line's direction flips.
        if (isDisabled(calendar)) {
            // strike disabled days through diagonally
            canvas.drawLine(x + mStrikeInset, y + mStrikeInset, x + mItemWidth - mStrikeInset, y + mItemHeight - mStrikeInset, mDisablePaint);
        }
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // The filled circle is drawn first so the ring is painted over its edge.
        canvas.drawCircle(cx, cy, mRadius, mSelectedCirclePaint);
        canvas.drawCircle(cx, cy, mRingRadius, mRingPaint);
        return true;
    }


}
