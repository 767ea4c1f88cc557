/*
 * Lets the user add an email address to the account or replace the current one, using verification
 * codes sent by the server. After the layout is set, initData22 fetches the user's profile.
 * Whether an email is on record decides the wording, whether the current-address fields are shown,
 * and the type field (1 to bind, 2 to change). All button clicks pass through onClick, which
 * dispatches on the view id and, for the mode-dependent buttons, on type. Each request runs
 * through RxUtil's scheduler helper and reports its outcome by toast, with network failures turned
 * into a message by HttpFailResponse and shown through showError.
 */
package com.business.zhi20;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.BindEmailInfo;
import com.business.zhi20.httplib.bean.GetPhoneCodeBean;
import com.business.zhi20.httplib.bean.GetPhoneCodeBean2;
import com.business.zhi20.httplib.bean.MyInfos;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;

import io.reactivex.functions.Consumer;

public class BindingEmailActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout             rltBack;
    @InjectView(R.id.tv_title)
    TextView                   tvTitle;
    @InjectView(R.id.tv_now_email)
    TextView                   tvNowEmail;
    @InjectView(R.id.et_email_code)
    EditText                   etEmailCode;
    @InjectView(R.id.tv_send_phone_code_line)
    TextView                   tvSendPhoneCodeLine;
    @InjectView(R.id.tv_send_email_code)
    TextView                   tvSendEmailCode;
    /**
     * Row for the code sent to the current address; only the change branch of getUserInfos makes
     * it visible, and changeEmail requires its code.
     */
    @InjectView(R.id.rlt_email_code)
    RelativeLayout             rltEmailCode;
    @InjectView(R.id.et_email_new)
    EditText                   etEmailNew;
    /**
     * Mode taken from the profile response: 0 until it arrives, 1 when the account has no email
     * (bind), 2 when it has one (change). onClick reads it to pick which endpoint to call.
     */
    private int                type;
    @InjectView(R.id.et_email_code_new)
    EditText                   etEmailCodeNew;
    @InjectView(R.id.tv_send_new_phone_code_line)
    TextView                   tvSendNewPhoneCodeLine;
    @InjectView(R.id.tv_send_new_phone_code)
    TextView                   tvSendNewPhoneCode;
    @InjectView(R.id.tv_bind_email)
    TextView                   tvBindEmail;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_binding_email);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        // Only the success path of this request assigns type, so the send-new-code and confirm
        // buttons act only after it has succeeded.
        getUserInfos();
    }

    private void getUserInfos() {
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getMyInfos().compose(RxUtil.<MyInfos> rxSchedulerHelper())
                .subscribe(new Consumer<MyInfos>() {
                    @Override
                    public void accept(MyInfos myInfos) throws Exception {
                        // TextUtils.isEmpty treats both null and "" as no email, which selects
                        // bind mode. Any other value selects change mode.
                        if (TextUtils.isEmpty(myInfos.getData().getEmail())) {//没有邮箱

                            tvTitle.setText("绑定邮箱");
                            etEmailNew.setHint("请输入邮箱");
                            etEmailCodeNew.setHint("请输入邮箱验证码");
                            tvBindEmail.setText("确认绑定");
                            type = 1;
                        } else {
                            tvTitle.setText("更改邮箱");
                            etEmailNew.setHint("请输入新邮箱");
                            etEmailCodeNew.setHint("请输入新邮箱验证码");
                            // Change mode also reveals the current-address code row and the
                            // current address, which bind mode leaves as the layout defines them.
                            rltEmailCode.setVisibility(View.VISIBLE);
                            tvNowEmail.setVisibility(View.VISIBLE);
                            tvNowEmail
                                    .setText("当前邮箱：" + myInfos.getData().getEmail());
                            tvBindEmail.setText("确认更换");
                            type = 2;
                        }

                    }
                }, new Consumer<Throwable>() {
                    // On failure the error is shown and type stays 0, so the mode-dependent buttons
                    // stay inactive.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),
                                BindingEmailActivity.this));
                    }
                });
    }

    @OnClick({ R.id.tv_bind_email, R.id.rlt_back, R.id.tv_send_new_phone_code, R.id.tv_send_email_code })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_new_phone_code:
                // The new address is checked before the mode, so an empty field shows a toast even
                // while type is still 0, and no request is sent.
                if (TextUtils.isEmpty(etEmailNew.getText().toString().trim())) {
                    Util.showTextToast(this, "邮箱不能为空");
                    break;
                }

                // Bind mode asks addEmail to mail a code to the new address; change mode uses
                // sendNewEmailCode. The two use different endpoints and reply types.
                if (type == 1) {//绑定
                    getAddNewEmailCode();
                } else if (type == 2) {//更换
                    getNewEmailCode();
                }
                break;
            // No validation happens here; bindEmail and changeEmail each check their own fields
            // before sending.
            case R.id.tv_bind_email:
                if (type == 1) {//绑定
                    bindEmail();
                } else if (type == 2) {//更换
                    changeEmail();
                }

                break;
            case R.id.rlt_back:
                finish();
                break;
            // The code for the current address takes no input from the screen and does not depend
            // on type.
            case R.id.tv_send_email_code:
                getEmailCodeOld();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the new address and its code, stops at the first empty one with a toast, and otherwise
     * posts both to addNewEmail. On success the screen returns RESULT_OK to its caller and closes;
     * otherwise the server's message is shown and the typed values stay in place.
     */
    private void bindEmail() {
        String email = etEmailNew.getText().toString().trim();
        String emilCode = etEmailCodeNew.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            Util.showTextToast(App.INSTANCE, "邮箱不为空");
        } else if (TextUtils.isEmpty(emilCode)) {
            Util.showTextToast(App.INSTANCE, "验证码不为空");
        } else {
            RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                    .addNewEmail(email, emilCode)
                    .compose(RxUtil.<BindEmailInfo> rxSchedulerHelper())
                    .subscribe(new Consumer<BindEmailInfo>() {
                        @Override
                        public void accept(BindEmailInfo bindEmailInfo) throws Exception {
                            dismissLoading();
                            // Any value other than exactly "ok", including null, is treated as
                            // failure, and the screen stays open.
                            if (!"ok".equals(bindEmailInfo.getError_msg())) {
                                showError(bindEmailInfo.getError_msg());
                                return;
                            }
                            Util.showTextToast(App.INSTANCE, "邮箱绑定成功");
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            dismissLoading();
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),
                                    BindingEmailActivity.this));
                        }
                    });
        }

    }

    /**
     * Checks the current-address code first, then the new address, then its code, and toasts only
     * the first missing one. For example, with all three empty the user sees only the
     * current-address code message. The request carries the new address, the old code and the new
     * code in that order. On success it finishes without setting a result code.
     */
    private void changeEmail() {
        String newEmail = etEmailNew.getText().toString().trim();
        String newEmailCode = etEmailCodeNew.getText().toString().trim();
        String oldEmailCode = etEmailCode.getText().toString().trim();
        if (TextUtils.isEmpty(oldEmailCode)) {
            Util.showTextToast(App.INSTANCE, "老邮箱验证码不为空");
        } else if (TextUtils.isEmpty(newEmail)) {
            Util.showTextToast(App.INSTANCE, "新邮箱不为空");
        } else if (TextUtils.isEmpty(newEmailCode)) {
            Util.showTextToast(App.INSTANCE, "新邮箱验证码不为空");
        } else {
            RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                    .changeEmail(newEmail, oldEmailCode, newEmailCode)
                    .compose(RxUtil.<BindEmailInfo> rxSchedulerHelper())
                    .subscribe(new Consumer<BindEmailInfo>() {
                        @Override
                        public void accept(BindEmailInfo bindEmailInfo) throws Exception {
                            dismissLoading();
                            // Only an error_msg of exactly "ok" counts as success. Any other value
                            // leaves the screen open and shows the server's message.
                            if ("ok".equals(bindEmailInfo.getError_msg())) {
                                Util.showTextToast(App.INSTANCE, "邮箱更换成功");
                                finish();
                            } else {
                                showError(bindEmailInfo.getError_msg());
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            dismissLoading();
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),
                                    BindingEmailActivity.this));
                        }
                    });
        }

    }

    /**
     * 获取发送到新邮箱（更换邮箱）的验证码
     */
    private void getNewEmailCode() {
        // Shows the loading indicator, requests a code for the trimmed new address, and hides the
        // indicator on both the success and error paths. A false isStatus() is reported only as a
        // generic failure toast, without any reason from the server.
        showLoading();
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .sendNewEmailCode(etEmailNew.getText().toString().trim())
                .compose(RxUtil.<GetPhoneCodeBean2> rxSchedulerHelper())
                .subscribe(new Consumer<GetPhoneCodeBean2>() {
                    @Override
                    public void accept(GetPhoneCodeBean2 phoneCodeBean) throws Exception {
                        dismissLoading();
                        if (phoneCodeBean.isStatus()) {
                            Util.showTextToast(BindingEmailActivity.this, "验证码发送成功，请耐心接收");
                        } else {
                            Util.showTextToast(BindingEmailActivity.this, "验证码发送失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),
                                BindingEmailActivity.this));
                    }
                });
    }

    /**
     * 获取发送到新邮箱（绑定邮箱）的验证码
     */
    private void getAddNewEmailCode() {
        // Same flow as getNewEmailCode but through addEmail, whose reply type is GetPhoneCodeBean
        // rather than GetPhoneCodeBean2; only isStatus() is read from it.
        showLoading();
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .addEmail(etEmailNew.getText().toString().trim())
                .compose(RxUtil.<GetPhoneCodeBean> rxSchedulerHelper())
                .subscribe(new Consumer<GetPhoneCodeBean>() {
                    @Override
                    public void accept(GetPhoneCodeBean phoneCodeBean) throws Exception {
                        dismissLoading();
                        if (phoneCodeBean.isStatus()) {
                            Util.showTextToast(BindingEmailActivity.this, "验证码发送成功，请耐心接收");
                        } else {
                            Util.showTextToast(BindingEmailActivity.this, "验证码发送失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),
                                BindingEmailActivity.this));
                    }
                });
    }

    /**
     * Requests a code for the account's current address. Like the other code requests, it shows
     * loading before the call and dismisses it in both callbacks.
     */
    private void getEmailCodeOld() {
        showLoading();
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getEmailOld()
                .compose(RxUtil.<GetPhoneCodeBean2> rxSchedulerHelper())
                .subscribe(new Consumer<GetPhoneCodeBean2>() {
                    @Override
                    public void accept(GetPhoneCodeBean2 phoneCodeBean) throws Exception {
                        dismissLoading();
                        if (phoneCodeBean.isStatus()) {
                            Util.showTextToast(BindingEmailActivity.this, "验证码发送成功，请耐心接收");
                        } else {
                            Util.showTextToast(BindingEmailActivity.this, "验证码发送失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),
                                BindingEmailActivity.this));
                    }
                });
    }

    /**
     * Left empty, so tokenFailed and showSuccess have no effect on this screen.
     */
    @Override
    public void tokenFailed() {

    }

    @Override
    public void showSuccess(String data) {

    }

    /**
     * Every error path in this class ends here, so server messages and mapped network failures
     * both appear as a toast.
     */
    @Override
    public void showError(String error) {
        Util.showTextToast(this, error);
    }
}
