/*
 * Shows the venue compensation price list as a web page from the app's assets, in a WebView that
 * can be zoomed. initData22 sets the title and loads the page, and the back layout closes the
 * screen.
 */
package com.business.zhi20;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.util.Util;

public class PlaceBookingPriceActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;

    @InjectView(R.id.tv_title)
    TextView titleView;

    @InjectView(R.id.tv_my_booking)
    TextView myBookingView;

    @InjectView(R.id.webView)
    WebView webView;

    /**
     * JavaScript is enabled for the page, and zoom is configured before the page at
     * assets/index.html is loaded.
     */
    private void initView() {
        titleView.setText("赔偿价目表");

//        设置是否能触摸和放大

        webView.getSettings().setJavaScriptEnabled(true);//设置JS可用
        // Built-in zoom stays on for pinch gestures, while the on-screen zoom buttons are hidden a
        // few lines below.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webView.getSettings().setSupportZoom(true);
//        隐藏缩放按钮
        webView.getSettings().setDisplayZoomControls(false);
        // 加载 assets 目录下的网页
        webView.loadUrl("file:///android_asset/index.html");


    }


    @Override
    protected void initData22(Bundle savedInstanceState) {

        initView();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_place_booking_price);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    /**
     * Bound by the view injector to the back layout only.
     */
    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showSuccess(String msg) {

    }

    /**
     * Errors are shown only as a toast.
     */
    @Override
    public void showError(String msg) {
        Util.showTextToast(this, msg);
    }
}
