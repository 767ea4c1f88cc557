/*
 * Shows a registration-notice dialog fragment whose only button closes it without reporting to any
 * caller. showDialog adds the fragment under TAG only while isShow is false, and dismiss and
 * onCancel clear that flag. onCreateDialog applies the frameless style and keeps the Dialog in the
 * shared dialog field. onStart reads that field to set the background, dim, centring and a fixed
 * size.
 */
package com.business.zhi20.Infocollection.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.InjectView;

import com.business.zhi20.R;
import com.business.zhi20.base.BaseDialog;
import com.business.zhi20.util.Util;

/**
 * 注册须知弹窗
 */
public class InfoRegistrationNoticeDialog extends BaseDialog implements View.OnClickListener {
    private static final String TAG = "InfoRegistrationNoticeDialog";
    @InjectView(R.id.tv_know)
    TextView tvKnow;
    private Context context;
    /**
     * This flag guards showDialog and dismiss. It is cleared on an explicit dismiss and on cancel
     * by back press or outside tap.
     */
    private boolean isShow;//是否正在显示


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_info_registtration_notice_layout, container, false);
        return view;
    }

    @Override
    public void dismiss() {
        if (isShow) {
            super.dismiss();
            isShow = false;
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        isShow = false;
    }

    @Override
    protected void initData4(Bundle savedInstanceState) {
        tvKnow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_know:
                // There is no callback here: the button only closes the dialog through the guarded
                // dismiss.
                dismiss();
                break;
        }

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.base_dialog_stytle);
        Dialog mPopup = super.onCreateDialog(savedInstanceState);
        this.dialog = mPopup;
        mPopup.setCanceledOnTouchOutside(true);
        // Hide the title bar
        mPopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return mPopup;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.shape_btn16);
        window.setDimAmount(0.3f); //调节灰色背景透明度[0-1]
        window.setGravity(Gravity.CENTER);//可设置dialog的位置
        // Both width and height are fixed, at 85% and 75% of the screen. On a 1080×1920 px screen
        // that gives 918 by 1440 px, and the int cast drops any fraction.
        window.setLayout((int) (Util.getScreenWidth(getContext()) * (0.85)), (int) (Util.getScreenHeight(getContext())*0.75)); // 设置宽高
    }


    /**
     * Shows at most once while already shown.
     */
    public void showDialog(Context context, FragmentManager fragmentManager) {
        // The context is stored even when the dialog is already showing; only the show call is
        // skipped.
        this.context = context;
        if (!isShow) {
            show(fragmentManager, TAG);
            isShow = true;
        }
    }

}
