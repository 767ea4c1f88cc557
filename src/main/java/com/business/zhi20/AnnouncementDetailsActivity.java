/*
 * Works out the notice id from one of two intent forms, asks the server for that notice, and fills
 * a scrolling view with its title, formatted time and HTML body in a WebView. A missing id, an
 * error status, empty data or a network error each swap the scroll view for the no-data text; a
 * non-empty error message is also toasted. The WebView is emptied and destroyed with the activity.
 */
package com.business.zhi20;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.bean.AnnouncementDetailBean;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.MLog;
import com.business.zhi20.util.Util;
import com.business.zhi20.util.VeDate;

import io.reactivex.functions.Consumer;

/**
 * 公告详情: one system notice (systemNoticeDetail) with its title, time and HTML text. The notice
 * list opens it with the notice id in "id"; the route /ck/distribution_mall_notice opens it with
 * "link" set to that path and the id inside "parameter" ("id=12&...").
 */
public class AnnouncementDetailsActivity extends BaseActivity implements View.OnClickListener {

    private static final String ROUTE_LINK = "/ck/distribution_mall_notice";

    private RelativeLayout rltBack;
    private TextView tvTitle;
    private ScrollView scrollView;
    private TextView tvAnnouncementTitle;
    private TextView tvAnnouncementTime;
    private WebView webView;
    private TextView tvNoData;

    /**
     * -1 while no id came with the intent; nothing is requested then.
     */
    private int id = -1;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_announcement_details);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        rltBack = findViewById(R.id.rlt_back);
        tvTitle = findViewById(R.id.tv_title);
        scrollView = findViewById(R.id.scroll_announcement);
        tvAnnouncementTitle = findViewById(R.id.tv_announcement_title);
        tvAnnouncementTime = findViewById(R.id.tv_announcement_time);
        webView = findViewById(R.id.webView_announcement);
        tvNoData = findViewById(R.id.tv_announcement_no_data);
        tvTitle.setText("公告详情");

        String link = getIntent().getStringExtra("link");
        // Only the route path takes the id from the parameter string; any other link, or none,
        // reads the int extra "id".
        if (TextUtils.equals(ROUTE_LINK, link)) {
            String parameter = getIntent().getStringExtra("parameter");
            if (!TextUtils.isEmpty(parameter)) {
                // Example: "id=12&type=2" splits into "id=12" and "type=2"; the first gives ["id",
                // "12"], so id becomes 12 and the loop stops. "id=" splits into a single part and
                // is skipped.
                String[] params = parameter.split("&");
                for (int i = 0; i < params.length; i++) {
                    String[] p = params[i].split("=");
                    if (p.length == 2 && TextUtils.equals("id", p[0])) {
                        try {
                            id = Integer.valueOf(p[1]);
                        } catch (NumberFormatException e) {
                            MLog.e(e);
                        }
                        // The first id pair ends the search even when its value fails to parse,
                        // which leaves id at -1.
                        break;
                    }
                }
            }
        } else {
            // getIntExtra returns -1 when the extra is absent, the same sentinel as the field.
            id = getIntent().getIntExtra("id", -1);
        }
        // A parsed or passed value of -1 is treated like a missing id as well.
        if (id == -1) {
            Util.showTextToast(App.INSTANCE, "参数错误");
            showNoData();
        } else {
            requestDetail();
        }
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        rltBack.setOnClickListener(this);
    }

    /**
     * Relies on id having been set by initData22; both callbacks dismiss the loading dialog before
     * anything else.
     */
    private void requestDetail() {
        showLoading("加载中...", "请稍候...");
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .systemNoticeDetail(id)
                .compose(RxUtil.<AnnouncementDetailBean>rxSchedulerHelper())
                .subscribe(new Consumer<AnnouncementDetailBean>() {
                    @Override
                    public void accept(AnnouncementDetailBean bean) {
                        dismissLoading();
                        // A failed status or missing data hides the content; showError then toasts
                        // error_msg only if it is non-empty.
                        if (bean.isStatus() && bean.getData() != null) {
                            showDetail(bean.getData());
                        } else {
                            showNoData();
                            showError(bean.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showNoData();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), AnnouncementDetailsActivity.this));
                    }
                });
    }

    private void showDetail(AnnouncementDetailBean.DataBean data) {
        // A notice with neither title nor content counts as no data; either one of them is enough
        // to show the page.
        if (TextUtils.isEmpty(data.getTitle()) && TextUtils.isEmpty(data.getContent())) {
            showNoData();
            return;
        }
        scrollView.setVisibility(View.VISIBLE);
        tvNoData.setVisibility(View.GONE);
        tvAnnouncementTitle.setText(data.getTitle());
        // An empty time, or one VeDate cannot parse, leaves the time view as the layout has it,
        // and the error is only logged.
        if (!TextUtils.isEmpty(data.getCreated_at())) {
            try {
                tvAnnouncementTime.setText(VeDate.getStrChainYears(data.getCreated_at()));
            } catch (Exception e) {
                MLog.e(e);
            }
        }
        // Null content becomes an empty document; with a null base URL, relative links in the HTML
        // have no base to resolve against.
        String content = data.getContent() == null ? "" : data.getContent();
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    private void showNoData() {
        scrollView.setVisibility(View.GONE);
        tvNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rlt_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Emptied and detached before destroy(), in the same order as on the advertising page.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Empty messages, such as a missing error_msg, are dropped instead of showing a blank
        // toast.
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
