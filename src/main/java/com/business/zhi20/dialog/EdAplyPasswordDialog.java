/*
 * Shows a bottom sheet with six password cells and a three-column on-screen number pad, and fills
 * the cells as digits are tapped. When the sixth cell receives a digit, it joins the cells into
 * strPassword, shows an EdWithdrawalsDialog and calls the OnPasswordInputFinish callback.
 * currentIndex tracks the last filled cell, and isCanOnclick blocks further digits while a
 * completed entry is handled; setPwsNumber re-enables input, shows a message and closes the
 * waiting dialog. showDialog supplies the context and FragmentManager used by the pad, the window
 * sizing and the waiting dialog. The close row, forget-password link, message label, the pad's
 * exit key and any key event all clear the cells and dismiss.
 */
package com.business.zhi20.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.base.BaseDialog;
import com.business.zhi20.fsbwallet.activity.PayPasswordActivity;
import com.business.zhi20.fsbwallet.adapter.EdAplyPassWordNumberAdapter;
import com.business.zhi20.interf.OnPasswordInputFinish;
import com.business.zhi20.listener.OnItemClickListener;
import com.business.zhi20.util.Util;
import com.business.zhi20.widget.manager.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EdAplyPasswordDialog extends BaseDialog implements View.OnClickListener {
    private RecyclerView recyclerView;

    private static final String TAG = "EdAplyPasswordDialog";
    private boolean isShow;
    private View view;
    Context context;
    /**
     * Ranges from -1 to 5; it points at the cell that received the last digit, with -1 meaning no
     * cell is filled.
     */
    private int currentIndex = -1;//用于记录当前输入密码格位置
    /**
     * The six cells in on-screen order; filled in by initData4.
     */
    private TextView[] tvList = new TextView[6];
    private TextView tvFrogetPws;
    private TextView tvPwsErrorNumber;
    private ImageView imgCancel;
    private TextView tvForget;
    private EdAplyPassWordNumberAdapter edAplyPassWordNumberAdapter;
    /**
     * Twelve pad entries: positions 0–8 hold "1" to "9", position 10 holds "0", and positions 9
     * and 11 are empty maps used for the exit and delete keys.
     */
    private ArrayList<Map<String, String>> valueList = new ArrayList<>();
    private RelativeLayout layoutClose;
    /**
     * Set when the sixth cell is filled; the finish callback can read it through getStrPassword.
     */
    private String strPassword;
    /**
     * False while a completed password is being handled, so digit taps are ignored until
     * setPwsNumber runs.
     */
    public boolean isCanOnclick;
    /**
     * Waiting dialog shown after the sixth digit; it is closed together with this dialog.
     */
    public EdWithdrawalsDialog edWithdrawalsDialog;
    private OnPasswordInputFinish onPasswordInputFinish;
    private FragmentManager fragmentManager;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_ed_aply_password_layout, container, false);
        return view;
    }

    @Override
    public void dismiss() {
        // The flag stops a repeated call from dismissing twice; the waiting dialog is closed as
        // well, and its own flag makes that call do nothing when it is not showing.
        if (isShow) {
            super.dismiss();
            isShow = false;
            edWithdrawalsDialog.dismiss();
        }
    }

    @Override
    protected void initData4(Bundle savedInstanceState) {
        // The waiting dialog is created here, so dismiss and setPwsNumber rely on initData4 having
        // run.
        isCanOnclick = true;
        edWithdrawalsDialog = new EdWithdrawalsDialog();
        tvList[0] = (TextView) view.findViewById(R.id.tv_pass1);
        tvList[1] = (TextView) view.findViewById(R.id.tv_pass2);
        tvList[2] = (TextView) view.findViewById(R.id.tv_pass3);
        tvList[3] = (TextView) view.findViewById(R.id.tv_pass4);
        tvList[4] = (TextView) view.findViewById(R.id.tv_pass5);
        tvList[5] = (TextView) view.findViewById(R.id.tv_pass6);
        recyclerView = (RecyclerView) view.findViewById(R.id.gv_keybord);
        layoutClose = (RelativeLayout) view.findViewById(R.id.layout_close);
        tvFrogetPws = (TextView) view.findViewById(R.id.tv_forget_pws);
        tvPwsErrorNumber = (TextView) view.findViewById(R.id.tv_pws_error_number);
        layoutClose.setOnClickListener(this);
        tvFrogetPws.setOnClickListener(this);
        tvPwsErrorNumber.setOnClickListener(this);
        // The text watcher attaches to the sixth cell, so it must come after the cells are looked
        // up above.
        setOnFinishInput();
        setView();

    }

    public ImageView getCancelImageView() {
        return imgCancel;
    }

    public TextView getForgetTextView() {
        return tvForget;
    }

    private void setView() {
        valueList.clear();
        for (int i = 1; i < 13; i++) {
            Map<String, String> map = new HashMap<>();
            if (i < 10) {
                map.put("name", String.valueOf(i));
            } else if (i != 10 && i != 12 && i == 11) {
                map.put("name", String.valueOf(0));
            }
            valueList.add(map);
        }
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, Util.dip2px(context, 0.5f), false));
        edAplyPassWordNumberAdapter = new EdAplyPassWordNumberAdapter(context);
        recyclerView.setAdapter(edAplyPassWordNumberAdapter);
        edAplyPassWordNumberAdapter.setData(valueList);
        edAplyPassWordNumberAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions 0–8 and 10 are digits; position 9 exits and position 11 deletes.
                if(position<11&&position!=9){
                    //输入数字
                    if (isCanOnclick) {
                        // Increments before writing: with currentIndex 2 the digit goes into cell
                        // 3 and currentIndex becomes 3; at 5 all cells are full and further digits
                        // are dropped.
                        if (currentIndex >= -1 && currentIndex < 5) {
                            tvList[++currentIndex].setText(valueList.get(position).get("name"));
                        }
                    }
                }else if(position==11){
                    //移除数字
                    if (currentIndex - 1 >= -1) {
                        // Empties the cell at currentIndex and then steps back, e.g. from 3 cell 3
                        // is cleared and currentIndex becomes 2; at -1 the test fails and nothing
                        // is removed.
                        tvList[currentIndex--].setText("");
                    }

                }else if(position==9){
                    //退出
                    setPasswordEmpty();
                    dismiss();
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_close:
                setPasswordEmpty();
                dismiss();
                break;
            case R.id.tv_forget_pws:
                // Opens PayPasswordActivity using the context passed to showDialog, then clears
                // the cells and closes.
                Intent intent = new Intent(context, PayPasswordActivity.class);
                startActivity(intent);
                setPasswordEmpty();
                dismiss();
                break;
            case R.id.tv_pws_error_number:
                setPasswordEmpty();
                dismiss();
                break;
        }
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int style = STYLE_NO_FRAME;
        setStyle(style, R.style.base_dialog_stytle);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        this.dialog = dialog;
        // Outside touches do not close it; only the close controls, the pad's exit key or a key
        // event do.
        dialog.setCanceledOnTouchOutside(false);
        //按键时清空密码并关闭
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                setPasswordEmpty();
                dismiss();
                // Returning false lets the key continue to the dialog's default handling after the
                // cells are cleared and the dialog is dismissed.
                return false;
            }
        });
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = dialog.getWindow();
        // Anchored to the bottom at full width and 64% of the screen height, e.g. 1228 px of a
        // 1920 px screen.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (Util.getScreenHeight(context) * (0.64)));
    }

    public void setOnFinishInput() {
        // Does nothing if the cells have not been looked up yet.
        if (tvList[5] != null) {
            tvList[5].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Fires when a digit is written into the last cell; clearing that cell leaves
                    // length 0, so the clear is ignored.
                    if (s.toString().length() == 1) {
                        isCanOnclick=false;
                        edWithdrawalsDialog.showDialog(context, fragmentManager);
                        // Joins all six cells in order, e.g. cells 1 through 6 give "123456".
                        strPassword = "";
                        for (int i = 0; i < 6; i++) {
                            strPassword = strPassword + tvList[i].getText().toString().trim();
                        }
                        if (onPasswordInputFinish != null) {
                            onPasswordInputFinish.inputFinish();
                            // The cells are cleared only when a callback is set, and only after it
                            // has run; strPassword keeps its value.
                            setPasswordEmpty();
                        }
                    }
                }
            });
        }
    }

    /**
     * 重置密码
     */
    public void setPasswordEmpty() {
        for (int i = 0; i < tvList.length; i++) {
            tvList[i].setText("");
            currentIndex = -1;//为了全部取消输入密码之后再次输入密码从0开始
        }
    }

    public void setOnPasswordInputFinish(OnPasswordInputFinish onPasswordInputFinish) {
        this.onPasswordInputFinish = onPasswordInputFinish;
    }

    public void showDialog(Context context, FragmentManager fragmentManager) {

        // The fragmentManager and context are stored only when the dialog is not already showing.
        if (!isShow) {
            this.fragmentManager = fragmentManager;
            this.context = context;
            show(fragmentManager, TAG);
            isShow = true;
        }
    }

    public String getStrPassword() {
        return strPassword;
    }

    /**
     * Re-enables digit entry, shows number in the message label and closes the waiting dialog.
     */
    public void setPwsNumber(String number) {
        isCanOnclick = true;
        tvPwsErrorNumber.setVisibility(View.VISIBLE);
        tvPwsErrorNumber.setText(number);
        edWithdrawalsDialog.dismiss();
    }
}
