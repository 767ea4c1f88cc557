/*
 * Shows a pull-to-refresh, paged list of orders from ShoubaServerce.myDeliverGoods, always called
 * with 7 and the current page, and handles per-order actions raised by SelflOrderAdapter.
 * initData3 and pull-to-refresh reset page to 1 and call initData; load-more advances page until
 * it would pass lastPage. initData rebuilds the adapter on page 1 and appends on later pages. The
 * cancel, delete and receive callbacks each send one request and, when the server reports success,
 * reload from page 1. page and lastPage are shared by the listeners, the action callbacks and the
 * response handlers.
 */
package com.business.zhi20.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.adapter.SelflOrderAdapter;
import com.business.zhi20.base.BaseFragment;
import com.business.zhi20.base.BaseView;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.MyDeliverGoodsBean;
import com.business.zhi20.httplib.bean.ResponseInfo;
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
 * Passed to SelflOrderAdapter as its callback, so rows can call update, cancel, delete and receive
 * on this fragment.
 */
public class CancelAllSelfOrderFrament extends BaseFragment implements SelflOrderAdapter.IProductSelectCallback, BaseView {


    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_all_self_order)
    RecyclerView selfOrderList;

    @InjectView(R.id.layout_no_data)
    RelativeLayout noDataLayout;
    /**
     * Rows shown by mSelflOrderAdapter; replaced on every first-page load and grown on later
     * pages.
     */
    List<MyDeliverGoodsBean.ListBean.DataBean> orderList = new ArrayList<>();
    private SelflOrderAdapter mSelflOrderAdapter;
    /**
     * One-based page that the next response is treated as; the handlers read it when the answer
     * arrives.
     */
    private int page = 1;
    /**
     * Zero until the first successful response, so a load-more before then moves page from 1 to 2,
     * finds 2 above 0 and rolls back.
     */
    private int lastPage;

    /**
     * The parameter shadows the refreshLayout field; it is the widget whose animation must be
     * finished, or null when the load came from initData3, update or an order action.
     */
    private void initData(final RefreshLayout refreshLayout) {

        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class)
                .myDeliverGoods(7, page)
                .compose(RxUtil.<MyDeliverGoodsBean>rxSchedulerHelper())
                .subscribe(new Consumer<MyDeliverGoodsBean>() {
                    @Override
                    public void accept(final MyDeliverGoodsBean myDeliverGoodsBean) {

                        dismissLoading();
                        if (page == 1) {
                            // The empty view appears for a null or empty list.
                            if (myDeliverGoodsBean.getList().getData() == null || myDeliverGoodsBean.getList().getData().size() == 0) {
                                noDataLayout.setVisibility(View.VISIBLE);

                            } else {
                                noDataLayout.setVisibility(View.GONE);
                            }
                            // A null list is swapped for an empty one so the adapter and later
                            // addAll calls have a list.
                            orderList = myDeliverGoodsBean.getList().getData() != null
                                    ? myDeliverGoodsBean.getList().getData() : new ArrayList<MyDeliverGoodsBean.ListBean.DataBean>();
                            // Layout manager and adapter are created again on every first-page
                            // load, so refreshed or post-action data replaces the old rows.
                            selfOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
                            mSelflOrderAdapter = new SelflOrderAdapter(getContext(), R.layout.rlv_item_selfl_order, orderList, CancelAllSelfOrderFrament.this);
                            selfOrderList.setAdapter(mSelflOrderAdapter);
                            if (refreshLayout != null) {
                                // The 2000 is a delay in milliseconds before the refresh header
                                // closes.
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            // Later pages are appended to orderList, the list given to the adapter
                            // on page 1, and the adapter redraws.
                            orderList.addAll(myDeliverGoodsBean.getList().getData());
                            mSelflOrderAdapter.notifyDataSetChanged();
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }

                        // Refreshed after each success so load-more checks the latest total; with
                        // last_page 2, page 2 loads and the next try is refused.
                        lastPage = myDeliverGoodsBean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) {

                        dismissLoading();
                        if (page == 1) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            // Rolls back the increment from onLoadMore so the same page is asked
                            // for again; page 2 failing returns page to 1.
                            page--;
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), CancelAllSelfOrderFrament.this));
                    }
                });

    }


    /**
     * The first request starts before the header and footer are set; null means no gesture is
     * waiting to be finished.
     */
    @Override
    protected void initData3(View savedInstanceState, Bundle savedInstanceStates) {

        page = 1;
        showLoading("加载中", "请稍候...");
        initData(null);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected void initListeners(View savedInstanceState, Bundle savedInstanceStates) {

        super.initListeners(savedInstanceState, savedInstanceStates);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {

                // Resetting to 1 makes the response rebuild the list instead of appending.
                page = 1;
                initData(refreshLayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {

                // Advanced before the check. With lastPage 2 and page 2, page becomes 3, nothing
                // is requested, page goes back to 2 and the footer closes after 1000 ms.
                page++;
                if (page > lastPage){
                    page--;
                    refreshLayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                }else {
                    initData(refreshLayout);
                }

            }
        });
    }


    /**
     * fragment_all_selfl_order must contain refreshLayout, rlv_all_self_order and layout_no_data,
     * which the injector requires.
     */
    @Override
    protected View createView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_all_selfl_order, container, false);
    }

    /**
     * Reloads from page 1 with no gesture to finish, the same path the order actions take after a
     * success.
     */
    @Override
    public void update() {

        page = 1;
        initData(null);
    }

    /**
     * Opens a loading dialog, asks the server to cancel order id and on success toasts and reloads
     * from page 1; a refused request shows the server's error_msg.
     */
    @Override
    public void cancel(final int id) {

        showLoading();
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class)
                .cancelMyOrder(id)
                .compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(final ResponseInfo responseInfo) {

                        dismissLoading();
                        // Only a true status triggers the reload; otherwise the list stays as it
                        // is.
                        if (responseInfo.isStatus()) {

                            Util.showTextToast(CancelAllSelfOrderFrament.this.getContext(), "取消订单成功！");
                            page = 1;
                            initData(null);
                        } else {
                            showError(responseInfo.getError_msg());
                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) {

                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), CancelAllSelfOrderFrament.this));
                    }
                });
    }

    /**
     * Same flow as cancel but calls deleteMyOrder, reloading from page 1 only when the status is
     * true.
     */
    @Override
    public void delete(final int id) {

        showLoading();
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class)
                .deleteMyOrder(id)
                .compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(final ResponseInfo responseInfo) {

                        dismissLoading();
                        if (responseInfo.isStatus()) {

                            Util.showTextToast(CancelAllSelfOrderFrament.this.getContext(), "删除订单成功！");
                            page = 1;
                            initData(null);
                        } else {
                            showError(responseInfo.getError_msg());

                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) {

                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), CancelAllSelfOrderFrament.this));
                    }
                });
    }

    /**
     * Same flow as cancel but calls confirmReceiveMyDeliverOrder, so a confirmed receipt reloads
     * the list from page 1.
     */
    @Override
    public void receive(final int id) {

        showLoading();
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class)
                .confirmReceiveMyDeliverOrder(id)
                .compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(final ResponseInfo responseInfo) {

                        dismissLoading();
                        if (responseInfo.isStatus()) {

                            Util.showTextToast(CancelAllSelfOrderFrament.this.getContext(), "确认收货成功！");
                            page = 1;
                            initData(null);
                        } else {

                            showError(responseInfo.getError_msg());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) {

                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), CancelAllSelfOrderFrament.this));
                    }
                });
    }

    @Override
    public void showSuccess(final String msg) {

    }

    /**
     * Every error, from paging and from the order actions, is shown as a toast through
     * App.INSTANCE.
     */
    @Override
    public void showError(final String exception) {

        Util.showTextToast(App.INSTANCE, exception);
    }

    @Override
    public void tokenFailed() {

    }
}
