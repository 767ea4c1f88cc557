/*
 * Shows a two-button confirmation dialog that reports the choice to a callback as 0 (cancel) or 1
 * (OK) and then closes. The back key is consumed, so it cannot close the dialog, but a touch
 * outside still cancels it, and onCancel clears the isShow flag in that case. The caller registers
 * the callback with setTransferTicketSusDetailCallBack before showDialog; without one, neither
 * button closes the dialog.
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
import android.view.KeyEvent;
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

public class TransferTicketSusDetailDialog extends BaseDialog implements View.OnClickListener {

    @InjectView(R.id.tv_cancel)
    TextView tvCancel;
    @InjectView(R.id.tv_ok)
    TextView tvOk;
    private static final String TAG = "TransferTicketSusDetailDialog";
    /**
     * Set by showDialog; cleared by dismiss and onCancel.
     */
    private boolean isShow;
    private TransferTicketSusDetailCallBack transferTicketSusDetailCallBack;
    private Context context;
    private String errorMesag;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_transfer_ticket_sus_detail_layout, container, false);
    }

    @Override
    public void dismiss() {
        // Only dismisses a dialog marked shown, so a second call does nothing.
        if (isShow) {
            super.dismiss();
            isShow = false;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // An outside touch cancels the dialog without calling dismiss(), so the flag is cleared
        // here to let showDialog open it again.
        isShow = false;
    }

    @Override
    protected void initData4(Bundle savedInstanceState) {

        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Both buttons report first and then close; with no callback set the click is
                // ignored and the dialog stays open.
                if (transferTicketSusDetailCallBack != null) {
                    transferTicketSusDetailCallBack.post(0);
                    dismiss();
                }
                break;
            case R.id.tv_ok:
                if (transferTicketSusDetailCallBack != null) {
                    transferTicketSusDetailCallBack.post(1);
                    dismiss();
                }
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.base_dialog_stytle);

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        this.dialog = dialog;
        // An outside touch remains the one way to close the dialog without choosing a button; it
        // goes through onCancel and never reaches the callback.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes every back-key event, both down and up, so back never cancels this
                // dialog; other keys fall through to the default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else
                    return false; //默认返回 false
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.shape_btn16);
        window.setDimAmount(0.3f);
        window.setGravity(Gravity.CENTER);
        // Width is 85% of the screen, so 1080 px gives 918 px, and the height follows the content.
        window.setLayout((int) (Util.getScreenWidth(getContext()) * 0.85), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void setTransferTicketSusDetailCallBack(TransferTicketSusDetailCallBack transferTicketSusDetailCallBack) {
        this.transferTicketSusDetailCallBack = transferTicketSusDetailCallBack;
    }

    public void showDialog(Context context, FragmentManager manager) {
        this.context = context;
        if (!isShow) {
            show(manager, TAG);
            isShow = true;
        }
    }

    /**
     * type is 0 for the cancel button and 1 for OK.
     */
    public interface TransferTicketSusDetailCallBack {
        void post(int type);
    }

    public void setContent(String error) {
        this.errorMesag = error;
    }
}
