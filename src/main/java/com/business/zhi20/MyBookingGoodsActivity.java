/*
 * Shows a paged booking list with pull-to-refresh and load-more. initData22 sets the title, shows
 * a loading dialog and fetches page 1. The refresh listener resets page to 1 and fetches again.
 * The load-more listener advances page and fetches only if it has not passed lastPage. Each
 * response either rebuilds the list (page 1) or appends to it (later pages), and records lastPage.
 * The listeners and the response handlers share page and lastPage, so the handler's branch depends
 * on the page value set just before the request.
 */
package com.business.zhi20;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.adapter.MyBookingAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.MyBookingbean;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的预定
 */

public class MyBookingGoodsActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;

    @InjectView(R.id.tv_title)
    TextView titleView;

    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @InjectView(R.id.rlv_my_booking)
    RecyclerView bookingRecyclerView;

    @InjectView(R.id.layout_no_data)
    RelativeLayout noDataLayout;

    private MyBookingAdapter mMyBookingAdapter;

    private List<MyBookingbean.ListBean.DataBean> dataBeanList = new ArrayList<>();

    /**
     * Page of the next request. It is set to 1 for the first load and on refresh, advanced by
     * load-more, and stepped back when load-more is refused or fails.
     */
    private int page = 1;

    /**
     * Starts at 0, so any load-more before the first response arrives is refused: page 2 exceeds
     * 0.
     */
    private int lastPage;


    @Override
    protected void initData22(Bundle savedInstanceState) {
        titleView.setText("我的订货");

        page = 1;
        showLoading("加载中","请稍候...");
        // No refresh layout is passed because this first load is not started by a gesture, so no
        // animation needs finishing.
        initData(null);


        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));

    }

    /**
     * The refreshLayout parameter shadows the field. It is the layout whose refresh or load-more
     * animation gets finished, and it is null for the first load.
     */
    private void initData(RefreshLayout refreshLayout) {
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .getMyBooking(page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MyBookingbean>() {
                    @Override
                    public void accept(MyBookingbean myBookingbean) {
                        dismissLoading();
                        if (page == 1) {
                            if (myBookingbean.getList().getData() == null || myBookingbean.getList().getData().size() == 0) {
                                noDataLayout.setVisibility(View.VISIBLE);
                            } else {
                                noDataLayout.setVisibility(View.GONE);
                            }
                            // A null data list is swapped for an empty one, so later load-more
                            // responses still have a list to append to.
                            dataBeanList = myBookingbean.getList().getData() != null
                                    ? myBookingbean.getList().getData() : new ArrayList<MyBookingbean.ListBean.DataBean>();
                            // A fresh layout manager and adapter are created on every page-1
                            // response, so a refresh drops all earlier pages.
                            bookingRecyclerView.setLayoutManager(new LinearLayoutManager(MyBookingGoodsActivity.this));
                            mMyBookingAdapter = new MyBookingAdapter(MyBookingGoodsActivity.this, R.layout.fragment_distribution_order, dataBeanList);
                            bookingRecyclerView.setAdapter(mMyBookingAdapter);

                            if(refreshLayout!=null){
                                // Ends the refresh animation after a 2000 ms delay.
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            // New items go into the same list the adapter was built with, which is
                            // why notifyDataSetChanged is enough to show them.
                            dataBeanList.addAll(myBookingbean.getList().getData());
                            mMyBookingAdapter.notifyDataSetChanged();

                            if(refreshLayout!=null){
                                refreshLayout.finishLoadMore(2000);
                            }
                        }

                        // Updated from every successful response. For example, a last_page of 3
                        // allows load-more to fetch pages 2 and 3 and refuses the attempt at 4.
                        lastPage = myBookingbean.getList().getLast_page();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        dismissLoading();
                        if (page == 1) {
                            if(refreshLayout!=null){
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            // A failed load-more steps page back. For example, a failure on page 3
                            // leaves page at 2, so the next pull asks for page 3 again.
                            page = page - 1;
                            if(refreshLayout!=null){
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        // The throwable is turned into a message using the application instance
                        // and this activity, then shown as a toast through showError.
                        String errorMessage = HttpFailResponse.INSTANCE.exceptionInfo(e,MyApplication.getInstance(),MyBookingGoodsActivity.this);
                        showError(errorMessage);
                    }
                });
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                    // Resetting page to 1 makes the response handler take the rebuild branch.
                    page = 1;
                    initData(refreshLayout);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page = page + 1;
                // Example: with page 2 and lastPage 2, page becomes 3, exceeds lastPage, and is
                // set back to 2. The footer then closes after 1000 ms and a no-more-data toast
                // appears, without any request.
                if (page > lastPage) {
                    page = page - 1;
                    refreshLayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE,"没有更多数据了");
                    return;
                }
                initData(refreshLayout);


            }
        });
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_my_booking_goods);
    }

    @OnClick({R.id.rlt_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showSuccess(String successObject) {

    }

    @Override
    public void showError(String errorMesaage) {
        Util.showTextToast(App.INSTANCE, errorMesaage);
    }

    @Override
    public void tokenFailed() {

    }
}
