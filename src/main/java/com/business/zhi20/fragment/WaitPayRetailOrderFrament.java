/*
 * Shows a paged, pull-to-refresh list of orders whose request depends on the levelId saved in
 * preferences. initData3 starts the first load, the refresh listener reloads page 1 and the
 * load-more listener steps the shared page counter up to lastPage, all through initData or
 * initData2. Both requests send 0 and the page. Their callbacks rebuild the adapter on page 1,
 * append on later pages, record lastPage, and step page back when a later page fails. Errors
 * become a toast through showError.
 */
package com.business.zhi20.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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

public class WaitPayRetailOrderFrament extends com.business.zhi20.base.BaseFragment implements RetailOrderAdapter.IProductSelectCallback, BaseView {

    /**
     * Page count from the latest successful response. It starts at 0, so a pull-up before any
     * response sets page to 2, back to 1, and only shows the toast.
     */
    private int lastPage;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_retail_all)
    RecyclerView recyclerView;
    private LoadMoreWrapper mLoadMoreWrapper;
    private RetailOrderAdapter adapter;
    private RetailOrderAdapter2 adapter2;
    private LinearLayoutManager layoutManager;
    /**
     * Backing list for RetailOrderAdapter, used by levels 0 and 1. The page-1 result replaces it
     * and later pages extend it.
     */
    private List<MyOrders.ListBean.DataBean> mData = new ArrayList<>();
    /**
     * Backing list for RetailOrderAdapter2, used by levels 2 to 5, with the same
     * replace-then-append rule as mData.
     */
    private List<MyRetailOrder.ListBean.DataBean> mData3 = new ArrayList<>();

    /**
     * Stays -1 until initData3 reads it. With -1 or any value outside 0 to 5, neither initData3
     * nor the listeners start a request.
     */
    private int levelId = -1;
    /**
     * A 1-based page shared by both requests and both listeners. The callbacks read it when the
     * response arrives to tell a reload from an appended page.
     */
    private int page = 1;
    @InjectView(R.id.llt_all)
    LinearLayout emptyLayout;

    /**
     * Requests one page of order details and applies it to the list. refresh is the layout whose
     * spinner must stop, or null for the first load and for update().
     */
    private void initData(final RefreshLayout refresh) {

        RetrofitManager.getInstance(getContext())
                .getApiService(ShoubaServerce.class)
                .getMyOrdersDetail(0, page)
                .compose(RxUtil.<MyOrders>rxSchedulerHelper())
                .subscribe(new Consumer<MyOrders>() {
                    @Override
                    public void accept(final MyOrders orders) {
                        // Dismisses the loading dialog on every result, whether or not one was
                        // shown.
                        dismissLoading();
                        if (page==1){
                            // The empty view shows for a null or empty list.
                            if (orders.getList().getData()==null||orders.getList().getData().size()==0){
                                emptyLayout.setVisibility(View.VISIBLE);
                            }else {
                                emptyLayout.setVisibility(View.GONE);
                            }
                            // Clearing empties the list the old adapter still holds, before mData
                            // points at the response list or a fresh empty one.
                            mData.clear();
                            mData = orders.getList().getData() != null ? orders.getList().getData() : new ArrayList<MyOrders.ListBean.DataBean>();
                            // A new layout manager and adapter are built for each page-1 result,
                            // so a reload replaces the whole list instead of notifying the old
                            // adapter.
                            layoutManager = new LinearLayoutManager(activity, OrientationHelper.VERTICAL, false);
                            // Passes this fragment as the adapter's callback, since it implements
                            // RetailOrderAdapter.IProductSelectCallback.
                            adapter = new RetailOrderAdapter(getContext(),R.layout.fragment_retail_order,mData,WaitPayRetailOrderFrament.this);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setAdapter(adapter);
                            if (refresh!=null){
                                // Stops the header after a 2000 ms delay. This is skipped when
                                // refresh is null on the first load.
                                refresh.finishRefresh(2000);
                            }
                        }else {
                            // Later pages append to the list the current adapter holds, then
                            // notify it to redraw.
                            mData.addAll(orders.getList().getData());
                            adapter.notifyDataSetChanged();
                            if (refresh!=null){
                                refresh.finishLoadMore(2000);
                            }
                        }
                        // Set after both branches, so the load-more listener bounds page by the
                        // server's latest page count.
                        lastPage = orders.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable e) {
                        dismissLoading();
                        if (page==1){
                            if (refresh!=null){
                                refresh.finishRefresh(2000);
                            }
                        }else {
                            // Steps page back so the next pull asks for the failed page again. On
                            // page 1 it stays at 1.
                            page--;
                            if (refresh!=null){
                                refresh.finishLoadMore(2000);
                            }
                        }
                        // HttpFailResponse turns the throwable into a message, which showError
                        // shows as a toast.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(
                                e, MyApplication.getInstance(), WaitPayRetailOrderFrament.this));
                    }
                });
    }
    /**
     * Follows the same flow as initData for the retail-order request, filling mData3 and
     * RetailOrderAdapter2 instead.
     */
    private void initData2(final RefreshLayout refresh) {

        RetrofitManager.getInstance(getContext())
                .getApiService(ShoubaServerce.class)
                .getMyRetailOrders(0, page)
                .compose(RxUtil.<MyRetailOrder>rxSchedulerHelper())
                .subscribe(new Consumer<MyRetailOrder>() {
                    @Override
                    public void accept(final MyRetailOrder orders) {
                        dismissLoading();
                        if (page==1){
                            if (orders.getList().getData()==null||orders.getList().getData().size()==0){
                                emptyLayout.setVisibility(View.VISIBLE);
                            }else {
                                emptyLayout.setVisibility(View.GONE);
                            }
                            mData3.clear();
                            mData3 = orders.getList().getData() != null ? orders.getList().getData() : new ArrayList<MyRetailOrder.ListBean.DataBean>();
                            layoutManager = new LinearLayoutManager(activity, OrientationHelper.VERTICAL, false);
                            // RetailOrderAdapter2 gets no callback, unlike RetailOrderAdapter.
                            adapter2 = new RetailOrderAdapter2(getContext(),R.layout.fragment_retail_order,mData3);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setAdapter(adapter2);
                            if (refresh!=null){
                                refresh.finishRefresh(2000);
                            }
                        }else {
                            mData3.addAll(orders.getList().getData());
                            adapter2.notifyDataSetChanged();
                            if (refresh!=null){
                                refresh.finishLoadMore(2000);
                            }
                        }
                        lastPage = orders.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable e) {
                        dismissLoading();
                        if (page==1){
                            if (refresh!=null){
                                refresh.finishRefresh(2000);
                            }
                        }else {
                            page--;
                            if (refresh!=null){
                                refresh.finishLoadMore(2000);
                            }
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(
                                e, MyApplication.getInstance(), WaitPayRetailOrderFrament.this));
                    }
                });
    }
    /**
     * Runs on creation. It reads the level, restarts at page 1, shows the loading dialog and
     * starts the first load. The dialog is dismissed from the request callbacks, or at once when
     * the level starts no request.
     */
    @Override
    protected void initData3(View view, Bundle savedInstanceState) {

        // Reads the saved level on each creation and falls back to -1 when none is stored.
        levelId = SpUtils.getInt(getContext(),"levelId",-1);
        page=1;
        showLoading("加载中","请稍候...");
        // Levels 0 and 1 load order details, levels 2 to 5 load retail orders
        if (levelId==0||levelId==1){
            initData(null);
        }else if (levelId==2||levelId==3||levelId==4||levelId==5){
            initData2(null);
        }else {
            dismissLoading();
        }
        // Sets the pull-down header with horizontal drag and the load-more footer tinted with
        // colorMain.
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item2_all,container,false);
    }
    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);

        // Pull-down restarts at page 1 and picks the request by the same level rule as initData3,
        // passing the layout so the callback stops the header.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                if (levelId==0||levelId==1){
                    initData(refreshLayout);
                }else if (levelId==2||levelId==3||levelId==4||levelId==5){
                    initData2(refreshLayout);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is incremented before the check and decremented again past lastPage (a
                // failed request steps it back too). With lastPage 3, pulls fetch pages 2 and 3.
                // The next pull sets page to 4, back to 3, and only shows the toast.
                page++;
                if (page>lastPage){
                    page--;
                    refreshLayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                }else {
                    if (levelId==0||levelId==1){
                        initData(refreshLayout);
                    }else if (levelId==2||levelId==3||levelId==4||levelId==5){
                        initData2(refreshLayout);
                    }
                }
            }
        });
    }


    @Override
    public void showError(String msg) {
        // Error text from both requests ends up here as a toast on App.INSTANCE.
        Util.showTextToast(App.INSTANCE, msg);
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void update() {
        // Reloads page 1 through initData, the order-detail request, whatever levelId holds, with
        // no refresh layout to stop.
        page=1;
        initData(null);
    }
}
