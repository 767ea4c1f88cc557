/*
 * Stand-in for the CalendarView library (not served by any registry): a week bar over a pager of
 * month grids, with marked (scheme) days, a selected day, and listeners for the selection and for
 * month and year changes. The grid class is named by the layout's month_view attribute (read in
 * any namespace, so a plain month_view="..." needs no declared attr), or is MonthView itself.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {

    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2100;
    private static final int MONTH_COUNT = (MAX_YEAR - MIN_YEAR + 1) * 12;
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private final ViewPager mPager;
    private final SparseArray<MonthView> mMonthViews = new SparseArray<>();
    private final String mMonthViewClass;
    private final Calendar mToday;
    private Calendar mSelected;
    private Map<String, Calendar> mSchemes = new HashMap<>();
    private OnCalendarSelectListener mSelectListener;
    private OnCalendarInterceptListener mInterceptListener;
    private OnMonthChangeListener mMonthChangeListener;
    private OnYearChangeListener mYearChangeListener;
    private int mShownYear;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mMonthViewClass = attributeValue(attrs, "month_view");
        java.util.Calendar now = java.util.Calendar.getInstance();
        mToday = day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        mToday.setCurrentDay(true);
        mSelected = mToday;
        mShownYear = mToday.getYear();

        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout weekBar = new LinearLayout(context);
        weekBar.setOrientation(HORIZONTAL);
        for (String weekDay : WEEK_DAYS) {
            TextView label = new TextView(context);
            label.setText(weekDay);
            label.setGravity(Gravity.CENTER);
            weekBar.addView(label, new LayoutParams(0, (int) (40 * density), 1f));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mPager = new ViewPager(context);
        mPager.setAdapter(new MonthsAdapter());
        mPager.setCurrentItem(indexOf(mToday.getYear(), mToday.getMonth()), false);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int year = MIN_YEAR + position / 12;
                int month = position % 12 + 1;
                if (mMonthChangeListener != null) {
                    mMonthChangeListener.onMonthChange(year, month);
                }
                if (year != mShownYear) {
                    mShownYear = year;
                    if (mYearChangeListener != null) {
                        mYearChangeListener.onYearChange(year);
                    }
                }
            }
        });
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (MonthView.ROWS * 52 * density)));
    }

    /** The value of the attribute with this name, in whatever namespace the layout wrote it. */
    private static String attributeValue(AttributeSet attrs, String name) {
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if (name.equals(attrs.getAttributeName(i))) {
                    return attrs.getAttributeValue(i);
                }
            }
        }
        return null;
    }

    public int getCurYear() {
        return mToday.getYear();
    }

    public int getCurMonth() {
        return mToday.getMonth();
    }

    public int getCurDay() {
        return mToday.getDay();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        mInterceptListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearChangeListener = listener;
    }

    /** Marks these days; each key is the toString() of a Calendar of the same day. */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes = schemes != null ? schemes : new HashMap<String, Calendar>();
        invalidateMonths();
    }

    /** Shows today's month and selects today (reported with isClick false). */
    public void scrollToCurrent() {
        mSelected = mToday;
        mPager.setCurrentItem(indexOf(mToday.getYear(), mToday.getMonth()), true);
        invalidateMonths();
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(mToday, false);
        }
    }

    public void scrollToPre() {
        mPager.setCurrentItem(mPager.getCurrentItem() - 1, true);
    }

    public void scrollToNext() {
        mPager.setCurrentItem(mPager.getCurrentItem() + 1, true);
    }

    // ------------------------------------------------------------------ for the month grids

    Calendar getSelected() {
        return mSelected;
    }

    /** Copies the day's scheme onto it, and tells whether it has one. */
    boolean applyScheme(Calendar day) {
        Calendar scheme = mSchemes.get(day.toString());
        day.setScheme(scheme != null ? scheme.getScheme() : null);
        day.setSchemeColor(scheme != null ? scheme.getSchemeColor() : 0);
        return scheme != null;
    }

    boolean isOutOfRange(Calendar day) {
        return day.getYear() < MIN_YEAR || day.getYear() > MAX_YEAR;
    }

    /**
     * A tap on a day: select it (turning to its month if it spills over), or report it out of range
     * or refused by the screen's intercept listener.
     */
    void onDayClicked(Calendar day) {
        if (isOutOfRange(day)) {
            if (mSelectListener != null) {
                mSelectListener.onCalendarOutOfRange(day);
            }
            return;
        }
        if (mInterceptListener != null && mInterceptListener.onCalendarIntercept(day)) {
            mInterceptListener.onCalendarInterceptClick(day, true);
            return;
        }
        mSelected = day;
        if (!day.isCurrentMonth()) {
            mPager.setCurrentItem(indexOf(day.getYear(), day.getMonth()), true);
        }
        invalidateMonths();
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(day, true);
        }
    }

    /** The 42 days of a month's grid, from the Sunday on or before its first day. */
    List<Calendar> daysOfMonthGrid(int year, int month) {
        java.util.Calendar cursor = new java.util.GregorianCalendar(year, month - 1, 1);
        cursor.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - cursor.get(java.util.Calendar.DAY_OF_WEEK));
        List<Calendar> days = new ArrayList<>(MonthView.ROWS * MonthView.COLUMNS);
        for (int i = 0; i < MonthView.ROWS * MonthView.COLUMNS; i++) {
            Calendar day = day(cursor.get(java.util.Calendar.YEAR), cursor.get(java.util.Calendar.MONTH) + 1,
                    cursor.get(java.util.Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(day.getYear() == year && day.getMonth() == month);
            day.setCurrentDay(day.isSameDay(mToday));
            days.add(day);
            cursor.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    private static Calendar day(int year, int month, int dayOfMonth) {
        Calendar day = new Calendar();
        day.setYear(year);
        day.setMonth(month);
        day.setDay(dayOfMonth);
        return day;
    }

    private static int indexOf(int year, int month) {
        return Math.max(0, Math.min(MONTH_COUNT - 1, (year - MIN_YEAR) * 12 + month - 1));
    }

    private void invalidateMonths() {
        for (int i = 0; i < mMonthViews.size(); i++) {
            mMonthViews.valueAt(i).invalidate();
        }
    }

    /** A new grid of the layout's month view class, or a plain MonthView without one. */
    private MonthView newMonthView() {
        if (mMonthViewClass != null) {
            try {
                return (MonthView) Class.forName(mMonthViewClass).getConstructor(Context.class).newInstance(getContext());
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new IllegalStateException("month_view must name a MonthView with a (Context) constructor: "
                        + mMonthViewClass, e);
            }
        }
        return new MonthView(getContext());
    }

    private class MonthsAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return MONTH_COUNT;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MonthView monthView = newMonthView();
            monthView.setup(CalendarView.this, MIN_YEAR + position / 12, position % 12 + 1);
            container.addView(monthView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mMonthViews.put(position, monthView);
            return monthView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            mMonthViews.remove(position);
        }
    }

    public interface OnCalendarSelectListener {
        /** A tap on a day outside the calendar's range. */
        void onCalendarOutOfRange(Calendar calendar);

        /** A day was selected, by a tap (isClick true) or by scrollToCurrent (false). */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    /** A screen's test for days it refuses; a tap on a refused day is reported instead of selected. */
    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        /** month is 1 to 12. */
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }
}
