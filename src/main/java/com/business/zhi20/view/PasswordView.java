package com.business.zhi20.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.fsbwallet.activity.PayPasswordActivity;
import com.business.zhi20.fsbwallet.adapter.EdAplyPassWordNumberAdapter;
import com.business.zhi20.interf.OnPasswordInputFinish;
import com.business.zhi20.listener.OnItemClickListener;
import com.business.zhi20.util.Util;
import com.business.zhi20.widget.manager.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 六位支付密码输入框: six cells above a number pad, shown inside a screen's layout. It uses the
 * same cells and pad as EdAplyPasswordDialog (layout dialog_ed_aply_password_layout). When the
 * sixth digit is in, the password is kept for getStrPassword, OnPasswordInputFinish is called and
 * the cells are cleared for the next entry. The close button and the cancel key call
 * HideViewCallBack; the screen decides how to hide the view.
 */
public class PasswordView extends RelativeLayout implements View.OnClickListener {

    private static final int PASSWORD_LENGTH = 6;

    private TextView[] tvList = new TextView[PASSWORD_LENGTH];
    /**
     * Index of the last filled cell, -1 when no digit is entered.
     */
    private int currentIndex = -1;
    private ArrayList<Map<String, String>> valueList = new ArrayList<>();
    /**
     * The last complete password. Clearing the cells does not clear it, so a screen may read it
     * after setPasswordEmpty.
     */
    private String strPassword;
    private OnPasswordInputFinish onPasswordInputFinish;
    private HideViewCallBack hideViewCallBack;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ed_aply_password_layout, this, true);
        tvList[0] = (TextView) view.findViewById(R.id.tv_pass1);
        tvList[1] = (TextView) view.findViewById(R.id.tv_pass2);
        tvList[2] = (TextView) view.findViewById(R.id.tv_pass3);
        tvList[3] = (TextView) view.findViewById(R.id.tv_pass4);
        tvList[4] = (TextView) view.findViewById(R.id.tv_pass5);
        tvList[5] = (TextView) view.findViewById(R.id.tv_pass6);
        view.findViewById(R.id.layout_close).setOnClickListener(this);
        view.findViewById(R.id.tv_forget_pws).setOnClickListener(this);
        // The error count line belongs to the dialog's server check, which this view has not.
        view.findViewById(R.id.tv_pws_error_number).setVisibility(View.GONE);
        initKeyboard(context, (RecyclerView) view.findViewById(R.id.gv_keybord));
        // Taps on the pad's gaps must not reach the screen below it.
        setClickable(true);
    }

    public interface HideViewCallBack {
        void hideView();
    }

    private void initKeyboard(Context context, RecyclerView recyclerView) {
        // 12 keys in 3 columns: "1"-"9", then cancel (9), "0" (10) and delete (11).
        for (int i = 1; i <= 12; i++) {
            Map<String, String> map = new HashMap<>();
            if (i < 10) {
                map.put("name", String.valueOf(i));
            } else if (i == 11) {
                map.put("name", "0");
            }
            valueList.add(map);
        }
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, Util.dip2px(context, 0.5f), false));
        EdAplyPassWordNumberAdapter adapter = new EdAplyPassWordNumberAdapter(context);
        adapter.setData(valueList);
        // Set before the adapter is attached, so every bound key has it.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position == 9) {
                    hide();
                } else if (position == 11) {
                    deleteDigit();
                } else if (position >= 0 && position < 11) {
                    addDigit(valueList.get(position).get("name"));
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void addDigit(String digit) {
        if (currentIndex >= PASSWORD_LENGTH - 1) {
            return;
        }
        tvList[++currentIndex].setText(digit);
        if (currentIndex == PASSWORD_LENGTH - 1) {
            StringBuilder password = new StringBuilder();
            for (TextView textView : tvList) {
                password.append(textView.getText().toString().trim());
            }
            strPassword = password.toString();
            if (onPasswordInputFinish != null) {
                onPasswordInputFinish.inputFinish();
            }
            setPasswordEmpty();
        }
    }

    private void deleteDigit() {
        if (currentIndex >= 0) {
            tvList[currentIndex--].setText("");
        }
    }

    private void hide() {
        if (hideViewCallBack != null) {
            hideViewCallBack.hideView();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_close:
                hide();
                break;
            case R.id.tv_forget_pws:
                // 忘记密码: set a new one on the payment password screen.
                getContext().startActivity(new Intent(getContext(), PayPasswordActivity.class)
                        .addFlags(getContext() instanceof Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK));
                hide();
                break;
        }
    }

    /**
     * 清空输入: empties the six cells; getStrPassword keeps the last complete password.
     */
    public void setPasswordEmpty() {
        for (TextView textView : tvList) {
            textView.setText("");
        }
        currentIndex = -1;
    }

    public String getStrPassword() {
        return strPassword;
    }

    public void setOnFinishInput(OnPasswordInputFinish onPasswordInputFinish) {
        this.onPasswordInputFinish = onPasswordInputFinish;
    }

    public void setHideViewCallBack(HideViewCallBack hideViewCallBack) {
        this.hideViewCallBack = hideViewCallBack;
    }
}
