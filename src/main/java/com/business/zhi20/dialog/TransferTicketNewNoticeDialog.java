/*
 * Shows a notice dialog with three buttons; each one opens a different screen and then closes the
 * dialog, and nothing is reported back to the caller. Two of the buttons pass a boolean "isLast"
 * extra set to true, and the third opens its screen with no extras. showDialog and the isShow flag
 * stop the dialog from being shown twice, and onDismiss clears the flag when an outside touch
 * closes it.
 */
package com.business.zhi20.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.business.zhi20.fsbtickets.activity.EdSignUpTrainingListActivity;
import com.business.zhi20.fsbtickets.activity.EdSignUpTrainingOrderListActivity;
import com.business.zhi20.fsbtickets.activity.TicketTransferProcessActivity;
import com.business.zhi20.util.Util;

public class TransferTicketNewNoticeDialog extends BaseDialog implements View.OnClickListener {

    @InjectView(R.id.tv_cancel)
    TextView tvCancel;
    @InjectView(R.id.tv_ok)
    TextView tvOk;
    @InjectView(R.id.tv_check_strategy)
    TextView tvCheckStrategy;
    private static final String TAG = "TransferTicketNewNoticeDialog";
    /**
     * Set by showDialog; cleared by dismiss and onDismiss.
     */
    private boolean isShow;
    private Context context;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_transfer_ticket_new_notice_layout, container, false);
    }

    @Override
    public void dismiss() {
        // Skips super.dismiss when the dialog is not marked shown, so repeated calls are harmless.
        if (isShow) {
            super.dismiss();
            isShow = false;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Outside touches close the dialog without calling dismiss(), so the flag is cleared here
        // as well.
        isShow = false;
    }

    @Override
    protected void initData4(Bundle savedInstanceState) {

        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        tvCheckStrategy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Each branch starts its screen while the fragment is still attached, so
                // getContext() is valid, and only closes afterwards.
                startActivity(new Intent(getContext(), EdSignUpTrainingOrderListActivity.class).putExtra("isLast", true));
                dismiss();
                break;
            case R.id.tv_ok:
                startActivity(new Intent(getContext(), EdSignUpTrainingListActivity.class).putExtra("isLast", true));
                dismiss();
                break;
            case R.id.tv_check_strategy:
                // Unlike the other two buttons, this one opens its screen with no extras.
                startActivity(new Intent(getContext(), TicketTransferProcessActivity.class));
                dismiss();
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Set before super.onCreateDialog so the dialog is built with this theme.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.base_dialog_stytle);

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Saved so onStart can size this dialog's window.
        this.dialog = dialog;
        // Touching outside closes the dialog without opening any screen.
        dialog.setCanceledOnTouchOutside(true);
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
        // 85% of screen width, e.g. 720 px gives 612 px. Uses the context the fragment is
        // attached to.
        window.setLayout((int) (Util.getScreenWidth(getContext()) * 0.85), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void showDialog(Context context, FragmentManager manager) {
        this.context = context;
        if (!isShow) {
            // Shows the fragment under TAG only when it is not already marked shown. The flag is
            // set right after show(), so a second call made before the dialog appears is ignored.
            show(manager, TAG);
            isShow = true;
        }
    }
}
