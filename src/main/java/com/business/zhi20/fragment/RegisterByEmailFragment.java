/*
 * Registers an account by email in two steps. sendCodeRequest asks the server to email a
 * verification code while a countdown runs on the send control. startRegister then validates the
 * form and submits the email, password, code and optional invite code. Both requests go into
 * mDisposables, which onDestroyView clears, and onDestroy cancels any running countdown. A
 * successful registration saves the email and opens LoginActivity.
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
import com.business.zhi20.R;
import com.business.zhi20.base.BaseFragment;
import com.business.zhi20.base.BaseView;
import com.business.zhi20.bean.RegisterInfo2;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.RegisterInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.Md5Utils;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.CountDownTimerUtils;
import com.business.zhi20.util.SpUtils;
import com.business.zhi20.util.Util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class RegisterByEmailFragment extends BaseFragment implements BaseView {
    /**
     * Preference key under which the email is saved after a successful registration.
     */
    private static final String KEY_ACCOUNT = "phone";
    @InjectView(R.id.et_phone_number)
    EditText etEmail;
    @InjectView(R.id.llt_get_verification_code_email)
    TextView tvGetVerificationCode;
    @InjectView(R.id.et_verification_code)
    EditText etVerificationCode;
    @InjectView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @InjectView(R.id.et_login_pwd_confirm)
    EditText etLoginPwdConfirm;
    @InjectView(R.id.et_invite_code)
    EditText etInviteCode;
    @InjectView(R.id.tv_go_register)
    TextView tvGoRegister;
    @InjectView(R.id.tv_go_around)
    TextView tvGoAround;
    @InjectView(R.id.btn_register)
    Button btnRegister;
    /**
     * A new one is created by each code request, so it stays null until the first send.
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * Every subscription goes into this one container so that clear() can stop them together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();


    @Override
    protected void initData3(View mRoot, Bundle savedInstanceState) {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register_by_email, container, false);
    }

    @OnClick({R.id.tv_go_register, R.id.llt_get_verification_code_email, R.id.btn_register, R.id.tv_go_around})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens LoginActivity; the tv_go_around case takes no action.
            case R.id.tv_go_register:
                startActivity(new Intent(getContext(), LoginActivity.class));
                break;
            case R.id.llt_get_verification_code_email:
                // 发送请求
                sendCodeRequest();
                break;
            case R.id.tv_go_around:
                break;
            case R.id.btn_register:
                startRegister();
                break;
        }
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showSuccess(String mSuccess) {
    }

    @Override
    public void showError(String error) {
        Util.showTextToast(App.INSTANCE, error);
    }

    //发送验证码的请求
    public void sendCodeRequest() {
        final String email;
        // Only checks that the email is non-empty; its format is not checked here.
        email = etEmail.getText().toString().trim();
        //避免号码位空时点击发送验证码
        if (TextUtils.isEmpty(email)) {
            Util.showTextToast(App.INSTANCE, "邮箱不能为空");
            return;
        } else {
            // The countdown starts before the request is sent: 60000 ms in all with a tick every
            // 1000 ms, which is 60 ticks.
            mCountDownTimerUtils = new CountDownTimerUtils(tvGetVerificationCode, 60000, 1000);
            mCountDownTimerUtils.start();
            showLoading("发送验证", "请稍后...");

            mDisposables.add(RetrofitManager.getInstance(activity.getApplicationContext())
                    .getApiService(ShoubaServerce.class)
                    .getEmailCode(email)
                    .compose(RxUtil.<RegisterInfo2>rxSchedulerHelper())
                    .subscribe(new Consumer<RegisterInfo2>() {
                        @Override
                        public void accept(RegisterInfo2 mSendCode) throws Exception {
                            dismissLoading();
                            // A reply with false status cancels the countdown and calls onFinish
                            // by hand, so its end state applies now instead of after 60 s; the
                            // server's message is shown as a toast either way.
                            if (!mSendCode.isStatus()) {
                                mCountDownTimerUtils.cancel();
                                mCountDownTimerUtils.onFinish();
                            }
                            Util.showTextToast(App.INSTANCE, mSendCode.getError_msg());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) {
                            dismissLoading();
                            // A network or parsing failure resets the countdown the same way, so a
                            // code can be requested again at once.
                            mCountDownTimerUtils.cancel();
                            mCountDownTimerUtils.onFinish();
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication
                                    .getInstance(), RegisterByEmailFragment.this));
                        }
                    }));
        }
    }

    // 开始注册
    public void startRegister() {

        final String email = etEmail.getText().toString().trim();
        String code = etVerificationCode.getText().toString().trim();
        String pwd = etLoginPwd.getText().toString().trim();
        String pwdConfirm = etLoginPwdConfirm.getText().toString().trim();
        String inviteCode = etInviteCode.getText().toString().trim();
        // The checks run in this order and only the first failure is shown. For example, an empty
        // code together with mismatched passwords reports only the missing code.
        if (TextUtils.isEmpty(email)) {
            Util.showTextToast(App.INSTANCE, "邮箱不能为空");
        } else if (TextUtils.isEmpty(code)) {
            Util.showTextToast(App.INSTANCE, "验证码不能为空");
        } else if (TextUtils.isEmpty(pwd)) {
            Util.showTextToast(App.INSTANCE, "密码不能为空");
        } else if (TextUtils.isEmpty(pwdConfirm)) {
            Util.showTextToast(App.INSTANCE, "确认密码不能为空");
        } else if (!TextUtils.equals(pwd, pwdConfirm)) {
            Util.showTextToast(App.INSTANCE, "两次输入的密码不一致");
        } else {
            mDisposables.add(RetrofitManager
                    .getInstance(activity.getApplicationContext())
                    .getApiService(ShoubaServerce.class)
                    .registerEmial(email, Md5Utils.md5(pwd), code, TextUtils.isEmpty(inviteCode) ? null : inviteCode)
                    .compose(RxUtil.<RegisterInfo>rxSchedulerHelper())
                    .subscribe(new Consumer<RegisterInfo>() {
                        @Override
                        public void accept(RegisterInfo mRegisterInfo) throws Exception {
                            dismissLoading();
                            if (mRegisterInfo.isStatus()) {
                                // The trimmed email is saved under KEY_ACCOUNT before
                                // LoginActivity opens.
                                SpUtils.putString(App.INSTANCE, KEY_ACCOUNT, email);
                                startActivity(new Intent(getContext(), LoginActivity.class));
                            } else {
                                Util.showTextToast(App.INSTANCE, mRegisterInfo.getError_msg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) {
                            dismissLoading();
                            // A fixed failure toast shows first, then showError shows the mapped
                            // error detail as a second toast.
                            Util.showTextToast(App.INSTANCE, "注册失败");
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication
                                    .getInstance(), RegisterByEmailFragment.this));
                        }
                    }));
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing pending requests here keeps their callbacks from running after the views are
        // gone; clear() leaves the container usable if the view is created again.
        mDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer exists only after a code was requested; cancelling it stops further ticks on
        // the TextView once the fragment is destroyed.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
    }

}
