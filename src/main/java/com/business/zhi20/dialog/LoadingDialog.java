/*
 * Plain Dialog that shows a centered, dimmed loading box with a progress bar and two text lines,
 * and cannot be closed by touching outside. The constructor configures the window and content,
 * then finds the views that isHidePb and setMessage update.
 */
package com.business.zhi20.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.business.zhi20.R;

public class LoadingDialog extends Dialog {

    private Context context;
    private TextView mMessage;
    private ProgressBar mLoadingPb;
    private TextView waitTv;

    public LoadingDialog(Context context) {
        super(context, 0);
        this.context = context;
        initDialog();
        initView();
    }

    private void initDialog() {
        Window window = getWindow();
        // Requested before setContentView, since a window feature cannot be added once content is
        // set.
        window.requestFeature(Window.FEATURE_NO_TITLE);//不显示对话框标题
        window.setBackgroundDrawableResource(R.drawable.dialog_loading);//设置背景
        //mask 模糊化设置
        window.setDimAmount(0.3f);
        setContentView(R.layout.dialog_loading);
        window.setGravity(Gravity.CENTER);//居中显示
        setCanceledOnTouchOutside(false);//点击不消失
    }

    private void initView() {
        mMessage = findViewById(R.id.tv_message);
        mLoadingPb = findViewById(R.id.pb_loading);
        waitTv = findViewById(R.id.tv_wait);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Only true hides the bar. false leaves it unchanged, and nothing here makes it visible again.
     */
    public void isHidePb(boolean flag) {
        if (mLoadingPb != null) {
            if (flag) {
                mLoadingPb.setVisibility(View.GONE);
            }
        }
    }

    public void setMessage(String message, String waitText) {
        // Both views must have been found; otherwise neither text is set.
        if (mMessage != null && waitTv != null) {
            mMessage.setText(message);
            waitTv.setText(waitText);
        }
    }
}
