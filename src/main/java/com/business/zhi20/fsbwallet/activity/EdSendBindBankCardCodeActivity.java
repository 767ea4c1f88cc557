/*
 * Binds a bank card to the account, or replaces the card already bound, after confirming the
 * user's phone by SMS code. The caller supplies the holder name, card number, bank name, record id
 * and a mode string as intent extras, which initData22 reads before binding the views. Tapping the
 * get-code button starts a countdown on that button and asks the server to text a code to the
 * entered phone. Tapping submit checks both fields, then sends the add or edit request chosen by
 * the mode. On success it returns RESULT_OK to the caller and closes.
 */
package com.business.zhi20.fsbwallet.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.httplib.RetrofitManagerSB;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.AuthCodeInfo;
import com.business.zhi20.httplib.bean.MineOperationBankInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.CodeTimeUtil;
import com.business.zhi20.util.Util;

import io.reactivex.functions.Consumer;

public class EdSendBindBankCardCodeActivity extends BaseActivity implements View.OnClickListener {

    private static final int SELECT_BANK_CODE = 990;

    private RelativeLayout backLayout;
    private TextView tvGetCode;
    private TextView tvConfirmBind;
    private EditText edPhone;
    private EditText etVerificationCode;
    private TextView tvTitle;

    /**
     * Sends the SMS code request for the phone typed in edPhone. No loading dialog is shown here,
     * though both callbacks still call dismissLoading.
     */
    @SuppressLint("CheckResult")
    private void getVerificationCode() {
        // A field whose text equals the literal prompt string is treated as empty, the same as
        // blank or whitespace-only input.
        if (TextUtils.isEmpty(edPhone.getText().toString().trim()) || TextUtils.equals("请输入手机号", edPhone.getText().toString().trim())) {
            Util.showTextToast(App.INSTANCE, "请输入手机号!");
            return;
        }

        // The countdown starts before the request is sent, so the button counts down even if the
        // request later fails or the server rejects it.
        CodeTimeUtil.getInstance().startSmsCode(tvGetCode, true, GET_VERIFICATION_CODE);

        RetrofitManagerSB.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .authPayPassCode(edPhone.getText().toString().trim(), 6)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<AuthCodeInfo>() {
                    @Override
                    public void accept(AuthCodeInfo info) {
                        dismissLoading();
                        // A response code of 0 means the server accepted the request; any other
                        // code passes the server's message to showError.
                        if (info.getCode() == 0) {
                            Util.showTextToast(App.INSTANCE, "验证码发送成功");
                        } else {
                            showError(info.getMessage());
                        }
                        // This runs after either branch, so showSuccess gets the response text on
                        // both success and rejection.
                        showSuccess(info.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), EdSendBindBankCardCodeActivity.this));
                    }
                });

    }

    /**
     * An instance field is set when the object is built, so it already holds its value when
     * getVerificationCode runs, even though it is declared below that method.
     */
    private final String GET_VERIFICATION_CODE = "get_verification_code";
    private String username;
    private String bankcard;
    private String bankname;
    private String id;
    /**
     * Mode string from the caller: "addBank" selects addBankCard and "updataBank" selects
     * updataBank. Any other value, including null, leaves the layout's own title and makes submit
     * do nothing.
     */
    private String type;


    @Override
    protected void initData22(Bundle savedInstanceState) {
        // A missing extra leaves the field null; id is read only by updataBank.
        username = getIntent().getStringExtra("username");
        bankcard = getIntent().getStringExtra("bankcard");
        bankname = getIntent().getStringExtra("bankname");
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // initView binds every view field here, and initListeners relies on those fields; if it
        // ran first, its setOnClickListener calls would dereference null.
        initView();

    }


    /**
     * Sends an add-card request. The phone check runs before the code check, so only the first
     * missing field is reported.
     */
    @SuppressLint("CheckResult")
    public void addBankCard() {
        if (TextUtils.isEmpty(edPhone.getText().toString().trim()) || TextUtils.equals("请输入手机号", edPhone.getText().toString().trim())) {
            Util.showTextToast(App.INSTANCE, "请输入手机号!");
            return;
        }

        if (TextUtils.isEmpty(etVerificationCode.getText().toString().trim()) || TextUtils.equals("请输入验证码", etVerificationCode.getText().toString().trim())) {
            Util.showTextToast(App.INSTANCE, "请输入验证码!");
            return;
        }
        showLoading();


        // The card details come from the intent extras; only the code and phone are read from the
        // screen, both trimmed.
        RetrofitManagerSB.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class).addBankCard(username, bankname, bankcard, etVerificationCode.getText().toString().trim(), edPhone.getText().toString().trim()).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MineOperationBankInfo>() {
                    @Override
                    public void accept(MineOperationBankInfo info) {
                        dismissLoading();
                        if (info.getCode() == 0) {
                            // RESULT_OK is what the caller's onActivityResult checks before
                            // closing itself in turn.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showError(info.getMessage());
                        }
                        showSuccess(info.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), EdSendBindBankCardCodeActivity.this));
                    }
                });
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        backLayout.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        tvConfirmBind.setOnClickListener(this);

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_ed_send_code_bind_bank_layout);
    }

    public void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvGetCode = findViewById(R.id.tv_get_verification_code);
        tvConfirmBind = findViewById(R.id.tv_submit);
        backLayout = findViewById(R.id.rlt_back);
        edPhone = findViewById(R.id.et_phone);
        etVerificationCode = findViewById(R.id.et_verification_code);
        // Sets the title to match the mode, so the screen shows whether it will bind a new card or
        // replace one.
        if (TextUtils.equals("addBank", type)) {
            tvTitle.setText("绑定银行卡");
        } else if (TextUtils.equals("updataBank", type)) {
            tvTitle.setText("更换银行卡");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // Submit goes to the request that matches the mode given at launch.
                if (TextUtils.equals("addBank", type)) {
                    addBankCard();
                } else if (TextUtils.equals("updataBank", type)) {
                    updataBank();
                }
                break;
            case R.id.tv_get_verification_code:
                getVerificationCode();
                break;
            case R.id.rlt_back:
                finish();
                break;
        }
    }

    @SuppressLint("CheckResult")
    public void updataBank() {
        if (TextUtils.isEmpty(edPhone.getText().toString().trim()) || TextUtils.equals("请输入手机号", edPhone.getText().toString().trim())) {
            Util.showTextToast(App.INSTANCE, "请输入手机号!");
            return;
        }
        if (TextUtils.isEmpty(etVerificationCode.getText().toString().trim()) || TextUtils.equals("请输入验证码", etVerificationCode.getText().toString().trim())) {
            Util.showTextToast(App.INSTANCE, "请输入验证码!");
            return;
        }
        showLoading();


        // The edit request is made through RetrofitManagerSB.build and also sends the record id,
        // while addBankCard goes through getInstance().getApiService.
        RetrofitManagerSB.build(getApplicationContext())
                .editBankCard(id, bankname, bankcard, username, etVerificationCode.getText().toString().trim(), edPhone.getText().toString().trim())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MineOperationBankInfo>() {
                    @Override
                    public void accept(MineOperationBankInfo info) {
                        // On success this finishes first, and dismissLoading below still runs in
                        // the same callback.
                        if (info.getCode() == 0) {
                            Util.showTextToast(App.INSTANCE, "修改成功");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showError(info.getMessage());
                        }
                        // Unlike the other callbacks, the dialog is dismissed only after the
                        // result has been handled.
                        dismissLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), EdSendBindBankCardCodeActivity.this));

                    }
                });

    }

    @Override
    public void showSuccess(String data) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void tokenFailed() {

    }
}
