/*
 * Shows a centred bank-account notice as a dialog fragment with two choices, and reports the
 * chosen one through an optional callback. showDialog adds the fragment only while isShow is
 * false, and dismiss, onDismiss and the click handler keep that flag in line with the dialog.
 * onCreateDialog applies the frameless style and stores the Dialog in the shared dialog field,
 * which onStart later reads to set the window's background, dim, gravity and size. initData4
 * attaches this class as click listener to both injected text views.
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
 * 银行账户信息弹窗
 */
public class InfoBankAccountDialog extends BaseDialog implements View.OnClickListener {
    private static final String TAG = "InfoBankAccountDialog";
    @InjectView(R.id.tv_know)
    TextView tvKnow;
    @InjectView(R.id.tv_update)
    TextView tvUpdate;
    private Context context;
    /**
     * showDialog sets this to true, and dismiss or onDismiss clears it. It stops the fragment from
     * being added twice or dismissed when it is not showing.
     */
    private boolean isShow;//是否正在显示


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_info_bank_account_layout, container, false);
        return view;
    }

    @Override
    public void dismiss() {
        // A call while isShow is false does nothing, so a repeat call after the dialog has closed
        // is ignored.
        if (isShow) {
            super.dismiss();
            isShow = false;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // This runs however the dialog closes, including a tap outside it, so the flag is reset
        // even when dismiss was not called directly.
        super.onDismiss(dialogInterface);
        isShow = false;
    }

    @Override
    protected void initData4(Bundle savedInstanceState) {
        tvKnow.setOnClickListener(this);
        tvUpdate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // tv_know reports 0 (keep the current details) and tv_update reports 1 (update them).
            // The callback fires before the dialog closes, and with a null callback the dialog
            // only closes.
            case R.id.tv_know:
                if (infoBankAccountCallBack != null) {
                    infoBankAccountCallBack.onUpdateChoice(0);
                }
                dismiss();
                break;
            case R.id.tv_update:
                if (infoBankAccountCallBack != null) {
                    infoBankAccountCallBack.onUpdateChoice(1);
                }
                dismiss();
                break;
        }

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style must be set before super.onCreateDialog, which builds the Dialog with the
        // fragment's theme.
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
        // Width is 85% of the screen width of the context the fragment is attached to, e.g. 1080 px
        // gives 918 px. Height follows the content.
        window.setLayout((int) (Util.getScreenWidth(getContext()) * (0.85)), ViewGroup.LayoutParams.WRAP_CONTENT); // 设置宽高
    }


    /**
     * A repeat call while shown does not add a second fragment under TAG.
     */
    public void showDialog(Context context, FragmentManager fragmentManager) {
        this.context = context;
        if (!isShow) {
            show(fragmentManager, TAG);
            isShow = true;
        }
    }

    private InfoBankAccountCallBack infoBankAccountCallBack;

    public void setInfoBankAccountCallBack(InfoBankAccountCallBack infoBankAccountCallBack) {
        this.infoBankAccountCallBack = infoBankAccountCallBack;
    }

    public interface InfoBankAccountCallBack {


        /**
         * 是否更新银行信息
         *
         * @param isUpdate  0取消更新  1更新信息
         */
        void onUpdateChoice(int isUpdate);
    }

}
