/*
 * Shows a two-button dialog that passes the pressed button to an UpgradeSuccessCallBack, 0 for
 * cancel or 1 for OK, and then closes itself. The back key is swallowed, so only a button or an
 * outside touch closes it, and an outside touch skips the callback. Callers register the callback
 * before showDialog, which shows the fragment once under TAG and sets isShow. dismiss and onCancel
 * clear that flag so the dialog can be shown again.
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

public class UpgradeSuccessDialog extends BaseDialog implements View.OnClickListener {

    @InjectView(R.id.tv_cancel)
    TextView tvCancel;
    @InjectView(R.id.tv_ok)
    TextView tvOk;
    private static final String TAG = "UpgradeSuccessDialog";
    /**
     * Guards showDialog and dismiss against acting twice.
     */
    private boolean isShow;
    private UpgradeSuccessCallBack upgradeSuccessCallBack;
    private Context context;
    private String errorMesag;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_upgrade_success_layout, container, false);
    }

    @Override
    public void dismiss() {
        // Calls super.dismiss only while marked shown.
        if (isShow) {
            super.dismiss();
            isShow = false;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel from an outside touch skips dismiss(), so the flag is reset here as well.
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
                // If no callback is set, nothing happens, and the dialog does not close either.
                if (upgradeSuccessCallBack != null) {
                    upgradeSuccessCallBack.post(0);
                    dismiss();
                }
                break;
            case R.id.tv_ok:
                if (upgradeSuccessCallBack != null) {
                    // The callback runs before dismiss, so it sees the dialog still open.
                    upgradeSuccessCallBack.post(1);
                    dismiss();
                }
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreateDialog creates the dialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.base_dialog_stytle);

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Stored for onStart, which styles and sizes this window.
        this.dialog = dialog;
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back presses are consumed, so the dialog cannot be cancelled with back; any
                // other key returns false and gets the default handling.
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
        // Width is 85% of the screen, so 720 px gives 612 px; the height wraps the content.
        window.setLayout((int) (Util.getScreenWidth(getContext()) * 0.85), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void setUpgradeSuccessCallBack(UpgradeSuccessCallBack upgradeSuccessCallBack) {
        this.upgradeSuccessCallBack = upgradeSuccessCallBack;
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
    public interface UpgradeSuccessCallBack {
        void post(int type);
    }

    public void setContent(String error) {
        this.errorMesag = error;
    }
}
