/*
 * Drives a two-step change of the account's phone number. On start it registers on the default
 * EventBus, loads the current number into phone, and picks a dialing code that matches the device
 * locale. A CityPhoneEvent can later overwrite that code. Each send-code label starts a 60-second
 * countdown and asks the server for an SMS, sent either to the current number or to the typed new
 * one. The change button first trades the current number and its SMS code for an edit_phone_token.
 * It then sends the new number, its code, that token and the dialing code to finish the change.
 */
package com.business.zhi20;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.eventbus.CityPhoneEvent;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.ChangePhoneInfo;
import com.business.zhi20.httplib.bean.InternationalCodeInfo;
import com.business.zhi20.httplib.bean.MyInfos;
import com.business.zhi20.httplib.bean.RegisterInfo;
import com.business.zhi20.httplib.bean.ResponseInfo3;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;
import com.business.zhi20.widget.wxutils.CountDownTimerUtils;

import io.reactivex.functions.Consumer;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChangePhoneActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.tv_now_phone)
    TextView nowPhoneText;
    @InjectView(R.id.tv_send_phone_code)
    TextView sendPhoneCodeText;
    @InjectView(R.id.tv_send_new_phone_code)
    TextView sendNewPhoneCodeText;
    @InjectView(R.id.activity_edit_bind_phone_code)
    EditText phoneCodeEdit;
    @InjectView(R.id.activity_edit_bind_email)
    EditText newPhoneEdit;
    @InjectView(R.id.activity_edit_bind_new_phone_code)
    EditText newPhoneCodeEdit;
    @InjectView(R.id.tv_phone_code)
    TextView phoneCodeText;

    /**
     * Both send buttons share this one field. Starting one timer drops the reference to the other,
     * so each send's callbacks cancel the timer that send started.
     */
    private CountDownTimerUtils mCountDownTimerUtils;//验证码
    /**
     * changePhone writes oldCode, newCode and newPhone just before using them. initUserInfos
     * writes phone, and changePhone reads it as the number being replaced.
     */
    private String oldCode;      //老手机验证码
    private String newCode;      //新手机验证码
    private String newPhone;     //新手机号
    private String phone;        //当前手机号
    @Override
    public void showSuccess(String msg) {

    }

    /**
     * Suppresses only the message equal to the parse-failure text and toasts every other one.
     */
    @Override
    public void showError(String msg) {
        if (!TextUtils.equals("数据解析失败",msg)) {
            Util.showTextToast(App.INSTANCE, msg);
        }
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_change_phone_num);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        // EventBus rejects registering the same subscriber twice, so this check protects against
        // initData22 running again.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        titleText.setText("更换手机");

        initUserInfos();
        getData();
    }

    @Subscribe
    public void getCityPhoneEvent(CityPhoneEvent event){
        if (event != null){
            phoneCodeText.setText("" + event.phoneCode);
        }
    }

    private void getData() {
        showLoading();
        // The locale's country, such as "CN" for a zh_CN configuration, is compared with each
        // entry's getShortX value.
        Locale locale = getResources().getConfiguration().locale;
        ShoubaServerce apiService = RetrofitManager.getInstance(activity.getApplicationContext())
                .getApiService(ShoubaServerce.class);
        apiService.getInternationalCode()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<InternationalCodeInfo>() {
                    @Override
                    public void accept(InternationalCodeInfo internationalCodeInfo) {
                        dismissLoading();
                        if (internationalCodeInfo.isStatus()) {
                            if (internationalCodeInfo.getList() != null) {
                                // The loop does not stop at a match, so if several entries share
                                // the country, the last one sets the text. With no match, the text
                                // is left as it was.
                                for (int i = 0; i < internationalCodeInfo.getList().size(); i++) {
                                    if (TextUtils.equals(locale.getCountry(),internationalCodeInfo.getList().get(i).getShortX())){
                                        phoneCodeText.setText("+" + internationalCodeInfo.getList().get(i).getCode());
                                    }
                                }
                            }
                        } else {
                            // A false status toasts the server's message directly and skips the
                            // parse-failure filter in showError.
                            Util.showTextToast(App.INSTANCE, internationalCodeInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE
                                .exceptionInfo(throwable, MyApplication.getInstance(), ChangePhoneActivity.this));
                    }
                });
    }

    private void initUserInfos() {
        // changePhone later sends phone as the number being replaced, so this response must arrive
        // before the change button is used.
        showLoading("加载中", "请稍后...");
        ShoubaServerce apiService = RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class);
        apiService.getMyInfos()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MyInfos>() {
                               @Override
                               public void accept(MyInfos myInfos) {
                                   dismissLoading();
                                   if (myInfos.isStatus()) {
                                       phone = myInfos.getData().getPhone();
                                       // An empty number leaves nowPhoneText unchanged.
                                       if (!TextUtils.isEmpty(phone)) {
                                           nowPhoneText.setText("当前手机: " + phone);
                                       }
                                   } else {
                                       showError("获取信息失败!");
                                   }
                               }
                           }
                        ,new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                dismissLoading();
                                showError(HttpFailResponse.INSTANCE
                                        .exceptionInfo(throwable, MyApplication.getInstance(),ChangePhoneActivity.this));
                            }
                        });
    }

    /**
     * 旧手机发送验证码
     */
    private void getSmsOld() {
        showLoading("加载中", "请稍候...");
        // The countdown starts before the request is sent. It runs 60000 ms in total at a 1000 ms
        // interval and is handed sendPhoneCodeText.
        mCountDownTimerUtils = null;
        final CountDownTimerUtils timer = new CountDownTimerUtils(60000, 1000, sendPhoneCodeText);
        mCountDownTimerUtils = timer;
        timer.start();
        ShoubaServerce apiService = RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class);
        // This request takes no arguments from this screen.
        apiService.ChangePhoneSms()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo3>() {
                    @Override
                    public void accept(ResponseInfo3 responseInfo) {
                        dismissLoading();
                        // The timer is cancelled and reset only when the send is refused, so the
                        // button then does not wait out the 60 s.
                        if (responseInfo.isStatus()) {
                            Util.showTextToast(ChangePhoneActivity.this
                                    , "验证码发送成功，请耐心接收");
                        } else {
                            timer.cancel();
                            timer.onFinish();
                            Util.showTextToast(ChangePhoneActivity.this, responseInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        // A network or parse error resets the countdown in the same way as a
                        // refused send, then shows the failure text.
                        timer.cancel();
                        timer.onFinish();
                        showError(HttpFailResponse.INSTANCE
                                .exceptionInfo(throwable, MyApplication.getInstance(),ChangePhoneActivity.this));
                    }
                });

    }

    /**
     * 新手机发送验证码
     */
    private void getSmsNew() {
        String vertifyPhone = newPhoneEdit.getText().toString().trim();
        // An empty new number toasts and returns before any timer or request starts.
        if (TextUtils.isEmpty(vertifyPhone)) {
            Util.showTextToast(App.INSTANCE, "新手机号不能为空");
        } else {
            mCountDownTimerUtils = null;
            final CountDownTimerUtils timer = new CountDownTimerUtils(60000, 1000, sendNewPhoneCodeText);
            mCountDownTimerUtils = timer;
            timer.start();
            showLoading("加载中", "请稍候...");
            String phoneCode = phoneCodeText.getText().toString().trim();
            // Strips everything up to and including the first plus sign, so "+86" gives "86". A
            // code set by CityPhoneEvent has no plus, so indexOf returns -1, substring(0) runs,
            // and the whole code is kept.
            String code = phoneCode.substring(phoneCode.indexOf("+") + 1, phoneCode.length());
            ShoubaServerce apiService = RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class);
            apiService.ChangeNewPhoneSms(vertifyPhone, code)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<RegisterInfo>() {
                                   @Override
                                   public void accept(RegisterInfo responseInfo) {
                                       dismissLoading();
                                       // Uses the same refused-send handling as getSmsOld, applied
                                       // to the timer on sendNewPhoneCodeText.
                                       if (responseInfo.isStatus()) {
                                           Util.showTextToast(ChangePhoneActivity.this
                                                   , "验证码发送成功，请耐心接收");
                                       } else {
                                           timer.cancel();
                                           timer.onFinish();
                                           Util.showTextToast(ChangePhoneActivity.this, responseInfo.getError_msg());
                                       }
                                   }
                               }
                            , new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    dismissLoading();
                                    timer.cancel();
                                    timer.onFinish();
                                    showError(HttpFailResponse.INSTANCE
                                            .exceptionInfo(throwable, MyApplication.getInstance(),ChangePhoneActivity.this));
                                }
                            });
        }

    }

    /**
     * 更换手机号
     */
    private void changePhone() {
        // The checks run in the order old code, new code, new number. The first empty one shows a
        // toast and stops the flow.
        oldCode = phoneCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(oldCode)) {
            Util.showTextToast(App.INSTANCE, "请输入老手机号验证码");
        } else {
            newCode = newPhoneCodeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(newCode)) {
                Util.showTextToast(App.INSTANCE, "请输入新手机号新验证码");
            } else {
                newPhone = newPhoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(newPhone)) {
                    Util.showTextToast(App.INSTANCE, "新手机号不能为空");
                } else {
                    showLoading("加载中", "请稍候...");
                    ShoubaServerce apiService = RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class);
                    // Step one trades the stored current number and its SMS code for an edit
                    // token. On success the loading dialog stays up, because changeNewPhone
                    // dismisses it when step two answers.
                    apiService.ChangePhone(phone, oldCode)
                            .compose(RxUtil.rxSchedulerHelper())
                            .subscribe(new Consumer<ChangePhoneInfo>() {
                                           @Override
                                           public void accept(ChangePhoneInfo data) {
                                               if (data.isStatus()) {
                                                   changeNewPhone(newPhone, newCode, data.getData().getEdit_phone_token());
                                               } else {
                                                   dismissLoading();
                                                   // A refused first step shows the server's text and
                                                   // ends the flow without making the second request.
                                                   showError(data.getError_msg());
                                               }
                                           }
                                       }
                                    , new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) {
                                            dismissLoading();
                                            showError(HttpFailResponse.INSTANCE
                                                    .exceptionInfo(throwable, MyApplication.getInstance(),ChangePhoneActivity.this));
                                        }
                                    });
                }
            }
        }


    }

    /**
     * 确认更换新手机号
     */
    private void changeNewPhone(String vertifyPhone
            , String newVertifyPhoneCode, int editPhoneToken) {
        // Reads phoneCodeText again at this point and strips the plus as getSmsNew does. So if the
        // dialing code changed after the SMS was sent, the new value is the one sent here.
        String phoneCode = phoneCodeText.getText().toString().trim();
        String code = phoneCode.substring(phoneCode.indexOf("+") + 1, phoneCode.length());
        ShoubaServerce apiService = RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class);
        apiService.ChangePhone2(vertifyPhone, newVertifyPhoneCode, editPhoneToken, code)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<RegisterInfo>() {
                    @Override
                    public void accept(RegisterInfo registerInfo) {
                        dismissLoading();
                        // Success closes the screen without setting a result code. A false status
                        // shows the server's message and leaves the entered values in place.
                        if (registerInfo.isStatus()) {
                            Util.showTextToast(App.INSTANCE, "更换手机号成功!");
                            finish();
                        } else {
                            showError(registerInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE
                                .exceptionInfo(throwable, MyApplication.getInstance(),ChangePhoneActivity.this));
                    }
                });
    }

    /**
     * Every clickable id on this screen arrives here. rlt_code_la starts PhoneBelongingActivity
     * with plain startActivity, so no activity result comes back to this class.
     */
    @OnClick({R.id.rlt_back, R.id.tv_send_phone_code, R.id.tv_send_new_phone_code
            , R.id.tv_change_phone,R.id.rlt_code_la})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_send_phone_code:
                getSmsOld();
                break;
            case R.id.tv_send_new_phone_code:
                getSmsNew();
                break;
            case R.id.tv_change_phone:
                changePhone();
                break;
            case R.id.rlt_code_la:
                Intent intent = new Intent(activity,PhoneBelongingActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Unregisters from the default bus so that getCityPhoneEvent stops receiving posts once the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
