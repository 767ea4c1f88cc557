/*
 * Stand-in for the Android-PickerView library (not served by any registry): handed the picker's
 * custom top layout once it is inflated, to wire its own confirm and cancel buttons.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
