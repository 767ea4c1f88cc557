/*
 * Handles the WeChat SDK callbacks for login and sharing in this app. onCreate, onNewIntent and
 * onActivityResult pass the incoming intent to the shared API object in MyApplication, which calls
 * onResp. A successful login reply carries a code that is exchanged over HTTP for an access token
 * and openid (parseJSONWithGSON); those fetch the user's WeChat profile, which is posted on
 * EventBus as a BindWeiXinEvent. Share replies only show toasts. weiXinLogin sends the same stored
 * code to the app's own backend, then initIsLogins chooses a profile request by dealer flag, saves
 * the level id and opens MainActivity, so onResp must have set code first.
 */
package com.business.zhi20.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.business.zhi20.MainActivity;
import com.business.zhi20.MyApplication;
import com.business.zhi20.base.BaseView;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.eventbus.BindWeiXinEvent;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.WeixinBean;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.NetUtils;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.manager.ActivityManager;
import com.business.zhi20.util.App;
import com.business.zhi20.util.MLog;
import com.business.zhi20.util.SpUtils;
import com.business.zhi20.util.Util;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements BaseView, IWXAPIEventHandler {

    private String GetCodeRequest = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code";
    private String GetUserInfo = "https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID&lang=zh_CN";
    private String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    private static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; //分享
    private String code;
    private static final String state = "snsapi_userinfo";
    private static final String type = "app";
    private int numBer=0;

    /**
     * Fills the APPID, SECRET and CODE tokens of the token-exchange template, URL-encoding each
     * value so characters such as & or = inside the code cannot break the query string.
     */
    private String getCodeRequest(String code) {
        GetCodeRequest = GetCodeRequest.replace("APPID",
                urlEnodeUTF8("YOUR_WX_APP_ID"));
        GetCodeRequest = GetCodeRequest.replace("SECRET",
                urlEnodeUTF8(WX_APP_SECRET));
        GetCodeRequest = GetCodeRequest.replace("CODE", urlEnodeUTF8(code));
        return GetCodeRequest;
    }

    /**
     * Fills the ACCESS_TOKEN and OPENID tokens of the user-info template with encoded values; the
     * one-argument overload below is the one that actually sends the request.
     */
    private String getUserInfo(String access_token, String openid) {
        GetUserInfo = GetUserInfo.replace("ACCESS_TOKEN",
                urlEnodeUTF8(access_token));
        GetUserInfo = GetUserInfo.replace("OPENID", urlEnodeUTF8(openid));
        return GetUserInfo;
    }

    /**
     * POSTs an empty parameter map to the given URL, reads the whole reply body as a string and
     * hands it to parseJSONUser; a network failure is only logged, so no event is posted.
     */
    private void getUserInfo(String url) {
        ConcurrentSkipListMap<String, String> params = new ConcurrentSkipListMap<>();
        NetUtils.getInstance().postDataAsynToNet(url, params, new NetUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                String json = response.body().string();
                parseJSONUser(json);
            }

            @Override
            public void failed(Call call, IOException e) {
                MLog.e(e.toString());
            }
        });
    }

    //判断用户是什么身份
    private void initIsLogins() {
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .isLogin()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(isLoginInfo -> {
                    Util.showTextToast(WXEntryActivity.this, isLoginInfo.getError_msg());
                    // Dealer flags 0 and 2 use getMyInfos, 1 uses getUserInfos; any other value,
                    // or a failed call (the error handler is empty), leads to no navigation at
                    // all.
                    switch (isLoginInfo.getData().getIs_dealer()){
                        case 0:
                        case 2:
                            initUserInfos();
                            break;
                        case 1:
                            initUserInfos2();
                            break;
                    }
                }, throwable -> {
                });
    }

    //获取个人信息
    private void initUserInfos() {
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getMyInfos()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(infos -> {
                    Util.showTextToast(WXEntryActivity.this, infos.getData().getLevel_id() + "");
                    // The level sits directly under data here, while initUserInfos2 reads it from
                    // data.user; both save it under the same key levelId.
                    int level_id = infos.getData().getLevel_id();
                    SpUtils.putInt(WXEntryActivity.this, "levelId", level_id);
                    // Tracked activities are closed before MainActivity is started, so the new
                    // screen is not stacked above the old ones.
                    ActivityManager.getInstance().removeAllActivity();
                    Intent intent = new Intent(WXEntryActivity.this, MainActivity.class);
                    startActivity(intent);
                }, throwable -> {
                });
    }

    //获取个人信息
    private void initUserInfos2() {
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getUserInfos()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(infos -> {
                    Util.showTextToast(WXEntryActivity.this, infos.getData().getUser().getLevel_id() + "");
                    int level_id = infos.getData().getUser().getLevel_id();
                    SpUtils.putInt(WXEntryActivity.this, "levelId", level_id);
                    ActivityManager.getInstance().removeAllActivity();
                    Intent intent = new Intent(WXEntryActivity.this, MainActivity.class);
                    startActivity(intent);
                }, throwable -> {
                });
    }

    /**
     * Posts both the raw JSON and the parsed bean, tagged with Constants.bindWeiXinType, so
     * subscribers can use either form.
     */
    private void parseJSONUser(String jsonData) {
        Gson gson = new Gson();
        WeixinBean weixinBean = gson.fromJson(jsonData,
                new TypeToken<WeixinBean>() {
                }.getType());
        EventBus.getDefault().post(new BindWeiXinEvent(jsonData, weixinBean, Constants.bindWeiXinType));
    }

    private void parseJSONWithGSON(String jsonData) {
        Gson gson = new Gson();

        WeixinBean weixinBean = gson.fromJson(jsonData,
                new TypeToken<WeixinBean>() {}.getType());
        // An error reply (expired or used code) carries no token to ask for the user with.
        if (weixinBean.getAccess_token() == null || weixinBean.getOpenid() == null) {
            return;
        }
        // 获取用户信息的连接
        String newstr = getUserInfo(weixinBean.getAccess_token(),
                weixinBean.getOpenid());
        getUserInfo(newstr);
    }

    /**
     * UTF-8 is always available in Java, so the catch mainly covers a null input: encode then
     * throws, and the unchanged value (null) is returned.
     */
    private String urlEnodeUTF8(String str) {
        try {
            str = URLEncoder.encode(str, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // handleIntent decodes the WeChat result from the intent and calls onReq or onResp on this
        // handler.
        MyApplication.mWxApi.handleIntent(intent, this);
    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent; the activity then finishes after
        // each redelivered callback.
        setIntent(intent);
        MyApplication.mWxApi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        //baseResp 包括errCode 错误码，
        // errStr 错误信息
        //状态码（0-成功，-1-错误，-2-取消）
        MLog.e("baseResp.errStr:", baseResp.errStr);
        MLog.e("错误码 : " + baseResp.errCode);
        // Only these four codes are handled; any other code gets no toast and no finish call in
        // this method.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_SENT_FAILED:// 发送失败
                // getType equals 2 for a share reply; every other type is treated as a login reply
                // for the message text.
                if (RETURN_MSG_TYPE_SHARE == baseResp.getType()) {
                    Util.showTextToast(App.INSTANCE, "分享失败");
                } else {
                    Util.showTextToast(App.INSTANCE, "微信登录授权失败");
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:// 用户取消
                if (RETURN_MSG_TYPE_SHARE == baseResp.getType()) {
                    Util.showTextToast(App.INSTANCE, "取消分享");
                } else {
                    Util.showTextToast(App.INSTANCE, "取消微信登录授权");
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:// 用户拒绝授权
                MLog.e("微信");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK://用户同意
                switch (baseResp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        //用户换取access_token的code，仅在ErrCode为0时有效
                        code = ((SendAuth.Resp) baseResp).code;
                        final String request = getCodeRequest(code);
                        ConcurrentSkipListMap<String, String> params = new ConcurrentSkipListMap<>();
                        NetUtils.getInstance().postDataAsynToNet(request, params, new NetUtils.MyNetCall() {
                            @Override
                            public void success(Call call, Response response) throws IOException {
                                String json = response.body().string();
                                parseJSONWithGSON(json);
                            }

                            @Override
                            public void failed(Call call, IOException e) {
                                MLog.e(e.toString());
                            }
                        });
                        // finish runs without waiting for the exchange; its outcome reaches the
                        // rest of the app only through the EventBus post in parseJSONUser.
                        finish();
                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        Util.showTextToast(App.INSTANCE, "分享成功");
                        finish();
                        break;
                }
                break;
        }
    }

    /**
     * Retries once: numBer starts at 0, so the first failure raises it to 1 and calls again, while
     * a second failure stops; the error toast is shown after each failure.
     */
    public void weiXinLogin() {
        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                .weixinLogin(type,code,state)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(weiXinLoginBean -> {
                    initIsLogins();
                }, throwable -> {
                    if (numBer<1){
                        numBer += 1;
                        weiXinLogin();
                    }
                    showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), WXEntryActivity.this));
                });
    }

    @Override
    public void showError(String msg) {
        // Uses the application context so the toast still shows while this activity is finishing.
        Util.showTextToast(App.INSTANCE, msg);
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showSuccess(String msg) {

    }

}
