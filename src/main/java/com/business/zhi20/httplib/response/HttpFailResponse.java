/*
 * Turns a failed Retrofit call's throwable into a message for the UI, and for some HTTP statuses
 * it also acts on the app. exceptionInfo picks the exception to inspect and reads the error body
 * through getErrorBody, which also sets the shared error_code field. It then switches on the
 * status: 401 calls tokenFailed, 400 may log the user out or show a frozen-account dialog, and 419
 * shows an info-collection dialog whose submit goes through postInfo, which sends its own failures
 * back into exceptionInfo. The single enum instance keeps error_code, the chat helper and the last
 * frozen-account dialog between calls. Empty messages and HTML pages are replaced by fixed texts
 * before the message is returned.
 */
package com.business.zhi20.httplib.response;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ParseException;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.business.zhi20.LoginActivity;
import com.business.zhi20.MyApplication;
import com.business.zhi20.RechargeActivity;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.base.BaseFragment;
import com.business.zhi20.base.BaseView;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.dialog.AbnormalLoginDialog;
import com.business.zhi20.dialog.CollectionInformationDialog;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.ResponseInfo;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.manager.ActivityManager;
import com.business.zhi20.util.App;
import com.business.zhi20.util.MLog;
import com.business.zhi20.util.MyPermissionManage;
import com.business.zhi20.util.SpUtils;
import com.business.zhi20.util.Util;
import com.google.gson.JsonParseException;
import com.m7.imkfsdk.KfStartHelper;
import com.m7.imkfsdk.utils.PermissionUtils;

import io.reactivex.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

import java.util.Locale;

/**
 * 用于处理Http请求失败回调，处理失败返回的异常
 *
 */

public enum HttpFailResponse {
    /**
     * The only instance, so its mutable fields are shared by every failing request that reports
     * through it.
     */
    INSTANCE;

    private static final int BADREQUEST = 400;              //请求语法错误
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;               //拒绝执行
    private static final int NOT_FOUND = 404;               //服务器找不到请求的网页
    private static final int ZI_DUAN = 422;
    private static final int POST_INFO_CODE = 419;                  //需要二次采集
    private static final int INTERNAL_SERVER_ERROR = 500;   //服务器内部服务器错误
    private static final int PARSE_ERROR = 1001;

    private final String parseMsg = "数据解析失败";
    /**
     * Written by getErrorBody from the body's error_code key and read by the 400 branch in the
     * same exceptionInfo call; any other caller sees the value left by the last read.
     */
    private String error_code;
    /**
     * Rebuilt for each frozen-account dialog, bound to the activity that dialog is shown in, and
     * used later by the dialog's chat button.
     */
    private KfStartHelper helper;

    /**
     * Kept so that a new frozen-account dialog first dismisses the previous one instead of
     * stacking on top of it.
     */
    private AbnormalLoginDialog abnormalLoginDialog;


    /**
     * Returns baseMessage unchanged; type has no effect on the result.
     */
    private String displayMessage(int type, String baseMessage) {
        return baseMessage;
    }

    @Nullable
    private String getErrorBody(HttpException httpException, Context context) {
        String errorMseeage = null;
        try {
            error_code = "";
            String result = httpException.response().errorBody().string();
            JSONObject jsonObject = null;
            // The check is on the raw text, so a JSON body with leading or trailing whitespace is
            // treated as plain text and leaves error_code empty.
            if (result.startsWith("{") && result.endsWith("}")) {
                jsonObject = new JSONObject(result);
            } else {
                errorMseeage = result;
            }
            if (jsonObject == null) {
                return errorMseeage;
            }

            // error_code lives on the singleton and is reset at the start of every read, so a
            // non-JSON body leaves it empty for the INACCESSIBLE check.
            // optString gives an empty code when error_code is absent, so error_msg is still read.
            error_code = jsonObject.optString("error_code");

            // error_msg wins when both keys are present; error_code text is only the fallback
            // message.
            if (jsonObject.has("error_msg")) {
                errorMseeage = jsonObject.getString("error_msg");
            } else if (jsonObject.has("error_code")) {
                errorMseeage = jsonObject.getString("error_code");
            }
        } catch (Exception x) {
            x.printStackTrace();
        }
        return errorMseeage;
    }


    /**
     * 上传个人信息
     *
     * @param s
     */
    private void postInfo(final BaseView baseView, String s) {
        // Sends the text collected by the dialog. Success and server-side refusals are shown as
        // toasts. Other failures are fed back into exceptionInfo and shown through baseView, so a
        // repeated 419 opens the dialog again.
        RetrofitManager.getInstance(App.INSTANCE)
                .getApiService(ShoubaServerce.class)
                .postUsrInfo(s)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                               @Override
                               public void accept(ResponseInfo responseInfo) throws Exception {
                                   if (responseInfo.isStatus()) {
                                       Util.showTextToast(App.INSTANCE, "信息提交成功!");
                                   } else {
                                       Util.showTextToast(App.INSTANCE, responseInfo.getError_msg());
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        String s2 = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), baseView);
                        baseView.showError(s2);

                    }
                });

    }

    /**
     * retrofit网络访问异常处理
     */
    public String exceptionInfo(Throwable e, Context context, final BaseView baseView) {

        Throwable throwable = e;

        // Stops one step short of the root cause. For A caused by B caused by C, the loop ends
        // with e = B and throwable = C, so the checks below test B. An exception with no cause is
        // tested as itself.
        while (throwable.getCause() != null) {
            e = throwable;
            throwable = throwable.getCause();
        }

        String message = null;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // The body is read before the switch for every status, so error_code is current when
            // the 400 branch checks it.
            String errorBody = getErrorBody(httpException, context);

            switch (httpException.code()) {
                case UNAUTHORIZED:
                    if (baseView != null) {
                        baseView.tokenFailed();
                    }
                    // The body is ignored here; the user always sees the fixed re-login text.
                    message = displayMessage(UNAUTHORIZED, "身份认证失败，请重新登录");
                    break;
                case FORBIDDEN:
                    message = displayMessage(httpException.code(), errorBody);
                    break;
                case NOT_FOUND:
                    // A null message falls through to the generic network-error text at the end.
                    message = null;
                    break;
                case BADREQUEST:
                    message = displayMessage(httpException.code(), errorBody);
                    // An exact match on this server text logs the user out. It clears the chat
                    // flag, the push alias and four stored preferences, closes all tracked
                    // activities, and opens login in a new task, which is needed when starting
                    // from an application context. The early return skips the final empty/HTML
                    // substitution.
                    if (TextUtils.equals("用户不存在!", message)) {
                        MyApplication.isKFSDK = false;
                        JPushInterface.deleteAlias(App.INSTANCE, 0);
                        SpUtils.delete(App.INSTANCE, "levelId");
                        SpUtils.delete(App.INSTANCE, "isDistribution");
                        SpUtils.delete(App.INSTANCE, "Business_phone");
                        SpUtils.delete(App.INSTANCE, "isuser");
                        ActivityManager.getInstance().removeAllActivity();
                        try {
                            Intent intent = new Intent(App.INSTANCE, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            App.INSTANCE.startActivity(intent);
                        } catch (Exception x) {
                            MLog.e("bug---", x.toString());
                        }
                        return message;
                    }
                    // Shows the frozen-account dialog. It needs an activity, so a baseView that is
                    // neither a BaseActivity nor a BaseFragment returns the message without a
                    // dialog.
                    if (TextUtils.equals("INACCESSIBLE", error_code)) {

                        final Activity activity;
                        if (baseView instanceof BaseActivity) {
                            activity = ((BaseActivity) baseView);
                        } else if (baseView instanceof BaseFragment) {
                            activity = ((BaseFragment) baseView).getActivity();
                        } else {
                            return message;
                        }
                        if (helper != null) {
                            helper = null;
                        }
                        helper = new KfStartHelper(activity);

                        if (abnormalLoginDialog != null) {
                            abnormalLoginDialog.dismiss();
                            abnormalLoginDialog=null;
                        }

                        abnormalLoginDialog = new AbnormalLoginDialog();
                        abnormalLoginDialog.setLonginInfoCallBack(new AbnormalLoginDialog.LonginInfoCallBack() {
                            @Override
                            public void post(int num) {
                                // Button 0 opens customer-service chat. Any other value opens
                                // recharge.
                                if (num == 0) {
                                    // If storage permission was denied before, the tap only asks
                                    // for permissions again and does not open chat. The fast-click
                                    // guard drops repeated taps.
                                    if (PermissionUtils.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                        // 如果权限被拒绝过，则再次尝试获取

                                        requestAllPermission(activity);
                                    } else {
                                        if (Util.isFastClick()) {
                                            return;
                                        }
                                        helper.initSdkChat("YOUR_KF_ACCESS_ID", Constants.user_name, Constants.user_ids+"");
                                    }
                                } else {
                                    activity.startActivity(new Intent(activity, RechargeActivity.class));
                                }
                            }
                        });

                        abnormalLoginDialog.setContent(message);

                        // Fragments host the dialog in their child fragment manager and activities
                        // in their support manager; anything else only gets a toast.
                        if (baseView instanceof BaseFragment) {
                            abnormalLoginDialog.showDialog(context, ((Fragment) baseView).getChildFragmentManager());
                        } else if (baseView instanceof BaseActivity) {
                            abnormalLoginDialog.showDialog(context, ((FragmentActivity) baseView).getSupportFragmentManager());
                        } else {
                            Util.showTextToast(App.INSTANCE, "账号被冻结弹窗未弹出!");
                        }


                    }

                    // The 400 body text is still returned after any dialog is shown.
                    break;
                case INTERNAL_SERVER_ERROR:
                    message = "服务器内部错误!";
                    break;
                case ZI_DUAN:
                    message = displayMessage(httpException.code(), errorBody);
                    break;
                case POST_INFO_CODE:
                    // message stays null here, so the caller gets the generic network text while
                    // the dialog is open. Info is posted only when the callback reports 1.
                    CollectionInformationDialog collectionInformationDialog = new CollectionInformationDialog();
                    collectionInformationDialog.setPostInfoCallBack(new CollectionInformationDialog.PostInfoCallBack() {
                        @Override
                        public void post(int num, String s) {
                            if (num == 1) {
                                postInfo(baseView, s);
                            }
                        }
                    });
                    if (baseView instanceof BaseFragment) {
                        collectionInformationDialog.showDialog(context, ((Fragment) baseView).getChildFragmentManager());
                    } else if (baseView instanceof BaseActivity) {
                        collectionInformationDialog.showDialog(context, ((FragmentActivity) baseView).getSupportFragmentManager());
                    } else {
                        Util.showTextToast(App.INSTANCE, "二次身份采集弹窗未弹出!");
                    }
                    break;
                default:
                    message = displayMessage(httpException.code(), "网络错误");
                    break;
            }
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            // Only these parse exceptions get the parse message; other non-HTTP failures, such as
            // timeouts, leave message null.
            message = displayMessage(PARSE_ERROR, parseMsg);
        }
        // Every null or empty result from the branches above ends up as this generic network text.
        if (TextUtils.isEmpty(message)) {
            message = "网络错误，请检查你的网络!";
        } else if (message.toLowerCase(Locale.ROOT).contains("doctype html")
                || message.toLowerCase(Locale.ROOT).contains("<html")) {
            // Server HTML error pages, matched case-insensitively, are never shown raw.
            message = "请求失败";
        }
        return message;
    }

    /**
     * 权限检测以及设置
     */
    private void requestAllPermission(Activity activity) {
        // A grant does nothing further, so chat opens only on a later tap. A denial shows a toast
        // asking the user to enable the permission in settings.
        MyPermissionManage.getInstance().myPermissionAllRequest(activity, new MyPermissionManage.MyPermissionResultAction() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDeied(String permission) {
                Util.showTextToast(App.INSTANCE, "脂20创客需要权限，请进入设置打开！");
            }
        });

    }
}
