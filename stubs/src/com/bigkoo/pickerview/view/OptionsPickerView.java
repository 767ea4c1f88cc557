/*
 * Stand-in for the Android-PickerView library (not served by any registry): a dialog with one wheel
 * per level of options (up to three, each level listed per choice of the one before), handing the
 * picked indexes to the listener on confirm.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import java.lang.reflect.Method;
import java.util.List;

/**
 * setPicker rebuilds the row with a NumberPicker for level 1, for level 2 when its list is given,
 * and for level 3 only when levels 2 and 3 are both given. Each wheel's change listener refills
 * the wheels after it from the lists at the current indexes, then reports all three indexes. A
 * wheel that is absent counts as index 0, and a missing or short list shows one empty row.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private List<T> mOptions1;
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;
    private NumberPicker mWheel1;
    private NumberPicker mWheel2;
    private NumberPicker mWheel3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    /** Options of each level: level 2 per level-1 index, level 3 per level-1 and level-2 index. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1 = options1Items;
        mOptions2 = options2Items;
        mOptions3 = options3Items;
        mWheelsRow.removeAllViews();
        mWheel1 = addWheel(0);
        mWheel2 = options2Items != null ? addWheel(0) : null;
        mWheel3 = options2Items != null && options3Items != null ? addWheel(0) : null;
        fillWheel(mWheel1, texts(mOptions1), 0);
        mWheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillLevel2();
                notifyChanged();
            }
        });
        if (mWheel2 != null) {
            mWheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fillLevel3();
                    notifyChanged();
                }
            });
        }
        if (mWheel3 != null) {
            mWheel3.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    notifyChanged();
                }
            });
        }
        fillLevel2();
    }

    /** Lists level 2 for the level-1 choice; it keeps its index unless the builder asked to restore. */
    private void fillLevel2() {
        if (mWheel2 == null) {
            return;
        }
        int keep = mPickerOptions.restoreItem ? 0 : mWheel2.getValue();
        fillWheel(mWheel2, texts(itemAt(mOptions2, mWheel1.getValue())), keep);
        fillLevel3();
    }

    private void fillLevel3() {
        if (mWheel3 == null) {
            return;
        }
        int keep = mPickerOptions.restoreItem ? 0 : mWheel3.getValue();
        fillWheel(mWheel3, texts(itemAt(itemAt(mOptions3, mWheel1.getValue()), mWheel2.getValue())), keep);
    }

    private void notifyChanged() {
        if (mPickerOptions.optionsSelectChangeListener != null) {
            mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(index(mWheel1), index(mWheel2), index(mWheel3));
        }
    }

    private static int index(NumberPicker wheel) {
        return wheel == null ? 0 : wheel.getValue();
    }

    private static <E> E itemAt(List<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = textOf(items.get(i));
        }
        return texts;
    }

    /** A text as itself; another item by its getPickerViewText() when it has one, else toString(). */
    private static String textOf(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof CharSequence) {
            return item.toString();
        }
        try {
            Method method = item.getClass().getMethod("getPickerViewText");
            Object text = method.invoke(item);
            return text == null ? "" : text.toString();
        } catch (ReflectiveOperationException e) {
            return item.toString();
        }
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.optionsSelectListener != null && mWheel1 != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(index(mWheel1), index(mWheel2), index(mWheel3), v);
        }
    }
}
