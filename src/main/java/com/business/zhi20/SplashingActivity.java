/*
 * Shows the splash layout, asks the server whether the current session is a user, and routes the
 * app from the answer. A non-user result, or a failed check, goes straight to MainActivity. A user
 * gets a push alias registered, role flags cached in SpUtils, and then an agreement check. That
 * check opens SignContractActivity, opens MainActivity with or without a tips dialog, or logs out
 * through exit(). Calls always run initIsLogins, then isRequire, then possibly exit. Alias
 * requests pass through mHandler so that a timeout reported to mAliasCallback can requeue the same
 * message.
 */
package com.business.zhi20;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.IsLoginInfo;
import com.business.zhi20.httplib.bean.IsRequireInfo;
import com.business.zhi20.httplib.bean.ResponseInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.manager.ActivityManager;
import com.business.zhi20.util.App;
import com.business.zhi20.util.MLog;
import com.business.zhi20.util.SpUtils;
import com.business.zhi20.util.Util;

import io.reactivex.functions.Consumer;

import java.util.Set;

public class SplashingActivity extends BaseActivity {

    private static final String TAG = "SplashingActivity";

    /**
     * Message code for alias requests, shared by setAlias, the timeout retry and the removal in
     * onDestroy.
     */
    private static final int MSG_SET_ALIAS = 1001;

    @Override
    protected void initData22(Bundle savedInstanceState) {
        // Starts the callback chain; all routing after this happens inside network callbacks on
        // the schedulers chosen by RxUtil.
        initIsLogins();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_splashing);
    }

    /**
     * Local session keys and the push alias are cleared before logOut is sent, so they are gone
     * whatever the server answers. Both outcomes clear the activity stack and open LoginActivity;
     * only the failure branch also shows an error.
     */
    private void exit() {
        MyApplication.isKFSDK = false;
        JPushInterface.deleteAlias(SplashingActivity.this, 0);
        SpUtils.delete(SplashingActivity.this, "levelId");
        SpUtils.delete(SplashingActivity.this, "isDistribution");
        SpUtils.delete(SplashingActivity.this, "Business_phone");
        SpUtils.delete(SplashingActivity.this, "isuser");
        // The logOut response body is ignored; only success versus failure matters.
        RetrofitManager.getInstance(SplashingActivity.this).getApiService(ShoubaServerce.class).logOut()
                .compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<ResponseInfo>() {
            @Override
            public void accept(ResponseInfo info) throws Exception {
                ActivityManager.getInstance().removeAllActivity();
                Intent intent =  new Intent(SplashingActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ActivityManager.getInstance().removeAllActivity();
                Intent intent =  new Intent(SplashingActivity.this, LoginActivity.class);
                startActivity(intent);
                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), SplashingActivity.this));
            }
        });
    }
    /**
     * 登录状态
     */
    private void initIsLogins() {
        RetrofitManager.getInstance(SplashingActivity.this).getApiService(ShoubaServerce.class).isLogin()
                .compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<IsLoginInfo>() {
            @Override
            public void accept(IsLoginInfo info) throws Exception {
                // An is_user of 0 stores 0 and skips the alias, the role flags and the agreement
                // check.
                if (info.getData().getIs_user() == 0) {
                    SpUtils.putInt(SplashingActivity.this, "isuser", info.getData().getIs_user());
                    startActivity(new Intent(getApplicationContext(),MainActivity.class));
                } else {
                    // The alias comes from the "userid" value already kept in SpUtils.
                    setAlias(SpUtils.getString(App.INSTANCE, "userid"));
                    // A missing levelId reads as -1 and so counts as distribution. For example,
                    // level 1 stores false, level 2 stores true, and no saved level stores true.
                    int level = SpUtils.getInt(SplashingActivity.this, "levelId", -1);
                    if (level == 0 || level == 1) {
                        SpUtils.putBoolean(SplashingActivity.this, "isDistribution", false);
                    } else {
                        SpUtils.putBoolean(SplashingActivity.this, "isDistribution", true);
                    }
                    // Only a parent value of exactly 1 stores true; any other value stores false.
                    if (info.getData().getParent()==1) {
                        SpUtils.putBoolean(SplashingActivity.this, "parent_user_id", true);
                    } else {
                        SpUtils.putBoolean(SplashingActivity.this, "parent_user_id", false);
                    }
                    SpUtils.putInt(SplashingActivity.this, "isuser", info.getData().getIs_user());
                    // The agreement check runs only after the flags above are written, so later
                    // screens can read them.
                    isRequire();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed login check is treated like a non-user: isuser becomes 0 and
                // MainActivity opens instead of a logout.
                SpUtils.putInt(SplashingActivity.this, "isuser", 0);
                startActivity(new Intent(getApplicationContext(),MainActivity.class));
                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), SplashingActivity.this));
            }
        });
    }
    /**
     * 签署协议
     */
    private void isRequire() {
        RetrofitManager.getInstance(SplashingActivity.this).getApiService(ShoubaServerce.class).isRequire()
                .compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<IsRequireInfo>() {
            @Override
            public void accept(IsRequireInfo info) throws Exception {
                // A false status means the server refused the session; exit() logs out and the
                // server's error_msg is shown.
                if(info.isStatus()){
                    // An is_require of 1 opens contract signing with the tips text as the
                    // "isRetitle" extra. A value of 2 opens MainActivity with the tips and
                    // isShowDialog true. Any other value opens MainActivity plainly.
                    if(info.getList().getIs_require()==1){
                        startActivity(new Intent(SplashingActivity.this, SignContractActivity.class).putExtra("isRetitle", info.getList().getTips()));
                        Util.showTextToast(App.INSTANCE,""+info.getList().getTips());
                    }else if(info.getList().getIs_require()==2){
                        startActivity(new Intent(SplashingActivity.this, MainActivity.class).putExtra("tips", info.getList().getTips()).putExtra("isShowDialog",true));
                    }else{
                        startActivity(new Intent(SplashingActivity.this, MainActivity.class));
                    }
                }else{
                    exit();
                    Util.showTextToast(SplashingActivity.this, info.getError_msg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Unlike a failed login check, a network failure here logs the user out.
                exit();
                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), SplashingActivity.this));
            }
        });
    }
    /**
     * A token failure needs no handling on this screen, so this is intentionally empty.
     */
    @Override
    public void tokenFailed() {
    }

    @Override
    public void showError(String errorMessage) {
        // Uses the application context so the toast does not depend on this activity staying
        // alive.
        Util.showTextToast(App.INSTANCE, errorMessage);
    }

    @Override
    public void showSuccess(String successMessage) {
    }

    /**
     * Goes through the handler instead of calling JPush directly, so the first attempt and the
     * delayed retry use the same message path.
     */
    private void setAlias(String alias) {
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Code 0 is only logged. Codes other than 0 and 6002 are logged as errors and not
            // retried.
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    MLog.i(TAG, logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    MLog.i(TAG, logs);
                    // Error 6002 re-queues the same alias through the handler after 60000 ms (1000
                    // * 60). There is no retry cap, so repeated timeouts keep retrying once a
                    // minute until the screen is destroyed.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    MLog.e(TAG, logs);
            }
        }

    };

    /**
     * Created with no Looper argument, so it binds to the looper of the thread constructing the
     * activity, which is the main thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    MLog.e(TAG, "Set alias in handler.");
                    // The registration outcome is reported asynchronously to mAliasCallback, which
                    // may post this message again.
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                default:
                    MLog.e(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the base class's functionWindow if one exists, so it does not show over the
        // splash.
        if (functionWindow != null) {
            functionWindow.hideView();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops queued alias messages, including a pending 60-second retry, so the handler does
        // not fire after the activity is gone.
        mHandler.removeMessages(MSG_SET_ALIAS);
        super.onDestroy();
    }
}
