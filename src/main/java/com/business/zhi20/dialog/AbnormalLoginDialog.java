/*
 * A modal dialog fragment that shows an error message with two buttons and passes 0 or 1 to a
 * registered callback. setContent supplies the message, which initData4 copies into tvErrorMesag.
 * isShow lets showDialog and dismiss each act only once. Every key is consumed and outside touches
 * are ignored, and onClick does not dismiss, so the dialog closes only through a dismiss() call
 * made from outside.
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
import android.widget.TextView;

import butterknife.InjectView;

import com.business.zhi20.R;
import com.business.zhi20.base.BaseDialog;
import com.business.zhi20.util.Util;

/**
 * 异常登录
 */

public class AbnormalLoginDialog extends BaseDialog implements View.OnClickListener {
    private static final String TAG = "AbnormalLoginDialog";
    @InjectView(R.id.tv_cancel)
    TextView tvCancel;
    @InjectView(R.id.tv_ok)
    TextView tvOk;
    @InjectView(R.id.tv_error_mesag)
    TextView  tvErrorMesag;
    private Context                  context;
    /**
     * Set when showDialog calls show and cleared by dismiss; while it is true, further showDialog
     * calls are ignored.
     */
    private boolean                  isShow;
    private String errorMesag;
    private LonginInfoCallBack       longinInfoCallBack;

    public interface LonginInfoCallBack {
        void post(int type);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.dialog_abnormal_loging_layout, container, false);
    }

    @Override
    public void dismiss() {
        // Before any showDialog the flag is false, so dismiss does nothing.
        if (isShow) {
            super.dismiss();
            isShow = false;
        }
    }


    @Override
    protected void initData4(Bundle savedInstanceState) {
        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        // Concatenating with "" shows a null message as the text "null" instead of throwing.
        tvErrorMesag.setText(""+errorMesag);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_cancel:
                // With no callback a click has no effect; tv_cancel reports 0 and tv_ok reports 1.
                if(longinInfoCallBack!=null){
                    longinInfoCallBack.post(0);
                }
                break;
            case R.id.tv_ok:
                if(longinInfoCallBack!=null){
                    longinInfoCallBack.post(1);
                }
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style must be set before super.onCreateDialog builds the dialog, or it does not
        // apply.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.base_dialog_stytle);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Kept in the inherited field, which onStart reads to reach the window.
        this.dialog = dialog;
        dialog.setCanceledOnTouchOutside(false);
        //拦截所有按键
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes every key, back included, so no key closes the dialog.
                return true;
            }
        });
        // A window feature must be requested before content is set, so it is requested here, while
        // the dialog is being created.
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
        // Width is 85% of the screen, e.g. 1080 px gives 918 px. The context is the one the
        // dialog is attached to, also when the fragment is rebuilt.
        window.setLayout((int) (Util.getScreenWidth(getContext()) * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void showDialog(Context mContext, FragmentManager manager) {
        this.context = mContext;
        if(!isShow){
            this.show(manager,TAG);
            isShow = true;
        }
    }

    public void setContent(String erroeMesag){
        this.errorMesag = erroeMesag;
    }
    public void setLonginInfoCallBack(LonginInfoCallBack longinInfoCallBack){
        this.longinInfoCallBack = longinInfoCallBack;
    }
}
