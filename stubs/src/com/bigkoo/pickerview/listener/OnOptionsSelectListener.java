/*
 * Stand-in for the Android-PickerView library (not served by any registry): hears the confirmed
 * choice of an options picker.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** The picked index on each wheel (0 for a wheel that is not shown) and the confirming view. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
