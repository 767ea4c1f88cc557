/*
 * Shows a web payment page inside a WebView. The page address comes from the "url" intent extra. A
 * loading indicator stays up and network images stay blocked until the page reports full progress.
 * Links open in the same WebView, so its history grows and the back key can step back through it.
 * Every path out of the certificate-error dialog cancels the request, so a page that fails
 * validation is never shown.
 */
package com.business.zhi20;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.business.zhi20.base.BaseActivity;

public class YeebaoActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void initData22(Bundle savedInstanceState) {
        // Shown once here and dismissed only by the progress callback below when a load reaches
        // 100.
        showLoading();
        tvTitle.setText("易宝快捷支付");
        rltBack.setOnClickListener(this);

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");


        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);//支持缩放
        // Images are held back so the text renders first; the chrome client below turns image
        // loading back on once progress reaches 100.
        settings.setBlockNetworkImage(true);//把图片加载放在最后来加载渲染
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // This callback also runs for pages opened through shouldOverrideUrlLoading, so each later
        // page that reaches 100 calls dismissLoading again.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    settings.setBlockNetworkImage(false);

                    dismissLoading(); // 加载完成
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view,
                                           final SslErrorHandler handler, SslError error) {
                // The message depends on the primary error. For example, SSL_EXPIRED gives "The
                // certificate has expired. The page will not be loaded."; any code not listed
                // keeps the generic "SSL Certificate error." text.
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        YeebaoActivity.this);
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
                builder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Do not load pages whose certificate fails validation
                                handler.cancel();
                            }
                        });
                // Like the positive button, this cancels the handler, so neither choice lets the
                // page load.
                builder.setNegativeButton("cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                handler.cancel();
                            }
                        });
                // Releasing the back key while the dialog is open cancels the request and closes
                // the dialog. Returning true consumes the key so it does not also reach the
                // activity; other keys return false and are handled normally.
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode,
                                         KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_UP
                                && keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel();
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {//跳转新界面的时候

                // Returning true tells the WebView the app has handled the navigation. Loading it
                // here keeps every link in this view and adds it to the history that onKeyDown
                // walks back through.
                view.loadUrl(url);
                return true;
            }

        });

        webView.loadUrl(url);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_yeebao_pay);
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showSuccess(String tag) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void onClick(View v) {
        // Only the back area is registered with this listener, so no other id needs handling.
        switch (v.getId()) {
            case R.id.rlt_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields after the base class has run its onCreate.
        ButterKnife.inject(this);

    }

    /**
     * With history, back goes to the previous page and the key is consumed. On the first page,
     * back finishes the activity and the key is still passed to super. Other keys go straight to
     * super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //当webview不是处于第一页面时，返回上一个页面
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        //当webview处于第一页面时,直接关闭页面
        else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
