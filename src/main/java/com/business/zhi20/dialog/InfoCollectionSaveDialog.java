/*
 * Asks the user to choose between two buttons and reports the choice through a registered
 * callback, 0 for cancel and 1 for ok, then closes. The dialog is centered, dimmed and 85% of the
 * screen wide. It ignores the back key and can be cancelled by touching outside. The isShow flag,
 * set in showDialog and cleared in dismiss and onCancel, guards against showing or dismissing
 * twice. Listeners are attached in initData4, which relies on the injected tvCancel and tvOk.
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

public class InfoCollectionSaveDialog extends BaseDialog implements View.OnClickListener{

    private static final String TAG ="InfoCollectionSaveDialog" ;
    private Context context;
    /**
     * True from showDialog until dismiss or cancel; while it is true, further showDialog calls do
     * nothing.
     */
    private boolean isShow;

    private InfoCollectionSaveCallBack infoCollectionSaveCallBack;
    @InjectView(R.id.tv_cancel)
    TextView tvCancel;
    @InjectView(R.id.tv_ok)
    TextView tvOk;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_info_collection_save_layout, container, false);
        return view;
    }

    @Override
    protected void initData4(Bundle savedInstanceState) {
        // The dialog itself handles both clicks, dispatching on the view id in onClick.
        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        isShow = false;
    }

    @Override
    public void dismiss() {
        // Skips super.dismiss when the fragment was not shown through showDialog or is already
        // closed.
        if (isShow) {
            super.dismiss();
            isShow = false;
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Set before super.onCreateDialog so the frameless style and theme apply to the created
        // Dialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.base_dialog_stytle);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        this.dialog = dialog;
        //是否点击空白处消失
        this.dialog.setCanceledOnTouchOutside(true);
        // 按下返回键不会取消 对话框
        this.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming the back key on press and release stops it from cancelling the dialog.
                // Other keys are left unhandled.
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
        // The width is 85% of the screen width taken from the context the dialog is attached to.
        // For example, 720 px gives 612 px.
        window.setLayout((int) (Util.getScreenWidth(getContext()) * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置宽高
    }




    public void showDialog(Context context, FragmentManager manager) {
        this.context = context;
        if (!isShow) {
            this.show(manager, TAG);
            isShow = true;
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel sends 0 and ok sends 1. The callback runs before dismiss, so it sees the dialog
        // still open.
        switch (v.getId()){
            case R.id.tv_cancel:
                if (infoCollectionSaveCallBack != null){
                    infoCollectionSaveCallBack.post(0);
                    dismiss();
                }
                break;
            case R.id.tv_ok:
                if (infoCollectionSaveCallBack != null){
                    infoCollectionSaveCallBack.post(1);
                    dismiss();
                }
                break;
        }
    }

    public interface InfoCollectionSaveCallBack{
        void post(int position);
    }

    /**
     * Replaces any earlier callback.
     */
    public void setInfoCollectionSaveCallBack(InfoCollectionSaveCallBack infoCollectionSaveCallBack){
        this.infoCollectionSaveCallBack = infoCollectionSaveCallBack;
    }
}
