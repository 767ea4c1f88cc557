/*
 * Lets the user bind a phone number: it shows a country dialing code, requests an SMS verification
 * code for the entered number, then submits the number together with that code. After views are
 * injected in onCreate, initData22 subscribes the activity to EventBus and calls getData. getData
 * fills the dialing-code label from a server list matched against the device locale, and a
 * CityPhoneEvent can overwrite the label later. Clicks are dispatched by view id to getSms or
 * bindPhone, which both read the label, strip its "+" and call the same service with different
 * arguments. A successful bind is announced with PhoneBindingSuccessfulEvent and closes the
 * screen, and onDestroy unregisters from EventBus.
 */
package com.business.zhi20;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.eventbus.CityPhoneEvent;
import com.business.zhi20.eventbus.PhoneBindingSuccessfulEvent;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.GetPhoneCodeBean;
import com.business.zhi20.httplib.bean.InternationalCodeInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;

import io.reactivex.functions.Consumer;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BindPhoneActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.inject in onCreate and cleared by the injector's
     * reset, so they are null before injection.
     */
    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.activity_edit_bind_email)
    EditText phoneInput;
    @InjectView(R.id.activity_edit_bind_new_phone_code)
    EditText codeInput;
    @InjectView(R.id.tv_send_new_phone_code_line)
    TextView sendCodeLine;
    @InjectView(R.id.tv_send_new_phone_code)
    TextView sendCodeButton;
    @InjectView(R.id.tv_change_phone)
    TextView changePhoneButton;
    /**
     * Holds the dialing code shown to the user, for example "+44" as set by getData; getSms and
     * bindPhone take the country code they send from this text.
     */
    @InjectView(R.id.tv_phone_code)
    TextView countryCodeText;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_bind_phone_num);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up only after super.onCreate returns, and each lookup is required, so
        // the content view from initLayout must already be set by then.
        ButterKnife.inject(this);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        // The guard avoids a second registration, which EventBus rejects with an exception;
        // onDestroy undoes this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvTitle.setText("绑定手机");
        getData();
    }

    /**
     * Receives the chosen country code. Besides getData, this is the only place the code label
     * changes.
     */
    @Subscribe
    public void getCityPhoneEvent(CityPhoneEvent event) {
        if (event != null) {
            // The code is shown without adding a "+"; the requests still work because stripping
            // leaves text with no "+" unchanged.
            countryCodeText.setText("" + event.phoneCode);
        }
    }


    @OnClick({R.id.rlt_code_la, R.id.tv_send_new_phone_code, R.id.tv_change_phone, R.id.rlt_back})
    public void onViewClicked(View view) {
        // Every bound view forwards its click here; an id not listed matches no case and nothing
        // happens.
        switch (view.getId()) {
            case R.id.rlt_code_la:
                startActivity(new Intent(activity, PhoneBelongingActivity.class));
                break;
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_send_new_phone_code:
                getSms();
                break;
            case R.id.tv_change_phone:
                bindPhone();
                break;
        }
    }

    private void bindPhone() {
        // phone is final so the success callback can post it in the binding event after the
        // request completes.
        final String phone = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Util.showTextToast(App.INSTANCE, "手机号不能为空");
            return;
        }

        final String phoneCode = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(phoneCode)) {
            Util.showTextToast(App.INSTANCE, "请输入验证码");
            return;
        }

        showLoading("加载中", "请稍候...");
        // For "+44", indexOf gives 0 and substring yields "44"; with no "+", indexOf gives -1, so
        // the start index is 0 and the whole text is sent.
        String countryCode = countryCodeText.getText().toString().trim();
        // Country code is sent without its leading "+"
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getBindPhoneCode(phone, phoneCode, countryCode.substring(countryCode.indexOf("+") + 1, countryCode.length()))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<GetPhoneCodeBean>() {
                    @Override
                    public void accept(GetPhoneCodeBean getPhoneCodeBean) throws Exception {
                        // Loading is dismissed first in both callbacks, so the dialog closes
                        // whatever the outcome.
                        dismissLoading();
                        if (getPhoneCodeBean.isStatus()) {
                            Util.showTextToast(BindPhoneActivity.this, "绑定手机成功");
                            // Other subscribers learn the newly bound number through this event;
                            // finish runs only on success, so on failure the screen and its input
                            // stay in place.
                            EventBus.getDefault().post(new PhoneBindingSuccessfulEvent(phone));
                            finish();
                        } else {
                            Util.showTextToast(BindPhoneActivity.this, "绑定手机失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), BindPhoneActivity.this));
                    }
                });

    }

    /**
     * Requests a verification code through the two-argument getBindPhoneCode; only the phone field
     * is checked here, not the code field.
     */
    private void getSms() {

        final String phone = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Util.showTextToast(App.INSTANCE, "手机号不能为空");
            return;
        }

        showLoading("加载中", "请稍候...");

        String countryCode = countryCodeText.getText().toString().trim();

        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getBindPhoneCode(phone, countryCode.substring(countryCode.indexOf("+") + 1, countryCode.length()))
                .compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<GetPhoneCodeBean>() {
            @Override
            public void accept(GetPhoneCodeBean getPhoneCodeBean) throws Exception {
                dismissLoading();
                if (getPhoneCodeBean.isStatus()) {
                    Util.showTextToast(BindPhoneActivity.this, "发送验证码成功");
                } else {
                    // When the request is refused, the server's own message is shown instead of a
                    // fixed text.
                    Util.showTextToast(BindPhoneActivity.this, getPhoneCodeBean.getError_msg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissLoading();
                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), BindPhoneActivity.this));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData22, so events stop reaching this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showSuccess(String successInfo) {

    }

    @Override
    public void showError(String errorInfo) {

    }

    @Override
    public void tokenFailed() {

    }

    /**
     * Fetches the list of dialing codes and picks the entry whose short name equals the device
     * locale's country; with a null list or no match, the label keeps whatever text it already
     * had.
     */
    private void getData() {
        showLoading();
        // The locale is read once before the request, so the callback compares against the locale
        // as it was at call time.
        final Locale locale = getResources().getConfiguration().locale;
        RetrofitManager.getInstance(activity.getApplicationContext()).getApiService(ShoubaServerce.class)
                .getInternationalCode()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<InternationalCodeInfo>() {
                    @Override
                    public void accept(InternationalCodeInfo internationalCodeInfo) throws Exception {
                        dismissLoading();
                        if (internationalCodeInfo.isStatus()) {
                            if (internationalCodeInfo.getList() != null) {
                                for (int i = 0; i < internationalCodeInfo.getList().size(); i++) {
                                    // The loop does not stop at a match, so if several entries
                                    // share the country, the last one sets the label.
                                    if (TextUtils.equals(locale.getCountry(), internationalCodeInfo.getList().get(i).getShortX())) {
                                        countryCodeText.setText("+" + internationalCodeInfo.getList().get(i).getCode());
                                    }
                                }
                            }
                        } else {
                            // A refused code list shows the server's error message and leaves the
                            // label unchanged.
                            Util.showTextToast(App.INSTANCE, internationalCodeInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), BindPhoneActivity.this));
                    }
                });
    }
}
