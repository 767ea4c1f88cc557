/*
 * Shows a paged list of orders awaiting receipt, with pull-to-refresh and load-more, fetched from
 * one of two endpoints chosen by the stored levelId. Levels 0–1 go through initData into mData and
 * adapter, levels 2–5 through initData2 into mData3 and adapter2, and both paths share page and
 * lastPage. initData3 reads levelId, and the listeners branch on that value. Each reply handler
 * reads page when it runs: page 1 rebuilds the list and adapter, other pages append and notify,
 * and a failed later page steps page back by one.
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
import com.business.zhi20.adapter.RetailOrderAdapter;
import com.business.zhi20.adapter.RetailOrderAdapter2;
import com.business.zhi20.base.BaseFragment;
import com.business.zhi20.base.BaseView;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.MyOrders;
import com.business.zhi20.httplib.bean.MyRetailOrder;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.SpUtils;
import com.business.zhi20.util.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 待收货零售订单
 */
public class WaitTakeGoodsRetailOrderFrament extends BaseFragment implements RetailOrderAdapter.IProductSelectCallback, BaseView {
    /**
     * Package-private so the generated injector can assign it; the three views come from the
     * layout inflated in createView.
     */
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @InjectView(R.id.rlv_retail_all)
    RecyclerView retailList;

    @InjectView(R.id.llt_all)
    LinearLayout emptyLayout;

    /**
     * Used for levels 0–1 and given this fragment as its callback; adapter2 serves levels 2–5
     * without one.
     */
    private RetailOrderAdapter adapter;
    private RetailOrderAdapter2 adapter2;

    /**
     * mData holds MyOrders rows for adapter and mData3 holds MyRetailOrder rows for adapter2; each
     * is replaced on a page-1 reply.
     */
    private List<MyOrders.ListBean.DataBean> mData = new ArrayList<>();
    private List<MyRetailOrder.ListBean.DataBean> mData3 = new ArrayList<>();

    /**
     * Recreated with every page-1 reply together with the adapter.
     */
    private LinearLayoutManager layoutManager;
    private LoadMoreWrapper  mLoadMoreWrapper;

    /**
     * Current 1-based page, shared by both endpoints; the listeners change it before a request is
     * sent.
     */
    private int page = 1;
    /**
     * Last page from the latest reply of either endpoint; 0 until then, so a load-more before any
     * reply finds page 2 > 0 and stops.
     */
    private int lastPage;
    /**
     * Stays -1 until initData3 reads it; -1 is also the default when no level is stored, which
     * selects neither endpoint.
     */
    private int levelId = -1;

    /**
     * Requests page `page` of getMyOrdersDetail for status 2. Page 1 replaces mData; later pages
     * are added to it.
     */
    private void initData(final RefreshLayout refresher) {
        //列表数据
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class)
                .getMyOrdersDetail(2, page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MyOrders>() {
                    @Override
                    public void accept(MyOrders myOrders) throws Exception {
                        dismissLoading();
                        // page is read when the reply arrives, so a refresh made while a later
                        // page is loading makes this reply rebuild the list as page 1.
                        if (page == 1) {
                            // Only a non-null empty list shows the empty view; null data hides it
                            // and leaves mData empty.
                            if (myOrders.getList().getData() != null && myOrders.getList().getData().size() == 0) {
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                emptyLayout.setVisibility(View.GONE);
                            }
                            // Empties the list the previous adapter was built on, then points
                            // mData at the response's list, or at an empty list when there is none.
                            mData.clear();
                            mData = myOrders.getList().getData() != null ? myOrders.getList().getData() : new ArrayList<MyOrders.ListBean.DataBean>();
                            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                            // Passing this registers the fragment as the adapter's
                            // IProductSelectCallback.
                            adapter = new RetailOrderAdapter(getContext(), R.layout.fragment_retail_order, mData, WaitTakeGoodsRetailOrderFrament.this);
                            retailList.setLayoutManager(layoutManager);
                            retailList.setAdapter(adapter);
                            if (refresher != null) {
                                refresher.finishRefresh(2000);
                            }
                        } else {
                            // Null data on a later page adds nothing, but the adapter is still
                            // notified and lastPage is still updated.
                            if (myOrders.getList().getData() != null) {
                                mData.addAll(myOrders.getList().getData());
                            }
                            adapter.notifyDataSetChanged();
                            if (refresher != null) {
                                refresher.finishLoadMore(2000);
                            }
                        }
                        // Sets the bound that onLoadMore checks against.
                        lastPage = myOrders.getList().getLast_page();

                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Closes the dialog on failure too, since initData3 opened it before the
                        // first request.
                        dismissLoading();
                        if (page == 1) {
                            if (refresher != null) {
                                refresher.finishRefresh(2000);
                            }
                        } else {
                            // Steps back so the next pull asks for the same page again. Example:
                            // page 3 fails, page becomes 2, and the next pull requests 3 once
                            // more.
                            page--;
                            if (refresher != null) {
                                refresher.finishLoadMore(2000);
                            }
                        }
                        // The error text built by HttpFailResponse is shown as a toast through
                        // showError.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,MyApplication.getInstance(),WaitTakeGoodsRetailOrderFrament.this));

                    }
                });

    }

    @Override
    protected void initData3(View view, Bundle savedInstanceState) {
        // Read with -1 as the default when nothing is stored; this value decides which endpoint
        // the fragment uses in every later load.
        levelId = SpUtils.getInt(getContext(),"levelId",-1);
        page = 1;
        showLoading("加载中", "请稍候...");
        // Levels 0–1 load MyOrders through initData, and levels 2–5 load MyRetailOrder through
        // initData2. Any other level starts no request, so the dialog is dismissed at once.
        if (levelId == 0 ||levelId == 1){
            initData(null);
        }else if (levelId == 2||levelId == 3||levelId == 4||levelId == 5){
            initData2(null);
        }else {
            dismissLoading();
        }

        // Configures the pull header and the load-more footer animation, tinted with colorMain.
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));


    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to container; the caller adds the returned view.
        View  root = inflater.inflate(R.layout.fragment_item2_all, container, false);
        return  root;
    }

    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);
        // Levels outside 0–5 start no request here.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes the reply handler rebuild the list instead of appending.
                page = 1;
                if (levelId == 0 ||levelId == 1){
                    initData(refreshLayout);
                }else if (levelId == 2||levelId == 3||levelId == 4||levelId == 5){
                    initData2(refreshLayout);
                }


            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the check. With lastPage 2 and page 2, the next pull gives 3
                // > 2, goes back to 2, shows the toast and sends no request.
                page++;
                if (page > lastPage) {
                    page--;
                    refreshLayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    if (levelId == 0 ||levelId == 1){
                        initData(refreshLayout);
                    }else if (levelId == 2||levelId == 3||levelId == 4||levelId == 5){
                        initData2(refreshLayout);
                    }

                }
            }

        });
    }
    /**
     * 初始化零售数据
     */
    private void initData2(final RefreshLayout refresher) {

        //列表数据
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class)
                .getMyRetailOrders(2, page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MyRetailOrder>() {
                    // Same flow as initData, but the data goes into mData3 and adapter2.
                    @Override
                    public void accept(MyRetailOrder myOrders) throws Exception {
                        dismissLoading();
                        // As in initData, page is read when the reply arrives, not when the
                        // request was sent.
                        if (page == 1) {
                            if (myOrders.getList().getData() != null && myOrders.getList().getData().size() == 0) {
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                emptyLayout.setVisibility(View.GONE);
                            }
                            // Empties the list the previous adapter2 was built on, then points
                            // mData3 at the response's list, or at an empty list when there is none.
                            mData3.clear();
                            mData3 = myOrders.getList().getData() != null ? myOrders.getList().getData() : new ArrayList<MyRetailOrder.ListBean.DataBean>();
                            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                            // Built from mData3 alone, without a callback.
                            adapter2 = new RetailOrderAdapter2(getContext(), R.layout.fragment_retail_order, mData3);
                            retailList.setLayoutManager(layoutManager);
                            retailList.setAdapter(adapter2);
                            if (refresher != null) {
                                refresher.finishRefresh(2000);
                            }
                        } else {
                            // Appends to the list adapter2 was built on, so notifyDataSetChanged
                            // shows the new rows.
                            mData3.addAll(myOrders.getList().getData());
                            adapter2.notifyDataSetChanged();
                            if (refresher != null) {
                                refresher.finishLoadMore(2000);
                            }
                        }
                        lastPage = myOrders.getList().getLast_page();

                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        if (page == 1) {
                            if (refresher != null) {
                                refresher.finishRefresh(2000);
                            }
                        } else {
                            // Rolls page back by one, as in initData, so the failed page is
                            // requested again on the next pull.
                            page--;
                            if (refresher != null) {
                                refresher.finishLoadMore(2000);
                            }
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,MyApplication.getInstance(),WaitTakeGoodsRetailOrderFrament.this));

                    }
                });

    }

    @Override
    public void update() {
        // Reloads from page 1 through initData, the MyOrders endpoint, whatever levelId is.
        page=1;
        initData(null);
    }


    @Override
    public void showError(String msg) {
        // App.INSTANCE is used as the toast context, not the fragment's activity.
        Util.showTextToast(App.INSTANCE, msg);

    }

    @Override
    public void showSuccess(String s) {

    }

    @Override
    public void tokenFailed() {

    }
}
