/*
 * Stand-in for the Android-PickerView library (not served by any registry): a dialog with one wheel
 * per shown date part (year, month, day, hour, minute, second) inside the builder's date range,
 * handing the picked Date to the listener on confirm.
 */
package com.bigkoo.pickerview.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Keeps the date as six numbers in mValues, starting from the builder's date pulled inside the
 * start and end dates, and gives each shown part a NumberPicker whose index plus the part's mLows
 * entry is its value. Turning a wheel stores its value and refreshes the later parts, clamping
 * each to its natural range, narrowed to the start or end date only while every earlier part
 * equals that date; days follow the chosen month's length. Hidden parts keep their clamped values,
 * and returnData builds the Date from all six.
 */
public class TimePickerView extends BasePickerView {

    private static final int YEAR = 0;
    private static final int MONTH = 1;
    private static final int DAY = 2;
    private static final int HOUR = 3;
    private static final int MINUTE = 4;
    private static final int SECOND = 5;
    private static final int PARTS = 6;

    /** Current value of each part: year, month (1-12), day, hour, minute, second. */
    private final int[] mValues = new int[PARTS];
    private final int[] mStart;
    private final int[] mEnd;
    private final NumberPicker[] mWheels = new NumberPicker[PARTS];
    /** Lowest value of each part for the parts before it, so a wheel index maps to a value. */
    private final int[] mLows = new int[PARTS];

    public TimePickerView(PickerOptions options) {
        super(options);
        mStart = partsOf(options.startDate != null ? options.startDate : new GregorianCalendar(1900, Calendar.JANUARY, 1));
        mEnd = partsOf(options.endDate != null ? options.endDate : new GregorianCalendar(2100, Calendar.DECEMBER, 31, 23, 59, 59));
        int[] initial = partsOf(options.date != null ? options.date : Calendar.getInstance());
        if (compare(initial, mStart) < 0) {
            initial = mStart.clone();
        } else if (compare(initial, mEnd) > 0) {
            initial = mEnd.clone();
        }
        System.arraycopy(initial, 0, mValues, 0, PARTS);

        for (int part = 0; part < PARTS; part++) {
            if (!isShown(part)) {
                continue;
            }
            final int index = part;
            mWheels[part] = addWheel(part < options.textXOffsets.length ? options.textXOffsets[part] : 0);
            mWheels[part].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    mValues[index] = mLows[index] + newVal;
                    refreshFrom(index + 1);
                }
            });
            if (options.centerLabel && !TextUtils.isEmpty(label(part))) {
                addLabel(label(part));
            }
        }
        refreshFrom(YEAR);
    }

    private boolean isShown(int part) {
        return part < mPickerOptions.type.length && mPickerOptions.type[part];
    }

    private String label(int part) {
        String[] labels = mPickerOptions.labels;
        return part < labels.length && labels[part] != null ? labels[part] : "";
    }

    /** Fits this part and the ones after it into the range that the parts before them allow. */
    private void refreshFrom(int first) {
        for (int part = first; part < PARTS; part++) {
            int low = lowest(part);
            int high = Math.max(low, highest(part));
            mValues[part] = Math.max(low, Math.min(high, mValues[part]));
            mLows[part] = low;
            if (mWheels[part] != null) {
                String suffix = mPickerOptions.centerLabel ? "" : label(part);
                String[] texts = new String[high - low + 1];
                for (int i = 0; i < texts.length; i++) {
                    texts[i] = (low + i) + suffix;
                }
                fillWheel(mWheels[part], texts, mValues[part] - low);
            }
        }
    }

    /** Whether every part before this one sits on the range's start (or end) date. */
    private boolean onEdge(int part, int[] edge) {
        for (int i = 0; i < part; i++) {
            if (mValues[i] != edge[i]) {
                return false;
            }
        }
        return true;
    }

    private int lowest(int part) {
        int natural = part == MONTH || part == DAY ? 1 : 0;
        if (part == YEAR) {
            return mStart[YEAR];
        }
        return onEdge(part, mStart) ? Math.max(natural, mStart[part]) : natural;
    }

    private int highest(int part) {
        int natural;
        switch (part) {
            case YEAR:
                return mEnd[YEAR];
            case MONTH:
                natural = 12;
                break;
            case DAY:
                natural = new GregorianCalendar(mValues[YEAR], mValues[MONTH] - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
                break;
            case HOUR:
                natural = 23;
                break;
            default:
                natural = 59;
                break;
        }
        return onEdge(part, mEnd) ? Math.min(natural, mEnd[part]) : natural;
    }

    private static int[] partsOf(Calendar calendar) {
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND)};
    }

    private static int compare(int[] a, int[] b) {
        for (int i = 0; i < PARTS; i++) {
            if (a[i] != b[i]) {
                return a[i] < b[i] ? -1 : 1;
            }
        }
        return 0;
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar picked = new GregorianCalendar(mValues[YEAR], mValues[MONTH] - 1, mValues[DAY],
                    mValues[HOUR], mValues[MINUTE], mValues[SECOND]);
            mPickerOptions.timeSelectListener.onTimeSelect(picked.getTime(), v);
        }
    }
}
