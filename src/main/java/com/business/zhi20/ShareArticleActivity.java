/*
 * Shows one promotion article and shares it to WeChat. initData22 reads the article id and time
 * text from the intent, then requestArticle fetches the article and stores it in article. The
 * title goes into a TextView and the HTML body into the WebView. The share button works only once
 * article is set: ShareDialog picks chat or Moments, and shareText sends the title and the body's
 * plain text as a single text message. onDestroy cancels a pending request and tears down the
 * WebView.
 */
package com.business.zhi20;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.bean.DetailsPageBean;
import com.business.zhi20.dialog.ShareDialog;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.MLog;
import com.business.zhi20.util.Util;
import com.business.zhi20.util.VeDate;
import com.business.zhi20.widget.wxutils.WechatShareManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 分享文章: the promotion article opened from its detail page (article id in "id", its time text in
 * "created_at"), loaded with detailsPage and shared to WeChat as text, to a chat or to Moments as
 * picked in ShareDialog.
 */
public class ShareArticleActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rltBack;
    private TextView tvTitle;
    private TextView tvArticleTitle;
    private TextView tvArticleTime;
    private WebView webView;
    private TextView tvShare;

    /**
     * -1 means the "id" extra was missing; then no request is made, so article stays null and
     * sharing is refused.
     */
    private int id = -1;
    private String created_at;
    /**
     * Set once the article has loaded; sharing waits for it.
     */
    private DetailsPageBean.DataBean article;
    private WechatShareManager mShareManager;
    private Disposable articleDisposable;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_share_article);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        rltBack = findViewById(R.id.rlt_back);
        tvTitle = findViewById(R.id.tv_title);
        tvArticleTitle = findViewById(R.id.tv_share_article_title);
        tvArticleTime = findViewById(R.id.tv_share_article_time);
        webView = findViewById(R.id.webView_share_article);
        tvShare = findViewById(R.id.tv_share_article);
        tvTitle.setText("分享文章");

        // Uses the application context.
        mShareManager = WechatShareManager.getInstance(App.INSTANCE);
        id = getIntent().getIntExtra("id", -1);
        created_at = getIntent().getStringExtra("created_at");
        // The time text is formatted only when present; if formatting throws, the error is logged
        // and the time view stays empty.
        if (!TextUtils.isEmpty(created_at)) {
            try {
                tvArticleTime.setText(VeDate.getStrChainYears(created_at));
            } catch (Exception e) {
                MLog.e(e);
            }
        }
        // Only a valid id starts the request; the "参数错误" toast is all the user sees otherwise.
        if (id == -1) {
            Util.showTextToast(App.INSTANCE, "参数错误");
        } else {
            requestArticle();
        }
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        rltBack.setOnClickListener(this);
        tvShare.setOnClickListener(this);
    }

    private void requestArticle() {
        showLoading("加载中...", "请稍候...");
        // The subscription is kept so onDestroy can dispose it; that stops the callbacks below
        // from touching views after the screen is gone.
        articleDisposable = RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .detailsPage(id)
                .compose(RxUtil.<DetailsPageBean>rxSchedulerHelper())
                .subscribe(new Consumer<DetailsPageBean>() {
                    @Override
                    public void accept(DetailsPageBean bean) {
                        dismissLoading();
                        // A response without data only dismisses the loading dialog, which leaves
                        // the page blank and sharing blocked.
                        if (bean.getData() != null) {
                            article = bean.getData();
                            tvArticleTitle.setText(article.getTitle());
                            // A null body is loaded as an empty string, so the WebView still gets
                            // a document.
                            String content = article.getContent() == null ? "" : article.getContent();
                            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        // The failure is turned into a message and shown through showError, which
                        // skips empty text.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ShareArticleActivity.this));
                    }
                });
    }

    private void share() {
        // Guards shareText, which reads article without a null check.
        if (article == null) {
            Util.showTextToast(App.INSTANCE, "暂不能分享!");
            return;
        }
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.setFinishActivityListener(new ShareDialog.FinishActivityListener() {
            @Override
            public void onShareTarget(boolean isMoments) {
                // The dialog reports true for its last entry, Moments (朋友圈), and false for a chat.
                shareText(isMoments ? 1 : 0);
            }
        });
        shareDialog.showDialog(this, fragmentManager);
    }

    /**
     * The title and the article's text without its HTML, as one text message.
     */
    private void shareText(int shareType) {
        // Builds the text to share. For title "Tips" and content "<p>Save more</p>", the result is
        // "Tips\nSave more".
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(article.getTitle())) {
            text.append(article.getTitle());
        }
        if (!TextUtils.isEmpty(article.getContent())) {
            // The newline is added only when a title came first, so a message without a title does
            // not start with a blank line.
            if (text.length() > 0) {
                text.append("\n");
            }
            // Html.fromHtml drops the tags, and trim removes the blank lines it leaves around
            // paragraphs.
            text.append(Html.fromHtml(article.getContent()).toString().trim());
        }
        WechatShareManager.ShareContentText content =
                (WechatShareManager.ShareContentText) mShareManager.getShareContentText(text.toString());
        // shareType is 0 for a chat or 1 for Moments, as mapped in share().
        mShareManager.shareByWebchat(content, shareType, "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_share_article:
                share();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here keeps a late response from reaching the destroyed views.
        if (articleDisposable != null) {
            articleDisposable.dispose();
        }
        if (webView != null) {
            // The WebView is emptied and its history cleared, then it is removed from its parent
            // before destroy. It is set to null so a later call does not touch it again.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Empty messages are ignored, so no blank toast is shown.
        if (!TextUtils.isEmpty(errorMsg)) {
            Util.showTextToast(App.INSTANCE, errorMsg);
        }
    }

    @Override
    public void showSuccess(String successMsg) {

    }

    @Override
    public void tokenFailed() {

    }
}
