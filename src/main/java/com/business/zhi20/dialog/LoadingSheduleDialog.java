/*
 * Dialog fragment that displays a loading percentage in a wrap-content, centered, dimmed window
 * that can be cancelled by touching outside. showDialog, dismiss and onCancel share the isShow
 * flag so shows and dismissals are not repeated. setLoadNumber writes the percentage into the
 * injected text view.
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
import android.widget.TextView;

import butterknife.InjectView;

import com.business.zhi20.R;
import com.business.zhi20.base.BaseDialog;

public class LoadingSheduleDialog extends BaseDialog {

    private static final String TAG ="LoadingSheduleDialog" ;
    private Context context;
    /**
     * Set when showDialog requests a show and cleared on dismiss or cancel.
     */
    private boolean isShow;
    @InjectView(R.id.tv_loading_number)
    TextView loadNumberTv;

    /**
     * Public no-argument constructor, which the FragmentManager needs to recreate the fragment.
     */
    public LoadingSheduleDialog() {
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_loading_shedule, container, false);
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
        // Cancelling does not go through the dismiss override, so the flag is cleared here.
        isShow = false;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Applied before super.onCreateDialog so the new Dialog uses this style and theme.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.base_dialog_stytle);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        this.dialog = dialog;
        //是否点击空白处消失
        this.dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//不显示对话框标题
        return this.dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.dialog_load_she_loading);//设置背景
        window.setDimAmount(0.3f);//遮盖层透明度
        window.setGravity(Gravity.CENTER);
        window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置宽高
    }

    public void showDialog(Context context, FragmentManager manager) {
        this.context = context;
        if (!isShow) {
            this.show(manager, TAG);
            isShow = true;
        }
    }

    /**
     * Appends a percent sign without any range check, e.g. 45 shows "45%". loadNumberTv must
     * already be injected.
     */
    public void setLoadNumber(int number){
        loadNumberTv.setText(number + "%");
    }
}
