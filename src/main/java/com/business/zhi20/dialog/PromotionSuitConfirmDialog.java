/*
 * Shows a centered, framed confirmation dialog with HTML-formatted message text and two labelled
 * buttons, and reports which button was tapped through a callback. Callers set the text with
 * setContent, optionally call setHideCancel, setIsOutClose and set the callback, then call
 * showDialog. initData4 reads those fields when the view is filled, so they must be set before
 * showing. The isShow flag is shared by showDialog, dismiss and onCancel, so a repeated show or
 * dismiss call is ignored while the state already matches.
 */
package com.business.zhi20.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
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

/**
 * 推广页组合确认提示框
 */

public class PromotionSuitConfirmDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Tracks whether show has been issued; showDialog sets it, and dismiss and onCancel clear it.
     */
    private boolean isShow;
    private Context context;
    private static final String TAG = "PromotionSuitConfirmDialog";

    @InjectView(R.id.tv_content)
    TextView tvContent;
    @InjectView(R.id.tv_cancel)
    TextView tvCancel;
    @InjectView(R.id.tv_ok)
    TextView tvOk;
    private String content;
    private boolean hideCancel = false;
    private String left;
    private String right;
    /**
     * When true, outside touches do not close the dialog and the buttons no longer dismiss it, so
     * the caller must dismiss after the callback.
     */
    private boolean isOutClose;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_promotion_suit_confirm_layout, container, false);
    }

    @Override
    public void dismiss() {
        // Guarding on isShow lets callers dismiss freely; a second call is ignored.
        if (isShow) {
            super.dismiss();
            isShow = false;
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        // Cancelling does not pass through dismiss, so the flag is reset here to allow showing
        // again.
        isShow = false;
    }

    public void showDialog(Context context, FragmentManager fm) {
        this.context = context;
        // Skips a second show with the same tag while the dialog is already up.
        if (!isShow) {
            show(fm, TAG);
            isShow = true;
        }
    }

    @Override
    protected void initData4(Bundle savedInstanceState) {
        tvContent.setText(Html.fromHtml(content));
        // The separator view follows the cancel button, so the ok button stands alone when cancel
        // is hidden.
        if(hideCancel){
            tvCancel.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }else{
            tvCancel.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        }
        tvCancel.setText( ""+left);
        tvOk.setText(""+right);
        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Position 0 means cancel and 1 means ok; with no callback set, a tap neither
                // reports nor dismisses.
                if(null != promotionSuitConfirmCallBack){
                    promotionSuitConfirmCallBack.post(0);
                    if(!isOutClose){
                        dismiss();
                    }
                }
                break;
            case R.id.tv_ok:
                if(null != promotionSuitConfirmCallBack){
                    promotionSuitConfirmCallBack.post(1);
                    if(!isOutClose){
                        dismiss();
                    }
                }
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.base_dialog_stytle);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Kept in the inherited field because onStart reads the window from it.
        this.dialog = dialog;
        if(isOutClose){
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Consuming the back key means it never cancels this dialog, so outside touches
                // are the remaining way to cancel, and isOutClose turns that off.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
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
        // Width is 85% of the screen, e.g. 1080 px gives (int) 918.0 = 918, and the height wraps
        // the content.
        dialogWindow.setLayout((int) (Util.getScreenWidth(getActivity()) * 0.85), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public interface PromotionSuitConfirmCallBack{
        //返回点击的数据位置
        void post(int position);
    }


    private PromotionSuitConfirmCallBack promotionSuitConfirmCallBack;

    public void setPromotionSuitConfirmCallBack(PromotionSuitConfirmCallBack promotionSuitConfirmCallBack) {
        this.promotionSuitConfirmCallBack = promotionSuitConfirmCallBack;
    }

    public void setContent(String content,String left,String right){
        this.content = content;
        this.left = left;
        this.right = right;
    }

    public void setHideCancel(boolean hideCancel){
        this.hideCancel = hideCancel;
    }

    public void setIsOutClose(boolean isOutClose) {
        this.isOutClose = isOutClose;
    }

    @InjectView(R.id.view)
    View view;



}
