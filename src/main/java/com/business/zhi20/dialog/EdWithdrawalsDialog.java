/*
 * Shows a centered, frameless, content-sized dialog that the user cannot close: outside touches
 * are off and every key, back included, is consumed, so only a dismiss call from code closes it.
 * showDialog and dismiss share the isShow flag, so repeated calls of either do nothing.
 */
package com.business.zhi20.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.business.zhi20.R;
import com.business.zhi20.base.BaseDialog;

public class EdWithdrawalsDialog extends BaseDialog {

    private static final String TAG ="EdWithdrawalsDialog" ;
    /**
     * True from showDialog until dismiss; nothing else clears it, because the user has no way to
     * cancel this dialog.
     */
    private boolean isShow;
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_ed_withdrawals_layout, container, false);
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
    protected void initData4(Bundle savedInstanceState) {

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int style = STYLE_NO_FRAME;
        setStyle(style, R.style.base_dialog_stytle);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Stored in the base-class field that onStart reads to size the window.
        this.dialog = dialog;
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes every key, back included.
                return true;
            }
        });
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }


    public void showDialog(Context context, FragmentManager fragmentManager) {
        // Shows the dialog under the tag EdWithdrawalsDialog only when it is not already showing.
        if (!isShow) {
            show(fragmentManager, TAG);
            isShow = true;
        }
    }

}
