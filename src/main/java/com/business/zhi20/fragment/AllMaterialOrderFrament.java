/*
 * Shows a paged list of material orders in a RecyclerView inside a SmartRefreshLayout. `initData3`
 * opens a loading dialog and requests page 1. Pull-to-refresh sets `page` back to 1, and load-more
 * raises it while it stays within `lastPage`. Both listeners call `initData`, which fetches the
 * current `page`. It rebuilds the list on page 1 and appends on later pages, then records
 * `lastPage`. On failure it steps `page` back and shows a toast.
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

public class AllMaterialOrderFrament extends BaseFragment implements BaseView {

    @InjectView(R.id.rlv_material_order)
    RecyclerView recyclerView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.llt_all)
    LinearLayout emptyLayout;
    
    /**
     * Replaced by the first page's data on each page-1 load, and appended to for later pages.
     */
    List<MaterialOrdersBean.ListBean.DataBean> dataList = new ArrayList<>();
    /**
     * Stays 0 until the first success. Before that, load-more turns `page` 1 into 2, which is
     * greater than 0, so no request is sent.
     */
    private int lastPage;
    /**
     * One-based index of the page most recently requested. Set to 1 by refresh, raised by
     * load-more and lowered again on a failed or out-of-range load.
     */
    private int page = 1;
    private MaterialOrderAdapter mMaterialOrderAdapter;

    @Override
    protected void initData3(View view, Bundle savedInstanceState) {
        showLoading("加载中","请稍候...");
        // Passes null because no refresh gesture is in progress. Both handlers then skip the
        // `finishRefresh` and `finishLoadMore` calls.
        initData(null);

        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale)
                .setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    /**
     * `layout` is the widget whose refresh or load-more animation must end when the response or
     * error arrives, or null on the initial load.
     */
    private void initData(RefreshLayout layout) {
        RetrofitManager.getInstance(getContext())
                .getApiService(ShoubaServerce.class).materialOrders(page).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MaterialOrdersBean>() {
                    @Override
                    public void accept(MaterialOrdersBean materialOrdersBean) {
                        dismissLoading();
                        // On page 1 a new layout manager and adapter are built, so a refresh drops
                        // any pages appended earlier.
                        if(page == 1) {
                            // The placeholder is shown for a null or empty first page.
                            if (materialOrdersBean.getList().getData() == null || materialOrdersBean.getList().getData().size() == 0) {
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else
                                emptyLayout.setVisibility(View.GONE);
                            // Null data is swapped for an empty list, so `dataList` is never left
                            // null by a first page.
                            dataList = materialOrdersBean.getList().getData() != null
                                    ? materialOrdersBean.getList().getData() : new ArrayList<MaterialOrdersBean.ListBean.DataBean>();
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            mMaterialOrderAdapter = new MaterialOrderAdapter(getContext(), com.business.zhi20.R.layout.fragment_retail_order,
                                    dataList);
                            recyclerView.setAdapter(mMaterialOrderAdapter);
                            // The argument is the delay in milliseconds before the refresh header
                            // closes.
                            if (layout != null) layout.finishRefresh(2000);
                        }else{
                            // Later pages are appended and the adapter is notified, so rows
                            // already shown stay in place.
                            dataList.addAll(materialOrdersBean.getList().getData());
                            mMaterialOrderAdapter.notifyDataSetChanged();
                            if (layout != null) layout.finishLoadMore(2000);
                        }
                        // Updated after both branches, so the next load-more checks against the
                        // newest page count.
                        lastPage = materialOrdersBean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        if(page == 1) {
                            if (layout != null) layout.finishRefresh(2000);
                        }else{
                            // Undoes the increment made in `onLoadMore`, so the next load-more
                            // asks for the same page again. For example, a failed page 3 sets
                            // `page` back to 2, and the next pull requests 3.
                            page--;
                            if (layout != null) layout.finishLoadMore(2000);
                        }
                        // The throwable is turned into a message, which `showError` shows as a
                        // toast.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), AllMaterialOrderFrament.this));
                    }
                });
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showSuccess(String result) {

    }

    @Override
    public void showError(String errorMessage) {
        Util.showTextToast(App.INSTANCE, errorMessage);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_material_order, container, false);
    }

    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);
        // Refresh always restarts from page 1 and hands its layout to `initData` so the header can
        // be closed.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                page = 1;
                initData(refreshlayout);    
            }
        });
        // 加载更多监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // The page counter is raised before the bounds check. With lastPage 3 and page 3
                // it becomes 4, so no request is sent, and it goes back to 3.
                page++;
                if(page > lastPage){
                    page--;
                    // Closes the footer without a request, since every page is already loaded.
                    refreshlayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE,"没有更多数据了");
                }else {
                    initData(refreshlayout);
                }
            }
        });
    }
}
