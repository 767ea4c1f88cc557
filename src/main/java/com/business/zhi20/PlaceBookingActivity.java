/*
 * Lists the bookable venues returned by the server and lets the user open a booking detail page
 * only after agreeing to the venue rules. initData22 first shows the rules dialog and then
 * requests the list, showing either the list or the no-data layout. The activity registers on
 * EventBus in onCreate. An IsAgreePlacePriceEvent opens PlaceBookingDetailActivity with the
 * event's id once isAgree is true; otherwise it shows the rules dialog again. Only the dialog's
 * confirm button sets isAgree, and its cancel button opens the compensation price page.
 */
package com.business.zhi20;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.adapter.PlaceBookingAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.bean.GetMeetingroomListInfo;
import com.business.zhi20.eventbus.IsAgreePlacePriceEvent;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.Util;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PlaceBookingActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;

    @InjectView(R.id.tv_title)
    TextView titleView;

    @InjectView(R.id.tv_my_booking)
    TextView myBookingView;

    @InjectView(R.id.rlv_place_booking)
    RecyclerView placeBookingList;

    @InjectView(R.id.rlt_no_data)
    RelativeLayout noDataLayout;

    /**
     * Created anew on every successful response.
     */
    private PlaceBookingAdapter mPlaceBookingAdapter;

    /**
     * Replaced by the response list after a successful load, so it is the same list object the
     * adapter holds.
     */
    private List<GetMeetingroomListInfo.DataBean> mPlaceBookingInfoList = new ArrayList<>();

    /**
     * Set only by the confirm button of the rules dialog and never reset in this class, so one
     * agreement covers the rest of the activity's life.
     */
    private boolean isAgree = false;

    private void initData() {
        showLoading();
        RetrofitManager.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .getMeetingroomList()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<GetMeetingroomListInfo>() {
                    @Override
                    public void accept(GetMeetingroomListInfo getMeetingroomListInfo) throws Exception {
                        // Loading is dismissed before the status check, so a failed status still
                        // removes it.
                        dismissLoading();
                        if (getMeetingroomListInfo.isStatus()) {

                            // Clears the list the previous adapter still holds, before the field
                            // is switched to the response list.
                            mPlaceBookingInfoList.clear();

                            mPlaceBookingInfoList = getMeetingroomListInfo.getData();

                            // An empty list hides the RecyclerView and shows the no-data layout; a
                            // list with any items reverses that.
                            if (mPlaceBookingInfoList.size() == 0) {
                                noDataLayout.setVisibility(View.VISIBLE);
                                placeBookingList.setVisibility(View.GONE);
                            } else {
                                noDataLayout.setVisibility(View.GONE);
                                placeBookingList.setVisibility(View.VISIBLE);
                            }

                            // The layout manager and adapter are set after every successful load,
                            // replacing any earlier ones.
                            placeBookingList.setLayoutManager(new LinearLayoutManager(PlaceBookingActivity.this, LinearLayout.VERTICAL, false));
                            mPlaceBookingAdapter = new PlaceBookingAdapter(PlaceBookingActivity.this, R.layout.rlv_item_place_booking, mPlaceBookingInfoList);

                            placeBookingList.setAdapter(mPlaceBookingAdapter);

                        } else {
                            // A false status shows the server's error message and leaves the
                            // current list untouched.
                            showError(getMeetingroomListInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        // Network or parse failures are turned into a message by HttpFailResponse
                        // and shown as a toast.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PlaceBookingActivity.this));
                    }
                });
    }

    private void initView() {
        titleView.setText("场地预约");
        myBookingView.setVisibility(View.VISIBLE);

        // The rules dialog is shown on entry, before initData22 starts the list request.
        showRulesDialog();
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);

    }

    @Override
    protected void initData22(Bundle savedInstanceState) {

        initView();

        initData();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_place_booking);
    }

    @Subscribe
    public void isAgreePlacePriceEvent(IsAgreePlacePriceEvent event) {
        // A null event is ignored.
        if (event != null) {
            if (isAgree) {
                Intent intent = new Intent(PlaceBookingActivity.this, PlaceBookingDetailActivity.class);
                intent.putExtra("id", event.getId());
                startActivity(intent);
            } else {
                // Without agreement the user is sent back to the rules dialog, and no detail page
                // opens.
                showRulesDialog();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        // Registration lets isAgreePlacePriceEvent receive events; it is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.rlt_back, R.id.tv_my_booking})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_my_booking:
                // Opens the user's own bookings page.
                startActivity(new Intent(PlaceBookingActivity.this, MyPlaceBookingActivity2.class));
                break;
        }
    }

    @Override
    public void showError(String msg) {
        Util.showTextToast(this, msg);
    }

    @Override
    public void showSuccess(String msg) {

    }

    /**
     * Builds the rules dialog from dialog_order4, fills its WebView with the rules HTML, shows it
     * and then sizes its window. Confirm records agreement, cancel opens PlaceBookingPriceActivity
     * without agreeing, and the delete icon just closes the dialog.
     */
    public void showRulesDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.dialog_order4, null);

        TextView tvNames = (TextView) view.findViewById(R.id.tv_names);
        ImageView ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);

        WebView webView = (WebView) view.findViewById(R.id.webView);
//        设置是否能触摸和放大

        webView.getSettings().setJavaScriptEnabled(true);//设置JS可用
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webView.getSettings().setSupportZoom(true);
//        隐藏缩放按钮
        webView.getSettings().setDisplayZoomControls(false);

        String html1 = "<p>1. 不得利用会场从事违法犯罪活动，包括黄、赌、毒、传销、诈骗、非法集资等。</p>\n" +
                "          <p>2. 不得利用会场进行反华、反党、反政府宣传。</p>\n" +
                "          <p>3. 不得利用会场开展非星河业务或宣传。</p>\n" +
                "          <p>4. 参观及使用会场不得影响星河工作人员的正常办公, 不得未经允许进入非参观区域。</p>\n" +
                "          <p>5. 预约参观的合伙人, 公司不提供现场业务洽谈服务。</p>\n" +
                "          <p>6. 预约多功能厅，须在预约成功后一次性支付场地使用费。会议门票由服务商自己收取。</p>\n" +
                "          <p>7. 请严格按照工作人员的指引正确使用设备，如发现认为损坏的，照价赔偿(价目表见附件。)</p>\n";
        // A null base URL with utf-8 encoding loads the inline HTML string, whose text is Chinese.
        webView.loadDataWithBaseURL(null, html1, "text/html", "utf-8", null);

        // Touching outside does not close the dialog; only its three buttons do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setView(view);
        // The dialog is shown before resizing, and the new size is then applied to its window.
        dialog.show();

        //以下代码为设置dialog的宽度和高度
        WindowManager m = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Example: on a 1080 by 1920 display the height becomes (int)(1920 × 0.8) = 1536 and the
        // width stays 1080.
        p.height = (int) (d.getHeight() * 0.8);   //高度设置为屏幕的0.8
        p.width = d.getWidth() * 1;    //宽度设置为屏幕的1.0
        dialog.getWindow().setAttributes(p);     //设置生效

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel leaves isAgree false, so the next event reopens this dialog.
                startActivity(new Intent(PlaceBookingActivity.this, PlaceBookingPriceActivity.class));
                dialog.dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isAgree = true;
                dialog.dismiss();
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Left empty: token failure has no handling here.
     */
    @Override
    public void tokenFailed() {

    }
}
