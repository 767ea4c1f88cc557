/*
 * Shows one learning-center article. The page title and article id arrive as intent extras, and
 * the article is fetched by id over Retrofit. Its title, formatted time and HTML body then fill
 * the header views and a WebView. The body is loaded as a string with a shared CSS block in front,
 * plus an extra list-style block when the page title matches one literal. Links tapped inside the
 * page are routed by the WebViewClient installed in initListeners, certificate errors show a
 * dialog whose buttons and back key each cancel the load, and network failures become a toast
 * through showError.
 */
package com.business.zhi20;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.bean.LearningCenterListDetailBean;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;
import com.business.zhi20.util.VeDate;

import io.reactivex.functions.Consumer;

public class LearningCenterListDetailActivity extends BaseActivity {

    public static String CSS_STYLE;
    /**
     * Set only in the success callback, just before it is used, when the page title matches the
     * literal; it holds a style that hides list bullets.
     */
    public static String CSS_STYLE_S;
    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.tv_article_title)
    TextView articleTitleView;
    @InjectView(R.id.tv_article_time)
    TextView articleTimeView;
    @InjectView(R.id.webView_learning)
    WebView webView;
    /**
     * Article id from the "id" extra; it is -1 when the extra is missing, and that value is still
     * sent to the server.
     */
    private int id;
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;
    @InjectView(R.id.scorll_view_s)
    ScrollView scrollView;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.layout_webview_data)
    LinearLayout webViewLayout;
    /**
     * Page title from the "itemTitle" extra. It is shown in the header, forwarded to
     * SignTrainingActivity for tapped links, and compared against a literal to choose the extra
     * CSS.
     */
    private String mItemTitle;

    @Override
    protected void initData22(Bundle savedInstanceState) {
        // Assigned here, before requestArticleDetail() runs, because the success callback prepends
        // this style block to the article HTML. The field is static, so every instance shares and
        // rewrites the same value.
        CSS_STYLE = "<style>* {" +
                "font-size:13px;" +
                "line-height:22px;" +
                "} p {" +
                "color:#333;" +
                "} a {" +
                "color:#3E62A6;" +
                "} img {" +
                "max-width:340px;" +
                "}</style>";
        Intent intent = getIntent();
        mItemTitle = intent.getStringExtra("itemTitle");
        titleView.setText(mItemTitle);
        id = intent.getIntExtra("id", -1);
        // Scripts inside the article HTML run because JavaScript is enabled here.
        webView.getSettings().setJavaScriptEnabled(true);
        //设置可以支持缩放
        webView.getSettings().setBuiltInZoomControls(true);
        // Built-in zoom with the controls hidden gives pinch zoom without on-screen buttons.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webView.getSettings().setSupportZoom(true);
        // Runs after id is read, since the request is built from it.
        requestArticleDetail();
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // 提示证书错误并取消加载
                AlertDialog.Builder builder = new AlertDialog.Builder(LearningCenterListDetailActivity.this);
                String message = "SSL Certificate error.";
                // Only the primary error picks the message; codes not listed here keep the generic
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
                        // Both buttons cancel the handler, so this dialog never lets the page load
                        // past a certificate error.
                        handler.cancel();
                    }
                });
                builder.setNegativeButton("cancel", new
                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                handler.cancel();
                            }
                        });
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Back on key release cancels the handler and dismisses the dialog itself,
                        // returning true so the key is consumed.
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
                //判断链接地址是否用存有http或https开头
                if (url.startsWith("http")) {
                    Intent intent = new Intent(LearningCenterListDetailActivity.this, SignTrainingActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", mItemTitle);
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("https")) {
                    return false;
                }
                return false;
            }
        });
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_learning_center_list_detail);
    }


    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        // Bound to the back row by the injector.
        finish();
    }

    public void requestArticleDetail() {
        showLoading("加载中...", "请稍候...");
        // The response and any error arrive through RxUtil's scheduler helper; both callbacks
        // dismiss the loading dialog first.
        RetrofitManager.getInstance(activity.getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .learingCenterSecondaryPage(id)
                .compose(RxUtil.<LearningCenterListDetailBean>rxSchedulerHelper())
                .subscribe(new Consumer<LearningCenterListDetailBean>() {
                    @Override
                    public void accept(LearningCenterListDetailBean learningCenterListDetailBean) {
                        dismissLoading();
                        // Title and time only overwrite their views when non-empty, so blank
                        // values keep whatever the layout already shows.
                        String content = learningCenterListDetailBean.getData().getContent();
                        String title = learningCenterListDetailBean.getData().getTitle();
                        String created_at = learningCenterListDetailBean.getData().getCreated_at();
                        if (!TextUtils.isEmpty(title)) {
                            articleTitleView.setText(title);
                        }
                        // created_at is parsed as a long before formatting, so a null or
                        // non-numeric value throws NumberFormatException here.
                        String strChainYear = VeDate.getStrChainYear(Long.valueOf(created_at));
                        if (!TextUtils.isEmpty(strChainYear)) {
                            articleTimeView.setText(strChainYear);
                        }
                        // Empty or null content swaps the scroll view for the no-data layout;
                        // otherwise the body is shown.
                        if (TextUtils.isEmpty(content)) {
                            scrollView.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            scrollView.setVisibility(View.VISIBLE);
                            noDataLayout.setVisibility(View.GONE);
                            if (TextUtils.equals("报名培训", mItemTitle)) {
                                CSS_STYLE_S = "<style>* {" +
                                        "list-style-type: none;" +
                                        "}</style>";
                                // The bullet-hiding style goes first, then the shared CSS, then
                                // the body, with a null base URL; for example a body "<p>Hi</p>"
                                // becomes the list style, CSS_STYLE, then "<p>Hi</p>" as one UTF-8
                                // page.
                                webView.loadDataWithBaseURL(null, CSS_STYLE_S + CSS_STYLE + content.toString(), "text/html", "utf-8", null);
                            } else {
                                webView.loadDataWithBaseURL(null, CSS_STYLE + content.toString(), "text/html", "utf-8", null);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        // The failure text is built by HttpFailResponse from the throwable and
                        // shown as a toast by showError below.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),LearningCenterListDetailActivity.this));
                    }
                });
    }

    @Override
    public void showError(String msg) {
        // Toasts through the application-wide App.INSTANCE context rather than the activity.
        Util.showTextToast(App.INSTANCE, msg);
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }
}
