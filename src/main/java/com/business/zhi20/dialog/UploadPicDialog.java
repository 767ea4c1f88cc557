/*
 * Shows a three-button dialog whose buttons call update, cancel or ok on an UploadPicListener.
 * None of the buttons closes the dialog; that is left to the listener or to an outside touch. The
 * window is sized to 60% of the screen width and 30% of its height. showDialog shows the fragment
 * under TAG only while isShow is false, and dismiss and onDismiss clear the flag.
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
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;

public class UploadPicDialog extends BaseDialog implements View.OnClickListener {

    @InjectView(R.id.tv_update)
    TextView tvUpdate;
    @InjectView(R.id.tv_cancle)
    TextView tvCancel;
    @InjectView(R.id.tv_ok)
    TextView tvOk;
    private static final String TAG = "CodeDialog";
    /**
     * Set by showDialog; cleared by dismiss and onDismiss.
     */
    private boolean isShow;
    private Context context;
    private UploadPicListener uploadPicListener;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_upload_pic_layout, container, false);
    }

    @Override
    public void dismiss() {
        // Ignores calls while the dialog is not marked shown.
        if (isShow) {
            super.dismiss();
            isShow = false;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // An outside touch closes the dialog without calling dismiss(), so the flag is reset here
        // for the next showDialog.
        isShow = false;
    }

    @Override
    protected void initData4(Bundle savedInstanceState) {

        tvUpdate.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // With no listener set, every click is ignored. No branch calls dismiss, so the listener
        // has to close the dialog if it should go away.
        if (uploadPicListener != null) {
            switch (v.getId()) {
                case R.id.tv_update:
                    uploadPicListener.update();
                    break;
                // Matches the id tv_cancle, the same id the tvCancel field is bound to.
                case R.id.tv_cancle:
                    uploadPicListener.cancel();
                    break;
                case R.id.tv_ok:
                    uploadPicListener.ok();
                    break;
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style must be set before super.onCreateDialog uses it to build the dialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.base_dialog_stytle);

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Saved so onStart can size the window.
        this.dialog = dialog;
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // 60% of the width by 30% of the height, measured through App.INSTANCE rather than the
        // fragment's context; a 1080 x 1920 px screen gives 648 x 576 px.
        window.setLayout((int) (Util.getScreenWidth(App.INSTANCE) * 0.6), (int) (Util.getScreenHeight(App.INSTANCE) * 0.3));
    }

    public void setUploadPicListener(UploadPicListener uploadPicListener) {
        this.uploadPicListener = uploadPicListener;
    }

    public void showDialog(Context context, FragmentManager manager) {
        this.context = context;
        if (!isShow) {
            show(manager, TAG);
            isShow = true;
        }
    }


    /**
     * Each method maps to one button: update to tv_update, cancel to tv_cancle, and ok to tv_ok.
     */
    public interface UploadPicListener {
        void update();

        void cancel();

        void ok();
    }
}
