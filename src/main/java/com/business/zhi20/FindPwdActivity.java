/*
 * Drives the forgot-password screen, where the user picks phone or email mode, requests a
 * verification code and submits it to get a password-edit token. On start it registers for bus
 * events, shows phone mode and loads the dial-code list to preset the country code from the system
 * locale. Every click lands in onViewClicked, which first copies the input into account and then
 * dispatches by view id; the send path reads account, while the next-step path rereads the fields.
 * One EditText serves both modes, so isPhone decides which draft a text change is stored in and
 * which endpoints are called. A successful check opens ResetPwdActivity with the token and closes
 * this screen.
 */
package com.business.zhi20;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.bean.ChangePwdBean;
import com.business.zhi20.bean.ForgetPwsBean;
import com.business.zhi20.eventbus.CityPhoneEvent;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.InternationalCodeInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.CountDownTimerUtils;
import com.business.zhi20.util.Util;

import io.reactivex.functions.Consumer;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FindPwdActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.et_input_phone_number)
    EditText etInputPhoneNumber;
    @InjectView(R.id.et_input_sms_code)
    EditText etInputSmsCode;
    @InjectView(R.id.tv_send_verification_code)
    TextView tvSendVerificationCode;
    @InjectView(R.id.btn_next_step)
    Button btnNextStep;
    @InjectView(R.id.rlt_code_la)
    RelativeLayout rltCodeLa;
    @InjectView(R.id.tv_phone)
    TextView tvPhone;
    @InjectView(R.id.view_phone_line)
    View viewPhoneLine;
    @InjectView(R.id.tv_email)
    TextView tvEmail;
    @InjectView(R.id.view_email_line)
    View viewEmailLine;
    @InjectView(R.id.tv_phone_code)
    TextView tvPhoneCode;
    /**
     * Created anew for each send request and shared with that request's callbacks, which cancel it
     * when the send is refused or fails; onDestroy cancels whichever one is current.
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * True in phone mode, false in email mode. Only initPhoneView and initEmailView set it; the
     * text watcher, both requests and the click handler read it.
     */
    private boolean isPhone = true;

    /**
     * Step value sent with both verify calls.
     */
    private static final int STEP = 1;

    /**
     * Trimmed copy of the input field taken at the start of every click, so sendCodeFidPwsRequest
     * checks the text as it was when the send button was pressed.
     */
    private String account;
    /**
     * Per-mode drafts of the shared input field. The watcher fills the one for the current mode
     * and the view switchers restore it, so switching tabs and back keeps what was typed.
     */
    private String draftPhone = "";
    private String draftEmail = "";

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_find_pwd);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeat call
        // from failing. Registration must happen before any CityPhoneEvent this screen should
        // receive.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//EventBus注册事件
        }

        tvTitle.setText("忘记密码");
        // Phone mode is the starting mode; getData then fills the country code asynchronously.
        initPhoneView();
        getData();
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);

        etInputPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // isPhone is read at the moment of the change. The view switchers therefore flip
                // it before calling setText, so the restored draft is written back to its own slot
                // rather than to the other mode's.
                if (isPhone) {
                    draftPhone = s.toString();
                } else {
                    draftEmail = s.toString();
                }
            }
        });

    }

    /**
     * 获取国际区号，并按当前系统地区设置区号
     */
    private void getData() {
        showLoading();
        // The locale is read once before the request; its country, e.g. "CN", is compared with
        // each entry's getShortX.
        final Locale locale = getResources().getConfiguration().locale;
        RetrofitManager.getInstance(activity.getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .getInternationalCode()
                .compose(RxUtil.<InternationalCodeInfo>rxSchedulerHelper())
                .subscribe(new Consumer<InternationalCodeInfo>() {
                    @Override
                    public void accept(InternationalCodeInfo info) {
                        dismissLoading();
                        // Scans the whole list without stopping, so if several entries share the
                        // country the last match sets the text; a matching code of 86 shows as
                        // "+86". With no match or a null list, tvPhoneCode keeps the text it
                        // already had.
                        if (info.isStatus()) {
                            if (info.getList() != null) {
                                for (int i = 0; i < info.getList().size(); i++) {
                                    if (TextUtils.equals(locale.getCountry(),
                                            info.getList().get(i).getShortX())) {
                                        tvPhoneCode.setText("+"
                                                + info.getList().get(i).getCode());
                                    }
                                }
                            }
                        } else {
                            // A refused request shows the server's message, while the error
                            // consumer below reports transport failures through showError.
                            Util.showTextToast(App.INSTANCE, info.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), FindPwdActivity.this));
                    }
                });
    }

    /**
     * 忘记密码
     */
    private void sendCodeFidPwsRequest() {
        if (isPhone) {
            // onViewClicked copied account from the field just before this call, so an empty or
            // whitespace-only input stops here before the timer starts.
            if (TextUtils.isEmpty(account)) {
                Util.showTextToast(App.INSTANCE, "手机号不能为空");
                return;
            }
            // Runs for 60000 ms in 1000 ms ticks. It starts before the request, so the send button
            // is already locked while the reply is pending.
            mCountDownTimerUtils = new CountDownTimerUtils(tvSendVerificationCode, 60000, 1000);
            mCountDownTimerUtils.start();

            showLoading("发送短信验证码", "请稍后...");
            // The dial code is sent without its sign: for "+86" indexOf gives 0 and substring(1)
            // yields "86". Text with no plus gives indexOf -1, so substring(0) sends it whole.
            String code = tvPhoneCode.getText().toString().trim();
            RetrofitManager.getInstance(getApplicationContext())
                    .getApiService(ShoubaServerce.class)
                    .forGetPws(account, code.substring(code.indexOf("+") + 1, code.length()))
                    .compose(RxUtil.<ForgetPwsBean>rxSchedulerHelper())
                    .subscribe(new Consumer<ForgetPwsBean>() {
                        @Override
                        public void accept(ForgetPwsBean forgetPwsBean) {
                            // A refused send cancels the countdown and runs onFinish at once, so
                            // the send button resets as soon as the server answers. The toast
                            // shows the server's message for every reply.
                            dismissLoading();
                            if (!forgetPwsBean.isStatus()) {
                                mCountDownTimerUtils.cancel();
                                mCountDownTimerUtils.onFinish();
                            }
                            Util.showTextToast(App.INSTANCE, forgetPwsBean.getError_msg());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            dismissLoading();
                            // Any transport failure releases the send button at once, the same way
                            // a refused send does.
                            mCountDownTimerUtils.cancel();
                            mCountDownTimerUtils.onFinish();
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), FindPwdActivity.this));
                        }
                    });
        } else {

            if (TextUtils.isEmpty(account)) {
                Util.showTextToast(App.INSTANCE, "邮箱不能为空");
                return;
            }
            // Email mode uses the same timer and error handling but sends only the address, with
            // no country code.
            mCountDownTimerUtils = new CountDownTimerUtils(tvSendVerificationCode, 60000, 1000);
            mCountDownTimerUtils.start();

            showLoading("发送邮箱验证码", "请稍后...");

            RetrofitManager.getInstance(getApplicationContext())
                    .getApiService(ShoubaServerce.class)
                    .forGetPwsOfEmail(account)
                    .compose(RxUtil.<ForgetPwsBean>rxSchedulerHelper())
                    .subscribe(new Consumer<ForgetPwsBean>() {
                        @Override
                        public void accept(ForgetPwsBean forgetPwsBean) {
                            dismissLoading();
                            if (!forgetPwsBean.isStatus()) {
                                mCountDownTimerUtils.cancel();
                                mCountDownTimerUtils.onFinish();
                            }
                            Util.showTextToast(App.INSTANCE, forgetPwsBean.getError_msg());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            dismissLoading();
                            mCountDownTimerUtils.cancel();
                            mCountDownTimerUtils.onFinish();
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), FindPwdActivity.this));
                        }
                    });
        }
    }

    /**
     * 判断输入信息
     */
    public void jumpChangePws() {

        // Rereads the fields instead of using account. The number or address must be non-empty
        // before the code is checked, and the empty-field message follows the current mode.
        String phone = etInputPhoneNumber.getText().toString().trim();
        String code = etInputSmsCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            if (isPhone)
                Util.showTextToast(App.INSTANCE, "手机号不能为空");
            else
                Util.showTextToast(App.INSTANCE, "邮箱不能为空");
            return;
        } else if (TextUtils.isEmpty(code)) {
            Util.showTextToast(App.INSTANCE, "验证码不能为空");
            return;
        }
        changePwsRequest();
    }

    /**
     * 校验验证码，成功后跳转重置密码
     */
    private void changePwsRequest() {
        // Both fields are read again; jumpChangePws has already checked that neither is empty.
        final String phone = etInputPhoneNumber.getText().toString().trim();
        final String code = etInputSmsCode.getText().toString().trim();
        showLoading("加载中", "请稍后...");
        String countryCode = tvPhoneCode.getText().toString().trim();
        if (isPhone) {
            // Uses the same sign stripping as the send request, so "+86" is sent as "86".
            RetrofitManager.getInstance(getApplicationContext())
                    .getApiService(ShoubaServerce.class)
                    .forGetChangePws(STEP, phone, code, countryCode.substring(countryCode.indexOf("+") + 1, countryCode.length()))
                    .compose(RxUtil.<ChangePwdBean>rxSchedulerHelper())
                    .subscribe(new Consumer<ChangePwdBean>() {
                        @Override
                        public void accept(ChangePwdBean bean) {
                            dismissLoading();
                            if (bean.isStatus()) {
                                // The token from the response is what ResetPwdActivity receives to
                                // carry the reset on. finish closes this screen, so Back from the
                                // reset screen skips it.
                                String editPasswordToken = bean.getData().getEdit_password_token();
                                Intent intent = new Intent(getApplicationContext(), ResetPwdActivity.class);
                                intent.putExtra("edit_password_token", editPasswordToken);
                                // The dial code is passed as displayed, with its plus sign, unlike
                                // the stripped value sent to the server.
                                intent.putExtra("phone_code", tvPhoneCode.getText().toString().trim());
                                intent.putExtra("isPhone", isPhone);
                                startActivity(intent);
                                finish();
                            } else {
                                Util.showTextToast(App.INSTANCE, bean.getError_msg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            dismissLoading();
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), FindPwdActivity.this));
                        }
                    });
        } else {
            // The email path sends no country code and puts no phone_code extra on the intent.
            RetrofitManager.getInstance(getApplicationContext())
                    .getApiService(ShoubaServerce.class)
                    .forGetChangePwsOfEmail(STEP, phone, code)
                    .compose(RxUtil.<ChangePwdBean>rxSchedulerHelper())
                    .subscribe(new Consumer<ChangePwdBean>() {
                        @Override
                        public void accept(ChangePwdBean bean) {
                            dismissLoading();
                            if (bean.isStatus()) {
                                String editPasswordToken = bean.getData().getEdit_password_token();
                                Intent intent = new Intent(getApplicationContext(), ResetPwdActivity.class);
                                intent.putExtra("edit_password_token", editPasswordToken);
                                intent.putExtra("isPhone", isPhone);
                                startActivity(intent);
                                finish();
                            } else {
                                Util.showTextToast(App.INSTANCE, bean.getError_msg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            dismissLoading();
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), FindPwdActivity.this));
                        }
                    });
        }
    }

    /**
     * Highlights the phone tab and greys the email tab, sets phone hints and the phone keyboard,
     * then restores draftPhone. The country-code row is visible only in this mode.
     */
    public void initPhoneView() {
        tvPhone.setTextColor(getResources().getColor(R.color.colorMain));
        tvEmail.setTextColor(getResources().getColor(R.color.gray));
        viewPhoneLine.setBackgroundColor(getResources().getColor(R.color.colorMain));
        viewEmailLine.setBackgroundColor(getResources().getColor(R.color.gray));
        etInputSmsCode.setHint("输入手机号码短信验证码");
        etInputPhoneNumber.setHint("输入手机号码");
        etInputPhoneNumber.setInputType(InputType.TYPE_CLASS_PHONE);
        isPhone = true;
        rltCodeLa.setVisibility(View.VISIBLE);
        etInputPhoneNumber.setText("" + draftPhone);
    }

    /**
     * Mirror of initPhoneView for email. It hides the country-code row, so no dial code can be
     * picked while email is active, and it restores draftEmail.
     */
    public void initEmailView() {
        tvEmail.setTextColor(getResources().getColor(R.color.colorMain));
        tvPhone.setTextColor(getResources().getColor(R.color.gray));
        viewEmailLine.setBackgroundColor(getResources().getColor(R.color.colorMain));
        viewPhoneLine.setBackgroundColor(getResources().getColor(R.color.gray));
        etInputSmsCode.setHint("输入邮箱验证码");
        etInputPhoneNumber.setHint("输入邮箱号");
        etInputPhoneNumber.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        isPhone = false;
        rltCodeLa.setVisibility(View.GONE);
        etInputPhoneNumber.setText("" + draftEmail);
    }


    @OnClick({R.id.rlt_code_la, R.id.layout_phone, R.id.layout_email, R.id.tv_send_verification_code, R.id.btn_next_step, R.id.rlt_back})
    public void onViewClicked(View view) {
        // Captured on every click, including tab switches and back. A tab switch then replaces the
        // field text, but account keeps the text from before the switch.
        account = etInputPhoneNumber.getText().toString().trim();
        switch (view.getId()) {
            case R.id.rlt_code_la:
                // A code chosen on the picker screen reaches this activity only through
                // getCityPhoneEvent on the event bus, not as an activity result.
                Intent intent = new Intent(FindPwdActivity.this, PhoneBelongingActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_phone:
                // The guard keeps a tap on the already active tab from running the setup again and
                // resetting the field text.
                if (!isPhone)
                    initPhoneView();
                break;
            case R.id.layout_email:
                if (isPhone)
                    initEmailView();
                break;
            case R.id.tv_send_verification_code:
                sendCodeFidPwsRequest();
                break;
            case R.id.btn_next_step:
                jumpChangePws();
                break;
            case R.id.rlt_back:
                finish();
                break;
        }
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError(String e) {
        // Failures from every request end up here and are shown as a toast whose text
        // HttpFailResponse builds.
        Util.showTextToast(App.INSTANCE,e);
    }

    /**
     * 接收切换的国家电话区号
     */
    @Subscribe
    public void getCityPhoneEvent(CityPhoneEvent mCityPhone) {
        // The code is shown as given; the later substring step works whether or not it carries a
        // plus sign. With the default thread mode this runs on the posting thread.
        if (mCityPhone != null) {
            tvPhoneCode.setText("" + mCityPhone.phoneCode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the guarded register in initData22. Cancelling the timer stops
        // its ticks from reaching the send button after the screen is gone.
        EventBus.getDefault().unregister(this);
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
    }

    @Override
    public void tokenFailed() {

    }

}
