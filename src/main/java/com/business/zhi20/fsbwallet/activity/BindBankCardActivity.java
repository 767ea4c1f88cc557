/*
 * Collects a cardholder name, card number and bank for a new bank card, then hands them to
 * EdSendBindBankCardCodeActivity to complete the binding. The bank is picked in
 * ChoseBankCardActivity rather than typed, and its "bank_name" extra comes back through
 * onActivityResult to fill the bank label. When the follow-up screen reports RESULT_OK, this
 * activity sets RESULT_OK for its own caller and closes, so the success passes straight through
 * it.
 */
package com.business.zhi20.fsbwallet.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;

/**
 *  function:绑定银行卡
 */
public class BindBankCardActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout backLayout;

    private TextView tvSelectBank;

    private TextView tvTitle, tvConfirmBind;

    /**
     * Request code for the bank picker; its result only updates the bank label.
     */
    private final static int SELECT_BANK_CODE = 990;
    /**
     * Request code for the follow-up screen; a RESULT_OK reply closes this screen with RESULT_OK
     * too.
     */
    private final static int SELECT_BANK_CODE_S = 991;

    private EditText userName, bankCardCode;

    @Override
    protected void initData22(Bundle savedInstanceState) {
        // initListeners calls setOnClickListener on the views looked up here, so this lookup has
        // to happen first.
        initView();
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);

        backLayout.setOnClickListener(this);
        tvConfirmBind.setOnClickListener(this);
        tvSelectBank.setOnClickListener(this);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_bind_bank_card);
    }


    public void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvConfirmBind = findViewById(R.id.tv_submit);
        backLayout = findViewById(R.id.rlt_back);
        userName = findViewById(R.id.et_name);
        bankCardCode = findViewById(R.id.et_card_code);
        tvSelectBank = findViewById(R.id.tv_select_bank);
        tvTitle.setText("绑定银行卡");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_BANK_CODE) {
            if (resultCode == RESULT_OK) {
                // A result without an Intent leaves the label and its colour unchanged.
                if (data != null) {
                    String bankName = data.getStringExtra("bank_name");
                    tvSelectBank.setText(bankName);
                    // Recolours the label once a real bank name replaces the prompt text.
                    tvSelectBank.setTextColor(Color.parseColor("#333333"));
                }

            }

        } else if (requestCode == SELECT_BANK_CODE_S) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;

            case R.id.tv_select_bank:
                Intent intent1 = new Intent(BindBankCardActivity.this, ChoseBankCardActivity.class);
                startActivityForResult(intent1, SELECT_BANK_CODE);
                break;

            case R.id.tv_submit:

                // Each check trims the input and rejects both an empty field and text equal to the
                // prompt string, so a prompt left in place never counts as input; the first
                // failing check shows a toast and returns before the next screen is started.
                if (TextUtils.isEmpty(userName.getText().toString().trim()) || TextUtils.equals("请输入姓名", userName.getText().toString().trim())) {
                    Util.showTextToast(App.INSTANCE, "请输入持卡人姓名!");
                    return;
                }


                if (TextUtils.isEmpty(bankCardCode.getText().toString().trim()) || TextUtils.equals("请输入卡号", bankCardCode.getText().toString().trim())) {
                    Util.showTextToast(App.INSTANCE, "请输入卡号!");
                    return;
                }


                // The bank label keeps its prompt until a bank is picked, so matching the prompt
                // means no bank was chosen.
                if (TextUtils.isEmpty(tvSelectBank.getText().toString().trim()) || TextUtils.equals("请选择开户行", tvSelectBank.getText().toString().trim())) {
                    Util.showTextToast(App.INSTANCE, "请选择开户行!");
                    return;
                }


                // The extras carry the same trimmed values that passed the checks above; the reply
                // comes back under SELECT_BANK_CODE_S.
                startActivityForResult(new Intent(BindBankCardActivity.this, EdSendBindBankCardCodeActivity.class)
                        .putExtra("username", userName.getText().toString().trim())
                        .putExtra("bankcard",bankCardCode.getText().toString().trim())
                        .putExtra("bankname",tvSelectBank.getText().toString().trim())
                        .putExtra("type", "addBank"), SELECT_BANK_CODE_S);


                break;
        }
    }


    @Override
    public void showError(String msg) {

    }


    @Override
    public void showSuccess(String msg) {

    }


    @Override
    public void tokenFailed() {

    }

}
