/*
 * Shows a pull-to-refresh, paged list of retail orders from ShoubaServerce.getMyRetailOrders,
 * always called with a first argument of 7 and the current page. initData3 sets page to 1, opens a
 * loading dialog and fetches the first page; pull-to-refresh does the same, and load-more advances
 * page and fetches again until page would pass lastPage. initData2 is the single fetch path: on
 * page 1 it replaces the list and builds a new adapter, on later pages it appends and redraws, and
 * each success stores the server's last page. page and lastPage are shared by the listeners and
 * the response callbacks, so a failed later page rolls page back.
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
 * Implements BaseView so HttpFailResponse can be handed this fragment and failures reach showError
 * as a toast.
 */
public class CancelAllRetailOrderFrament extends BaseFragment implements BaseView {


    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_retail_all)
    RecyclerView retailOrderList;
    @InjectView(R.id.llt_all)
    LinearLayout noDataLayout;
    private RetailOrderAdapter adapter;
    private RetailOrderAdapter2 adapter2;

    private LoadMoreWrapper mLoadMoreWrapper;
    private LinearLayoutManager layoutManager;

    private List<MyOrders.ListBean.DataBean> mData= new ArrayList<>();
    /**
     * Rows shown by adapter2; replaced on every first-page load and extended on later pages.
     */
    private List<MyRetailOrder.ListBean.DataBean> mData3 = new ArrayList<>();
    private int levelId = -1;
    /**
     * One-based page that the next response belongs to; the callbacks read it when the response
     * arrives, not when the request was sent.
     */
    private int page = 1;
    /**
     * Last page number from the server; it stays 0 until a first success, so an early load-more
     * turns page 1 into 2, finds 2 above 0 and rolls back.
     */
    private int lastPage;

    /**
     * Passing null to initData2 means no refresh gesture is running, so only the loading dialog is
     * closed when the answer comes.
     */
    @Override
    protected void initData3(View savedInstanceState, Bundle savedInstanceStates) {

        page = 1;
        showLoading("加载中", "请稍候...");
        initData2(null);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected void initListeners(View savedInstanceState, Bundle savedInstanceStates) {

        super.initListeners(savedInstanceState, savedInstanceStates);
        // A pull resets page to 1 so the response takes the replace-list branch and rebuilds the
        // adapter.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {

                page = 1;
                initData2(refreshLayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {

                // The page is advanced before the bound check. With lastPage 3 and page 3, page
                // becomes 4, no request is made, page goes back to 3 and the footer closes after
                // 1000 ms.
                page++;

                if (page > lastPage){
                    page--;
                    refreshLayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                }else {
                    initData2(refreshLayout);
                }
            }
        });
    }

    @Override
    public void tokenFailed() {

    }

    /**
     * fragment_item2_all must hold the refreshLayout, rlv_retail_all and llt_all ids, because the
     * injector requires all three.
     */
    @Override
    protected View createView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_item2_all, container, false);
    }

    /**
     * The refreshLayout parameter shadows the field; it is the widget whose header or footer
     * animation must be finished, or null for the initial load.
     */
    private void initData2(final RefreshLayout refreshLayout) {

        // Both callbacks branch on the value page holds when the response is delivered through
        // RxUtil's scheduler helper.
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class)
                .getMyRetailOrders(7, page)
                .compose(RxUtil.<MyRetailOrder>rxSchedulerHelper())
                .subscribe(new Consumer<MyRetailOrder>() {
                    @Override
                    public void accept(final MyRetailOrder myRetailOrder) {

                        dismissLoading();
                        if (page == 1) {
                            // The empty view appears for a null or empty list.
                            if (myRetailOrder.getList().getData() ==null || myRetailOrder.getList().getData().size() == 0) {
                                noDataLayout.setVisibility(View.VISIBLE);

                            } else {
                                noDataLayout.setVisibility(View.GONE);
                            }

                            // A null list is replaced by an empty one so the adapter and later
                            // appends have a list to work on.
                            mData3 = myRetailOrder.getList().getData() != null
                                    ? myRetailOrder.getList().getData() : new ArrayList<MyRetailOrder.ListBean.DataBean>();

                            // A fresh layout manager and adapter are bound on each first-page
                            // load, so the old rows are dropped rather than merged.
                            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                            adapter2 = new RetailOrderAdapter2(getContext(), R.layout.fragment_retail_order, mData3);
                            retailOrderList.setLayoutManager(layoutManager);
                            retailOrderList.setAdapter(adapter2);
                            if (refreshLayout != null) {
                                // The 2000 is a delay in milliseconds before the refresh header
                                // closes.
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            // Later pages are added to mData3, the list handed to adapter2 on page
                            // 1, and the adapter is told to redraw.
                            mData3.addAll(myRetailOrder.getList().getData());
                            adapter2.notifyDataSetChanged();
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }

                        // Stored after every success, so load-more always checks against the
                        // latest total; with last_page 3, pages 2 and 3 load and the next attempt
                        // stops.
                        lastPage = myRetailOrder.getList().getLast_page();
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
                            // Undoes the increment made in onLoadMore so the next gesture retries
                            // the same page; page 3 failing leaves page at 2 and the next
                            // load-more asks for 3 again.
                            page--;
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        // The message is built by HttpFailResponse from the throwable, with this
                        // fragment passed as its view.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), CancelAllRetailOrderFrament.this));
                    }
                });

    }

    @Override
    public void showSuccess(final String msg) {

    }

    /**
     * Errors appear as a toast shown through the application-wide App.INSTANCE context.
     */
    @Override
    public void showError(final String exception) {

        Util.showTextToast(App.INSTANCE, exception);
    }
}
