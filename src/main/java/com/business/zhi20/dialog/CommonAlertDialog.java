/*
 * Shows a confirm/cancel prompt built from the dialog_order layout and reports which of its two
 * buttons was pressed to a caller-supplied listener as an index: 0 for cancel and 1 for confirm.
 * The constructor makes one Builder and an initial dialog. Each tipClick dismisses the current
 * dialog, creates a new one from the same Builder, fills in the title stored by setVieTile, sizes
 * the window and shows it. The isSHow flag is set by each tipClick and cleared by dismiss, so
 * dismiss only acts once per showing. unOuterRgion must be called before tipClick for its setting
 * to reach the dialog being built.
 */
package com.business.zhi20.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.business.zhi20.R;

/**
 * Wraps an AlertDialog, created in the constructor and again by each tipClick. Each tipClick
 * inflates a fresh dialog_order view and sets it as the new dialog's content.
 */
public class CommonAlertDialog {

    /**
     * Reused by every tipClick to create a fresh dialog.
     */
    public AlertDialog.Builder builder;
    /**
     * Receives 0 for the cancel button and 1 for the confirm button; when it is null, button taps
     * do nothing.
     */
    public setOnClickListener mOnClickListener;
    public Context mContext;
    /**
     * True between a tipClick and the next dismiss, so a second dismiss does not dismiss again.
     */
    private boolean isSHow;
    /**
     * Replaced on every tipClick; it is created in the constructor so that the first tipClick can
     * dismiss it without a null check.
     */
    public  AlertDialog dialog;
    /**
     * Concatenated with "" before display, so a null title shows as "null".
     */
    public String title;
    /**
     * When true, the next tipClick makes the dialog ignore outside touches and swallow the back
     * key.
     */
    private boolean isOutShow;
    public CommonAlertDialog(setOnClickListener onClickListener, Context context){
        this.mOnClickListener=onClickListener;
        this.mContext=context;
        builder = new AlertDialog.Builder(mContext);
        dialog = builder.create();
    }

    public void dismiss(){
        if (dialog!=null&&isSHow){
            isSHow=false;
            dialog.dismiss();
        }
    }
    public void setVieTile(String title){
        this.title=title;
    }
    /**
     * Keeps the layout's own button labels; unlike the two-argument version, its button handlers
     * do not dismiss, so the listener has to call dismiss itself.
     */
    public void tipClick(){

        isSHow=true;
        final View vieCancelOrder = View.inflate(mContext, R.layout.dialog_order, null);
        TextView ordertitle= (TextView) vieCancelOrder.findViewById(R.id.tv_names);
        ordertitle.setText(title + "");
        TextView cancel = (TextView) vieCancelOrder.findViewById(R.id.tv_cancel);
        TextView confirm = (TextView)vieCancelOrder.findViewById(R.id.tv_confirm);
        // Closes the previous dialog before the reference is replaced, otherwise the old one would
        // stay on screen with nothing left pointing to it.
        dialog.dismiss();
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setView(vieCancelOrder);
        dialog.show();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display d = wm. getDefaultDisplay();
        // Sizes are applied after show; in portrait the height is 35% of the display height, e.g.
        // 1920 px gives 672 px.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        if (mContext.getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE){
            params.height= (int) (d.getWidth()*0.35);//设置对话框的高
            params.width= d.getHeight();//设置对话框的宽
        }else {
            params.height=(int) (d.getHeight()*0.35);//设置对话框的高
            params.width=(d.getWidth()*1);//设置对话框的宽
        }
        dialog.getWindow().setAttributes(params);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnClickListener!=null){
                    mOnClickListener.onClick(0);
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnClickListener!=null){
                    mOnClickListener.onClick(1);
                }
            }
        });

        // Runs after show and overrides the outside-touch setting made before it.
        if (isOutShow){
            dialog.setCanceledOnTouchOutside(false);
            //外部无法点击，禁掉返回键
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;//禁用返回键
                    }
                    return false;
                }
            });
        }else {
            dialog.setCanceledOnTouchOutside(true);
        }

    }
    /**
     * Only stores the flag; it takes effect at the next tipClick.
     */
    public void unOuterRgion(boolean isOutShow){
        this.isOutShow=isOutShow;

    }
    /**
     * Like tipClick, but it labels the buttons with strLeft and strRight (a null label shows as
     * "null") and closes the dialog after the listener runs.
     */
    public void tipClick(final String strLeft, final String strRight){
        isSHow=true;
        final View vieCancelOrder = View.inflate(mContext, R.layout.dialog_order, null);
        TextView ordertitle= (TextView) vieCancelOrder.findViewById(R.id.tv_names);
        ordertitle.setText(title + "");
        TextView cancel = (TextView) vieCancelOrder.findViewById(R.id.tv_cancel);
        TextView confirm = (TextView)vieCancelOrder.findViewById(R.id.tv_confirm);
        cancel.setText(strLeft+"");
        confirm.setText(strRight+"");
        dialog.dismiss();
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setView(vieCancelOrder);
        dialog.show();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display d = wm. getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        if (mContext.getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE){
            params.height= (int) (d.getWidth()*0.35);//设置对话框的高
            params.width= d.getHeight();//设置对话框的宽
        }else {
            params.height=(int) (d.getHeight()*0.35);//设置对话框的高
            params.width=d.getWidth()*1;//设置对话框的宽
        }
        dialog.getWindow().setAttributes(params);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnClickListener!=null){
                    // The listener runs first; if it has already called dismiss, isSHow is false
                    // and the dismiss below is skipped.
                    mOnClickListener.onClick(0);
                    if (isSHow){
                        dismiss();
                    }
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnClickListener!=null){
                    mOnClickListener.onClick(1);
                    if (isSHow){
                        dismiss();
                    }
                }
            }
        });
    }
    /**
     * Callback for the two buttons; index 0 is cancel and 1 is confirm.
     */
    public interface  setOnClickListener {
        void onClick(int index);
    }
}
