/*
 * Shows a paged, pull-to-refresh list of material orders fetched with materialOrders(1, page).
 * initData3 shows a loading dialog and requests page 1. The refresh and load-more listeners set
 * page and call initData, which rebuilds the adapter for page 1, appends to the list on later
 * pages, and stores lastPage from each response. Failures step page back and close the indicator;
 * the BaseView callbacks are empty, so no message is shown.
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

public class WaitDeliverGoodsMaterialOrderFrament extends BaseFragment implements BaseView {

    @InjectView(R.id.rlv_material_order)
    RecyclerView recyclerView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.llt_all)
    LinearLayout noDataLayout;
    /**
     * Replaced by the response's list on page 1; later pages are appended to that same list, which
     * the adapter holds.
     */
    List<MaterialOrdersBean.ListBean.DataBean> orderList = new ArrayList<>();
    private MaterialOrderAdapter mMaterialOrderAdapter;

    /**
     * One-based; refresh sets it to 1 and load-more raises it by one.
     */
    private int page = 1;

    /**
     * Stays 0 until the first success, so a load-more before then moves page to 2, finds 2 > 0,
     * and sends no request.
     */
    private int lastPage;

    @Override
    public void showSuccess(String msg) {

    }

    /**
     * Left empty, so the failure text passed here by initData is never displayed.
     */
    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void tokenFailed() {

    }

    private void initData(final RefreshLayout refresh) {
        // No loading dialog is shown here; only initData3 shows one, but every response dismisses
        // it.
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class)
                .materialOrders(1, page)
                .compose(RxUtil.<MaterialOrdersBean>rxSchedulerHelper())
                .subscribe(new Consumer<MaterialOrdersBean>() {
                    @Override
                    public void accept(MaterialOrdersBean materialOrdersBean) {
                        dismissLoading();
                        // On page 1 a null data list becomes an empty list, so the adapter and
                        // later appends always have a list to work with.
                        if (page == 1) {
                            if (materialOrdersBean.getList().getData() == null || materialOrdersBean.getList().getData().size() == 0) {
                                noDataLayout.setVisibility(View.VISIBLE);
                            } else {
                                noDataLayout.setVisibility(View.GONE);
                            }
                            orderList = materialOrdersBean.getList().getData() != null
                                    ? materialOrdersBean.getList().getData() : new ArrayList<MaterialOrdersBean.ListBean.DataBean>();
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                            recyclerView.setLayoutManager(linearLayoutManager);
                            mMaterialOrderAdapter = new MaterialOrderAdapter(getContext(), R.layout.fragment_retail_order, orderList);
                            recyclerView.setAdapter(mMaterialOrderAdapter);
                            if (refresh != null) {
                                refresh.finishRefresh(2000);
                            }
                        } else {
                            // Later pages append to the list the adapter holds and then notify it.
                            orderList.addAll(materialOrdersBean.getList().getData());
                            mMaterialOrderAdapter.notifyDataSetChanged();
                            if (refresh != null) {
                                refresh.finishLoadMore(2000);
                            }
                        }
                        // Recorded on every success; load-more compares page with it.
                        lastPage = materialOrdersBean.getList().getLast_page();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        if (page == 1) {
                            if (refresh != null) {
                                refresh.finishRefresh(2000);
                            }
                        } else {
                            // For example, a failed page 3 leaves page at 2, so the next load-more
                            // asks for 3 again.
                            page--;
                            if (refresh != null) {
                                refresh.finishLoadMore(2000);
                            }
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), WaitDeliverGoodsMaterialOrderFrament.this));
                    }
                });
    }

    @Override
    protected void initData3(View view, Bundle savedInstanceState) {
        // The dialog is closed by whichever handler answers the request.
        showLoading("加载中", "请稍候...");
        initData(null);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_material_order, container, false);
    }

    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1, which makes initData replace the list and adapter.
                page = 1;
                initData(refreshlayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // With lastPage 2 and page 2, page becomes 3, "no more" is shown without a
                // request and page goes back to 2.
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

}
