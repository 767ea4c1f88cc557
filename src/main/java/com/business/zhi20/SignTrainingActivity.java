/*
 * Shows the page named by the url extra in a zoomable WebView, with a progress bar visible until
 * loading reaches 100. initData22 applies settings and loads the page, and initListeners installs
 * the WebViewClient and WebChromeClient. The title extra only decides whether extra settings
 * apply.
 */
package com.business.zhi20;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.InjectView;

import com.business.zhi20.base.BaseActivity;

public class SignTrainingActivity extends BaseActivity{

    @InjectView(R.id.webView_learnings)
    WebView webView;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    private String url;
    private String title;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_sign_traning);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        progressBar.setVisibility(View.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webView.getSettings().setSupportZoom(true);
        // Only a title equal to this fixed text gets mixed content (API 21+) and DOM storage;
        // TextUtils.equals lets a null title simply fail the match.
        if(TextUtils.equals("报名培训",title)){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            webView.getSettings().setDomStorageEnabled(true);
        }
        webView.loadUrl(url);

    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urls) {
                boolean isconsum = false;
                if (urls.startsWith("http")) {//使用WebView加载显示url
                    view.loadUrl(urls);
                    isconsum = true;
                } else if (urls.startsWith("https")) {
                }
                return isconsum;
            }
        });

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar hides at 100 and reappears for any lower value, so each new navigation
                // shows it again.
                if (newProgress == 100){
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void showSuccess(String successMessage) {

    }

    @Override
    public void showError(String errorMessage) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history first and finishes the activity only from the first
        // page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
