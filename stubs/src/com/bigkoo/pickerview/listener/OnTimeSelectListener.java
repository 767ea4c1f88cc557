/*
 * Stand-in for the Android-PickerView library (not served by any registry): hears the confirmed
 * date of a time picker.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
