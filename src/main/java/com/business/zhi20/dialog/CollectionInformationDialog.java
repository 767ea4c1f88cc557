/*
 * A modal dialog fragment with a text field and cancel and OK buttons. Cancel reports (0, "") to a
 * registered callback. OK reports (1, trimmed text) only when the trimmed text is non-empty;
 * otherwise it shows a toast asking for an ID card number and stays open. Each button dismisses
 * after reporting, and the back key and outside touches are blocked, so the buttons are the user's
 * way out. isShow links showDialog and dismiss so that each acts once.
 */
package com.business.zhi20.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.business.zhi20.R;
import com.business.zhi20.base.BaseDialog;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;

public class CollectionInformationDialog extends BaseDialog implements View.OnClickListener {
    private static final String TAG = "CollectionInformationDialog";
    @InjectView(R.id.edit_info)
    EditText edit_info;
    @InjectView(R.id.tv_cancel)
    TextView tvCancle;
    @InjectView(R.id.tv_ok)
    TextView tvOk;

    private Context         context;
    private boolean         isShow;
    private PostInfoCallBack postInfoCallBack;

    public interface PostInfoCallBack{
        void post(int type,String info);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.dialog_collection_information_layout, container, false);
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
        tvCancle.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_cancel:
                // Without a callback, neither button reports or closes the dialog.
                if(postInfoCallBack!=null){
                    postInfoCallBack.post(0,"");
                    dismiss();
                }
                break;
            case R.id.tv_ok:
                if(postInfoCallBack!=null){
                    // E.g. "   " trims to "" and takes the toast path, while " 123 " is posted as
                    // "123".
                    if(TextUtils.isEmpty(edit_info.getText().toString().trim())){
                        Util.showTextToast(App.INSTANCE,"请填写身份证号码!");
                        // This break leaves the switch before dismiss, so the dialog stays open
                        // for another try.
                        break;
                    }
                    postInfoCallBack.post(1,edit_info.getText().toString().trim());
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
        dialog.setCanceledOnTouchOutside(false);
        //拦截物理返回键
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only back is consumed; other keys return false and keep their normal handling.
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
        // 85% of the screen width, e.g. 1080 px gives 918 px; the height wraps the content.
        window.setLayout((int) (Util.getScreenWidth(getContext()) * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    public void showDialog(Context mContext, FragmentManager manager) {
        this.context = mContext;
        // A second call while isShow is true does nothing, so the fragment is added under TAG
        // once.
        if(!isShow){
            this.show(manager,TAG);
            isShow = true;
        }
    }
    public void setPostInfoCallBack(PostInfoCallBack postInfoCallBack){
        this.postInfoCallBack = postInfoCallBack;
    }
}
