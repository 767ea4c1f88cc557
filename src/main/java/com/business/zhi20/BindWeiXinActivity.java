/*
 * Screen that binds WeChat (Weixin) to an account named by a phone number or an email address and
 * confirmed with a verification code. jsonData and weixinBean come from the launching intent. The
 * user toggles between phone and email mode, and isPhone decides which draft the shared input
 * feeds, which hints and keyboard appear, and which requests sendCode and bindWeiXin make.
 * sendCode asks the server to send a code, and bindWeiXin posts the intent's JSON merged with the
 * account and code, finishing with RESULT_OK on success. The dialing-code label is filled from
 * CityPhoneEvent posts on the default EventBus, which the activity joins in initData22 and leaves
 * in onDestroy.
 */
package com.business.zhi20;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.eventbus.CityPhoneEvent;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.BindWeiXinBoolInfo;
import com.business.zhi20.httplib.bean.BindWeiXinCodeInfo;
import com.business.zhi20.httplib.bean.WeixinBean;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BindWeiXinActivity extends BaseActivity {

    /**
     * Last text typed while in phone mode, kept so that switching back to phone restores it.
     */
    private String accountPhone;

    /**
     * Starts true, so the flag begins in phone mode. Only initPhoneView and initEmailView change
     * it.
     */
    private boolean isPhone = true;

    /**
     * Email counterpart of accountPhone, restored by initEmailView.
     */
    private String accountEmail;

    @InjectView(R.id.tv_title)
    TextView titleText;

    @InjectView(R.id.layout_title_top)
    LinearLayout titleLayout;

    @InjectView(R.id.tv_phone)
    TextView phoneText;

    @InjectView(R.id.view_phone_line)
    View phoneLine;

    @InjectView(R.id.tv_email)
    TextView emailText;

    @InjectView(R.id.view_email_line)
    View emailLine;

    @InjectView(R.id.edit_phone)
    EditText phoneEdit;

    @InjectView(R.id.activity_edit_bind_phone_code)
    EditText codeEdit;

    @InjectView(R.id.rlt_code_la)
    RelativeLayout phoneCodeLayout;

    @InjectView(R.id.tv_phone_code)
    TextView phoneCodeText;

    /**
     * Read from the intent in initData22. bindWeiXin only checks that it is present and does not
     * copy its contents into the request.
     */
    private WeixinBean weixinBean;
    /**
     * Raw JSON object from the intent, which bindWeiXin parses as the base of the bind request
     * map.
     */
    private String jsonData;

    @Override
    protected void initData22(Bundle savedInstanceState) {
        // The check guards against a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        jsonData = this.getIntent().getStringExtra("jsonData");
        titleText.setText("绑定微信");
        weixinBean = (WeixinBean) this.getIntent().getSerializableExtra("weixinBean");

    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Routes each edit into the draft for the current mode, so the two modes keep separate
            // drafts in one EditText. initPhoneView and initEmailView rely on this when they call
            // setText.
            @Override
            public void afterTextChanged(Editable s) {
                if (isPhone) {
                    accountPhone = s.toString();
                } else {
                    accountEmail = s.toString();
                }
            }
        });
    }

    /**
     * Validates the account, then the code, then weixinBean, shows the first problem found as a
     * toast, and sends nothing in that case. Only when all three pass does it show the loading
     * dialog and build the request. Both the response consumer and the error consumer dismiss that
     * dialog.
     */
    public void bindWeiXin() {
        final String bindAccount = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(bindAccount)) {
            if (isPhone) {
                Util.showTextToast(App.INSTANCE, "请输入手机号");
            } else {
                Util.showTextToast(App.INSTANCE, "请输入邮箱号");
            }
        } else if (TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
            Util.showTextToast(App.INSTANCE, "请先输入验证码");
        } else if (weixinBean == null) {
                Util.showTextToast(App.INSTANCE, "参数错误");
        } else {
            showLoading("加载中", "请稍后...");
            Gson gson = new Gson();
            // 创建一个Map
            java.lang.reflect.Type type = new TypeToken<HashMap>() {
            }.getType();
            // With the raw HashMap type, Gson yields String values for JSON strings, Double for
            // numbers, and nested maps or lists for structures.
            HashMap map = gson.fromJson(jsonData, type);
            Set<Map.Entry<String, String>> entrys = map.entrySet();
            // Empty string values become "_", so {"a":"","b":"x"} becomes {"a":"_","b":"x"}.
            // Non-string values are left as parsed.
            for (Map.Entry<String, String> entry : entrys) {
                if (entry.getValue() instanceof String) {
                    String value = "" + entry.getValue();
                    if (TextUtils.isEmpty(value)) {
                        entry.setValue("_");
                    }
                }
            }
            // The account goes under phone or email according to the mode, overwriting any
            // same-named key from jsonData. phone_code and verification_code are added in both
            // modes. phone_code is the whole label text, unlike sendCode, which keeps only the
            // part after "+".
            if (isPhone) {
                map.put("phone", bindAccount);
            } else {
                map.put("email", bindAccount);
            }
            map.put("phone_code",phoneCodeText.getText().toString().trim());
            map.put("verification_code", codeEdit.getText().toString().trim());
            RetrofitManager.getInstance(activity.getApplicationContext()).getApiService(ShoubaServerce.class).
                    bindWeixin(map).compose(RxUtil.<BindWeiXinBoolInfo>rxSchedulerHelper()).
                    subscribe(new Consumer<BindWeiXinBoolInfo>() {
                        @Override
                        public void accept(BindWeiXinBoolInfo resultInfo) {
                            dismissLoading();
                            // A true status closes the screen with RESULT_OK for the caller. A
                            // false status leaves the form in place and shows the server's
                            // error_msg.
                            if (resultInfo.isStatus()) {
                                Util.showTextToast(BindWeiXinActivity.this,"绑定成功");
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                showError(resultInfo.getError_msg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            dismissLoading();
                            // Failures are turned into display text by HttpFailResponse and shown
                            // through showError.
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), BindWeiXinActivity.this));
                        }
                    });
        }

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_bind_weixin_layout);
    }

    @Subscribe
    public void getCityPhoneEvent(CityPhoneEvent sendMessage) {
        if (sendMessage != null) {
            phoneCodeText.setText(sendMessage.phoneCode + "");
        }
    }

    public void initEmailView() {
        emailText.setTextColor(getResources().getColor(R.color.colorMain));
        phoneText.setTextColor(getResources().getColor(R.color.gray));

        emailLine.setBackgroundColor(getResources().getColor(R.color.colorMain));
        phoneLine.setBackgroundColor(getResources().getColor(R.color.gray));
        codeEdit.setHint("请输入邮箱验证码");
        phoneEdit.setHint("请输入邮箱号");
        phoneEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        // isPhone must flip before the setText below. The watcher fires on setText and would
        // otherwise copy the email draft into accountPhone.
        isPhone = false;
        // The dialing-code row is hidden only in email mode and shown again by initPhoneView.
        phoneCodeLayout.setVisibility(View.GONE);
        phoneEdit.setText(accountEmail);
    }

    public void initPhoneView() {
        phoneText.setTextColor(getResources().getColor(R.color.colorMain));
        emailText.setTextColor(getResources().getColor(R.color.gray));

        phoneLine.setBackgroundColor(getResources().getColor(R.color.colorMain));
        emailLine.setBackgroundColor(getResources().getColor(R.color.gray));
        codeEdit.setHint("请输入短信验证码");
        phoneEdit.setHint("请输入手机号");
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        // Same ordering as initEmailView: the flag is set before setText, so the restored phone
        // draft is written back to accountPhone and not to accountEmail.
        isPhone = true;
        phoneCodeLayout.setVisibility(View.VISIBLE);
        phoneEdit.setText(accountPhone);
    }

    /**
     * One handler for six ids. The ViewInjector listeners call it, and it dispatches on the view
     * id. rlt_code_la opens PhoneBelongingActivity, and the label here changes only when a
     * CityPhoneEvent arrives.
     */
    @OnClick({R.id.rlt_back,R.id.layout_phone, R.id.layout_email, R.id.tv_send_phone_code, R.id.tv_change_pay_pwd, R.id.rlt_code_la})
    public void onClick(View view) {
        switch (view.getId()) {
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
                sendCode();
                break;
            case R.id.tv_change_pay_pwd:
                bindWeiXin();
                break;
            case R.id.rlt_code_la:
                startActivity(new Intent(activity,PhoneBelongingActivity.class));
                break;
        }
    }

    /**
     * BaseActivity callbacks that this screen leaves empty.
     */
    @Override
    public void tokenFailed() {

    }

    @Override
    public void showSuccess(String s) {

    }

    @Override
    public void showError(String s) {
        // Server errors from bindWeiXin and network failures from both requests end here as a
        // toast.
        Util.showTextToast(App.INSTANCE, s);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData22, so the bus stops delivering to this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Requests a verification code for the current mode. Phone mode also sends the dialing code,
     * while email mode sends only the address, and nothing is sent when the input is empty.
     */
    public void sendCode() {
        String bindAccount = phoneEdit.getText().toString().trim();
        if (isPhone) {
            if (TextUtils.isEmpty(bindAccount)) {
                Util.showTextToast(App.INSTANCE, "请先输入手机");
            } else {
                // The dialing code is the label text after the first "+", so "+86" gives "86".
                // With no "+", indexOf returns -1, the start index becomes 0, and the whole label
                // is sent.
                String phoneLabel = phoneCodeText.getText().toString().trim();
                //发送验证码
                showLoading("加载中", "请稍后...");
                RetrofitManager.getInstance(activity.getApplicationContext()).getApiService(ShoubaServerce.class).
                        bindWeixinPhoneCode(bindAccount,
                                phoneLabel.substring(phoneLabel.indexOf("+") + 1, phoneLabel.length()))
                        .compose(RxUtil.<BindWeiXinCodeInfo>rxSchedulerHelper()).
                        subscribe(new Consumer<BindWeiXinCodeInfo>() {
                            @Override
                            public void accept(BindWeiXinCodeInfo resultInfo) {
                                dismissLoading();
                                // On success it shows the server's list message if there is one,
                                // or otherwise a fixed success toast when the list status is 0.
                                // Any other list status shows nothing, and a false status shows
                                // error_msg.
                                if (resultInfo.isStatus()) {
                                    if (!TextUtils.isEmpty(resultInfo.getList().getMsg())) {
                                        Util.showTextToast(BindWeiXinActivity.this, resultInfo.getList().getMsg());
                                    } else if (resultInfo.getList().getStatus() == (0)) {
                                        Util.showTextToast(BindWeiXinActivity.this, "发送验证码成功");
                                    }
                                } else {
                                    Util.showTextToast(BindWeiXinActivity.this, resultInfo.getError_msg());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                dismissLoading();
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), BindWeiXinActivity.this));
                            }
                        });
            }
        } else {
            if (TextUtils.isEmpty(bindAccount)) {
                Util.showTextToast(App.INSTANCE, "请先输入邮箱");
            } else {
                //发送验证码
                showLoading("加载中", "请稍后...");
                RetrofitManager.getInstance(activity.getApplicationContext()).getApiService(ShoubaServerce.class).
                        bindWeixinEmailCode(bindAccount)
                        .compose(RxUtil.<BindWeiXinCodeInfo>rxSchedulerHelper()).
                        subscribe(new Consumer<BindWeiXinCodeInfo>() {
                            @Override
                            public void accept(BindWeiXinCodeInfo resultInfo) {
                                dismissLoading();
                                // Handled the same way as the phone branch's response.
                                if (resultInfo.isStatus()) {
                                    if (!TextUtils.isEmpty(resultInfo.getList().getMsg())) {
                                        Util.showTextToast(BindWeiXinActivity.this, resultInfo.getList().getMsg());
                                    } else if (resultInfo.getList().getStatus() == (0)) {
                                        Util.showTextToast(BindWeiXinActivity.this, "发送验证码成功");
                                    }
                                } else {
                                    Util.showTextToast(BindWeiXinActivity.this, resultInfo.getError_msg());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // Network failures take the same path as in the phone branch.
                                dismissLoading();
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), BindWeiXinActivity.this));
                            }
                        });
            }
        }
    }
}
