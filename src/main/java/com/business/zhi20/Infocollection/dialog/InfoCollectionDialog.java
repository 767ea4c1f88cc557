/*
 * Shows a centred notice about the service-provider registration as a dialog fragment with a
 * single confirm button. setData supplies the text and the review state, and initData4 reads them
 * to fill the message and wire the button. Clicking the button reports to an optional callback and
 * closes the dialog. isShow is set by showDialog and cleared by dismiss or onCancel, and keeps the
 * fragment from being shown twice. onCreateDialog stores the Dialog in the shared dialog field,
 * which onStart then sizes to 85% of the screen width with the height of its content.
 */
package com.business.zhi20.Infocollection.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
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

public class InfoCollectionDialog extends BaseDialog implements View.OnClickListener {
    private static final String TAG = "InfoCollectionDialog";
    @InjectView(R.id.tv_know)
    TextView tvKnow;
    @InjectView(R.id.tv_info_content)
    TextView tvContent;
    private Context context;
    private boolean isShow;//是否正在显示
    /**
     * This starts empty, so unless setData supplies text, initData4 falls back to a built-in
     * message.
     */
    private String content = "";//显示的内容
    /**
     * This is only consulted when content is empty: 3 picks the not-approved message, and any
     * other value picks the prompt to complete registration.
     */
    private int is_check = 0;//审核状态 3为未通过


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_info_collection_layout, container, false);
        return view;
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
    protected void initData4(Bundle savedInstanceState) {
        tvKnow.setOnClickListener(this);
        // TextUtils.isEmpty treats null like an empty string, so setData(null, x) also gives the
        // fallback text. For example, content "" with is_check 3 shows the not-approved notice.
        if (TextUtils.isEmpty(content)) {
            tvContent.setText(is_check == 3 ? "您提交的\"服务商信息登记\"未审核通过，请及时修改。" : "为了保障您的账户安全及资金安全，请完成\"服务商信息登记\"");
        } else {
            tvContent.setText("" + content);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_know:
                // This always reports 1 and then closes the dialog. With no callback set, it only
                // closes.
                if (infoCollectionCallBack != null) {
                    infoCollectionCallBack.onConfirm(1);
                }
                dismiss();
                break;
        }

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.base_dialog_stytle);
        Dialog mPopup = super.onCreateDialog(savedInstanceState);
        this.dialog = mPopup;
        mPopup.setCanceledOnTouchOutside(true);
        // Hide the title bar
        mPopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return mPopup;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.shape_btn16);
        window.setDimAmount(0.3f); //调节灰色背景透明度[0-1]
        window.setGravity(Gravity.CENTER);//可设置dialog的位置
        // Width is 85% of the screen width of the context the fragment is attached to, e.g. 1080 px
        // gives 918 px. Height follows the content.
        window.setLayout((int) (Util.getScreenWidth(getContext()) * (0.85)), ViewGroup.LayoutParams.WRAP_CONTENT); // 设置宽高
    }


    /**
     * A repeat call while shown does not add a second fragment.
     */
    public void showDialog(Context context, FragmentManager fragmentManager) {
        this.context = context;
        if (!isShow) {
            show(fragmentManager, TAG);
            isShow = true;
        }
    }

    /**
     * 设置dialog显示内容及显示状态
     *
     * @param content
     * @param is_check
     */
    public void setData(String content, int is_check) {
        // This only stores the values. The text view is filled from them in initData4, not here.
        this.content = content;
        this.is_check = is_check;
    }

    private InfoCollectionCallBack infoCollectionCallBack;

    public void setInfoCollectionCallBack(InfoCollectionCallBack infoCollectionCallBack) {
        this.infoCollectionCallBack = infoCollectionCallBack;
    }

    public interface InfoCollectionCallBack {

        /**
         * 点击"知道了"时回调
         *
         * @param isUpdate  点击时传1
         */
        void onConfirm(int isUpdate);
    }

}
