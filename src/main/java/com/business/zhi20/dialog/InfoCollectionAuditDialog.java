/*
 * Displays a centered, dimmed dialog fragment sized to 85% of the screen width, with content from
 * the inflated layout. The back key is consumed, so only a touch outside can cancel it.
 * showDialog, dismiss and onCancel keep the isShow flag in step, so repeated calls do not show or
 * dismiss twice. onCreateDialog applies the style and stores the dialog that onStart then sizes
 * and decorates.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.business.zhi20.R;
import com.business.zhi20.base.BaseDialog;
import com.business.zhi20.util.Util;

/**
 * 信息采集审核弹窗
 */
public class InfoCollectionAuditDialog extends BaseDialog {

    /**
     * Fragment tag given to the FragmentManager in showDialog.
     */
    private static final String TAG = "InfoCollectionAuditDialog";

    @InjectView(R.id.tv_content)
    TextView tvContent;
    private Context context;
    /**
     * Set by showDialog and cleared by dismiss or cancel. It keeps show and dismiss from running twice.
     */
    private boolean isShow;
    private String contentStr;


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_info_collect_audit_layout, container, false);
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
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel from a touch outside does not pass through the dismiss override, so the flag is
        // cleared here to allow the next showDialog.
        isShow = false;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must come before super.onCreateDialog, which builds the Dialog with the theme set here.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.base_dialog_stytle);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        this.dialog = dialog;
        //是否点击空白处消失
        this.dialog.setCanceledOnTouchOutside(true);
        // 按下返回键不会取消 对话框
        this.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key on both press and release, so the dialog is
                // not cancelled. Other keys return false and get normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) { //表示按返回键 时的操作
                    return true;
                }
                return false;
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//不显示对话框标题
        return this.dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.shape_btn16);//设置背景
        window.setDimAmount(0.3f);//遮盖层透明度
        window.setGravity(Gravity.CENTER);
        // Width is 85% of the screen, for example 1080 px giving 918 px. It uses the context
        // the dialog is attached to.
        window.setLayout((int) (Util.getScreenWidth(getContext()) * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置宽高
    }


    public void setContent(String content) {
        this.contentStr = content;
    }

    /**
     * Records the context and shows the fragment under TAG only when it is not already flagged as
     * shown. The flag is set right after show is requested.
     */
    public void showDialog(Context context, FragmentManager manager) {
        this.context = context;
        if (!isShow) {
            this.show(manager, TAG);
            isShow = true;
        }
    }

}
