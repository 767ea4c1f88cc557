/*
 * Lets the user set a six-digit payment password after confirming it with a verification code sent
 * to the phone number or email on their profile. initViews loads the profile and fills the
 * read-only identifier field. Without that identifier, neither a code request nor a submit can
 * pass its checks. getCode starts a countdown on the get-code view and asks the server for a code.
 * setPayPass checks the form and sends the password, identifier and code, closing the screen when
 * the server returns code 0. initData22 must run before initListeners and initViews, because both
 * use the views it looks up.
 */
package com.business.zhi20.fsbwallet.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.httplib.RetrofitManagerSB;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.AuthCodeInfo;
import com.business.zhi20.httplib.bean.LoginInfo2;
import com.business.zhi20.httplib.bean.MineOperationBankInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.CodeTimeUtil;
import com.business.zhi20.util.Util;

import io.reactivex.functions.Consumer;

public class PayPasswordActivity extends BaseActivity implements View.OnClickListener{
    private RelativeLayout rlvBack;
    private TextView tvTitle;
    private EditText et_phone;
    private TextView tv_get_code;
    private Button btn_sure;
    private EditText et_code;
    private EditText et_password;
    private EditText et_sure_password;
    private TextView tv_phone_snap;

    @SuppressLint("CheckResult")
    private void getCode(){
        if (et_phone.getText().toString().isEmpty()) {
            Util.showTextToast(App.INSTANCE, "手机号或邮箱号不能为空");
        } else {
            // The countdown starts before the request is sent, so it runs even when the request
            // fails or the server rejects it.
            CodeTimeUtil.getInstance().startSmsCodeWithNoBackGround(tv_get_code, true, "set_password");
            // Sends the displayed identifier, with the fixed value 5 as the second argument.
            RetrofitManagerSB.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                    .authPayPassCode(et_phone.getText().toString(), 5)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<AuthCodeInfo>() {


                        @Override
                        public void accept(AuthCodeInfo info) {
                            dismissLoading();
                            // Code 0 means the code was sent, and the server's own message is
                            // shown as a toast.
                            if (info.getCode() == 0) {
                                Util.showTextToast(App.INSTANCE, info.getMessage());
                            } else {
                                showError(info.getMessage());
                            }
                            // Runs for both success and error responses and receives the whole
                            // response as a string.
                            showSuccess(info.toString());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            dismissLoading();
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PayPasswordActivity.this));
                        }
                    });
        }
    }

    @SuppressLint("CheckResult")
    private void setPayPass(){

        String phone=et_phone.getText().toString();
        String code=et_code.getText().toString();
        String password=et_password.getText().toString();
        String surePassword=et_sure_password.getText().toString();
        if (TextUtils.isEmpty(phone)){
            Util.showTextToast(App.INSTANCE,"手机号或邮箱号不能为空");
        }else if (TextUtils.isEmpty(code)){
            Util.showTextToast(App.INSTANCE,"请输入验证码");
        }else if (TextUtils.isEmpty(password)){
            Util.showTextToast(App.INSTANCE,"请输入密码");
        }else if (password.length()!=6){
            Util.showTextToast(App.INSTANCE,"请输入六位密码");
        }else if (TextUtils.isEmpty(surePassword)){
            Util.showTextToast(App.INSTANCE,"请再次输入密码");
        }else if (!password.equals(surePassword)){
            Util.showTextToast(App.INSTANCE,"两次输入的密码不一致");
        }else{
            // The arguments go in the order password, identifier, verification code.
            RetrofitManagerSB.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                    .setPayPass(password,phone,code)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<MineOperationBankInfo>() {


                        @Override
                        public void accept(MineOperationBankInfo info) {
                            dismissLoading();
                            // Only code 0 closes the screen. Any other code leaves the form filled
                            // so the user can retry.
                            if (info.getCode() == 0) {
                                Util.showTextToast(App.INSTANCE, "设置成功");
                                finish();
                            } else {
                                showError(info.getMessage());
                            }
                            showSuccess(info.toString());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            dismissLoading();
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PayPasswordActivity.this));
                        }
                    });

        }

    }


    @Override
    protected void initData22(Bundle savedInstanceState) {
        // Looks up every view once. The click and network callbacks use these fields directly.
        rlvBack=(RelativeLayout)findViewById(R.id.rlt_back);
        tvTitle=(TextView)findViewById(R.id.tv_title);
        tvTitle.setText("支付密码");
        et_phone=(EditText)findViewById(R.id.et_phone);
        // The identifier cannot be edited. Its value comes only from the profile response.
        et_phone.setEnabled(false);
        et_phone.setClickable(false);
        tv_get_code=(TextView)findViewById(R.id.tv_get_code);
        btn_sure=(Button)findViewById(R.id.btn_sure);
        et_code=(EditText)findViewById(R.id.et_code);
        et_password=(EditText)findViewById(R.id.et_password);
        et_sure_password=(EditText)findViewById(R.id.et_sure_password);
        tv_phone_snap=(TextView)findViewById(R.id.tv_phone_snap);


    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        // The back row, the get-code view and the confirm button all route their clicks to
        // onClick.
        super.initListeners(savedInstanceState);
        rlvBack.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_pay_password);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Loads the profile to decide which identifier to show. user_ids is turned into a string by
        // concatenating it with "".
        RetrofitManagerSB.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                .getUserInfo(""+ Constants.user_ids)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<LoginInfo2>() {


                    @Override
                    public void accept(LoginInfo2 info) {
                        dismissLoading();
                        if (info.getCode() == 0) {
                            // The mobile number takes priority, and the email is used only when
                            // the mobile is empty. If both are empty, neither the field nor its
                            // label is changed.
                            if (TextUtils.isEmpty(info.getData().getMobile())||TextUtils.equals("",info.getData().getMobile())){
                                if (TextUtils.isEmpty(info.getData().getEmail())||TextUtils.equals("",info.getData().getEmail())){

                                }else {
                                    et_phone.setText(""+info.getData().getEmail());
                                    // The label next to the field tells the user which kind of
                                    // identifier the code will be sent to.
                                    tv_phone_snap.setText("邮箱");
                                }
                            }else{
                                et_phone.setText(""+info.getData().getMobile());
                                tv_phone_snap.setText("手机号");
                            }

                        } else {
                            showError(info.getMessage());
                        }
                        showSuccess(info.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PayPasswordActivity.this));
                    }
                });


    }

    @Override
    public void showSuccess(String response) {


    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void onClick(View v) {

        // Dispatches by view id, and any other id is ignored.
        switch (v.getId()){

            case R.id.tv_get_code:
                getCode();
                break;
            case R.id.rlt_back:
                finish();
                break;
            case R.id.btn_sure:
                setPayPass();
                break;

        }

    }
}
