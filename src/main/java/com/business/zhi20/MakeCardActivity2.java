/*
 * Hosts a web page in a WebView with zoom and JavaScript enabled, covered by a loading dialog
 * whose number follows the page's load progress. initData22 creates the chrome client and the
 * dialog and starts the load. initListeners links the client's progress callback to the dialog and
 * installs a WebViewClient that keeps link navigation inside this view and answers SSL errors with
 * a dialog. Activity results go to the chrome client, and onDestroy takes the WebView down.
 */
package com.business.zhi20;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.dialog.LoadingSheduleDialog;
import com.business.zhi20.listener.MyWebChromeClient;
import com.business.zhi20.widget.webviewuitl.AndroidBug5497Workaround;

public class MakeCardActivity2 extends BaseActivity {
    private static final int FILECHOOSER_RESULTCODE = 103;
    private static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 104;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.webView_mark)
    WebView webView;
    private LoadingSheduleDialog loadingSheduleDialog;//加载中
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessage5;
    private MyWebChromeClient myWebChromeClient;

    @Override
    protected void initData22(Bundle savedInstanceState) {
        tvTitle.setText("营销工具");

        // The chrome client and dialog are created here and used in initListeners, which depends
        // on this method having run first.
        myWebChromeClient = new MyWebChromeClient(this);
        loadingSheduleDialog = new LoadingSheduleDialog();
        // Shown before loadUrl so the first progress callbacks have a dialog to update.
        loadingSheduleDialog.showDialog(this,getSupportFragmentManager());

        // Wide viewport plus overview mode lays the page out at its own width and zooms it out to
        // fit the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // 设置可以支持缩放
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        // 扩大比例的缩放
        webView.getSettings().setSupportZoom(true);
        webView.loadUrl("http://tools.example/card/create");
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_make_card2);

        AndroidBug5497Workaround.assistActivity(this);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        myWebChromeClient.setLoadingSheduleNumberCallBack(new MyWebChromeClient.LoadingSheduleNumberCallBack() {
            @Override
            public void setNumber(int number) {
                // Every progress value goes to the dialog. At 100 the dialog is dismissed, and any
                // earlier value reveals the WebView, so a page that reports only 100 never changes
                // visibility here.
                loadingSheduleDialog.setLoadNumber(number);
                if (number == 100){
                    loadingSheduleDialog.dismiss();
                }else {
                    webView.setVisibility(View.VISIBLE);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {

                AlertDialog.Builder builder = new AlertDialog.Builder(MakeCardActivity2.this);
                String message = "SSL Certificate error.";
                // Picks a message by the primary error; any other error code keeps the general
                // text.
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
                        // Both buttons cancel the handler, so the page is not loaded whichever
                        // button the user picks.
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
                        // Back on key-up also cancels the handler, closes the dialog and consumes
                        // the key; other keys return false and are handled as usual.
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
                // Loads the link in this same WebView and returns true so no other app takes it;
                // the dialog is shown again to track the new page.
                view.loadUrl(url);
                loadingSheduleDialog.showDialog(MakeCardActivity2.this,getSupportFragmentManager());
                return true;
            }
        });


        webView.setWebChromeClient(myWebChromeClient);
    }

    /*
        * 回调文件上传
        *
        * */
    @Override
    @SuppressLint("NewApi")
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwards every result with the fixed code 10000 rather than requestCode, so the chrome
        // client sees the same code for any request.
        myWebChromeClient.onActivityResult(10000, resultCode, intent);
    }

    /**
     * 点击事件回调方法
     *
     * @param view 被点击的View
     */
    @OnClick(R.id.rlt_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Blank content and a cleared history drop the page before teardown. The view is then
            // removed from its parent, because a WebView should be out of the view hierarchy
            // before destroy, and the field is nulled so nothing keeps using the destroyed view.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;

        }
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showSuccess(String successMsg) {

    }
}
