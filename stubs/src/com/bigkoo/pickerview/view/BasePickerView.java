/*
 * Stand-in for the Android-PickerView library (not served by any registry): the dialog that both
 * pickers show at the bottom of the screen, a title bar (or the caller's own layout) over a row of
 * wheels, one android.widget.NumberPicker per level.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class BasePickerView {

    protected final PickerOptions mPickerOptions;
    protected final Context mContext;
    /** The row that holds the wheels. */
    protected final LinearLayout mWheelsRow;
    private final LinearLayout mRootView;
    private final Dialog mDialog;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        mContext = options.context;
        mRootView = new LinearLayout(mContext);
        mRootView.setOrientation(LinearLayout.VERTICAL);
        mRootView.setBackgroundColor(0xFFFFFFFF);
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(mContext).inflate(options.layoutRes, mRootView, false);
            mRootView.addView(custom);
            if (options.customListener != null) {
                options.customListener.customLayout(custom);
            }
        } else {
            mRootView.addView(createTitleBar());
        }
        mWheelsRow = new LinearLayout(mContext);
        mWheelsRow.setOrientation(LinearLayout.HORIZONTAL);
        mWheelsRow.setGravity(Gravity.CENTER);
        mRootView.addView(mWheelsRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mRootView);
        mDialog.setCanceledOnTouchOutside(options.outSideCancelable);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private View createTitleBar() {
        LinearLayout bar = new LinearLayout(mContext);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(mPickerOptions.titleBgColor);
        int padding = dp(12);

        TextView cancel = new TextView(mContext);
        cancel.setText("取消");
        cancel.setTextColor(mPickerOptions.cancelColor);
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bar.addView(cancel);

        bar.addView(new View(mContext), new LinearLayout.LayoutParams(0, 1, 1f));

        TextView submit = new TextView(mContext);
        submit.setText(TextUtils.isEmpty(mPickerOptions.submitText) ? "确定" : mPickerOptions.submitText);
        submit.setTextColor(mPickerOptions.submitColor);
        submit.setPadding(padding, padding, padding, padding);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData(v);
                dismiss();
            }
        });
        bar.addView(submit);
        return bar;
    }

    /** A wheel added to the row, with the builder's text size and colour where the platform has them. */
    protected NumberPicker addWheel(int xOffset) {
        NumberPicker wheel = new NumberPicker(mContext);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        wheel.setTranslationX(xOffset);
        // NumberPicker takes a text size and colour from Android 10 on; it draws its own divider
        // and row spacing on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            if (mPickerOptions.contentTextSize > 0) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.contentTextSize,
                        mContext.getResources().getDisplayMetrics()));
            }
            if (mPickerOptions.textColorCenter != 0) {
                wheel.setTextColor(mPickerOptions.textColorCenter);
            }
        }
        mWheelsRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** A fixed label beside the last added wheel. */
    protected void addLabel(String label) {
        TextView view = new TextView(mContext);
        view.setText(label);
        if (mPickerOptions.textColorCenter != 0) {
            view.setTextColor(mPickerOptions.textColorCenter);
        }
        if (mPickerOptions.contentTextSize > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.contentTextSize);
        }
        mWheelsRow.addView(view);
    }

    /** Puts these values on the wheel (one empty row when there are none) and selects one. */
    protected static void fillWheel(NumberPicker wheel, String[] values, int selected) {
        if (values.length == 0) {
            values = new String[]{""};
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(Math.max(0, Math.min(selected, values.length - 1)));
    }

    protected int dp(int value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Hands the wheels' current choice to the select listener, as if confirmed from view v. */
    protected abstract void returnData(View v);

    /** Hands the wheels' current choice to the select listener (used by a custom confirm button). */
    public void returnData() {
        returnData(mRootView);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
