/*
 * Shows a paged list of material orders fetched from materialOrders with status 2, with
 * pull-to-refresh and load-more. initData3 shows a loading dialog and fetches page 1; the refresh
 * and load-more listeners set page and then call initData, which sends the request and handles the
 * reply. A page-1 reply builds a new adapter on the returned list, while a later page is appended
 * to orders and the adapter is notified. page, lastPage and orders are the state shared by the
 * listeners and the reply handlers.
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
import com.business.zhi20.adapter.MaterialOrderAdapter;
import com.business.zhi20.base.BaseFragment;
import com.business.zhi20.base.BaseView;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.MaterialOrdersBean;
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
 * 待收货物料订单列表
 */
public class WaitTakeGoodsMaterialOrderFrament extends BaseFragment implements BaseView {

    /**
     * Package-private so the generated injector in the same package can assign it; null until
     * injection runs.
     */
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_material_order)
    RecyclerView materialOrderList;
    @InjectView(R.id.llt_all)
    LinearLayout emptyLayout;

    private MaterialOrderAdapter mMaterialOrderAdapter;
    /**
     * Backs the adapter; replaced by the list of each page-1 reply, then grown in place by later
     * pages.
     */
    List<MaterialOrdersBean.ListBean.DataBean> orders = new ArrayList<>();
    /**
     * 1-based page most recently requested; the listeners change it before calling initData.
     */
    private int page = 1;
    /**
     * Last page number from the latest reply; it stays 0 until one arrives, so a load-more before
     * that finds page 2 > 0 and sends nothing.
     */
    private int lastPage;

    /**
     * Sends one request for the current page and routes the reply by requestPage; refresher is
     * null for the first load, so then no refresh or load-more animation is finished.
     */
    private void initData(final RefreshLayout refresher) {
        // Captured so the handlers know which page this request was for even if page changes while
        // it is in flight.
        final int requestPage = page;
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class)
                .materialOrders(2, page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MaterialOrdersBean>() {
                    @Override
                    public void accept(MaterialOrdersBean materialOrdersBean) throws Exception {
                        dismissLoading();
                        // A page-1 reply replaces the whole list, which is how a pull-to-refresh
                        // drops the pages appended before.
                        if (requestPage==1){
                            // The empty view shows for a null list or a list of size 0.
                            if (materialOrdersBean.getList().getData() == null || materialOrdersBean.getList().getData().size() == 0) {
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                emptyLayout.setVisibility(View.GONE);
                            }
                            // Falling back to an empty list keeps orders non-null for the addAll
                            // of later pages.
                            orders = materialOrdersBean.getList().getData() != null
                                    ? materialOrdersBean.getList().getData() : new ArrayList<MaterialOrdersBean.ListBean.DataBean>();
                            materialOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
                            mMaterialOrderAdapter = new MaterialOrderAdapter(getContext(), R.layout.fragment_retail_order, orders);
                            materialOrderList.setAdapter(mMaterialOrderAdapter);
                            if (refresher != null) {
                                refresher.finishRefresh(2000);
                            }
                        }else {
                            orders.addAll(materialOrdersBean.getList().getData());
                            mMaterialOrderAdapter.notifyDataSetChanged();
                            if (refresher != null) {
                                refresher.finishLoadMore(2000);
                            }
                        }
                        // Updated on every successful reply, so the load-more bound follows the
                        // server's latest count.
                        lastPage = materialOrdersBean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        if (requestPage==1){
                            if (refresher!=null){
                                refresher.finishRefresh(2000);
                            }
                        }else {
                            // Steps page back only if nothing else has moved it. Example: page 3
                            // is requested, a refresh sets page to 1, then the request fails; 1 !=
                            // 3, so page stays 1.
                            if (page == requestPage) {
                                page--;
                            }
                            if (refresher!=null){
                                refresher.finishLoadMore(2000);
                            }
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,MyApplication.getInstance(),WaitTakeGoodsMaterialOrderFrament.this));

                    }
                });


    }

    @Override
    protected void initData3(View view, Bundle savedInstanceState) {
        // The dialog is closed by dismissLoading in either handler of initData.
        showLoading("加载中","请稍候...");
        initData(null);

        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_material_order, container, false);
        return view;
    }
    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Resetting before the call makes requestPage 1, so the reply rebuilds the list.
                page=1;
                initData(refreshLayout);

            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With lastPage 4 and page 4, the pull gives 5 > 4, so page returns to 4, the
                // footer closes after 1000 ms and a toast says there is no more data.
                page++;
                if (page > lastPage) {
                    page--;
                    refreshLayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    initData(refreshLayout);

                }
            }

        });
    }


    @Override
    public void showError(String msg) {

    }

    @Override
    public void showSuccess(String s) {

    }

    @Override
    public void tokenFailed() {

    }

}
