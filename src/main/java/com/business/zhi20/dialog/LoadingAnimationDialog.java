/*
 * Plain Dialog that shows a centered loading animation with no dim and no title, and cannot be
 * dismissed by touching outside. The constructor configures the window before setting content,
 * then looks up the progress bar. show and dismiss toggle that bar's visibility along with the
 * dialog.
 */
package com.business.zhi20.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.business.zhi20.R;
import com.business.zhi20.widget.customview.TwoBallRotationProgressBar;

public class LoadingAnimationDialog extends Dialog {

    private Context context;

    private TwoBallRotationProgressBar mLoadingPb;

    public LoadingAnimationDialog(Context context) {
        // A theme id of 0 makes Dialog resolve the context's default dialog theme.
        super(context, 0);
        this.context = context;
        initDialog();
        initView();
    }

    private void initDialog() {
        Window window = getWindow();
        // requestFeature has to run before setContentView below, or the window rejects it.
        window.requestFeature(Window.FEATURE_NO_TITLE);//不显示对话框标题
        window.setBackgroundDrawableResource(R.drawable.dialog_animation_loading);//设置背景
        //mask 模糊化设置
        window.setDimAmount(0f);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.alpha = 1.0f;
        window.setAttributes(params);
        setContentView(R.layout.ed_dialog_animation_loading);
        window.setGravity(Gravity.CENTER);//居中显示
        setCanceledOnTouchOutside(false);//点击不消失
    }

    private void initView() {
        // Runs after setContentView, so the lookup finds the bar inside the inflated layout.
        mLoadingPb = findViewById(R.id.progress_data);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mLoadingPb != null && mLoadingPb.isShown()) {
            mLoadingPb.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        super.show();
        if (mLoadingPb != null && !mLoadingPb.isShown()) {
            mLoadingPb.setVisibility(View.VISIBLE);
        }
    }
}
