/*
 * Collects the new card's holder name, card number and bank for a card replacement, then hands
 * them to EdSendBindBankCardCodeActivity in "updataBank" mode for SMS confirmation. The bank field
 * is not typed into: a tap opens ChoseBankCardActivity, and the chosen name comes back through
 * onActivityResult. When the confirmation screen reports RESULT_OK, this screen passes RESULT_OK
 * to its own caller and closes.
 */
package com.business.zhi20.fsbwallet.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;

public class EditBankActivity extends BaseActivity implements View.OnClickListener {

    private String name;
    private EditText et_name ;
    private TextView tvTitle;
    private EditText et_bank_name,et_bank_num ;
    private Button btn_sure ;
    private RelativeLayout rlvBack;

    /**
     * Checks the fields in the order name, card number, bank, and reports only the first one that
     * is empty, so nothing launches until all three are set.
     */
    @SuppressLint("CheckResult")
    private   void edit() {
        String name = et_name.getText().toString().trim();
        String bankName = et_bank_name.getText().toString().trim();
        String bankNum = et_bank_num.getText().toString().trim();
        if(TextUtils.isEmpty(name)){
            Util.showTextToast(App.INSTANCE, "请输入姓名");
            return;
        }else if(TextUtils.isEmpty(bankNum)){
            Util.showTextToast(App.INSTANCE, "请输入银行卡号");
            return;
        }else if(TextUtils.isEmpty(bankName)){
            Util.showTextToast(App.INSTANCE, "请选择银行");
            return;
        }
        Intent intent=new Intent(this,EdSendBindBankCardCodeActivity.class);
        intent.putExtra("username",name);
        intent.putExtra("bankcard",bankNum);
        intent.putExtra("bankname",bankName);
        // The record id is passed through unchanged from this activity's own launch intent; the
        // confirmation screen sends it with the edit request.
        intent.putExtra("id",getIntent().getStringExtra("id"));
        intent.putExtra("type","updataBank");
        startActivityForResult(intent,SELECT_BANK_CODE_S);
    }
    /**
     * Request code for the confirmation screen; 111 is used for the bank picker, so the two
     * results can be told apart.
     */
    private final int SELECT_BANK_CODE_S = 992;
    @Override
    protected void initData22(Bundle savedInstanceState) {

        // A missing "name" extra becomes an empty string, so setText and
        // setSelection(name.length()) never get null; the cursor is placed at the end of the
        // prefilled name.
        name = getIntent().getStringExtra("name")!=null?getIntent().getStringExtra("name"):"";
        et_name = (EditText) findViewById(R.id.et_name);
        et_name.setText(name);
        et_name.setSelection(name.length());

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("更换银行卡");

        et_bank_name = (EditText) findViewById(R.id.et_bank_name);
        et_bank_num = (EditText) findViewById(R.id.et_bank_num);
        btn_sure = (Button) findViewById(R.id.btn_sure);
        rlvBack = (RelativeLayout) findViewById(R.id.rlt_back);
    }
    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        btn_sure.setOnClickListener(this);
        rlvBack.setOnClickListener(this);
        et_bank_name.setOnClickListener(this);
    }
    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_edit_bank);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result from the bank picker fills the bank field with its "bank_name" extra; an
        // empty result or a cancelled pick changes nothing.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            if (data != null) {
                String name = data.getStringExtra("bank_name");
                et_bank_name.setText(name);
            }
        }else if(requestCode == SELECT_BANK_CODE_S&&resultCode == RESULT_OK){
            // A confirmed change is passed up so the screen that opened this one also gets
            // RESULT_OK.
            setResult(RESULT_OK);
            finish();
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                edit();
                break;
            // The bank field acts as a button here: a tap opens the picker rather than letting the
            // user type.
            case R.id.et_bank_name:
                startActivityForResult(new Intent(EditBankActivity.this,
                        ChoseBankCardActivity.class), 111);
                break;
            case R.id.rlt_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showSuccess(String data) {

    }

    @Override
    public void tokenFailed() {

    }
}
