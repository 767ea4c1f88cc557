/*
 * Shows a web page in a WebView behind a loading dialog whose number follows the load progress.
 * initData22 creates the dialog, configures scaling, zoom and JavaScript, and starts the load.
 * initListeners installs clients that reopen the dialog on each in-page navigation, update it
 * while the page loads and close it at 100. Certificate errors are reported in a dialog whose two
 * buttons both cancel the load. onDestroy tears the WebView down and nulls it.
 */
package com.business.zhi20;

import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.dialog.LoadingSheduleDialog;
import com.business.zhi20.widget.webviewuitl.AndroidBug5497Workaround;

public class PersonalityAnalysisActivity2 extends BaseActivity{
    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.webview_personality)
    WebView webView;
    /**
     * Created in initData22 and shared with the clients set in initListeners; the progress
     * callback's else branch uses it without a null check, so it must exist before the first
     * progress event.
     */
    private LoadingSheduleDialog loadingSheduleDialog;

    @Override
    protected void initData22(Bundle savedInstanceState) {
        titleView.setText("营销工具");
        loadingSheduleDialog=new LoadingSheduleDialog();
        loadingSheduleDialog.showDialog(this,getSupportFragmentManager());
        webView.getSettings().setUseWideViewPort(true);//将图片调整到适合webView的大小
        webView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webView.getSettings().setSupportZoom(true);
        webView.loadUrl("http://tools.example/project/start?pid=2");
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                AlertDialog.Builder builder= new AlertDialog.Builder(PersonalityAnalysisActivity2.this);
                String message="SSL Certificate error.";
                // Only the four listed primary errors get a specific message; any other code, such
                // as SSL_INVALID, keeps the generic text, and every case then gets the same
                // trailing sentence.
                switch (error.getPrimaryError())
                {
                    case SslError.SSL_UNTRUSTED:
                        message="The certificate authority is not trusted.";
                        break;
                    case SslError.SSL_EXPIRED:
                        message="The certificate has expired.";
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message="The certificate Hostname mismatch.";
                        break;
                    case SslError.SSL_NOTYETVALID:
                        message="The certificate is not yet valid.";
                        break;
                }

                message+=" The page will not be loaded.";

                builder.setTitle("SSL Certificate Error");
                builder.setMessage(message);
                // Both buttons cancel the handler, so the load is refused whichever one is
                // pressed; nothing here calls proceed.
                builder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                handler.cancel();
                            }
                        });

                builder.setNegativeButton("cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                handler.cancel();
                            }
                        });

                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Reacts on key release only: the DOWN event returns false and passes on,
                        // while the UP event cancels, dismisses and returns true, so the back
                        // press is consumed here instead of also reaching the dialog's default
                        // handling.
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel();
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                builder.create().show();
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads the link in this same WebView; returning true tells the WebView the host
                // has handled it, so the page is loaded once, by this call, and the dialog is
                // shown again for the new load.
                view.loadUrl(url);
                if(loadingSheduleDialog!=null){
                    loadingSheduleDialog.showDialog(PersonalityAnalysisActivity2.this,getSupportFragmentManager());
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the dialog closes and the WebView is made visible; for example, progress
                // 40 only updates the dialog's number.
                if (newProgress == 100) {
                   if(loadingSheduleDialog!=null){
                       loadingSheduleDialog.dismiss();
                   }
                    webView.setVisibility(View.VISIBLE);
                } else {
                    loadingSheduleDialog.setLoadNumber(newProgress);
                }
            }

        });
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_personality_analysis2);
        // 解决键盘顶起布局问题
        AndroidBug5497Workaround.assistActivity(this);

    }

    /**
     * Overridden as no-ops; this screen reports nothing through these callbacks.
     */
    @Override
    public void showSuccess(String message) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void tokenFailed() {

    }


    @OnClick({R.id.rlt_back})
    public void onViewClicked(View view) {
        // Only the back area is wired to this method, and it closes the screen.
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the page and history, removes the WebView from its parent because a WebView
        // should be out of the view hierarchy before destroy is called, and nulls the field so
        // this block is skipped on any later pass.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }
}
