/*
 * Runs the login screen: password sign-in, WeChat sign-in, and the chain of server checks after
 * either one that ends on the next screen. A password login picks the email or phone endpoint by
 * whether the account contains "@", hashes the password with Md5Utils, then calls initIsLogins. A
 * WeChat login arrives as a BindWeiXinEvent and is checked by unionid; it opens the binding screen
 * or also goes to initIsLogins. initIsLogins picks a profile request, which stores user flags in
 * SpUtils and sets a JPush alias, and isRequire then opens a screen or calls exit to undo the
 * session.
 */
package com.business.zhi20;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.eventbus.BindWeiXinEvent;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.IsLoginInfo;
import com.business.zhi20.httplib.bean.IsRequireInfo;
import com.business.zhi20.httplib.bean.LoginInfo;
import com.business.zhi20.httplib.bean.LoginWeiXinInfo;
import com.business.zhi20.httplib.bean.MyInfos;
import com.business.zhi20.httplib.bean.ResponseInfo;
import com.business.zhi20.httplib.bean.UserInfos;
import com.business.zhi20.httplib.bean.WeixinBean;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.Md5Utils;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.MLog;
import com.business.zhi20.util.SpUtils;
import com.business.zhi20.util.Util;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.functions.Consumer;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {

    private static final String TAG = "LoginActivity";
    /**
     * Preference key for the account of the last successful password login, read back in
     * initData22 to prefill the input.
     */
    private static final String KEY_ACCOUNT = "phone";
    /**
     * The "what" code of messages that ask mHandler to set the JPush alias; the 60-second retry
     * reuses it.
     */
    private static final int MSG_SET_ALIAS = 1001;
    @InjectView(R.id.llt_back)
    LinearLayout backLayout;
    @InjectView(R.id.imageView)
    ImageView logoImage;
    @InjectView(R.id.et_input_phone_or_email)
    EditText phoneOrEmailInput;
    @InjectView(R.id.et_input_pwd_login)
    EditText passwordInput;
    @InjectView(R.id.tv_go_register)
    TextView registerText;
    @InjectView(R.id.tv_go_around)
    TextView goAroundText;
    @InjectView(R.id.btn_login)
    Button loginButton;
    @InjectView(R.id.tv_forget_pwd)
    TextView forgetPwdText;
    @InjectView(R.id.tv_login_by_wechat)
    TextView wechatLoginText;
    private boolean isRequesting = false;
    private IWXAPI api;
    /**
     * Filled from a BindWeiXinEvent before requestWeiXinLogin reads its unionid, and passed on to
     * BindWeiXinActivity together with jsonData.
     */
    private WeixinBean weixinBean;
    String jsonData;
    /**
     * Undoes a session on this device and on the server: it resets MyApplication.isKFSDK, deletes
     * the JPush alias, removes the stored level, distribution, business phone and user-type
     * values, then sends logOut. The logOut result is ignored and only a failure is shown. The
     * account stored under "phone" is kept, so the input is still prefilled next time.
     */
    private void exit() {
        MyApplication.isKFSDK=false;
        JPushInterface.deleteAlias(this, 0);
        SpUtils.delete(this, "levelId");
        SpUtils.delete(this, "isDistribution");
        SpUtils.delete(this, "Business_phone");
        SpUtils.delete(this,"isuser");
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .logOut()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,MyApplication.getInstance() , LoginActivity.this));

                    }
                });
    }
    /**
     * Asks the server about the session and routes on the reply. is_user 0 goes straight to
     * MainActivity. Otherwise is_dealer 0 or 2 calls initUserInfos (getMyInfos), is_dealer 1 calls
     * initUserInfos2 (getUserInfos), and any other is_dealer value stops here with the dialog
     * closed. In every case is_user is stored under "isuser", which exit removes.
     */
    private void initIsLogins() {
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .isLogin()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<IsLoginInfo>() {
                               @Override
                               public void accept(IsLoginInfo data) {
                                   // Closes the dialog opened by login or by the WeChat path
                                   // before branching, so it does not stay up when no further
                                   // screen opens.
                                   dismissLoading();
                                   if (data.getData().getIs_user() == 0) {
                                       SpUtils.putInt(LoginActivity.this, "isuser", data.getData().getIs_user());
                                       startActivity(new Intent(getApplicationContext(), MainActivity.class));
                                   } else {
                                       SpUtils.putInt(LoginActivity.this, "isuser", data.getData().getIs_user());
                                       if (data.getData().getIs_dealer() == 0 || data.getData().getIs_dealer() == 2) {
                                           initUserInfos();
                                       } else if (data.getData().getIs_dealer() == 1) {
                                           initUserInfos2();
                                       }

                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) {
                                   dismissLoading();
                                   showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,MyApplication.getInstance() , LoginActivity.this));

                               }
                           }
                );
    }

    private void initUserInfos() {
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getMyInfos()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MyInfos>() {
                    @Override
                    public void accept(MyInfos data) {
                        // The id is stored as a string under "userid", and the same string becomes
                        // the JPush alias.
                        SpUtils.putString(App.INSTANCE, "userid", data.getData().getId()+"");
                        setAlias(data.getData().getId() + "");
                        int levelId = data.getData().getLevel_id();
                        int parent_user_id = data.getData().getParent_user_id();
                        // Levels 0 and 1 count as not distribution and any other level as
                        // distribution; for example, level 3 stores true under "isDistribution".
                        if (levelId == 0 || levelId == 1) {
                            SpUtils.putBoolean(LoginActivity.this, "isDistribution", false);
                        } else {
                            SpUtils.putBoolean(LoginActivity.this, "isDistribution", true);

                        }
                        SpUtils.putInt(LoginActivity.this, "levelId", levelId);
                        // Records only whether a parent user exists: id 0 gives false, any nonzero
                        // id gives true.
                        if (parent_user_id == 0) {
                            SpUtils.putBoolean(LoginActivity.this, "parent_user_id", false);
                        } else {
                            SpUtils.putBoolean(LoginActivity.this, "parent_user_id", true);
                        }
                        // isRequire is chained here, so it runs only after the profile request
                        // succeeds; a profile failure shows the error and leaves the user on this
                        // screen.
                        isRequire();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,MyApplication.getInstance() , LoginActivity.this));

                    }
                });
    }

    /**
     * Follows the same steps as initUserInfos, but reads the user from a nested object and stores
     * no "parent_user_id" flag.
     */
    private void initUserInfos2() {
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getUserInfos()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<UserInfos>() {
                    @Override
                    public void accept(UserInfos data) {
                        SpUtils.putString(App.INSTANCE, "userid", data.getData().getUser().getId()+"");
                        setAlias(data.getData().getUser().getId() + "");
                        int levelId = data.getData().getUser().getLevel_id();
                        if (levelId == 0 || levelId == 1) {
                            SpUtils.putBoolean(LoginActivity.this, "isDistribution", false);
                        } else {
                            SpUtils.putBoolean(LoginActivity.this, "isDistribution", true);

                        }
                        SpUtils.putInt(LoginActivity.this, "levelId", levelId);
                        isRequire();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,MyApplication.getInstance() , LoginActivity.this));

                    }
                });
    }

    /**
     * The last gate after the profile is stored. With status true it toasts success and opens a
     * screen by is_require: 1 opens SignContractActivity with the tips as "isRetitle" and also
     * toasts them, 2 opens MainActivity with the tips and isShowDialog true, and any other value
     * opens MainActivity plainly. With status false or a failed request it calls exit, which
     * clears the saved flags and alias and logs out on the server, then shows the message.
     */
    private void isRequire() {
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .isRequire()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<IsRequireInfo>() {
                    @Override
                    public void accept(IsRequireInfo data) {
                        if (data.isStatus()) {
                            Util.showTextToast(App.INSTANCE, "登录成功");
                            if (data.getList().getIs_require() == 1) {
                                startActivity(new Intent(LoginActivity.this, SignContractActivity.class).putExtra("isRetitle", data.getList().getTips()));
                                Util.showTextToast(App.INSTANCE, "" + data.getList().getTips());
                            } else if (data.getList().getIs_require() == 2) {
                                startActivity(new Intent(LoginActivity.this, MainActivity.class).putExtra("tips", data.getList().getTips()).putExtra("isShowDialog", true));

                            } else {
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            }
                        } else {
                            exit();
                            Util.showTextToast(LoginActivity.this, data.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        exit();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,MyApplication.getInstance() , LoginActivity.this));

                    }
                });
    }

    /**
     * Both inputs are trimmed, so a password of only spaces counts as empty and outer spaces are
     * never sent. The account is checked first, so when both are empty only its message shows.
     */
    private void login() {
        final String phoneOrEmail = phoneOrEmailInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();

        if (TextUtils.isEmpty(phoneOrEmail)) {
            Util.showTextToast(App.INSTANCE, "手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Util.showTextToast(App.INSTANCE, "密码不能为空");
            return;
        }
        // The dialog stays up until a login callback arrives; after a success, initIsLogins closes
        // it again.
        showLoading("登录中", "请稍后...");
        if (phoneOrEmail.contains("@")) {
            RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                    .loginEmail(phoneOrEmail, Md5Utils.md5(password))
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<LoginInfo>() {
                        @Override
                        public void accept(LoginInfo data) {
                            dismissLoading();
                            if (data.isStatus()) {
                                // On success the password field is cleared and the account saved
                                // under "phone" before the follow-up checks, so initData22 can
                                // prefill the account next time.
                                passwordInput.setText("");
                                SpUtils.putString(App.INSTANCE, KEY_ACCOUNT, phoneOrEmail);
                                initIsLogins();
                            } else {
                                // A refused login shows the server's message and stays on this
                                // screen; nothing is stored.
                                Util.showTextToast(App.INSTANCE, data.getError_msg());
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            dismissLoading();
                            isRequesting = false;
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,MyApplication.getInstance() , LoginActivity.this));

                        }
                    });
        } else {
            RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                    .login(phoneOrEmail, Md5Utils.md5(password))
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<LoginInfo>() {
                        @Override
                        public void accept(LoginInfo data) {
                            dismissLoading();
                            if (data.isStatus()) {
                                passwordInput.setText("");
                                SpUtils.putString(App.INSTANCE, KEY_ACCOUNT, phoneOrEmail);
                                initIsLogins();
                            } else {
                                Util.showTextToast(App.INSTANCE, data.getError_msg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            dismissLoading();
                            isRequesting = false;
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,MyApplication.getInstance() , LoginActivity.this));

                        }
                    });
        }

    }



    /**
     * Checks the WeChat unionid with the server, so weixinBean must already be set, as bindWeiXin
     * does. A data status of 1 opens BindWeiXinActivity with the WeChat data for request 1024. Any
     * other status shows a loading dialog and continues with initIsLogins. A refused request only
     * shows the server's message.
     */
    private void requestWeiXinLogin() {
        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                .loginWeiXin(weixinBean.getUnionid())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<LoginWeiXinInfo>() {
                    @Override
                    public void accept(LoginWeiXinInfo data) {
                        if (data.isStatus()) {
                            if (data.getData().getStatus() == 1) {
                                Intent intent = new Intent(LoginActivity.this, BindWeiXinActivity.class);
                                intent.putExtra("weixinBean", weixinBean);
                                intent.putExtra("jsonData", jsonData);
                                startActivityForResult(intent, 1024);
                            } else {
                                showLoading("微信登录中", "请稍后...");
                                initIsLogins();
                            }
                        } else {
                            Util.showTextToast(App.INSTANCE, data.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,MyApplication.getInstance() , LoginActivity.this));
                    }
                });
    }
    /**
     * Created on the activity's thread, so JPush alias calls run through that thread's looper. The
     * first attempt and each timed retry arrive here as MSG_SET_ALIAS with the alias in obj.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    MLog.e(TAG, "Set alias in handler.");
                    // 调用 JPush 接口来设置别名。
                    JPushInterface.setAliasAndTags(getApplicationContext(),
                            (String) msg.obj,
                            null,
                            mAliasCallback);
                    break;

                default:
                    MLog.e(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };
    /**
     * Handles JPush's result for each alias attempt. Code 0 only logs, 6002 posts the same alias
     * back to mHandler after 1000 * 60 ms, and any other code is logged with no retry. The 6002
     * retry has no count limit and repeats for as long as that code keeps coming back.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    MLog.i(TAG, "Set tag and alias success");
                    break;
                case 6002:
                    // 延迟 60 秒来调用 Handler 设置别名
                    MLog.i(TAG, "Failed to set alias and tags due to timeout. Try again after 60s.");
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    MLog.e(TAG, "Failed with errorCode = " + code);
            }
        }
    };

    private void setAlias(String alias) {
        // 调用 Handler 来异步设置别名
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }
    /**
     * Resets Constants.bindWeiXinType to 0, registers with EventBus, registers the app with
     * WeChat, and prefills the account saved by the last successful password login. The
     * isRegistered check is needed because EventBus rejects a second register of the same
     * subscriber.
     */
    @Override
    protected void initData22(Bundle savedInstanceState) {
        Constants.bindWeiXinType = 0;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        String phoneOrEmail = SpUtils.getString(this, KEY_ACCOUNT);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (!TextUtils.isEmpty(phoneOrEmail)) {
            phoneOrEmailInput.setText(phoneOrEmail);
        }
    }

    /**
     * Needs the WeChat client; without it only a toast shows. The auth request asks for the
     * snsapi_userinfo scope. This method gets no reply; bindWeiXin handles the BindWeiXinEvent
     * that carries the WeChat data.
     */
    private void weiXinLogin() {
        if (!api.isWXAppInstalled()) {
            Util.showTextToast(App.INSTANCE, "您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo";
        api.sendReq(req);
    }

    /**
     * Runs on the main thread. Only type 0 events are acted on: they store the WeChat data and
     * jsonData, then start requestWeiXinLogin. Other types are ignored here, and a null event
     * shows a login-failed toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindWeiXin(BindWeiXinEvent event) {
        if (event != null && event.type==0) {
            weixinBean = event.appList;
            jsonData = event.jsonData;
            requestWeiXinLogin();
        }
        if (event == null) {
            Util.showTextToast(App.INSTANCE, "登录失败");
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void showError(String error) {
        Util.showTextToast(App.INSTANCE, error);

    }

    /**
     * 1024 is the request code used when opening BindWeiXinActivity; after an OK result the same
     * weixinBean is sent to the server again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1024 && resultCode == RESULT_OK) {
            requestWeiXinLogin();
        }
    }

    @Override
    public void showSuccess(String info) {

    }

    @Override
    public void tokenFailed() {

    }

    /**
     * Pairs with the register in initData22, so events stop reaching a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * The back area calls initIsLogins rather than closing the screen, so an existing session is
     * routed on. tv_go_around is bound to this handler, but its id falls to the default branch and
     * does nothing.
     */
    @OnClick({R.id.llt_back, R.id.tv_go_register, R.id.tv_go_around, R.id.btn_login, R.id.tv_forget_pwd, R.id.iv_login_by_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llt_back:
                initIsLogins();
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(getApplicationContext(), FindPwdActivity.class));
                break;
            case R.id.tv_go_register:
                startActivity(new Intent(getApplicationContext(), RegisterActivity.class));
                break;
            case R.id.iv_login_by_wechat:
                weiXinLogin();
                break;
            default:
                break;
        }
    }
}
