/*
 * Shows a payment web page in a full-screen WebView and lets the Alipay SDK take over payment
 * links. onCreate reads the page address from the launching intent's "url" extra, builds the
 * layout in code and loads it. MyWebViewClient then passes every http or https navigation to
 * PayTask.payInterceptorWithUrl, loads the URL itself only when the SDK declines it, and loads the
 * SDK's return URL once a payment finishes. Back steps through the WebView history before closing,
 * and onDestroy tears the WebView down.
 */
package com.business.zhi20.alipay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;

public class H5PayDemoActivity extends Activity {

    /**
     * Created in onCreate once the url extra has been read, and set to null in onDestroy.
     */
    private WebView mWebView;

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {

        // Back first walks the page history, so the activity closes only from the first page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }

    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String front_url;
        try {
            // A missing extras bundle, or any exception while reading it, closes the activity
            // before any view is built.
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                finish();
                return;
            }

            front_url = extras.getString("url");
        } catch (Exception e) {
            finish();
            return;
        }
        // An empty address only raises a warning dialog that closes the activity when confirmed;
        // the setup below still runs meanwhile and loads the empty address.
        if (TextUtils.isEmpty(front_url)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("警告").setMessage("必须配置需要打开的url 站点，请在PayDemoActivity类的h5Pay中配置").setPositiveButton(
                    "确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).show();
        }
        // requestWindowFeature must run before setContentView, or Android throws.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout contentView = new LinearLayout(getApplicationContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

        contentView.setOrientation(LinearLayout.VERTICAL);

        super.setContentView(contentView, layoutParams);

        mWebView = new WebView(getApplicationContext());
        // Weight 1 lets the WebView take all the vertical space of the column.
        layoutParams.weight = 1.0F;
        mWebView.setVisibility(View.VISIBLE);
        contentView.addView(mWebView, layoutParams);

        // JavaScript is on and may open windows by itself, while saved passwords and file access
        // are turned off.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setJavaScriptEnabled(true);

        webSettings.setSavePassword(false);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Raises the minimum font size by 8 over the WebView default.
        webSettings.setMinimumFontSize(webSettings.getMinimumFontSize() + 8);
        webSettings.setAllowFileAccess(false);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);

        mWebView.setVerticalScrollbarOverlay(true);

        mWebView.setWebViewClient(new MyWebViewClient());

        mWebView.loadUrl(front_url);

    }


    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy, and any error from destroy is swallowed so
        // teardown finishes and the field is still cleared.
        if (mWebView != null) {
            mWebView.removeAllViews();
            try {
                mWebView.destroy();
            } catch (Throwable ignored) {

            }
            mWebView = null;
        }

    }


    private class MyWebViewClient extends WebViewClient {
        private MyWebViewClient() {
        }

        /**
         * Every certificate error shows a dialog naming the primary error; both buttons and the
         * back key cancel the load, so the page is never shown after a certificate error.
         */
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(H5PayDemoActivity.this);

            String message = "SSL Certificate error.";

            // Unlisted error codes keep the generic message.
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

            // Example: an expired certificate gives "The certificate has expired. The page will
            // not be loaded."
            message += " The page will not be loaded.";

            builder.setTitle("SSL Certificate Error");
            builder.setMessage(message);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the back key's release is handled; the dialog is dismissed here because
                    // returning true consumes the key.
                    if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                        handler.cancel();
                        dialog.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            builder.create().show();
        }


        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            // The "http" prefix test also matches https addresses.
            if ((url.startsWith("http")) || (url.startsWith("https"))) {
                // The SDK is asked first; when it takes the URL, the callback moves onto the UI
                // thread before loading a non-empty return URL into the WebView. When it returns
                // false, the page is loaded as a normal navigation.
                if (!new PayTask(H5PayDemoActivity.this).payInterceptorWithUrl(url, true, new H5PayCallback() {
                    public void onPayResult(H5PayResultModel result) {
                        final String returnUrl = result.getReturnUrl();
                        if (!TextUtils.isEmpty(returnUrl))
                            H5PayDemoActivity.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    view.loadUrl(returnUrl);
                                }
                            });
                    }
                })){
                    view.loadUrl(url);
                }
                // Returning true in both branches means the WebView never follows a navigation by
                // itself; every load goes through the explicit loadUrl calls.
                return true;

            }else{
                // Links with any other scheme are consumed here and nothing is loaded.
                return true;
            }
        }
    }


}
