/*
 * Shows one article. The article's id and creation date are taken from a bean passed in the
 * starting Intent, the details are fetched by that id through Retrofit and RxJava, and the HTML
 * body is rendered in a WebView while the title and date labels are filled in. When the page
 * finishes loading, its images are scaled to the screen width and the first recommended article is
 * shown; tapping it opens a new instance of this screen for that article. The pending request and
 * the WebView are released in onDestroy.
 */
package com.business.zhi20;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.bean.ArticlePromoteBean;
import com.business.zhi20.bean.DetailsPageBean;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.MLog;
import com.business.zhi20.util.VeDate;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class DetailsPageActivity extends BaseActivity {
    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.scorll_view)
    ScrollView scrollView;
    @InjectView(R.id.tv_titles)
    TextView titlesView;
    @InjectView(R.id.tv_create_time)
    TextView createTimeView;
    @InjectView(R.id.webView_details_page)
    WebView webView;
    @InjectView(R.id.img_icon)
    ImageView iconView;
    @InjectView(R.id.tv_titlems)
    TextView titleMsView;
    @InjectView(R.id.tv_time)
    TextView timeView;
    @InjectView(R.id.tv_read_nums)
    TextView readNumsView;
    @InjectView(R.id.layouts_recommend_article)
    RelativeLayout recommendArticleLayout;
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;
    /**
     * dataBean and passedArticle are alternative Intent sources for id and created_at; if both are
     * present, dataBean wins.
     */
    private ArticlePromoteBean.ListBean.DataBean dataBean;
    /**
     * Article id used for both the request and the share screen; it stays 0 when the Intent
     * carries neither bean.
     */
    private int id;
    private DetailsPageBean.ListBean.DataBeanX passedArticle;
    /**
     * Stays null until a loaded page with at least one recommendation reaches onPageFinished;
     * onClick passes it on as the "databeanX" extra.
     */
    private DetailsPageBean.ListBean.DataBeanX recommendedArticle;
    private String created_at;
    private Disposable detailsDisposable;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_details_page);
    }

    /**
     * Runs a javascript: URL inside the loaded page that caps each img at 100% of its container
     * and sets its height to auto, keeping the aspect ratio. It needs the DOM to be present, which
     * is why it is called from onPageFinished, and it works only because initWebView enables
     * JavaScript.
     */
    private void imgReset(WebView webView) {
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }

    /**
     * Turns on JavaScript for imgReset and turns off zoom and the zoom controls. From API 21 on,
     * mixed content is set to WebView's compatibility mode, under which some plain-HTTP resources
     * can still load inside an HTTPS page.
     */
    private void initWebView() {
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * 初始化操作
     */
    @Override
    protected void initData22(Bundle savedInstanceState) {
        titleView.setText("文章详情");
        initWebView();
        Intent intent = getIntent();
        if (intent != null) {
            // Both extras are read; whichever is non-null supplies id and created_at.
            dataBean = (ArticlePromoteBean.ListBean.DataBean) intent.getSerializableExtra("databean");
            passedArticle = (DetailsPageBean.ListBean.DataBeanX) intent.getSerializableExtra("databeanX");
            if (dataBean != null) {
                id = dataBean.getId();
                created_at = dataBean.getCreated_at();
            } else if (passedArticle != null) {
                id = passedArticle.getId();
                created_at = passedArticle.getCreated_at();
            }
            // The request is sent whenever the Intent is non-null, even when neither bean was
            // found, and in that case id is 0.
            requestDetailsPage();
        }
    }

    /**
     * Called by the success consumer in requestDetailsPage. An empty or null body hides the scroll
     * view and shows noDataLayout instead. The heading and creation date are set right away, while
     * the recommendation block waits for onPageFinished.
     */
    public void initView(final DetailsPageBean data) {
        String title = data.getData().getTitle();
        final String articleHtml = data.getData().getContent();
        if (!TextUtils.isEmpty(articleHtml)) {
            scrollView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            scrollView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }

        // Null content is replaced with an empty string, so the WebView is still loaded, and
        // blanked, when the article has no body.
        webView.loadDataWithBaseURL(null, articleHtml == null ? "" : articleHtml, "text/html", "utf-8", null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onDestroy sets webView to null, so a callback that arrives after teardown does
                // nothing.
                if (webView != null) {
                    imgReset(webView);
                    //推荐文章
                    if (data.getList().getData().size() > 0) {
                        recommendArticleLayout.setVisibility(View.VISIBLE);
                        recommendedArticle = data.getList().getData().get(0);
                        String cover = recommendedArticle.getCover();
                        String title = recommendedArticle.getTitle();
                        String created_at = recommendedArticle.getCreated_at();
                        int click_num = recommendedArticle.getClick_num();
                        Glide.with(App.INSTANCE).
                                load(cover).centerCrop().dontAnimate().into(iconView);
                        // A date that cannot be parsed is logged and leaves timeView's text
                        // unchanged.
                        try {
                            String strChain = VeDate.getStrChainYear(created_at);
                            if (!TextUtils.isEmpty(strChain)) {
                                timeView.setText(strChain);
                            }
                        } catch (Exception e) {
                            MLog.e(e);
                        }
                        readNumsView.setText("阅读数: " + click_num);
                        if (!TextUtils.isEmpty(title)) {
                            titleMsView.setText(title);
                        }
                    } else {
                        recommendArticleLayout.setVisibility(View.GONE);
                    }
                }
            }

            // Every dialog path (OK, cancel, and releasing the back key) calls handler.cancel(),
            // so the page is never loaded past a certificate error. The message comes from the
            // primary error, and unmatched codes keep the generic text. For example, SSL_EXPIRED
            // gives "The certificate has expired. The page will not be loaded."
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error)
            {
                final android.support.v7.app.AlertDialog.Builder builder =
                        new android.support.v7.app.AlertDialog.Builder(DetailsPageActivity.this);
                String message = "SSL Certificate error.";
                switch (error.getPrimaryError()) {
                    case SslError.SSL_UNTRUSTED:
                        message = "The certificate authority is not trusted.";  //证书颁发机构不受信任
                        break;
                    case SslError.SSL_EXPIRED:
                        message = "The certificate has expired.";  //证书已过期
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = "The certificate Hostname mismatch.";  //证书主机名不匹配
                        break;
                    case SslError.SSL_NOTYETVALID:
                        message = "The certificate is not yet valid.";  //证书尚未生效
                        break;
                }
                message += " The page will not be loaded.";

                builder.setTitle("SSL Certificate Error"); //ssl证书错误
                builder.setMessage(message);
                builder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                handler.cancel();
                            }
                        });
                builder.setNegativeButton("cancel",  //取消
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                handler.cancel();
                            }
                        });
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    public boolean onKey(DialogInterface dialog, int keyCode,
                                         KeyEvent event) {
                        // Only the key-up of back is handled, so one press cancels the handler
                        // once instead of on both down and up. Returning true consumes it; other
                        // keys return false and keep their default handling.
                        if (event.getAction() == KeyEvent.ACTION_UP &&
                                keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel();
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                final android.support.v7.app.AlertDialog dialog = builder.create();
                dialog.show();
            }

            // Loads each navigated URL in this same WebView and returns true, so the link does not
            // leave the app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        if (!TextUtils.isEmpty(title)) {
            titlesView.setText(title);
        }
        // This uses the activity's created_at field from the Intent, not the local of the same
        // name in onPageFinished, and it formats with getStrChainYears rather than the
        // recommendation's getStrChainYear.
        try {
            String strChains = VeDate.getStrChainYears(created_at);
            if (!TextUtils.isEmpty(strChains)) {
                createTimeView.setText(strChains);
            }
        } catch (Exception e) {
            MLog.e(e);
        }

    }

    /**
     * The request is disposed first so that a late response cannot call initView during teardown.
     * The WebView is then blanked, its history cleared, detached from its parent, and destroyed.
     * Nulling the field is what makes the null check in onPageFinished skip.
     */
    @Override
    protected void onDestroy() {
        if (detailsDisposable != null) {
            detailsDisposable.dispose();
        }
        super.onDestroy();
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    /**
     * The request's error consumer calls this with the HttpFailResponse message. With this empty
     * body, a failure leaves the screen as requestDetailsPage set it, with the scroll view hidden.
     */
    @Override
    public void showError(String msg) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showSuccess(String message) {

    }

    /**
     * The local id shadows the field, so the share extra has to use this.id. A recommendation tap
     * restarts this activity with "databeanX", which initData22 reads into passedArticle.
     */
    @OnClick({R.id.tv_share, R.id.rlt_back, R.id.layouts_recommend_article})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_share) {
            Intent intent = new Intent(activity, ShareArticleActivity.class);
            intent.putExtra("id", this.id);
            intent.putExtra("created_at", created_at);
            startActivity(intent);

        } else if (id == R.id.rlt_back) {
            finish();
        } else if (id == R.id.layouts_recommend_article) {
            Intent intent = new Intent(activity, DetailsPageActivity.class);
            intent.putExtra("databeanX", recommendedArticle);
            startActivity(intent);

        }
    }

    /**
     * Shows the loading dialog and hides the scroll view until initView decides what is visible.
     * The disposable is kept so onDestroy can cancel the call. On success initView runs before
     * dismissLoading; on failure the dialog is dismissed and then showError gets the message.
     */
    public void requestDetailsPage() {
        showLoading("加载中...", "请稍候...");
        scrollView.setVisibility(View.GONE);
        detailsDisposable = RetrofitManager.getInstance(activity.getApplicationContext()).getApiService(ShoubaServerce.class).
                detailsPage(id).
                compose(RxUtil.<DetailsPageBean>rxSchedulerHelper()).
                subscribe(new Consumer<DetailsPageBean>() {
                    @Override
                    public void accept(DetailsPageBean data) {
                        initView(data);
                        dismissLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), DetailsPageActivity.this));
                    }
                });
    }
}
