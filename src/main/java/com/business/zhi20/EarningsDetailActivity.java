/*
 * Shows a paged list of profit details with pull-to-refresh and load-more. Paging state lives in
 * page and lastPage: refresh resets page to 1, load-more raises it and stops at lastPage, and
 * initData requests the current page. A page-1 response rebuilds the adapter over a new list and
 * toggles the no-data view, while later pages are appended in place. On failure the refresh or
 * load-more animation is closed, and a failed load-more moves page back so the same page is
 * requested next time.
 */
package com.business.zhi20;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.adapter.EarningDetail2Adapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.ProfitDetailBean;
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

public class EarningsDetailActivity extends BaseActivity {
    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_earning_detail)
    RecyclerView earningDetailList;
    private EarningDetail2Adapter adapter;
    /**
     * Holds every loaded row; it is replaced on page 1 and appended to for later pages, and the
     * adapter is built over this same instance.
     */
    private List<ProfitDetailBean.ListBeanXX.ListBeanX.DataBean> dataBeanList = new ArrayList<>();
    /**
     * One-based page to request. The listeners and the response callbacks share it, and the
     * callbacks read it when the reply arrives.
     */
    private int page = 1;
    /**
     * Last page number from the most recent successful response. It is 0 until the first success,
     * so a load-more before then raises page to 2, finds 2 > 0, and rolls back without a request.
     */
    private int lastPage;

    @InjectView(R.id.llt_no_data)
    LinearLayout noDataLayout;

    @Override
    protected void initData22(Bundle savedInstanceState) {
        titleView.setText("收益明细");
        page = 1;
        // The first load has no refresh layout to finish, so initData gets null and the loading
        // dialog is the only progress signal; every callback dismisses it.
        showLoading("加载中", "请稍候...");
        initData(null);

        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    /**
     * refreshlayout is null on the initial load and otherwise is the layout passed in by the
     * refresh or load-more listener; it decides which animation gets closed.
     */
    private void initData(final RefreshLayout refreshlayout) {
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .profitDetail(page)
                .compose(RxUtil.<ProfitDetailBean>rxSchedulerHelper())
                .subscribe(new Consumer<ProfitDetailBean>() {
                    @Override
                    public void accept(ProfitDetailBean profitDetailBean) throws Exception {
                        dismissLoading();
                        // Branches on page as it stands when the reply arrives, so this one check
                        // chooses between replacing the list and appending to it.
                        if (page == 1) {
                            // A null or empty list shows the no-data view.
                            if (profitDetailBean.getList().getList().getData() == null || profitDetailBean.getList().getList().getData().size() == 0) {
                                //暂无数据
                                noDataLayout.setVisibility(View.VISIBLE);
                            } else {
                                noDataLayout.setVisibility(View.GONE);
                            }

                            // Falls back to a new empty list so the adapter always holds a list
                            // that later pages can be appended to.
                            dataBeanList = profitDetailBean.getList().getList().getData() != null
                                    ? profitDetailBean.getList().getList().getData() : new ArrayList<ProfitDetailBean.ListBeanXX.ListBeanX.DataBean>();
                            earningDetailList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            adapter = new EarningDetail2Adapter(getApplicationContext(), R.layout.rlv_item_earning_detail, dataBeanList);
                            earningDetailList.setAdapter(adapter);

                            if (refreshlayout != null) {
                                // finishRefresh(2000) ends the refresh animation after a 2000 ms
                                // delay.
                                refreshlayout.finishRefresh(2000);
                            }
                        } else {
                            dataBeanList.addAll(profitDetailBean.getList().getList().getData());
                            adapter.notifyDataSetChanged();
                            if (refreshlayout != null) {
                                refreshlayout.finishLoadMore(2000);
                            }
                        }
                        // Read after both branches, so a refresh also updates the page limit that
                        // load-more checks.
                        lastPage = profitDetailBean.getList().getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        if (page == 1) {
                            if (refreshlayout != null) {
                                refreshlayout.finishRefresh(2000);
                            }
                        } else {
                            if (refreshlayout != null) {
                                refreshlayout.finishLoadMore(2000);
                            }
                            // Undoes the increment from onLoadMore so a retry asks for the failed
                            // page again: if page 3 fails, page returns to 2 and the next
                            // load-more requests 3.
                            page--;
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), EarningsDetailActivity.this));
                    }
                });
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets paging before the request so the success branch treats the reply as a
                // fresh first page.
                page = 1;
                initData(refreshlayout);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // Incremented before the check. For example, with lastPage 3 on page 3, page
                // becomes 4, 4 > 3, so no request is sent and page goes back to 3.
                page++;
                if (page > lastPage) {
                    page--;
                    refreshlayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE,"没有更多数据了");
                } else {
                    initData(refreshlayout);
                }
            }
        });
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_earning_detail);
    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showSuccess(String s) {

    }

    @Override
    public void showError(String s) {
        Util.showTextToast(App.INSTANCE,s);
    }

    @Override
    public void tokenFailed() {

    }
}
