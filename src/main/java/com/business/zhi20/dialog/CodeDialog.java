/*
 * A full-screen dialog fragment that inflates dialog_code and sets a fixed title; it has no
 * buttons or callbacks. showDialog shows it only while isShow is false. dismiss and onDismiss both
 * clear the flag, and onDismiss also covers outside taps and the back key.
 */
package com.business.zhi20.dialog;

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

public class CodeDialog extends BaseDialog {
    private static final String TAG = "CodeDialog";
    @InjectView(R.id.tv_title)
    TextView                    tvTitle;
    private Context context;
    private boolean isShow;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.dialog_code, container, false);
    }
    @Override
    public void dismiss() {
        if (isShow) {
            super.dismiss();
            isShow = false;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        isShow = false;
    }

    @Override
    protected void initData4(Bundle savedInstanceState) {
        // The title is fixed here and is not taken from any caller.
        tvTitle.setText("商城设置");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.base_dialog_stytle);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        this.dialog = dialog;
        // Touches outside the window cancel the dialog, and onDismiss then resets isShow.
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
    @Override
    public void onStart() {
        super.onStart();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // MATCH_PARENT in both directions makes the window fill the screen, unlike the dialogs
        // sized to 85% of the width.
        window.setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
    public void showDialog(Context mContext, FragmentManager manager) {
        this.context = mContext;
        // Repeated calls while shown are ignored.
        if(!isShow){
            this.show(manager,TAG);
            isShow = true;
        }
    }
}
