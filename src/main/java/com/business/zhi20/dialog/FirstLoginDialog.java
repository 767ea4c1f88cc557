/*
 * Shows a centered, wrap-content, frameless dialog fragment with one confirm area. Clicking it
 * notifies a registered callback and then closes the dialog. showDialog and dismiss are guarded by
 * the isShow flag, which onCancel also clears, so the flag tracks whether the fragment was shown
 * through this class. The style is applied in onCreateDialog. The window layout is applied in
 * onStart, which reads the dialog field stored during creation.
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
import android.widget.LinearLayout;

import butterknife.OnClick;

import com.business.zhi20.R;
import com.business.zhi20.base.BaseDialog;

/**
 * 新手登录之后弹窗
 */

public class FirstLoginDialog extends BaseDialog {

    /**
     * Tag passed to show, by which the FragmentManager identifies the fragment.
     */
    private static final String TAG = "CommonAlertDialog";
    /**
     * Set by showDialog and cleared by dismiss or cancel, so repeated show or dismiss calls do nothing while
     * the state already matches.
     */
    private boolean isShow;
    private Context context;
    private CommonAlertDialogListenerCallback listenerCallback;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_first_login, container, false);
        return view;
    }

    @Override
    protected void initData4(Bundle savedInstanceState) {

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
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setStyle has to run before super.onCreateDialog so that the created Dialog picks up the
        // no-frame style and this theme.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.base_dialog_stytle);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Stored in the inherited field because onStart reads the window from it.
        this.dialog = dialog;
        //是否点击空白处消失
        this.dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//不显示对话框标题
        return this.dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog field is filled in by onCreateDialog, which runs before onStart. Wrap-content
        // keeps the window sized to the inflated layout.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置宽高
    }

    /**
     * 点击ok回调
     */
    @OnClick({R.id.layout_login_ok})
    public void onClick(View view) {
        // Whatever the id, dismiss runs after the switch. The callback fires first, so the
        // listener acts while the dialog is still up.
        switch (view.getId()) {
            case R.id.layout_login_ok:
                if (listenerCallback != null) {
                    listenerCallback.typeBtn();
                }
                break;
        }
        dismiss();
    }

    public interface CommonAlertDialogListenerCallback {
        void typeBtn();
    }

    /**
     * Replaces any earlier callback; with null, the confirm click only closes the dialog.
     */
    public void setCommonAlertDialogListenerCallback(CommonAlertDialogListenerCallback listenerCallback) {
        this.listenerCallback = listenerCallback;
    }

    public void showDialog(Context context, FragmentManager manager) {
        this.context = context;
        if (!isShow) {
            this.show(manager, TAG);
            isShow = true;
        }
    }
}
