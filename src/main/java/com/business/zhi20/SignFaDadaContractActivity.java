/*
 * Shows a contract-signing web page in a WebView and turns the page's redirects into server checks
 * of the signing result. initData22 reads the intent extras, sets up the WebView and loads the
 * URL. The WebViewClient catches two return URLs and passes their query strings to one of two
 * Retrofit requests. Their replies decide whether to post EventBus events, set a result, open
 * another screen or finish. In face mode the chrome client answers file inputs by recording a
 * video, keeping the pending callback in a field until onActivityResult hands it the recording.
 */
package com.business.zhi20;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.eventbus.FaDaDaContractSignEvent;
import com.business.zhi20.eventbus.SignContractEvent;
import com.business.zhi20.eventbus.SignContractEvent2;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.ContinueSignContractInfo;
import com.business.zhi20.httplib.bean.ContractSignReturnInfo;
import com.business.zhi20.httplib.bean.ContractSignReturnInfo2;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.MLog;
import com.business.zhi20.util.Util;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SignFaDadaContractActivity extends BaseActivity {
    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.tv_my_booking)
    TextView bookingView;
    @InjectView(R.id.webView)
    WebView webView;
    /**
     * Page to load and the text the copy button puts on the clipboard; when empty, initData22
     * returns before any WebView setup.
     */
    private String url;
    private String name;
    /**
     * Chooses what the success handlers post: the signed list or null in
     * requestContractResultStatues, and whether the face list is posted at all in the face
     * handler.
     */
    private boolean isContinue;
    /**
     * Face-recognition mode: hides the copy button, turns on extra WebView settings and a chrome
     * client that opens the camera for file inputs, and makes leaving by back set RESULT_OK.
     */
    private boolean isFace;
    private Map<String, String> strMap = new HashMap<>();

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_sign_fadada_contract_layout);
    }

    /**
     * Title and button state are set before the empty-URL return, so the header is filled even
     * when no page loads. showLoading is paired with dismissLoading here, in the chrome clients at
     * progress 100, or in the request replies.
     */
    @Override
    protected void initData22(Bundle savedInstanceState) {
        name = getIntent().getStringExtra("name");
        isContinue = getIntent().getBooleanExtra("isContinue", false);
        url = getIntent().getStringExtra("url");
        isFace = getIntent().getBooleanExtra("isFace", false);
        // A null or blank name falls back to a fixed contract-signing title.
        if (!TextUtils.isEmpty(name)) {
            titleView.setText("" + name);
        } else {
            titleView.setText("签署合同");
        }
        // The copy-link button is hidden only in face mode; its label is set in both modes.
        if (isFace) {
            bookingView.setVisibility(View.GONE);
        } else {
            bookingView.setVisibility(View.VISIBLE);
        }
        bookingView.setText("复制链接");
        showLoading();
        // With no URL nothing loads, so the spinner is dismissed at once and no clients are
        // installed.
        if (TextUtils.isEmpty(url)) {
            dismissLoading();
            return;
        }
        // setMixedContentMode exists only from API 21; ALWAYS_ALLOW lets an HTTPS page load HTTP
        // subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // This local is captured by both chrome clients below, which turn network image loading on
        // once progress reaches 100.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        // Face mode enables wide viewport, overview layout, DOM storage, and content and file
        // access, while scripts loaded from file URLs are still denied local and cross-origin
        // reads.
        if (isFace) {
            settings.setUseWideViewPort(true); //将图片调整到适合webview的大小
            settings.setLoadWithOverviewMode(true);
            settings.setDomStorageEnabled(true);
            settings.setDefaultTextEncodingName("UTF-8");
            settings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
            settings.setAllowFileAccess(true);    // 是否可访问本地文件，默认值 true
            // 是否允许通过file url加载的Javascript读取本地文件，默认值 false
            settings.setAllowFileAccessFromFileURLs(false);
            // 是否允许通过file url加载的Javascript读取全部资源(包括文件,http,https)，默认值 false
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

        if (isFace) {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // Only the final progress report of 100 hides the loading indicator;
                    // intermediate values are ignored.
                    if (newProgress == 100) {
                        settings.setBlockNetworkImage(false);
                        dismissLoading();
                    }
                }

                // API 21+ entry point. It keeps the first accept type when the page declares any,
                // stores the array callback for onActivityResult, and returns true, telling
                // WebView the result will come through that callback.
                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    MLog.d("TAG", "onShowFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (fileChooserParams.getAcceptTypes().length > 0) {
                            mAcceptType = fileChooserParams.getAcceptTypes()[0];
                        }
                    }
                    mUploadCallbackAboveL = filePathCallback;
                    recordVideo();
                    return true;
                }

                // These openFileChooser overloads carry no @Override because WebChromeClient's
                // public API does not declare them; older WebView versions call them by these
                // signatures. Each stores the single-Uri callback and goes to recordVideo.
                public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                    MLog.d("TAG", "openFileChoose(ValueCallback<Uri> uploadMsg)");
                    mUploadMessage = uploadMsg;
                    recordVideo();
                }

                public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                    MLog.d("TAG", "openFileChoose( ValueCallback uploadMsg, String acceptType )");
                    mUploadMessage = uploadMsg;
                    mAcceptType = acceptType;
                    recordVideo();
                }

                public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                    MLog.d("TAG", "openFileChoose(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
                    mUploadMessage = uploadMsg;
                    mAcceptType = acceptType;
                    recordVideo();
                }
            });
        } else {
            // Outside face mode only progress is tracked, so file inputs get WebChromeClient's
            // default handling.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (newProgress == 100) {
                        settings.setBlockNetworkImage(false);
                        dismissLoading();
                    }
                }
            });
        }

        webView.setWebViewClient(new WebViewClient() {
            // Explains the certificate failure in a dialog and cancels the load: the OK button,
            // the cancel button and a released back key each call handler.cancel(). Codes other
            // than the four listed keep the generic message.
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SignFaDadaContractActivity.this);
                String message = "SSL Certificate error.";
                switch (error.getPrimaryError()) {
                    case SslError.SSL_UNTRUSTED:
                        message = "The certificate authority is not trusted.";
                        break;
                    case SslError.SSL_EXPIRED:
                        message = "The certificate has expired.";
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = "The certificate Hostname mismatch.";
                        break;
                    case SslError.SSL_NOTYETVALID:
                        message = "The certificate is not yet valid.";
                        break;
                }
                message += " The page will not be loaded.";
                builder.setTitle("SSL Certificate Error");
                builder.setMessage(message);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Back is acted on only at key-up; the listener cancels, dismisses the
                        // dialog itself and returns true so the event goes no further.
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel();
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }

            // Always returns true, so WebView never navigates on its own. Return URLs start a
            // server query instead of loading, and every other URL is loaded into this same view.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("/api/contract/return_url")) {// 完成签署
                    MLog.e("fadada url is :", url);
                    // Everything after the first '?' is sent as it is: for
                    // .../api/contract/return_url?a=1&b=2 the request gets "a=1&b=2". With no '?',
                    // indexOf gives -1, the start becomes 0 and the whole URL is sent.
                    String substring = url.substring(url.indexOf("?") + 1, url.length());
                    MLog.e("fadada substring is :", substring);
                    requestContractResultStatues(substring, view);
                } else if (url.contains("contract/return_from_face_recognition")) {// 完成实名认证
                    // Same query-string extraction, for the face-recognition return URL.
                    String substring = url.substring(url.indexOf("?") + 1, url.length());
                    requestContractFaceResultStatues(substring, view);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        webView.loadUrl(url);
    }

    /**
     * Sends the face-recognition return query to getReturnFaceStatus through
     * RxUtil.rxSchedulerHelper. Both consumers start by dismissing the loading indicator and then
     * route on the reply.
     */
    private void requestContractFaceResultStatues(String substring, WebView view) {
        RetrofitManager
                .getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .getReturnFaceStatus(substring)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ContractSignReturnInfo2>() {
                    @Override
                    public void accept(ContractSignReturnInfo2 createBean) {
                        dismissLoading();
                        // A false top-level status shows a fixed error toast, opens
                        // SignContractActivity, then shows the server's error_msg.
                        if (createBean.isStatus()) {
                            // List status 1: when continuing, the face list is posted as
                            // SignContractEvent2. In either case the caller gets RESULT_OK and
                            // this screen closes.
                            if (createBean.getList().getStatus() == 1) {
                                if (isContinue) {
                                    List<ContractSignReturnInfo2.ListBean.FaceListBean> face_list = createBean.getList().getFace_list();
                                    EventBus.getDefault().post(new SignContractEvent2(face_list));
                                }
                                setResult(RESULT_OK);
                                finish();
                            } else if (createBean.getList().getStatus() == 2) {
                                // Status 2 posts a finish event and opens SignContractActivity
                                // without closing this screen; status 3 and any unlisted value
                                // only open it.
                                EventBus.getDefault().post(new FaDaDaContractSignEvent("finish"));
                                startActivity(new Intent(SignFaDadaContractActivity.this, SignContractActivity.class));
                            } else if (createBean.getList().getStatus() == 3) {
                                startActivity(new Intent(SignFaDadaContractActivity.this, SignContractActivity.class));
                            } else if (createBean.getList().getStatus() == 4) {
                                // Status 4 passes the template id to jumpSignContractList, which
                                // asks the server which screen comes next.
                                jumpSignContractList(createBean.getList().getTemp_id());
                            } else {
                                startActivity(new Intent(SignFaDadaContractActivity.this, SignContractActivity.class));
                            }
                        } else {
                            Util.showTextToast(App.INSTANCE, "签署异常");
                            startActivity(new Intent(SignFaDadaContractActivity.this, SignContractActivity.class));
                            Util.showTextToast(SignFaDadaContractActivity.this, createBean.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Network or parsing failures land here; the screen still moves on to
                        // SignContractActivity, and the mapped failure text goes to showError.
                        dismissLoading();
                        Util.showTextToast(App.INSTANCE, "签署异常");
                        startActivity(new Intent(SignFaDadaContractActivity.this, SignContractActivity.class));
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), SignFaDadaContractActivity.this));
                    }
                });
    }

    // Queries the signing result with the query string of the return URL
    private void requestContractResultStatues(String substring, WebView view) {
        // Same flow as the face request but against getReturnStatus, with other codes: here 2
        // means signing is complete and 1 sends the finish event and opens SignContractActivity.
        RetrofitManager
                .getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .getReturnStatus(substring)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ContractSignReturnInfo>() {
                    @Override
                    public void accept(ContractSignReturnInfo createBean) {
                        dismissLoading();
                        if (createBean.isStatus()) {
                            if (createBean.getList().getStatus() == 2) {
                                // When not continuing, the signed contract list is posted; when
                                // continuing, SignContractEvent carries null, so subscribers must
                                // accept a null list. Either way finish() runs without setResult.
                                if (!isContinue) {
                                    List<ContractSignReturnInfo.ListBeanX.ListBean> list = createBean.getList().getList();
                                    EventBus.getDefault().post(new SignContractEvent(list));
                                } else {
                                    EventBus.getDefault().post(new SignContractEvent(null));
                                }
                                finish();
                            } else if (createBean.getList().getStatus() == 1) {
                                EventBus.getDefault().post(new FaDaDaContractSignEvent("finish"));
                                startActivity(new Intent(SignFaDadaContractActivity.this, SignContractActivity.class));
                            } else {
                                startActivity(new Intent(SignFaDadaContractActivity.this, SignContractActivity.class));
                            }
                        } else {
                            Util.showTextToast(App.INSTANCE, "签署异常");
                            startActivity(new Intent(SignFaDadaContractActivity.this, SignContractActivity.class));
                            Util.showTextToast(SignFaDadaContractActivity.this, createBean.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        Util.showTextToast(App.INSTANCE, "签署异常");
                        startActivity(new Intent(SignFaDadaContractActivity.this, SignContractActivity.class));
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), SignFaDadaContractActivity.this));
                    }
                });
    }

    @Override
    public void showSuccess(String message) {

    }

    /**
     * Fetches the template state for the given id (the face handler passes temp_id) and routes on
     * the returned list status. Unlike the two return queries, it shows its own loading indicator
     * first.
     */
    private void jumpSignContractList(int status) {
        showLoading();
        RetrofitManager.getInstance(App.INSTANCE).getApiService(ShoubaServerce.class).geContractTemp(status)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ContinueSignContractInfo>() {
                    @Override
                    public void accept(ContinueSignContractInfo information) {
                        dismissLoading();
                        if (information.isStatus()) {
                            // Statuses 1 and 3 open SignContractActivity and keep this screen; 2,
                            // 5, 4 and 6 open ContinueSignContractActivity2 and finish; any other
                            // value only hides the spinner.
                            switch (information.getList().getStatus()) {
                                case 1:
                                    startActivity(new Intent(SignFaDadaContractActivity.this, SignContractActivity.class));
                                    break;
                                case 2:
                                case 5:
                                    // For 2 and 5 the id goes back out as temp_id, while 4 and 6
                                    // send the server's temp_info instead. Every branch casts the
                                    // info to Serializable for the extra and forwards the status.
                                    startActivity(new Intent(activity, ContinueSignContractActivity2.class)
                                            .putExtra("renew", (Serializable) information.getList().getInfo())
                                            .putExtra("temp_id", status)
                                            .putExtra("isContractHome", true)
                                            .putExtra("status", information.getList().getStatus()));
                                    // Finishing after startActivity removes this web screen from
                                    // the back stack.
                                    finish();
                                    break;
                                case 3:
                                    startActivity(new Intent(SignFaDadaContractActivity.this, SignContractActivity.class));
                                    break;
                                case 4:
                                case 6:
                                    startActivity(new Intent(activity, ContinueSignContractActivity2.class)
                                            .putExtra("renew", (Serializable) information.getList().getInfo())
                                            .putExtra("temp_info", information.getList().getTemp_info())
                                            .putExtra("isContractHome", true)
                                            .putExtra("status", information.getList().getStatus()));
                                    finish();
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            startActivity(new Intent(SignFaDadaContractActivity.this, SignContractActivity.class));
                            Util.showTextToast(App.INSTANCE, information.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        startActivity(new Intent(SignFaDadaContractActivity.this, SignContractActivity.class));
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), SignFaDadaContractActivity.this));
                    }
                });
    }

    @Override
    public void showError(String errorMessage) {

    }

    @Override
    public void tokenFailed() {

    }

    /**
     * Pending single-Uri callback from the openFileChooser overloads; nulled once answered.
     */
    private ValueCallback<Uri> mUploadMessage;              // 表单的数据信息
    /**
     * Pending array callback from onShowFileChooser; nulled once answered.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;   // 5.0及其以上的数据信息
    /**
     * Accept type reported by the page's file input.
     */
    private String mAcceptType;                             // 表单的参数
    /**
     * Request code that lets onActivityResult match the camera result to the waiting callback.
     */
    private static final int VIDEO_REQUEST = 120;

    // 录制视频
    private void recordVideo() {
        // Every file-input request in face mode launches the system video camera.
        // EXTRA_VIDEO_QUALITY 1 asks for high quality, and EXTRA_DURATION_LIMIT is in seconds, so
        // clips stop at 2 s.
        Intent i = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        i.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        i.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 2);//限制时长
        startActivityForResult(i, VIDEO_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        MLog.e("requestCode = " + requestCode + "\nresultCode = " + resultCode);

        // <input type="file" /> 的回调
        if (requestCode == VIDEO_REQUEST && (mUploadMessage != null || mUploadCallbackAboveL != null)) {
            // Only the camera request is handled, and only while a callback is waiting; a URI is
            // read only from a successful result that carries an intent.
            Uri uriResult = null;
            if (intent != null && resultCode == RESULT_OK)
                uriResult = intent.getData();

            // The array callback is answered first. Success with a URI gives a one-element array;
            // a cancel or a missing URI gives an empty array. In both cases the field is cleared
            // for the next chooser.
            if (mUploadCallbackAboveL != null) {
                if (resultCode == RESULT_OK && uriResult != null) {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{uriResult});
                    mUploadCallbackAboveL = null;
                } else {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{});
                    mUploadCallbackAboveL = null;
                }
            } else if (mUploadMessage != null) {
                // The single-Uri callback gets the result URI on RESULT_OK, even when it is null,
                // and Uri.EMPTY otherwise.
                if (resultCode == RESULT_OK) {
                    mUploadMessage.onReceiveValue(uriResult);
                    mUploadMessage = null;
                } else {
                    mUploadMessage.onReceiveValue(Uri.EMPTY);
                    mUploadMessage = null;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is cleared, detached from its parent and destroyed, then the field is
        // nulled; the null check skips this when it was already released.
        if (webView != null) {
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through WebView history. Only on the first page does it finish, setting
        // RESULT_OK in face mode just as the back button does.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFace) {
                setResult(RESULT_OK);
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both ids are also wired by SignFaDadaContractActivity$$ViewInjector, which forwards clicks
     * here.
     */
    @OnClick({R.id.rlt_back, R.id.tv_my_booking})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                if (isFace) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.tv_my_booking:
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Copies the launch URL, not the page now shown, to the clipboard as plain
                        // text; with no URL only a toast appears.
                        if (!TextUtils.isEmpty(url)) {
                            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setPrimaryClip(ClipData.newPlainText("Label", url));
                            Util.showTextToast(App.INSTANCE, "复制链接成功");
                        } else {
                            Util.showTextToast(App.INSTANCE, "链接不存在");
                        }
                    }
                });
                break;
            default:
                break;
        }
    }
}
