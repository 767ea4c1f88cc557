/*
 * Stand-in for the CalendarView library (not served by any registry): one month as a grid of six
 * weeks (Sunday first), drawn cell by cell through hooks that a subclass may override, with the
 * paints and sizes those hooks use.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

public class MonthView extends View {

    static final int ROWS = 6;
    static final int COLUMNS = 7;

    /** Day numbers of the month on show. */
    protected Paint mMonthTextPaint = new Paint();
    /** Day numbers that spill over from the months before and after. */
    protected Paint mOtherMonthTextPaint = new Paint();
    /** Today's number. */
    protected Paint mCurrentDayTextPaint = new Paint();
    /** Numbers of the marked (scheme) days. */
    protected Paint mSelectedTextPaint = new Paint();
    /** Text drawn on the selected day's circle. */
    protected Paint mTextPaint = new Paint();
    /** Fill of the selected day's circle. */
    protected Paint mSelectedCirclePaint = new Paint();
    /** Colour of a ring round the selected day, for subclasses that draw one. */
    protected Paint mRingSourcePaint = new Paint();

    protected int mItemWidth;
    protected int mItemHeight;
    /** Baseline of a cell's text, from the cell's top. */
    protected float mTextBaseLine;

    private final Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTouchSlop;
    private CalendarView mCalendarView;
    private List<Calendar> mDays;
    private float mDownX;
    private float mDownY;

    public MonthView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
        setUpText(mMonthTextPaint, 0xFF333333, textSize);
        setUpText(mOtherMonthTextPaint, 0xFFCCCCCC, textSize);
        setUpText(mCurrentDayTextPaint, 0xFFFF5252, textSize);
        setUpText(mSelectedTextPaint, 0xFF286ACB, textSize);
        setUpText(mTextPaint, 0xFFFFFFFF, textSize);
        mSelectedCirclePaint.setAntiAlias(true);
        mSelectedCirclePaint.setStyle(Paint.Style.FILL);
        mSelectedCirclePaint.setColor(0xFF286ACB);
        mRingSourcePaint.setAntiAlias(true);
        mRingSourcePaint.setStyle(Paint.Style.STROKE);
        mRingSourcePaint.setColor(0xFF286ACB);
    }

    private static void setUpText(Paint paint, int color, float size) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(size);
    }

    /** Shows this month of this calendar view. */
    void setup(CalendarView calendarView, int year, int month) {
        mCalendarView = calendarView;
        mDays = calendarView.daysOfMonthGrid(year, month);
        invalidate();
    }

    /** Called before each drawing, once the cell sizes are known, to fit paints and radii to them. */
    protected void onPreviewHook() {
    }

    /** Draws the mark of a day that has a scheme: a dot in its scheme colour under the number. */
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        mSchemePaint.setColor(calendar.getSchemeColor());
        float radius = Math.min(mItemWidth, mItemHeight) / 16f;
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - 3 * radius, radius, mSchemePaint);
    }

    /**
     * Draws the selection behind the selected day: a filled circle. Returns whether the day's scheme
     * is still to be drawn over it.
     */
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 3f, mSelectedCirclePaint);
        return true;
    }

    /** Draws the day's number. */
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        Paint paint;
        if (isSelected) {
            paint = mTextPaint;
        } else if (calendar.isCurrentDay()) {
            paint = mCurrentDayTextPaint;
        } else if (!calendar.isCurrentMonth()) {
            paint = mOtherMonthTextPaint;
        } else {
            paint = hasScheme ? mSelectedTextPaint : mMonthTextPaint;
        }
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, mTextBaseLine + y, paint);
    }

    /** Whether the day lies outside the range that the calendar view offers. */
    protected boolean isDisabled(Calendar calendar) {
        return mCalendarView != null && mCalendarView.isOutOfRange(calendar);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDays == null) {
            return;
        }
        mItemWidth = getWidth() / COLUMNS;
        mItemHeight = getHeight() / ROWS;
        onPreviewHook();
        Paint.FontMetrics metrics = mMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
        for (int i = 0; i < mDays.size(); i++) {
            Calendar day = mDays.get(i);
            int x = (i % COLUMNS) * mItemWidth;
            int y = (i / COLUMNS) * mItemHeight;
            boolean hasScheme = mCalendarView.applyScheme(day);
            boolean isSelected = day.isSameDay(mCalendarView.getSelected());
            boolean drawScheme = hasScheme;
            if (isSelected) {
                drawScheme = onDrawSelected(canvas, day, x, y, hasScheme) && hasScheme;
            }
            if (drawScheme) {
                onDrawScheme(canvas, day, x, y);
            }
            onDrawText(canvas, day, x, y, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (mDays != null && getWidth() > 0 && getHeight() > 0
                        && Math.abs(event.getX() - mDownX) < mTouchSlop && Math.abs(event.getY() - mDownY) < mTouchSlop) {
                    int column = Math.min(COLUMNS - 1, (int) (event.getX() * COLUMNS / getWidth()));
                    int row = Math.min(ROWS - 1, (int) (event.getY() * ROWS / getHeight()));
                    if (column >= 0 && row >= 0) {
                        mCalendarView.onDayClicked(mDays.get(row * COLUMNS + column));
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
