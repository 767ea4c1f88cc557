/*
 * A dialog fragment with cancel and unbind buttons that pass 0 or 1 to a registered callback and
 * then dismiss it. isShow is set by showDialog and cleared by dismiss and by onDismiss, so a close
 * by outside touch or back key also allows the next showDialog. The window is centred at 85% of
 * the screen width over a background dimmed to 0.3.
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
import com.business.zhi20.util.Util;

public class BindWeiXinDialog extends BaseDialog implements View.OnClickListener {
    private static final String TAG = "BindWeiXinDialog";
    @InjectView(R.id.tv_cancel)
    TextView tvCancel;
    @InjectView(R.id.tv_un_bind)
    TextView        tvUnBind;
    private Context context;
    private boolean isShow;
    private UnBindWeiXinCallBack unBindWeiXinCallBack;

    public interface UnBindWeiXinCallBack{
        void post(int type);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.dialog_bind_weixin_layout, container, false);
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
        // Runs on every close of the dialog, including outside taps and back, which do not go
        // through the dismiss() override.
        isShow = false;
    }

    @Override
    protected void initData4(Bundle savedInstanceState) {
        tvCancel.setOnClickListener(this);
        tvUnBind.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_cancel:
                // The dialog is dismissed only inside this check, so without a registered callback
                // the buttons neither report nor close.
                if(unBindWeiXinCallBack!=null){
                    unBindWeiXinCallBack.post(0);
                    dismiss();
                }
                break;
            case R.id.tv_un_bind:
                if(unBindWeiXinCallBack!=null){
                    unBindWeiXinCallBack.post(1);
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
        // Outside touches close the dialog, and onDismiss then clears isShow.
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
        // On a screen 1080 px wide this gives a 918 px window; the height follows the content.
        window.setLayout((int) (Util.getScreenWidth(getContext()) * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void showDialog(Context mContext, FragmentManager manager) {
        this.context = mContext;
        // A second call while the dialog is shown is ignored, so the fragment is added under TAG
        // only once.
        if(!isShow){
            this.show(manager,TAG);
            isShow = true;
        }
    }

    public void setUnBindWeiXinCallBack(UnBindWeiXinCallBack unBindWeiXinCallBack){
        this.unBindWeiXinCallBack = unBindWeiXinCallBack;
    }

}
