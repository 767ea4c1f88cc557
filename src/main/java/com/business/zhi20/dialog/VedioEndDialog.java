/*
 * Shows a full-screen, frameless dialog with two tappable layouts, reports which one was tapped
 * through IsPlayerDialogListenerCallback, then closes itself. createView stores the inflated
 * layout in view, initData4 finds the buttons there, and onStart resizes them, so the three must
 * run in that order. showDialog, dismiss and onCancel share the isShow flag to keep show and
 * dismiss paired. Every key event is consumed, so the user closes the dialog only with a button or
 * a touch outside it.
 */
package com.business.zhi20.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.base.BaseDialog;
import com.business.zhi20.util.Util;

/**
 * 播放结束后显示重播和退出选项
 */

public class VedioEndDialog extends BaseDialog implements View.OnClickListener {


    private static final String TAG = "VedioEndDialog";
    private View view;
    private Context context;
    private LinearLayout startPlayerLayout;
    private LinearLayout stopPlayerLayout;

    private TextView startPlayerTv;
    private TextView stopPlayerTv;
    private ImageView startPlayerImg;
    private ImageView stopPlayerImg;
    /**
     * Set only by the two-argument constructor and read once, in initData4.
     */
    private String leftTitle,rightTitle;
    /**
     * Set only by showDialog and cleared by dismiss or cancel. It makes repeated show or dismiss calls
     * do nothing.
     */
    private boolean isShow;
    /**
     * May stay null; a click then only dismisses.
     */
    private IsPlayerDialogListenerCallback isPlayerDialogListenerCallback;
    /**
     * Passed to typeBtn for layout_start_player; RIGHT_TV is passed for layout_stop_player.
     */
    public static final int LEFT_TV = 1;
    public static final int RIGHT_TV = 2;  //结束播放


    /**
     * Titles live only in fields, so an instance rebuilt through the no-argument constructor has
     * null titles.
     */
    @SuppressLint("ValidFragment")
    public VedioEndDialog(String leftTitle,String rightTitle) {
        this.leftTitle = leftTitle;
        this.rightTitle = rightTitle;
    }
    @SuppressLint("ValidFragment")
    public VedioEndDialog() {

    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because initData4 finds every child view through it.
        view = inflater.inflate(R.layout.dialog_vedio_end, container, false);
        return view;
    }

    @Override
    public void dismiss() {
        if(isShow){
            super.dismiss();
            isShow = false;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Clearing isShow after a cancel, such as a touch outside, lets the next showDialog open
        // it again.
        super.onCancel(dialog);
        isShow = false;
    }

    public void setIsPlayerDialogListenerCallback(IsPlayerDialogListenerCallback isPlayerDialogListenerCallback){
        this.isPlayerDialogListenerCallback = isPlayerDialogListenerCallback;
    }

    @Override
    protected void initData4(Bundle savedInstanceState) {
        startPlayerLayout = (LinearLayout) view.findViewById(R.id.layout_start_player);
        stopPlayerLayout = (LinearLayout) view.findViewById(R.id.layout_stop_player);

        startPlayerTv = (TextView) view.findViewById(R.id.tv_start_palyer);
        stopPlayerTv = (TextView) view.findViewById(R.id.tv_stop_palyer);
        startPlayerImg = (ImageView) view.findViewById(R.id.img_start_palyer);
        stopPlayerImg = (ImageView) view.findViewById(R.id.img_stop_palyer);

        startPlayerLayout.setOnClickListener(this);
        stopPlayerLayout.setOnClickListener(this);

        // A null or empty title keeps the text from the layout.
        if(!TextUtils.isEmpty(leftTitle)){
            startPlayerTv.setText(leftTitle);
        }
        if(!TextUtils.isEmpty(rightTitle)){
            stopPlayerTv.setText(rightTitle);
        }

    }

    @Override
    public void onClick(View v) {
        // The callback runs before dismiss, while the dialog is still showing.
        switch (v.getId()) {
            case R.id.layout_start_player:
                if(isPlayerDialogListenerCallback!=null){
                    isPlayerDialogListenerCallback.typeBtn(LEFT_TV);
                }
                break;
            case R.id.layout_stop_player:
                if(isPlayerDialogListenerCallback!=null){
                    isPlayerDialogListenerCallback.typeBtn(RIGHT_TV);
                }
                break;
        }
        dismiss();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Must precede super.onCreateDialog so the style is in place when the Dialog is built.
        setStyle(STYLE_NO_FRAME, R.style.base_dialog_stytle);

        Dialog d = super.onCreateDialog(savedInstanceState);
        dialog = d;
        //设置为全屏
        final View decorView = dialog.getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        d.setCanceledOnTouchOutside(true);
        // Returning true consumes every key, back included, so no key cancels or dismisses the
        // dialog.
        d.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        return d;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = dialog.getWindow();

        window.setGravity(Gravity.CENTER);

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Portrait keeps the layout's sizes. Landscape enlarges both texts and both images, using
        // views that initData4 set.
        int ori = getActivity().getResources().getConfiguration().orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            startPlayerTv.setTextSize(Util.sp2pxs(getActivity(),4));
            stopPlayerTv.setTextSize(Util.sp2pxs(getActivity(),4));

            ViewGroup.LayoutParams linearParams = startPlayerImg.getLayoutParams();
            // Each image becomes a square, Util.dip2px(getActivity(), 110) on each side.
            linearParams.width = Util.dip2px(getActivity(),110);
            linearParams.height = Util.dip2px(getActivity(),110);
            startPlayerImg.setLayoutParams(linearParams);

            ViewGroup.LayoutParams linearParams2 = stopPlayerImg.getLayoutParams();
            linearParams2.width = Util.dip2px(getActivity(),110);
            linearParams2.height = Util.dip2px(getActivity(),110);
            stopPlayerImg.setLayoutParams(linearParams2);


        }
    }

    /**
     * Shows under the tag "VedioEndDialog" only when not already shown. A later showDialog needs
     * dismiss() or a cancel first.
     */
    public void showDialog(Context context,FragmentManager fragmentManager){
        this.context = context;
        if(!isShow){
            show(fragmentManager, "VedioEndDialog");
            isShow = true;
        }
    }

    /**
     * typeBtn receives LEFT_TV or RIGHT_TV, just before the dialog dismisses.
     */
    public interface IsPlayerDialogListenerCallback{
        void typeBtn(int type);
    }
}
