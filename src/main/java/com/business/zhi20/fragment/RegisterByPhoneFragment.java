/*
 * Drives phone-number registration: it fetches dialing codes to prefill the country code, sends a
 * verification code, validates the form and posts the registration, then opens the login screen.
 * initData3 registers the fragment on EventBus and calls getData; a CityPhoneEvent can later
 * replace the code shown in phoneCodeView. That label is the shared state both server calls read,
 * each taking the text after its '+' as the country code. Clicks on five views all go through
 * onViewClicked, and onDestroy unregisters from EventBus and cancels the countdown started by
 * sendCodeRequest.
 */
package com.business.zhi20.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.LoginActivity;
import com.business.zhi20.MyApplication;
import com.business.zhi20.PhoneBelongingActivity;
import com.business.zhi20.R;
import com.business.zhi20.base.BaseFragment;
import com.business.zhi20.base.BaseView;
import com.business.zhi20.bean.RegisterInfo2;
import com.business.zhi20.eventbus.CityPhoneEvent;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.InternationalCodeInfo;
import com.business.zhi20.httplib.bean.RegisterInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.Md5Utils;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.CountDownTimerUtils;
import com.business.zhi20.util.SpUtils;
import com.business.zhi20.util.Util;

import io.reactivex.functions.Consumer;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RegisterByPhoneFragment extends BaseFragment implements BaseView {

    /**
     * Preference key under which a successfully registered phone number is saved before the login
     * screen opens.
     */
    private static final String KEY_ACCOUNT = "phone";

    @InjectView(R.id.et_phone_number)
    EditText phoneNumberInput;
    @InjectView(R.id.tv_phone_code)
    TextView phoneCodeView;
    @InjectView(R.id.llt_get_verification_codes)
    TextView getCodeButton;
    @InjectView(R.id.et_verification_code)
    EditText verificationCodeInput;
    @InjectView(R.id.et_login_pwd)
    EditText loginPwdInput;
    @InjectView(R.id.et_login_pwd_confirm)
    EditText loginPwdConfirmInput;
    @InjectView(R.id.et_invite_code)
    EditText inviteCodeInput;
    @InjectView(R.id.tv_go_register)
    TextView goRegisterView;  //去登录
    @InjectView(R.id.tv_go_around)
    TextView goAroundView;
    @InjectView(R.id.btn_register)
    Button registerButton;
    /**
     * Countdown shown on getCodeButton; it stays null until the first code request, hence the null
     * check in onDestroy.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    /**
     * Loads the dialing-code list and sets phoneCodeView to the entry whose short country name
     * equals the device locale's country, showing a loading indicator until either callback runs.
     */
    private void getData() {
        showLoading();
        Locale locale = getResources().getConfiguration().locale;
        RetrofitManager.getInstance(activity.getApplicationContext()).getApiService(ShoubaServerce.class)
                .getInternationalCode()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(
                        new Consumer<InternationalCodeInfo>() {
                            @Override
                            public void accept(InternationalCodeInfo data) {
                                dismissLoading();
                                if (data.isStatus()) {
                                    // pick the dialing code matching the device's country
                                    if (data.getList() != null) {
                                        // The loop does not stop at a match, so if several entries
                                        // share the country the last one wins; with no match or a
                                        // null list the label keeps its previous text. For
                                        // example, locale country CN and an entry with short name
                                        // CN and code 86 give +86.
                                        for (int i = 0; i < data.getList().size(); i++) {
                                            if (TextUtils.equals(locale.getCountry(), data.getList().get(i).getShortX())) {
                                                phoneCodeView.setText("+" + data.getList().get(i).getCode());
                                            }
                                        }
                                    }
                                } else {
                                    // A false status shows the server's error message and leaves
                                    // the label unchanged.
                                    Util.showTextToast(App.INSTANCE, data.getError_msg());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                dismissLoading();
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),
                                        RegisterByPhoneFragment.this));
                            }
                        });
    }

    @Override
    protected void initData3(View view, Bundle savedInstanceState) {
        // EventBus refuses to register the same subscriber twice, so the check keeps a repeated
        // call from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getData();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register_by_phone, container, false);
    }

    /**
     * Replaces the shown country code with the one carried by the event; with no thread mode
     * given, EventBus calls this on the posting thread.
     */
    @Subscribe
    public void getCityPhoneEvent(CityPhoneEvent cityPhoneEvent) {
        if (cityPhoneEvent != null) {
            // Concatenating with an empty string turns phoneCode into text whatever its type; both
            // requests later keep only what follows the first '+', so a value with or without '+'
            // works.
            phoneCodeView.setText("" + cityPhoneEvent.phoneCode);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling stops the countdown from updating getCodeButton after the fragment is
        // destroyed.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
    }

    /**
     * One handler serves all five clickable views and dispatches on id; tv_go_around is matched
     * but does nothing.
     */
    @OnClick({R.id.rlt_code_la, R.id.tv_go_register, R.id.btn_register, R.id.tv_go_around, R.id.llt_get_verification_codes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_code_la:
                startActivity(new Intent(getContext(), PhoneBelongingActivity.class));
                break;
            case R.id.tv_go_register:
                startActivity(new Intent(getContext(), LoginActivity.class));
                break;
            case R.id.btn_register:
                startRegister();
                break;
            case R.id.tv_go_around:
                break;
            case R.id.llt_get_verification_codes:
                sendCodeRequest();
                break;
        }
    }

    /**
     * An empty phone number only shows a toast. Otherwise the countdown starts before the request,
     * 60000 ms in 1000 ms steps, so the button counts down its 60 seconds at once rather than
     * after the reply.
     */
    public void sendCodeRequest() {
        final String phone = phoneNumberInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Util.showTextToast(App.INSTANCE, "手机号不能为空");
        } else {
            mCountDownTimerUtils = new CountDownTimerUtils(getCodeButton, 60000, 1000);
            mCountDownTimerUtils.start();
            showLoading("发送验证","请稍后...");
            String phoneCode = phoneCodeView.getText().toString().trim();
            // Only the part after '+' is sent: "+86" gives indexOf 0 and substring "86"; text
            // without '+' gives indexOf -1, so the whole text is sent.
            RetrofitManager.getInstance(activity.getApplicationContext()).getApiService(ShoubaServerce.class)
                    .sendCode(phone,phoneCode.substring(phoneCode.indexOf("+")+1,phoneCode.length()))
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(
                            new Consumer<RegisterInfo2>() {
                                @Override
                                public void accept(RegisterInfo2 data) {
                                    dismissLoading();
                                    // When the server refuses, cancel stops the ticks and onFinish
                                    // is called directly so the button returns to its finished
                                    // state at once; the message is shown whether or not the
                                    // status is true.
                                    if (!data.isStatus()) {
                                        mCountDownTimerUtils.cancel();
                                        mCountDownTimerUtils.onFinish();
                                    }
                                    Util.showTextToast(App.INSTANCE, data.getError_msg());
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    dismissLoading();
                                    // A network or parsing failure resets the countdown the same
                                    // way before the error is reported.
                                    mCountDownTimerUtils.cancel();
                                    mCountDownTimerUtils.onFinish();
                                    showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),
                                            RegisterByPhoneFragment.this));
                                }
                            });
        }
    }

    @Override
    public void showSuccess(String msg) {

    }

    /**
     * Every error message built by HttpFailResponse ends up here as a toast.
     */
    @Override
    public void showError(String msg) {
        Util.showTextToast(App.INSTANCE, msg);
    }

    @Override
    public void tokenFailed() {

    }

    /**
     * Checks run in order and the first failure shows a toast and stops: empty phone, code,
     * password, confirmation, then mismatch. Passwords are trimmed before comparing, so "abc " and
     * "abc" count as equal.
     */
    public void startRegister(){
        final String phone = phoneNumberInput.getText().toString().trim();
        final String vcode = verificationCodeInput.getText().toString().trim();
        final String pwd = loginPwdInput.getText().toString().trim();
        final String confirmPwd = loginPwdConfirmInput.getText().toString().trim();
        final String inviteCode = inviteCodeInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Util.showTextToast(App.INSTANCE, "手机号不能为空");
        } else if (TextUtils.isEmpty(vcode)) {
            Util.showTextToast(App.INSTANCE, "验证码不能为空");
        } else if (TextUtils.isEmpty(pwd)) {
            Util.showTextToast(App.INSTANCE, "密码不能为空");
        } else if (TextUtils.isEmpty(confirmPwd)) {
            Util.showTextToast(App.INSTANCE, "确认密码不能为空");
        } else if (!TextUtils.equals(pwd, confirmPwd)) {
            Util.showTextToast(App.INSTANCE, "两次输入的密码不一致");
        } else{
            String phoneCode = phoneCodeView.getText().toString().trim();
            // The password is sent as its MD5 hash, the country code is cut from the label as in
            // sendCodeRequest, and an empty invite code is sent as null.
            RetrofitManager.getInstance(activity.getApplicationContext()).getApiService(ShoubaServerce.class)
                    .registerPhone(phone,Md5Utils.md5(pwd),vcode,phoneCode.substring(phoneCode.indexOf("+")+1,phoneCode.length()),
                            TextUtils.isEmpty(inviteCode) ? null : inviteCode)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(
                            new Consumer<RegisterInfo>() {
                                @Override
                                public void accept(RegisterInfo data) {
                                    dismissLoading();
                                    // On success the phone is saved under KEY_ACCOUNT and the
                                    // login screen opens; otherwise the server message is shown
                                    // and the form keeps its input.
                                    if (data.isStatus()){
                                        SpUtils.putString(App.INSTANCE,KEY_ACCOUNT,phone);
                                        startActivity(new Intent(getContext(), LoginActivity.class));
                                    }else {
                                        Util.showTextToast(App.INSTANCE, data.getError_msg());
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    dismissLoading();
                                    // A failure shows two toasts: this fixed text, then the
                                    // detailed message through showError.
                                    Util.showTextToast(App.INSTANCE, "注册失败");
                                    showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),
                                            RegisterByPhoneFragment.this));
                                }
                            });
        }
    }
}
