/*
 * Shows a centered, frameless dialog fragment with a single save-location row; tapping the row
 * passes SAVE_IMG to the registered callback and closes the dialog. showDialog and dismiss share
 * the isShow flag, so repeated show or dismiss calls do nothing, and onCancel clears the flag when
 * the dialog is cancelled. initData4 reads the view stored by createView, so it depends on
 * createView having run first.
 */
package com.business.zhi20.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.base.BaseDialog;
import com.business.zhi20.util.Util;

public class CommonListDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Type code handed to the callback when the save-location row is tapped.
     */
    public static final int SAVE_IMG = 1;
    private static final String TAG ="CommonListDialog" ;
    private View view;
    /**
     * True from showDialog until dismiss or cancel.
     */
    private boolean isShow;
    private IsPlayerDialogListenerCallback isPlayerDialogListenerCallback;
    private RelativeLayout saceimgLocalLayout;
    private TextView saceimgLocal;
    private Context context;


    /**
     * Receives the type of the tapped row; the only value sent is SAVE_IMG.
     */
    public interface IsPlayerDialogListenerCallback {
        void typeBtn(int type);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_list_select, container, false);
        return view;
    }

    @Override
    public void dismiss() {
        // Skips super.dismiss when the dialog is not shown, so a second dismiss, or one before
        // showDialog, does nothing.
        if (isShow) {
            super.dismiss();
            isShow = false;
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // A cancel from an outside touch bypasses dismiss, so the flag is cleared here to let the
        // next showDialog show the dialog again.
        super.onCancel(dialogInterface);
        isShow = false;
    }

    @Override
    protected void initData4(Bundle savedInstanceState) {
        saceimgLocal = (TextView) view.findViewById(R.id.tv_save_location);
        saceimgLocalLayout = (RelativeLayout) view.findViewById(R.id.layout_save_location);
        saceimgLocalLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Every click, whether on a known row or not, ends in the dismiss below.
        switch (view.getId()) {
            case R.id.layout_save_location:
                if (isPlayerDialogListenerCallback != null) {
                    isPlayerDialogListenerCallback.typeBtn(SAVE_IMG);
                }
                break;
        }
        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style has to be set before super.onCreateDialog so that the created dialog uses the
        // frameless base_dialog_stytle theme.
        int style = STYLE_NO_FRAME;
        setStyle(style, R.style.base_dialog_stytle);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Stored in the base-class field that onStart reads to size the window.
        this.dialog = dialog;
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        dialog.setCanceledOnTouchOutside(true);
        //禁掉物理按键
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes every key event, back included, so only an outside touch or a row tap
                // closes the dialog.
                return true;
            }
        });
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Width is 60% of the screen width, e.g. 648 px on a 1080 px screen.
        // The context is the one the fragment is attached to.
        window.setLayout((int) (Util.getScreenWidth(getContext())*(0.60)), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setIsPlayerDialogListenerCallback(IsPlayerDialogListenerCallback isPlayerDialogListenerCallback) {
        this.isPlayerDialogListenerCallback = isPlayerDialogListenerCallback;
    }

    /**
     * A second call while the dialog is shown is ignored.
     */
    public void showDialog(Context context, FragmentManager fragmentManager) {
        this.context=context;
        if (!isShow) {
            show(fragmentManager, TAG);
            isShow = true;
        }
    }
}
