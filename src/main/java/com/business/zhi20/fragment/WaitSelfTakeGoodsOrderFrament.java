/*
 * Shows a paged list of orders under a pull-to-refresh layout, fetched from myDeliverGoods with 2
 * as the first argument, and runs the cancel, delete and confirm-receipt requests that the list
 * adapter passes back. initData3 loads page 1 behind a loading dialog. Pull-down restarts at page
 * 1, and pull-up asks for the next page while it stays within lastPage. In initData, a page-1
 * answer replaces the list and adapter, and a later page is appended only if no reload has reset
 * page since it was requested. The page and lastPage fields are shared by the listeners and the
 * callbacks, and each successful order action or update reloads from page 1.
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

public class WaitSelfTakeGoodsOrderFrament extends BaseFragment implements SelflOrderAdapter.IProductSelectCallback, BaseView {

    /**
     * Rows shown by the list. Each page-1 answer replaces it with its data, or with an empty list
     * when that data is null, and hands it to the new adapter. Later pages are added to it.
     */
    List<MyDeliverGoodsBean.ListBean.DataBean> deliverGoodsList = new ArrayList<>();

    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @InjectView(R.id.rlv_all_self_order)
    RecyclerView rlvAllSelfOrder;
    @InjectView(R.id.layout_no_data)
    RelativeLayout layoutNoData;


    /**
     * Page number, counted from 1, for the next request. Pull-up raises it. A past-the-end pull-up
     * or a failed later page lowers it, and every reload sets it back to 1.
     */
    private int page = 1;
    /**
     * Last page number from the most recent answer. It is 0 before any answer, so an early pull-up
     * makes page 2, finds 2 > 0 and sends nothing.
     */
    private int lastPage;
    /**
     * Made anew on each page-1 answer; later pages only notify it.
     */
    private SelflOrderAdapter mSelflOrderAdapter;


    /**
     * Requests the current page. refreshLayout is the gesture's layout, or null for the first
     * load, order actions and update, in which case no finish call is made. requestPage records
     * the page asked for, because page can change before the answer arrives.
     */
    private void initData(RefreshLayout refreshLayout) {
        final int requestPage = page;
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class).
                myDeliverGoods(2, page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MyDeliverGoodsBean>() {
                    @Override
                    public void accept(MyDeliverGoodsBean myOrdersBean) throws Exception {
                        // Runs for every answer, including a later page that a reload has
                        // overtaken.
                        dismissLoading();

                        // A page-1 answer rebuilds the whole list, whether from the first load, a
                        // pull-down or a reload after an order action.
                        if (requestPage == 1) {
                            // A null or empty list shows the no-data view.
                            if (myOrdersBean.getList().getData() == null || myOrdersBean.getList().getData().size() == 0) {
                                layoutNoData.setVisibility(View.VISIBLE);
                            } else {
                                layoutNoData.setVisibility(View.GONE);
                            }


                            // A null list is swapped for an empty one so that the adapter and
                            // later appends have a list to work on.
                            deliverGoodsList = myOrdersBean.getList().getData() != null
                                    ? myOrdersBean.getList().getData() : new ArrayList<MyDeliverGoodsBean.ListBean.DataBean>();
                            // The layout manager and adapter are set again on every page-1 answer,
                            // so the view shows the new rows in place of the old ones.
                            rlvAllSelfOrder.setLayoutManager(new LinearLayoutManager(getContext()));
                            mSelflOrderAdapter = new SelflOrderAdapter(getContext(), R.layout.rlv_item_selfl_order, deliverGoodsList, WaitSelfTakeGoodsOrderFrament.this);
                            rlvAllSelfOrder.setAdapter(mSelflOrderAdapter);
                            if (refreshLayout != null) {
                                // Closes the pull-down header after a 2000 ms delay; skipped when
                                // no gesture started the load.
                                refreshLayout.finishRefresh(2000);
                            }

                        } else {
                            // Appends to the list the current adapter was built on, then redraws
                            // it, unless a reload has started since this page was requested.
                            if (page == requestPage) {
                                deliverGoodsList.addAll(myOrdersBean.getList().getData());
                                mSelflOrderAdapter.notifyDataSetChanged();
                            }
                            // Example: page 3 is requested, then a pull-down sets page to 1. The
                            // page-3 answer finds 1 != 3 and skips the append, but still closes
                            // the footer and updates lastPage.
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        // Read by the pull-up listener to decide whether a next page exists.
                        lastPage = myOrdersBean.getList().getLast_page();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        // A failed first page keeps the current rows and the no-data view and only
                        // closes the header.
                        if (requestPage == 1) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            // Gives back the page that failed so the next pull-up retries it: a
                            // failed page 3 sets page back to 2. If a reload has changed page
                            // meanwhile, page is left alone.
                            if (page == requestPage) {
                                page--;
                            }
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);

                            }
                        }
                        // The message built from the throwable is shown as a toast.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,MyApplication.getInstance(),WaitSelfTakeGoodsOrderFrament.this));

                    }
                });
    }


    /**
     * Runs the first load: page 1 with the loading dialog and no refresh layout. It then sets the
     * header and footer styles.
     */
    @Override
    protected void initData3(View view, Bundle savedInstanceState) {
        page = 1;
        showLoading("加载中","请稍候...");
        initData(null);

        //设置 Header 为 贝塞尔雷达 样式
        smartRefreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));

        //设置 Footer 为球脉冲样式
        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    /**
     * Inflates the layout that holds the refresh layout, order list and no-data view bound to this
     * fragment.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_selfl_order, container, false);
    }

    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);
        // Pull-down restarts at page 1 and passes its layout so the header is closed when the
        // answer arrives.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                initData(refreshlayout);

            }
        });


        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is advanced before the check. With lastPage 3 and page 3, a pull-up makes
                // page 4, sets it back to 3, closes the footer after 1000 ms with the message and
                // sends no request.
                page++;
                if (page > lastPage) {
                    page--;
                    refreshlayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {

                    // Reached only while the raised page is at most lastPage.
                    initData(refreshlayout);
                }
            }
        });


    }


    /**
     * Shows msg as a toast on the application context.
     */
    @Override
    public void showError(String msg) {
        Util.showTextToast(App.INSTANCE, msg);
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }

    /**
     * Called by the adapter through its callback to cancel order id. On a true status it shows a
     * toast and reloads from page 1 without a gesture layout. On a false status it shows the
     * server's error text. A failed request closes the dialog and shows the message built from the
     * throwable.
     */
    @Override
    public void cancel(int id) {
        showLoading();
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class).
                cancelMyOrder(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) throws Exception {
                        dismissLoading();
                        if (responseInfo.isStatus()) {
                            Util.showTextToast(getContext(), "取消订单成功！");
                            page = 1;

                            initData(null);

                        } else {
                            showError(responseInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,MyApplication.getInstance(),WaitSelfTakeGoodsOrderFrament.this));

                    }
                });

    }

    /**
     * Same flow as cancel, but sends deleteMyOrder for id.
     */
    @Override
    public void delete(int id) {
        showLoading();
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class).
                deleteMyOrder(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) throws Exception {
                        dismissLoading();
                        if (responseInfo.isStatus()) {
                            Util.showTextToast(getContext(), "删除订单成功！");
                            page = 1;
                            initData(null);

                        } else {
                            showError(responseInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,MyApplication.getInstance(),WaitSelfTakeGoodsOrderFrament.this));

                    }
                });

    }

    /**
     * Same flow as cancel, but confirms receipt of order id with confirmReceiveMyDeliverOrder.
     */
    @Override
    public void receive(int id) {
        showLoading();
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class).
                confirmReceiveMyDeliverOrder(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) throws Exception {
                        dismissLoading();
                        if (responseInfo.isStatus()) {
                            Util.showTextToast(getContext(), "确认收货成功！");
                            page = 1;
                            initData(null);

                        } else {
                            showError(responseInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,MyApplication.getInstance(),WaitSelfTakeGoodsOrderFrament.this));

                    }
                });

    }

    /**
     * Reloads from page 1 with no loading dialog and no gesture layout, so no header or footer is
     * closed.
     */
    @Override
    public void update() {
        page=1;
        initData(null);

    }
}
