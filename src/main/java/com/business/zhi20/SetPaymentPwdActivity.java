/*
 * Screen for setting a payment password after verifying a code sent to the user's bound phone or
 * email. On start it fetches the user's info, stores phone and email, and shows a tab for each one
 * that is not empty. The selected tab sets isPhone, which decides both which code-sending request
 * sendCode makes and the type string sent with the change request. The two password fields take no
 * keyboard input: tapping one opens a PasswordView keypad whose finish callback writes the entered
 * value into that field. requestUpdatePayPwd checks the code and that both entries match, then
 * submits the code, the type and an MD5 of the password, and on success finishes with RESULT_OK.
 */
package com.business.zhi20;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.GetPhoneCodeBean;
import com.business.zhi20.httplib.bean.MyInfos;
import com.business.zhi20.httplib.bean.ResponseInfo3;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.Md5Utils;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.interf.OnPasswordInputFinish;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;
import com.business.zhi20.view.PasswordView;

import io.reactivex.functions.Consumer;

public class SetPaymentPwdActivity extends BaseActivity{

    /**
     * All these fields are filled by ButterKnife.inject in onCreate and stay null until then.
     */
    @InjectView(R.id.layout_title_top)
    LinearLayout layoutTitleTop;
    @InjectView(R.id.tv_send_phone_code_line)
    TextView sendPhoneCodeLine;
    @InjectView(R.id.tv_change_pay_pwd)
    TextView changePayPwd;
    @InjectView(R.id.tv_title)
    TextView title;
    @InjectView(R.id.tv_phone)
    TextView tvPhone;
    @InjectView(R.id.view_phone_line)
    View phoneLine;
    @InjectView(R.id.tv_email)
    TextView tvEmail;
    @InjectView(R.id.view_email_line)
    View emailLine;
    @InjectView(R.id.tv_now_phone)
    TextView nowPhone;
    @InjectView(R.id.activity_edit_bind_phone_code)
    EditText phoneCodeInput;
    @InjectView(R.id.tv_send_phone_code)
    TextView sendPhoneCode;
    @InjectView(R.id.activity_edit_pay_pwd)
    EditText payPwdEdit;
    @InjectView(R.id.activity_edit_bind_new_pay_pwd)
    EditText newPayPwdEdit;
    @InjectView(R.id.passwordview)
    PasswordView passwordView;
    @InjectView(R.id.passwordviews)
    PasswordView passwordViews;
    @InjectView(R.id.layout_email)
    LinearLayout layoutEmail;
    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.layout_phone)
    LinearLayout layoutPhone;
    /**
     * Selected verification channel; starts true and is changed only by initPhoneView and
     * initEmailView.
     */
    private boolean isPhone = true;
    /**
     * Set from isPhone just before each change request, to either "phone" or "email".
     */
    private String type;
    /**
     * Copied from the user-info response; an empty or null value means that channel is not bound,
     * which hides its tab and blocks sending a code on it.
     */
    private String phone;
    private String email;
    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_set_payment_pwd);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the fields and click handlers through the view injector; its required lookups need
        // the content view already in place.
        ButterKnife.inject(this);
    }
    /**
     * Shows a loading dialog, requests the user's info and, on a true status, records phone and
     * email and sets up the tabs. A false status only dismisses the dialog, leaving phone and
     * email null and both tabs as laid out. A failed request turns the throwable into a message
     * shown by showError.
     */
    private void initUserInfos() {
        showLoading("加载中", "请稍后...");
        RetrofitManager
                .getInstance(this)
                .getApiService(ShoubaServerce.class)
                .getMyInfos()
                .compose(RxUtil.<MyInfos>rxSchedulerHelper())
                .subscribe(new Consumer<MyInfos>() {
                    @Override
                    public void accept(MyInfos infos) throws Exception {
                        dismissLoading();
                        // When both are bound the email branch runs first and the phone branch
                        // then overrides it. Example: phone and email both set leaves the label
                        // "手机: …" and isPhone true; only email set leaves email selected with
                        // isPhone false.
                        if (infos.isStatus()) {
                            phone = infos.getData().getPhone();
                            email = infos.getData().getEmail();
                            //邮箱默认显示
                            if (TextUtils.isEmpty(email)) {
                                layoutEmail.setVisibility(View.GONE);
                            } else {
                                layoutEmail.setVisibility(View.VISIBLE);
                                initEmailView();
                                nowPhone.setText("邮箱: " + email);
                            }
                            if (!TextUtils.isEmpty(phone)) {
                                layoutPhone.setVisibility(View.VISIBLE);
                                nowPhone.setText("手机: " + phone);
                                initPhoneView();
                            } else {
                                layoutPhone.setVisibility(View.GONE);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), SetPaymentPwdActivity.this));
                    }
                });
    }
    @Override
    protected void initData22(Bundle savedInstanceState) {
        title.setText("设置支付密码");
        // TYPE_NULL keeps the soft keyboard from opening for these fields, so they can only be
        // filled through the keypads opened in onClick.
        payPwdEdit.setInputType(InputType.TYPE_NULL);
        newPayPwdEdit.setInputType(InputType.TYPE_NULL);
        initUserInfos();
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        // First keypad: on finish it closes, restores full background alpha and copies its value
        // into payPwdEdit.
        passwordView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                passwordView.setVisibility(View.GONE);
                Util.setBackgroundAlpha(SetPaymentPwdActivity.this, 1);
                String strPassword = passwordView.getStrPassword();
                // 129 is TYPE_CLASS_TEXT (1) plus TYPE_TEXT_VARIATION_PASSWORD (128), so the value
                // is masked once it is shown.
                payPwdEdit.setInputType(129);
                payPwdEdit.setText(strPassword);
            }
        });
        // Second keypad compares its value with the text already in payPwdEdit. On a mismatch it
        // toasts and stays open; on a match it closes. Either way the value is written to
        // newPayPwdEdit, and requestUpdatePayPwd checks equality again. Example: "123456" then
        // "123455" toasts, leaves the keypad open and puts "123455" in the second field, so a
        // submit is stopped by "密码不一致".
        passwordViews.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                String strPassword = passwordViews.getStrPassword();

                String password = payPwdEdit.getText().toString().trim();
                if(!TextUtils.equals(password, strPassword)){
                    Util.showTextToast(App.INSTANCE,"两次密码不一致");
                    passwordViews.setVisibility(View.VISIBLE);
                }else{
                    passwordViews.setVisibility(View.GONE);
                    Util.setBackgroundAlpha(SetPaymentPwdActivity.this, 1);
                }
                newPayPwdEdit.setInputType(129);
                newPayPwdEdit.setText(strPassword);
            }
        });
        // Hide callbacks close a keypad without taking its value and clear what was typed, so
        // reopening it starts empty.
        passwordView.setHideViewCallBack(new PasswordView.HideViewCallBack() {
            @Override
            public void hideView() {
                passwordView.setVisibility(View.GONE);
                Util.setBackgroundAlpha(SetPaymentPwdActivity.this, 1);
                passwordView.setPasswordEmpty();
            }
        });
        passwordViews.setHideViewCallBack(new PasswordView.HideViewCallBack() {
            @Override
            public void hideView() {
                passwordViews.setVisibility(View.GONE);
                Util.setBackgroundAlpha(SetPaymentPwdActivity.this, 1);
                passwordViews.setPasswordEmpty();

            }
        });
    }

    /**
     * Every request failure on this screen ends here as a toast on the application context.
     */
    @Override
    public void showError(String message) {
        Util.showTextToast(App.INSTANCE, message);
    }

    /**
     * Success and token-failure hooks from the base class do nothing on this screen.
     */
    @Override
    public void showSuccess(String message) {

    }

    @Override
    public void tokenFailed() {

    }

    /**
     * Receives all eight taps wired by the view injector and dispatches on the view id.
     */
    @OnClick({R.id.rlt_back, R.id.layout_phone, R.id.layout_email, R.id.tv_send_phone_code,
            R.id.tv_change_pay_pwd, R.id.activity_edit_pay_pwd, R.id.activity_edit_bind_new_pay_pwd, R.id.activity_edit_bind_phone_code})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.layout_phone:
                initPhoneView();
                break;
            case R.id.layout_email:
                initEmailView();
                break;
            case R.id.tv_send_phone_code:
                //发送验证码
                sendCode();
                break;
            case R.id.tv_change_pay_pwd:
                //修改支付密码
                requestUpdatePayPwd();

                break;
            // Tapping a password field toggles its keypad. An open keypad is closed and cleared; a
            // closed one is shown with the window dimmed to 0.8 alpha. The soft keyboard attached
            // to the code input is hidden first.
            case R.id.activity_edit_pay_pwd:
                Util.hideKeyBoard(phoneCodeInput);
                if (passwordView.isShown()) {
                    passwordView.setVisibility(View.GONE);
                    passwordView.setPasswordEmpty();
                    Util.setBackgroundAlpha(SetPaymentPwdActivity.this, 1);
                } else {
                    passwordView.setVisibility(View.VISIBLE);
                    Util.setBackgroundAlpha(SetPaymentPwdActivity.this, 0.8f);
                }
                break;
            case R.id.activity_edit_bind_new_pay_pwd:
                Util.hideKeyBoard(phoneCodeInput);
                if (passwordViews.isShown()) {
                    passwordViews.setVisibility(View.GONE);
                    passwordViews.setPasswordEmpty();
                    Util.setBackgroundAlpha(SetPaymentPwdActivity.this, 1);
                } else {
                    passwordViews.setVisibility(View.VISIBLE);
                    Util.setBackgroundAlpha(SetPaymentPwdActivity.this, 0.8f);
                }
                break;
            // Tapping the code input closes and clears whichever keypads are open and restores
            // full alpha, so the keyboard can be used for the code.
            case R.id.activity_edit_bind_phone_code:
                if (passwordView.isShown()) {
                    passwordView.setVisibility(View.GONE);
                    passwordView.setPasswordEmpty();
                    Util.setBackgroundAlpha(SetPaymentPwdActivity.this, 1);
                }
                if (passwordViews.isShown()) {
                    passwordViews.setVisibility(View.GONE);
                    passwordViews.setPasswordEmpty();
                    Util.setBackgroundAlpha(SetPaymentPwdActivity.this, 1);
                }
                break;
        }
    }

    /**
     * Highlights the email tab, greys the phone tab, switches the hint and label, and sets isPhone
     * false. It clears the code and both password fields, so a code typed for one channel is not
     * submitted under the other channel's type.
     */
    public void initEmailView() {
        tvEmail.setTextColor(this.getResources().getColor(R.color.colorMain));
        tvPhone.setTextColor(this.getResources().getColor(R.color.gray));
        emailLine.setBackgroundColor(this.getResources().getColor(R.color.colorMain));
        phoneLine.setBackgroundColor(this.getResources().getColor(R.color.gray));

        //改变提示
        phoneCodeInput.setHint("输入邮箱验证码");
        nowPhone.setText("邮箱: " + email);

        isPhone = false;

        phoneCodeInput.setText("");
        payPwdEdit.setText("");
        newPayPwdEdit.setText("");
    }

    /**
     * Mirror of initEmailView for the phone channel; it also clears all three inputs.
     */
    public void initPhoneView() {
        tvPhone.setTextColor(this.getResources().getColor(R.color.colorMain));
        tvEmail.setTextColor(this.getResources().getColor(R.color.gray));
        phoneLine.setBackgroundColor(this.getResources().getColor(R.color.colorMain));
        emailLine.setBackgroundColor(this.getResources().getColor(R.color.gray));

        phoneCodeInput.setHint("输入短信验证码");
        nowPhone.setText("手机: " + phone);

        isPhone = true;
        phoneCodeInput.setText("");
        payPwdEdit.setText("");
        newPayPwdEdit.setText("");
    }

    /**
     * Activity.onTouchEvent only sees touches that no view consumed. A press there with a focused
     * view attached to a window closes and clears both keypads.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 按下时收起密码输入框并恢复背景透明度
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {

                passwordView.setVisibility(View.GONE);
                passwordViews.setVisibility(View.GONE);
                passwordView.setPasswordEmpty();
                passwordViews.setPasswordEmpty();
                Util.setBackgroundAlpha(SetPaymentPwdActivity.this, 1);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 修改支付密码
     */
    public void requestUpdatePayPwd() {
        // Values are trimmed before the checks, so input made only of whitespace counts as empty.
        String code = phoneCodeInput.getText().toString().trim();
        String newPwd = payPwdEdit.getText().toString().trim();
        String surePwd = newPayPwdEdit.getText().toString().trim();
        // The first failing check shows its toast and returns before any loading dialog or
        // request, so nothing is sent with an incomplete form.
        if (TextUtils.isEmpty(code)) {
            Util.showTextToast(App.INSTANCE, "验证码不为空");
            return;
        } else if (TextUtils.isEmpty(code)) {
            Util.showTextToast(App.INSTANCE, "验证码不为空");
            return;
        } else if (TextUtils.isEmpty(newPwd)) {
            Util.showTextToast(App.INSTANCE, "新密码不能为空");
            return;
        } else if (TextUtils.isEmpty(surePwd)) {
            Util.showTextToast(App.INSTANCE, "第二次密码不能为空");
            return;
        } else if (!TextUtils.equals(newPwd, surePwd)) {
            Util.showTextToast(App.INSTANCE, "密码不一致");
            return;
        }
        showLoading("加载中", "请稍后...");
        // The type string tells the server which channel issued the code being submitted.
        if(isPhone == true){
            type = "phone";
        }else{
            type = "email";
        }
        // Only the hash from Md5Utils.md5(newPwd) goes into the request; surePwd is used only for
        // the equality check above.
        RetrofitManager
                .getInstance(activity.getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .commitUpdataPayPwdPhone(code, type, Md5Utils.md5(newPwd))
                .compose(RxUtil.<ResponseInfo3>rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo3>() {
                    @Override
                    public void accept(ResponseInfo3 changeInfo) throws Exception {
                        dismissLoading();
                        // On a true status it toasts, returns RESULT_OK to the caller and closes.
                        // On a false status the screen stays open and shows the server's
                        // error_msg.
                        if (changeInfo.isStatus()) {
                            Util.showTextToast(SetPaymentPwdActivity.this, "设置成功");
                            SetPaymentPwdActivity.this.setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            Util.showTextToast(SetPaymentPwdActivity.this, changeInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), SetPaymentPwdActivity.this));
                    }
                });
    }


    /**
     * 修改支付密码发送验证码
     */
    public void sendCode() {
        // Phone channel: with no phone bound, a toast appears only when email is empty too;
        // otherwise the method returns without a request.
        if (isPhone == true) {
            if (TextUtils.isEmpty(phone)) {
                if(TextUtils.isEmpty(email)) {
                    Util.showTextToast(App.INSTANCE, "请先绑定手机");
                    return;
                }
                return;
            }
            showLoading("加载中", "请稍后...");
            // Neither send request carries the phone or address. The channel is chosen only by the
            // endpoint, updataPayPwdPhone here or updataPayPwdEmail below, each with its own
            // response bean.
            RetrofitManager
                    .getInstance(activity.getApplicationContext())
                    .getApiService(ShoubaServerce.class)
                    .updataPayPwdPhone()
                    .compose(RxUtil.<GetPhoneCodeBean>rxSchedulerHelper())
                    .subscribe(new Consumer<GetPhoneCodeBean>() {
                        @Override
                        public void accept(GetPhoneCodeBean changeInfo) throws Exception {
                            dismissLoading();
                            if (changeInfo.isStatus()) {
                                Util.showTextToast(SetPaymentPwdActivity.this, "发送验证码成功");
                            } else {
                                Util.showTextToast(SetPaymentPwdActivity.this, changeInfo.getError_msg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                            dismissLoading();
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), SetPaymentPwdActivity.this));
                        }
                    });
        } else {
            // Email channel: with no email bound it toasts and sends nothing.
            if (TextUtils.isEmpty(email)) {
                Util.showTextToast(App.INSTANCE, "请先绑定邮箱");
            } else {
                showLoading("加载中", "请稍后...");
                RetrofitManager
                        .getInstance(activity.getApplicationContext())
                        .getApiService(ShoubaServerce.class)
                        .updataPayPwdEmail()
                        .compose(RxUtil.<ResponseInfo3>rxSchedulerHelper())
                        .subscribe(new Consumer<ResponseInfo3>() {
                            @Override
                            public void accept(ResponseInfo3 changeInfo) throws Exception {
                                dismissLoading();
                                if (changeInfo.isStatus()) {
                                    Util.showTextToast(SetPaymentPwdActivity.this, "发送验证码成功");
                                } else {
                                    Util.showTextToast(SetPaymentPwdActivity.this, changeInfo.getError_msg());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                dismissLoading();
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), SetPaymentPwdActivity.this));

                            }
                        });
            }
        }
    }
}
