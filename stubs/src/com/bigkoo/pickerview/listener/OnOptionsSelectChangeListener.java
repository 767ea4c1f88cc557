/*
 * Stand-in for the Android-PickerView library (not served by any registry): hears each turn of an
 * options picker's wheels, before anything is confirmed.
 */
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
