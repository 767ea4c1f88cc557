/*
 * Shows a paged list of material orders, fetched by calling materialOrders with 3 and the current
 * page, with pull-to-refresh and load-more. initData3 shows a loading dialog and loads page 1 with
 * no refresh layout to finish; the listeners call initData with the layout that fired. Page 1
 * builds a fresh adapter around a new list, while later pages append to that list and notify the
 * adapter. page, lastPage and orders are shared between the listeners and the request callbacks.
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

public class CompleteMaterialOrderFrament extends BaseFragment implements BaseView {
    @InjectView(R.id.rlv_material_order)
    RecyclerView rlvMaterialOrder;
    /**
     * The adapter is built over this list, so orders appended here show after
     * notifyDataSetChanged.
     */
    List<MaterialOrdersBean.ListBean.DataBean> orders = new ArrayList<>();

    private MaterialOrderAdapter mMaterialOrderAdapter;

    @Override
    protected void initData3(View view, Bundle savedInstanceState) {
        showLoading("加载中", "请稍候...");
        // Passing null means the first load has no refresh or load-more animation to finish.
        initData(null);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity)
                .setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError(String format) {

    }

    /**
     * 1-based page; load-more advances it before requesting and refresh resets it to 1.
     */
    private int page = 1;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * 0 until the first success, so a load-more before then makes page 2, steps back to 1 and only
     * shows the toast.
     */
    private int lastPage;


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_material_order, container, false);
    }

    @Override
    protected void initListeners(View rootView, Bundle savedInstanceState) {
        super.initListeners(rootView, savedInstanceState);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initData(refreshLayout);


            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                // The footer closes after a 1000 ms delay when there is no further page.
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

    /**
     * refreshLayout is the layout that fired the request, or null for the first load; the
     * callbacks null-check it before finishing.
     */
    private void initData(final RefreshLayout refreshLayout) {
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class).materialOrders(3, page).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MaterialOrdersBean>() {
                    @Override
                    public void accept(MaterialOrdersBean retailOrdersBean) {
                        dismissLoading();
                        if (page == 1) {
                            // A null list counts as empty, so the placeholder shows.
                            if (retailOrdersBean.getList().getData() == null || retailOrdersBean.getList().getData().size() == 0) {
                                lltAll.setVisibility(View.VISIBLE);
                            } else {
                                lltAll.setVisibility(View.GONE);
                            }
                            // A null list is replaced with an empty one so a later page has a list
                            // to append to.
                            orders = retailOrdersBean.getList().getData() != null
                                    ? retailOrdersBean.getList().getData() : new ArrayList<MaterialOrdersBean.ListBean.DataBean>();
                            // Each page-1 load installs a new layout manager and adapter over the
                            // fresh list instead of updating the old adapter.
                            rlvMaterialOrder.setLayoutManager(new LinearLayoutManager(getContext()));
                            mMaterialOrderAdapter = new MaterialOrderAdapter(getContext(), R.layout.fragment_retail_order, orders);
                            rlvMaterialOrder.setAdapter(mMaterialOrderAdapter);
                            if (refreshLayout != null) {
                                // Refresh and load-more animations end after a 2000 ms delay.
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            // The adapter holds this same list, so appending and notifying is
                            // enough to show the new rows.
                            orders.addAll(retailOrdersBean.getList().getData());
                            mMaterialOrderAdapter.notifyDataSetChanged();
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }

                        }
                        // Recorded after every success; it bounds how far load-more may advance.
                        lastPage = retailOrdersBean.getList().getLast_page();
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
                            // Steps back after a failed load-more, so after page 3 fails page
                            // returns to 2 and the next load-more asks for 3 again.
                            page--;
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), CompleteMaterialOrderFrament.this));
                    }
                });
    }

    /**
     * Empty-data placeholder, made visible when page 1 returns no orders.
     */
    @InjectView(R.id.llt_all)
    LinearLayout lltAll;
}
