/*
 * Sets a new password: the user types it twice and the screen submits it with a token passed in by
 * the caller. initData22 reads edit_password_token, phone_code and isPhone from the launching
 * intent. A click on the confirm button runs changePwsRequest, which checks the inputs, shows a
 * loading dialog and calls either the phone or the email endpoint. Both calls send the step value
 * 2 and an MD5 of the password, close the dialog on every outcome, open LoginActivity on success
 * and show a toast otherwise.
 */
package com.business.zhi20;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.bean.RegisterInfo2;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.Md5Utils;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;

import io.reactivex.functions.Consumer;

/**
 * 修改密码界面
 */
public class ResetPwdActivity extends BaseActivity{
    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.et_input_new_pwd)
    EditText etInputNewPwd;
    @InjectView(R.id.et_input_new_pwd_again)
    EditText etInputNewPwdAgain;
    @InjectView(R.id.btn_confirm_change)
    Button btnConfirmChange;
    /**
     * Supplied by the caller through the intent extra of the same name and sent unchanged with
     * either request.
     */
    private String edit_password_token;
    /**
     * Replaced in initData22 by the intent extra, which is null when absent; TextUtils.isEmpty in
     * changePwsRequest treats null like empty, so no phone is sent then.
     */
    private String phone_code = "";
    /**
     * Picks the endpoint: true uses the phone call with the phone argument, false the email call.
     * Defaults to false when the intent lacks the extra.
     */
    private boolean isPhone;//修改密码的方式
    /**
     * Step number sent with both requests.
     */
    private static final int STEP = 2;

    /**
     * 确认修改新密码
     */
    private void changePwsRequest() {
        // Both inputs are trimmed, so leading or trailing spaces neither count as content nor make
        // the two entries differ.
        String pwd1 = etInputNewPwd.getText().toString().trim();
        String pwd2 = etInputNewPwdAgain.getText().toString().trim();
        // Checks run in order (first box empty, second box empty, mismatch) and only the first
        // failure is toasted; no request is made unless all pass.
        if (TextUtils.isEmpty(pwd1)) {
            Util.showTextToast(App.INSTANCE, "请输入第一次新密码");
        } else if (TextUtils.isEmpty(pwd2)) {
            Util.showTextToast(App.INSTANCE, "请输入第二次新密码");
        } else if (!TextUtils.equals(pwd1, pwd2)) {  //比较密码
            Util.showTextToast(App.INSTANCE, "新密码不一致");
        } else {
            // The dialog opened here is closed in each of the four callbacks below.
            showLoading("加载中","请稍后...");
            String phone = "";
            if (!TextUtils.isEmpty(phone_code)){
                // Keeps everything after the first plus sign, e.g. "cc+123" gives "123"; with no
                // plus sign indexOf returns -1, so the whole string is kept.
                phone = phone_code.substring(phone_code.indexOf("+")+1,phone_code.length());
            }
            // Only the phone variant sends the phone argument; the email variant sends just the
            // step, hashed password and token.
            if (isPhone) {
                // compose applies RxUtil's shared scheduler helper before subscribing; the first
                // consumer handles a reply, the second any error.
                RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class).getEditPwdToken(STEP, Md5Utils.md5(pwd1), edit_password_token, phone)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribe(new Consumer<RegisterInfo2>() {
                            @Override
                            public void accept(RegisterInfo2 resetResult) throws Exception {
                                dismissLoading();
                                // A reply can still report failure through its status; then the
                                // server's error message is toasted.
                                if (resetResult.isStatus()) {
                                    // Opens login after success; this activity does not call
                                    // finish, so it stays on the back stack.
                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(intent);
                                } else {
                                    Util.showTextToast(App.INSTANCE, resetResult.getError_msg());
                                }

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                dismissLoading();
                                // HttpFailResponse turns the throwable into message text, which
                                // showError displays as a toast.
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),ResetPwdActivity.this));
                            }
                        });
            } else {
                RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class).getEditPwdEmailToken(STEP, Md5Utils.md5(pwd1), edit_password_token)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribe(new Consumer<RegisterInfo2>() {
                            @Override
                            public void accept(RegisterInfo2 resetResult) throws Exception {
                                dismissLoading();
                                if (resetResult.isStatus()) {
                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(intent);
                                } else {
                                    Util.showTextToast(App.INSTANCE, resetResult.getError_msg());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                dismissLoading();
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),ResetPwdActivity.this));
                            }
                        });
            }
        }
    }

    /**
     * Sets the fixed title and reads the three launch extras that changePwsRequest later depends
     * on.
     */
    @Override
    protected void initData22(Bundle savedInstanceState) {
        tvTitle.setText("重置密码");
        edit_password_token = getIntent().getStringExtra("edit_password_token");
        phone_code = getIntent().getStringExtra("phone_code");
        isPhone = getIntent().getBooleanExtra("isPhone",false);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_find_pwd2);
    }

    @Override
    public void showError(String msg) {
        Util.showTextToast(App.INSTANCE, msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }
    /**
     * Empty callbacks: success messages and token failures show nothing here.
     */
    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }

    /**
     * The back row closes the screen; the confirm button starts validation and the request.
     */
    @OnClick({R.id.rlt_back, R.id.btn_confirm_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.btn_confirm_change:
                changePwsRequest();
                break;
        }
    }
}
