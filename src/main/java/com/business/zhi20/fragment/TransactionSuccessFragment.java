/*
 * Shows a paged list of orders fetched with getDistributionOrder, with pull-to-refresh and pull-up
 * loading. initData3 requests page 1 and sets the header and footer styles. The listeners set page
 * and call initData. Its success callback builds a new adapter on page 1 and appends to the same
 * list on later pages. page, lastPage, distributionOrders and mDistributionOrderAdapter are shared
 * by the listeners and callbacks, and a failed later page steps page back by one.
 */
package com.business.zhi20.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.adapter.DistributionOrderAdapter;
import com.business.zhi20.base.BaseFragment;
import com.business.zhi20.base.BaseView;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.DistributionOrderaBean;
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
 * 交易成功
 */
public class TransactionSuccessFragment extends BaseFragment implements BaseView {
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_retail_success)
    RecyclerView recyclerView;
    /**
     * Orders in list order. Page 1 replaces this list and later pages append to it.
     */
    List<DistributionOrderaBean.ListBean.DataBean> distributionOrders = new ArrayList<>();
    /**
     * Null until the first successful page 1 response creates it.
     */
    private DistributionOrderAdapter mDistributionOrderAdapter;
    @InjectView(R.id.llt_success)
    LinearLayout mLltSuccess;
    /**
     * Taken from each successful response. It is 0 until then, so load more cannot request page 2
     * before the first page arrives.
     */
    private int lastPage;


    private int page = 1;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item_transation_successl, container, false);
    }

    @Override
    protected void initData3(View view, Bundle savedInstanceState) {
        page = 1;
        // Only this first load shows the loading dialog, because initData does not show one,
        // although both of its callbacks dismiss it.
        showLoading("加载中", "请稍候...");
        initData(null);
        //设置 Header 为 贝塞尔雷达 样式
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        //设置 Footer 为 球脉冲 样式
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    /**
     * refreshLayout is the layout whose header or footer must close when the request ends, or null
     * for the first load. page is sent as the second argument of getDistributionOrder.
     */
    private void initData(final RefreshLayout refreshLayout) {
        /*
         * 获取配送完成订单列表
         * */

        RetrofitManager.getInstance(getContext())
                .getApiService(ShoubaServerce.class)
                .getDistributionOrder(1, page, 4)
                .compose(RxUtil.<DistributionOrderaBean>rxSchedulerHelper())
                .subscribe(new Consumer<DistributionOrderaBean>() {
                    @Override
                    public void accept(DistributionOrderaBean distributionOrderaBean) {
                        dismissLoading();
                        if (page == 1) {
                            if (distributionOrderaBean.getList().getData() == null || distributionOrderaBean.getList().getData().size() == 0) {
                                mLltSuccess.setVisibility(View.VISIBLE);
                            } else {
                                mLltSuccess.setVisibility(View.GONE);
                            }
                            distributionOrders = distributionOrderaBean.getList().getData() != null
                                    ? distributionOrderaBean.getList().getData() : new ArrayList<DistributionOrderaBean.ListBean.DataBean>();
                            // Each page 1 success installs a fresh layout manager and an adapter
                            // built on the new list, so a refresh replaces the whole adapter.
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            mDistributionOrderAdapter = new DistributionOrderAdapter(getContext(), R.layout.fragment_distribution_order, distributionOrders);
                            recyclerView.setAdapter(mDistributionOrderAdapter);
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            // Load more stays blocked until a response has set lastPage, and that
                            // first response can only be for page 1, so the adapter already exists
                            // when a later page arrives here.
                            distributionOrders.addAll(distributionOrderaBean.getList().getData());
                            // The new items go onto the list given to the adapter on page 1, and
                            // the adapter is then told its data changed.
                            mDistributionOrderAdapter.notifyDataSetChanged();
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        // Set on each success, so a server reporting 5 lets load more go up to
                        // page 5.
                        lastPage = distributionOrderaBean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        if (page == 1) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            // Only later pages are stepped back: page 4 failing returns page to 3,
                            // so the next pull-up requests 4 again.
                            page--;
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        // HttpFailResponse turns the error into text, and showError displays it as
                        // a toast.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), TransactionSuccessFragment.this));
                    }
                });
    }


    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout1) {
                // A refresh restarts at page 1, which makes initData rebuild the adapter with only
                // the first page.
                page = 1;
                initData(refreshlayout1);
            }
        });

        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Bumped before the check and stepped back when there is no more or the request
                // fails. With lastPage 2, pulling up on page 2 gives 3, no request goes out, page
                // goes back to 2, and the footer closes after 1000 ms.
                page++;
                if (page > lastPage) {
                    page--;
                    refreshlayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    initData(refreshlayout);
                }

            }
        });
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showSuccess(String success) {

    }

    @Override
    public void showError(String error) {
        Util.showTextToast(App.INSTANCE, error);
    }

}
