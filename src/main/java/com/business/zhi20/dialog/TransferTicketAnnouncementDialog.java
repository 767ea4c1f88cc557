/*
 * Shows a centered, framed notice dialog whose only control is a button that closes it. initData4
 * wires that button to onClick, and onStart sizes and styles the window after the base class has
 * created it. The isShow flag, set by showDialog and cleared by dismiss and onDismiss, lets
 * repeated show or dismiss calls be ignored.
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
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.InjectView;

import com.business.zhi20.R;
import com.business.zhi20.base.BaseDialog;
import com.business.zhi20.util.Util;

/**
 * 转让券说明
 */

public class TransferTicketAnnouncementDialog extends BaseDialog implements View.OnClickListener {

    private boolean isShow;
    private Context context;
    private static final String TAG = "TransferTicketAnnouncementDialog";
    @InjectView(R.id.tv_know)
    TextView tvKnow;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_transfer_ticket_announcement_layout, container, false);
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
        // Covers closing by outside touch or back key, which reach onDismiss without passing
        // through dismiss.
        isShow = false;
    }

    public void showDialog(Context context, FragmentManager fm) {
        this.context = context;
        // A second call while the dialog is showing does not add another fragment with this tag.
        if (!isShow) {
            show(fm, TAG);
            isShow = true;
        }
    }

    @Override
    protected void initData4(Bundle savedInstanceState) {
        tvKnow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_know:
                dismiss();
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.base_dialog_stytle);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Stored in the inherited field because onStart reads its window.
        this.dialog = dialog;
        // Touching outside the notice closes it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去除自带的标题
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = this.dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.drawable.shape_btn16);
        dialogWindow.setDimAmount(0.3f);
        dialogWindow.setGravity(Gravity.CENTER);
        // Width is 85% of the screen, e.g. 720 px gives 612, and the height wraps the text.
        dialogWindow.setLayout((int) (Util.getScreenWidth(getContext()) * 0.85), WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
