/*
 * Shows a contract-signing page in a WebView and polls the server for the signing outcome of one
 * transaction. initData22 reads the "url" and "transaction_id" extras, sets up the WebView, loads
 * the page and sends the first checkResult request. Each response schedules a handler message two
 * seconds later: message 1 repeats the request, and message 0 posts a sticky
 * FaDaDaContractSignEvent with "finish" and closes the screen. The handler, checkDisposable and
 * nextCheckMessage are shared by all these callbacks. Leaving through the back row, the back key
 * or onDestroy clears pending messages, which stops the polling.
 */
package com.business.zhi20;

import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.eventbus.FaDaDaContractSignEvent;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.ResponseInfo5;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class FaDaDaContractSignActivity extends BaseActivity {
    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Contract page address from the "url" extra, loaded once in initData22.
     */
    private String loadUrl;
    /**
     * Next handler message: 0 ends polling and 1 polls again. Only "success" or "fail" (0) and
     * "wait" (1) change it; any other data reuses the previous value, which is 0 before the first
     * response, so an unexpected first reply closes the screen.
     */
    private int nextCheckMessage;
    /**
     * Transaction whose signing result checkResult asks about, from the "transaction_id" extra.
     */
    private String transaction_id;
    /**
     * Latest poll subscription; each poll in the handler overwrites it, so onDestroy disposes only
     * the most recent request.
     */
    private Disposable checkDisposable;

    @Override
    protected void initData22(Bundle savedInstanceState) {
        // The loading indicator stays up until the chrome client reports progress 100.
        showLoading();
        tvTitle.setText("合同签署");
        loadUrl = getIntent().getStringExtra("url");
        transaction_id = getIntent().getStringExtra("transaction_id");

        // Mixed-content mode exists only from API 21, so older devices skip this call; NEVER_ALLOW
        // blocks insecure resources on a secure page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress reports run up to 100; only the final report unblocks network images
                // and hides the loading indicator, and earlier values do nothing.
                if (newProgress == 100) {
                    settings.setBlockNetworkImage(false);
                    dismissLoading();
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(FaDaDaContractSignActivity.this);
                String message = "SSL Certificate error.";
                // Turns the primary error into a message; codes not listed here keep the generic
                // default text.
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
                // Back on key release also cancels the load and closes the dialog, so leaving with
                // back still gives the SslErrorHandler an answer.
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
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

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                view.loadUrl(url);
                return true;
            }
        });

        // The page load and the first result check start together; polling does not wait for the
        // page to finish.
        webView.loadUrl(loadUrl);

        // The response picks the next message, delivered 2000 ms later on the handler. For
        // example, "wait" sets 1 and another request follows in 2 s, while "success" sets 0 and
        // the sticky finish event and close follow in 2 s.
        checkDisposable = RetrofitManager.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .checkResult(transaction_id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo5>() {
                    @Override
                    public void accept(ResponseInfo5 responseInfo) throws Exception {
                        if (TextUtils.equals(responseInfo.getData(), "success") || TextUtils.equals(responseInfo.getData(), "fail")) {
                            nextCheckMessage = 0;
                        } else if (TextUtils.equals(responseInfo.getData(), "wait")) {
                            nextCheckMessage = 1;
                        }
                        handler.sendEmptyMessageDelayed(nextCheckMessage, 2000);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // After a failure the loop retries with message 1 in 2 s, so while
                        // requests keep failing one is sent every two seconds until the screen is
                        // left.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),FaDaDaContractSignActivity.this));
                        handler.sendEmptyMessageDelayed(1, 2000);
                    }
                });
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_fadada_contract_sign);
    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        // Drops queued poll messages before finishing, so no delayed message posts the finish
        // event or starts a request after the user has left.
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears queued poll messages and disposes the latest request, so no poll callback runs
        // against the destroyed activity.
        handler.removeCallbacksAndMessages(null);
        if (checkDisposable != null) {
            checkDisposable.dispose();
        }
        // loadingDialog is inherited; it is dismissed here so it does not outlive the activity's
        // window.
        if (loadingDialog!=null){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showSuccess(String success) {

    }

    @Override
    public void tokenFailed() {

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history; only when there is no history does it stop polling
        // and finish, and the event still reaches super afterwards.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            handler.removeCallbacksAndMessages(null);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs the poll loop: what 0 ends it and closes the screen, what 1 sends another request, and
     * other values are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Clears any other queued poll first; the event is sticky, so a subscriber
                    // that registers later still receives it.
                    handler.removeCallbacksAndMessages(null);
                    EventBus.getDefault().postSticky(new FaDaDaContractSignEvent("finish"));
                    finish();
                    break;
                case 1:
                    // Same request and response rules as the first poll in initData22; the new
                    // subscription replaces checkDisposable.
                    checkDisposable = RetrofitManager.getInstance(getApplicationContext())
                            .getApiService(ShoubaServerce.class)
                            .checkResult(transaction_id)
                            .compose(RxUtil.rxSchedulerHelper())
                            .subscribe(new Consumer<ResponseInfo5>() {
                                @Override
                                public void accept(ResponseInfo5 responseInfo) throws Exception {
                                    if (TextUtils.equals(responseInfo.getData(), "success") || TextUtils.equals(responseInfo.getData(), "fail")) {
                                        nextCheckMessage = 0;
                                    } else if (TextUtils.equals(responseInfo.getData(), "wait")) {
                                        nextCheckMessage = 1;
                                    }
                                    handler.sendEmptyMessageDelayed(nextCheckMessage, 2000);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),FaDaDaContractSignActivity.this));
                                    handler.sendEmptyMessageDelayed(1, 2000);

                                }
                            });
                    break;
            }
        }
    };
}
