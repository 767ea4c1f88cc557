/*
 * Loads the address from "link" into a WebView that keeps followed links in place, and shows a
 * loading dialog until the page reports full progress. The hardware back key walks the page
 * history before leaving, while the title-bar back button closes at once. On destroy the WebView
 * is blanked, detached and destroyed.
 */
package com.business.zhi20;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;

/**
 * 广告详情: shows the web page of a banner or a lucky draw. Opened with the page address in
 * "link" and the text for the title bar in "title". Callers that open it for a result (the lucky
 * draw, request code 200) reload their data whatever it returns, so it sets no result.
 */
public class AdvertisingDetailActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rltBack;
    private TextView tvTitle;
    private WebView webView;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_advertising_detail);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        rltBack = findViewById(R.id.rlt_back);
        tvTitle = findViewById(R.id.tv_title);
        webView = findViewById(R.id.webView_advertising);

        String title = getIntent().getStringExtra("title");
        String link = getIntent().getStringExtra("link");
        tvTitle.setText(TextUtils.isEmpty(title) ? "详情" : title);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport with overview mode lays the page out at its own declared width and zooms
        // out to fit it to the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The dialog shown before loadUrl closes only here, once the page reports full
                // progress; a page that never finishes leaves it up.
                if (newProgress == 100) {
                    dismissLoading();
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links stay inside this page, so back walks the page history first.
                view.loadUrl(url);
                return true;
            }
        });
        // A null or empty link gets a toast and an empty page, and no loading dialog is shown,
        // since no page load would ever dismiss it.
        if (TextUtils.isEmpty(link)) {
            Util.showTextToast(App.INSTANCE, "链接地址有误");
        } else {
            showLoading();
            webView.loadUrl(link);
        }
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        rltBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Closes directly, without stepping back through the page history that the back key uses.
        if (v.getId() == R.id.rlt_back) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // webView is nulled in onDestroy, hence the null check; with no history left, the key
        // falls through to the base handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The page is replaced by an empty document and the view is taken out of its parent
            // before destroy(), so it holds no content and is out of the layout when destroyed.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Every message, even an empty one, goes to a toast here.
        Util.showTextToast(App.INSTANCE, errorMsg);
    }

    @Override
    public void showSuccess(String successMsg) {

    }

    @Override
    public void tokenFailed() {

    }
}
