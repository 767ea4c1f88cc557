/*
 * A modal dialog fragment with two buttons: tv_update reports 1 and tv_know reports 0 to a
 * registered callback, and the dialog then closes. The back key and outside touches are blocked,
 * so neither of them closes it. showDialog and dismiss share isShow, so repeated calls show or
 * dismiss only once.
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

public class AllowLossMakingTradesDialog extends BaseDialog implements View.OnClickListener {
    private static final String TAG = "AllowLossMakingTradesDialog";
    @InjectView(R.id.tv_know)
    TextView tvLytKnow;
    @InjectView(R.id.tv_update)
    TextView tvUpdate;
    private Context context;
    private boolean isShow;
    private AllowLossMakingTradesCallBack allowLossMakingTradesCallBack;

    public interface AllowLossMakingTradesCallBack {
        void onChoice(int type);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.dialog_allow_loss_making_trades_account_layout, container, false);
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
        tvLytKnow.setOnClickListener(this);
        tvUpdate.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_update:
                if(allowLossMakingTradesCallBack!=null){
                    allowLossMakingTradesCallBack.onChoice(1);
                }
                // dismiss runs whether or not a callback is registered, so the dialog closes even
                // with no listener.
                dismiss();
                break;
            case R.id.tv_know:
                if(allowLossMakingTradesCallBack!=null){
                    allowLossMakingTradesCallBack.onChoice(0);
                }
                dismiss();
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.base_dialog_stytle);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Kept in the inherited field that onStart uses to reach the window.
        this.dialog = dialog;
        dialog.setCanceledOnTouchOutside(false);
        //拦截物理返回键
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is consumed for both its down and up events; every other key returns false
                // and keeps its default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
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
        // The width is 85% of the screen, e.g. 720 px gives 612 px, and the height follows the
        // content.
        window.setLayout((int) (Util.getScreenWidth(getContext()) * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    public void setAllowLossMakingTradesCallBack(AllowLossMakingTradesCallBack allowLossMakingTradesCallBack){
        this.allowLossMakingTradesCallBack = allowLossMakingTradesCallBack;
    }
    public void showDialog(Context mContext, FragmentManager manager) {
        this.context = mContext;
        // A second call while isShow is true is ignored, so the fragment is added under TAG at
        // most once per showing.
        if(!isShow){
            this.show(manager,TAG);
            isShow = true;
        }
    }
}
