/*
 * Opens a payment page in an embedded WebView. initData22 reads the URL from the "yibao_url"
 * extra, configures the WebView and loads the page, with a loading indicator shown until the page
 * reports full progress. Links followed inside the page load in the same WebView, and the back key
 * steps through its history before it closes the screen. onDestroy blanks and detaches the WebView
 * before destroying it.
 */
package com.business.zhi20.fsbtickets.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.base.BaseActivity;

public class YibaoPayActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvTitle;
    private RelativeLayout rltArrow;
    private WebView webView;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_shouba_web);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        // This pairs with dismissLoading in onProgressChanged, which runs only when progress
        // reaches 100.
        showLoading();
        tvTitle = findViewById(R.id.tv_title);
        rltArrow = findViewById(R.id.rlt_back);
        webView = findViewById(R.id.webView);
        tvTitle.setText("易宝支付");
        Intent intent =getIntent();
        String yibaoUrl=intent.getStringExtra("yibao_url");
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        // Network images are held back while the page loads and are unblocked once progress hits
        // 100.
        settings.setBlockNetworkImage(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    settings.setBlockNetworkImage(false);
                    dismissLoading();
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(yibaoUrl);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        // This relies on initData22 having already assigned rltArrow; otherwise the call throws a
        // NullPointerException.
        rltArrow.setOnClickListener(this);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlt_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Blanks the page and clears history, then removes the view from its parent so it is
            // out of the layout before destroy is called.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键优先回退网页历史，无历史时关闭页面
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the key, so the activity stays open while web history
            // remains.
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
