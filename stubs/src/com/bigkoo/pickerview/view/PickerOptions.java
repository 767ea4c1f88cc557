/*
 * Stand-in for the Android-PickerView library (not served by any registry): the settings that a
 * builder collects and its picker dialog reads.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public final Context context;

    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public OnTimeSelectListener timeSelectListener;

    /** Layout shown above the wheels in place of the title bar (0: the title bar). */
    public int layoutRes;
    public CustomListener customListener;

    public String submitText;
    public int submitColor = 0xFF057DFF;
    public int cancelColor = 0xFF057DFF;
    public int titleBgColor = Color.WHITE;
    public boolean outSideCancelable = true;

    /** Text size of the wheels in sp, and their text colour (0: the platform's). */
    public int contentTextSize;
    public int textColorCenter;

    /** Whether turning a wheel puts the wheels after it back on their first item. */
    public boolean restoreItem;

    /** Shown parts of a date: year, month, day, hour, minute, second. */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    /** Label of each date part, after its value. */
    public String[] labels = {"", "", "", "", "", ""};
    /** Only on the middle row beside the wheel (true), or after every value (false). */
    public boolean centerLabel = true;
    /** Horizontal shift of each date wheel, in pixels. */
    public int[] textXOffsets = new int[6];

    public PickerOptions(Context context) {
        this.context = context;
    }
}
