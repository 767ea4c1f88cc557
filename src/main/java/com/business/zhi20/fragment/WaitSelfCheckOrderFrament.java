/*
 * Shows a paged, pull-to-refresh list of orders fetched by myDeliverGoods with 8 and the page. It
 * also handles the cancel, delete and receive callbacks of
 * SelflOrderAdapter.IProductSelectCallback, each given an order id. initData3 shows the dialog and
 * loads page 1, the refresh listener reloads page 1, and the load-more listener steps the shared
 * page counter up to lastPage. Each action shows a dialog and sends its request. On success it
 * toasts and reloads from page 1; otherwise it shows the server message or the converted error.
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

public class WaitSelfCheckOrderFrament extends com.business.zhi20.base.BaseFragment implements SelflOrderAdapter.IProductSelectCallback, BaseView {

    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_all_self_order)
    RecyclerView recyclerView;
    private SelflOrderAdapter mSelflOrderAdapter;
    /**
     * Backing list of mSelflOrderAdapter. The page-1 result replaces it and later pages extend it.
     */
    List<MyDeliverGoodsBean.ListBean.DataBean> orders = new ArrayList<>();
    @InjectView(R.id.layout_no_data)
    RelativeLayout emptyLayout;

    /**
     * A 1-based page shared by initData, both listeners and the action reloads. Callbacks read it
     * when the response arrives.
     */
    private int page=1;
    /**
     * Page count from the latest successful response. It is 0 until then, so a pull-up before the
     * first response only shows the toast.
     */
    private int lastPage;

    /**
     * Fetches one page and applies it to the list. refresh is the layout to stop, or null for the
     * first load, for update() and for reloads after an action.
     */
    private void initData(final RefreshLayout refresh) {

        RetrofitManager.getInstance(getContext())
                .getApiService(ShoubaServerce.class)
                .myDeliverGoods(8,page)
                .compose(RxUtil.<MyDeliverGoodsBean>rxSchedulerHelper())
                .subscribe(new Consumer<MyDeliverGoodsBean>() {
                    @Override
                    public void accept(final MyDeliverGoodsBean orders) {
                        dismissLoading();
                        if (page==1){
                            // The empty view shows for a null or empty list.
                            if (orders.getList().getData()==null||orders.getList().getData().size()==0){
                                emptyLayout.setVisibility(View.VISIBLE);
                            }else {
                                emptyLayout.setVisibility(View.GONE);
                            }
                            // The parameter shadows the field, hence the qualified name. The field
                            // gets the response list or a fresh empty list, so later appends have
                            // a target.
                            WaitSelfCheckOrderFrament.this.orders = orders.getList().getData() != null
                                    ? orders.getList().getData() : new ArrayList<MyDeliverGoodsBean.ListBean.DataBean>();
                            // The layout manager and adapter are rebuilt on each page-1 result,
                            // with this fragment passed as the adapter's callback.
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            mSelflOrderAdapter = new SelflOrderAdapter(getContext(), R.layout.rlv_item_selfl_order, WaitSelfCheckOrderFrament.this.orders,WaitSelfCheckOrderFrament.this);
                            recyclerView.setAdapter(mSelflOrderAdapter);
                            if (refresh!=null){
                                refresh.finishRefresh(2000);
                            }
                        }else {
                            // Later pages append to the list the current adapter holds, then
                            // notify it.
                            WaitSelfCheckOrderFrament.this.orders.addAll(orders.getList().getData());
                            mSelflOrderAdapter.notifyDataSetChanged();
                            if (refresh!=null){
                                refresh.finishLoadMore(2000);
                            }
                        }
                        // Recorded after both branches so load-more stops at the server's page
                        // count.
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
                            // Steps page back so the failed page is requested again on the next
                            // pull. Page 1 stays at 1.
                            page--;
                            if (refresh!=null){
                                refresh.finishLoadMore(2000);
                            }
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(
                                e, MyApplication.getInstance(), WaitSelfCheckOrderFrament.this));
                    }
                });
    }
    @Override
    protected void initData3(View view, Bundle savedInstanceState) {

        page=1;
        showLoading("加载中","请稍候...");
        // Loads page 1 with no refresh layout, so only the dialog shows progress until a callback
        // dismisses it.
        initData(null);

        // Sets the pull-down header with horizontal drag and the load-more footer tinted with
        // colorMain.
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_selfl_order,container,false);
    }

    /**
     * Cancels the order with this id on the server. On success it shows a toast and reloads page
     * 1, which replaces any later pages already appended.
     */
    @Override
    public void cancel(int id) {
        showLoading();
        RetrofitManager.getInstance(getContext())
                .getApiService(ShoubaServerce.class)
                .cancelMyOrder(id)
                .compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                        dismissLoading();
                        // A false status leaves the list as it was and shows the response's own
                        // error_msg.
                        if (responseInfo.isStatus()){
                            Util.showTextToast(getContext(),"取消订单成功！");
                            page=1;
                            initData(null);
                        }else {
                            showError(responseInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(
                                e, MyApplication.getInstance(), WaitSelfCheckOrderFrament.this));
                    }
                });
    }

    /**
     * Follows the same flow as cancel, sending deleteMyOrder for the id and reloading page 1 on
     * success.
     */
    @Override
    public void delete(int id) {
        showLoading();
        RetrofitManager.getInstance(getContext())
                .getApiService(ShoubaServerce.class)
                .deleteMyOrder(id)
                .compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                        dismissLoading();
                        if (responseInfo.isStatus()){
                            Util.showTextToast(getContext(),"删除订单成功！");
                            page=1;
                            initData(null);
                        }else {
                            showError(responseInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(
                                e, MyApplication.getInstance(), WaitSelfCheckOrderFrament.this));
                    }
                });
    }

    /**
     * Follows the same flow as cancel, confirming receipt through confirmReceiveMyDeliverOrder and
     * reloading page 1 on success.
     */
    @Override
    public void receive(int id) {
        showLoading();
        RetrofitManager.getInstance(getContext())
                .getApiService(ShoubaServerce.class)
                .confirmReceiveMyDeliverOrder(id)
                .compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                        dismissLoading();
                        if (responseInfo.isStatus()){
                            Util.showTextToast(getContext(),"确认收货成功！");
                            page=1;
                            initData(null);
                        }else {
                            showError(responseInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(
                                e, MyApplication.getInstance(), WaitSelfCheckOrderFrament.this));
                    }
                });
    }

    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);

        // Pull-down resets page to 1 and passes the layout so the callback stops the header.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                initData(refreshLayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is decremented again when it passes lastPage. With lastPage 2, the second
                // pull sets page to 3, back to 2, and only shows the toast.
                page++;
                if (page>lastPage){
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
     * Request errors and false statuses from every call end up here as a toast on App.INSTANCE.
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

    @Override
    public void update() {
        // Reloads page 1 with no dialog shown and no refresh layout to stop.
        page=1;
        initData(null);
    }
}
