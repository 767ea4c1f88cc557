/*
 * Shows the user's delivery orders from myDeliverGoods in a paged, pull-to-refresh list. initData3
 * opens a loading dialog and fetches page 1, initListeners makes a pull reload page 1 and a
 * pull-up fetch the next page up to lastPage, and update reloads page 1. The fragment is also
 * passed to the adapter as its callback. cancel, delete and receive each send one request for an
 * order id; on a true status they show a toast and reload from page 1, and otherwise they show the
 * server's error_msg. page, lastPage and dataList are shared by all these paths.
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
 * 全部发货订单
 */
public class AllSelflOrderFrament extends BaseFragment implements SelflOrderAdapter.IProductSelectCallback, BaseView {
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_all_self_order)
    RecyclerView recyclerView;
    @InjectView(R.id.layout_no_data)
    RelativeLayout emptyLayout;
    /**
     * page is the 1-based page being requested; lastPage comes from the latest successful response
     * and is 0 until then, so a load-more before any response sends nothing.
     */
    private int page = 1, lastPage;
    /**
     * Rows shown by mSelflOrderAdapter: the list is replaced on page 1 and appended to on later
     * pages.
     */
    List<MyDeliverGoodsBean.ListBean.DataBean> dataList = new ArrayList<>();

    private SelflOrderAdapter mSelflOrderAdapter;

    /**
     * refreshlayout is null for loads that no gesture started, and then only the loading dialog is
     * closed. Both consumers read page when the response arrives, not when the request is sent.
     */
    private void initData(final RefreshLayout refreshlayout) {
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class)
                .myDeliverGoods(page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MyDeliverGoodsBean>() {
                    @Override
                    public void accept(MyDeliverGoodsBean myDeliverGoodsBean) {
                        dismissLoading();
                        if (page == 1) {
                            // The empty view appears for a null or zero-length list.
                            if (myDeliverGoodsBean.getList().getData() == null || myDeliverGoodsBean.getList().getData().size() == 0) {
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                emptyLayout.setVisibility(View.GONE);
                            }
                            // The field takes the response list itself, or an empty list when the
                            // server sent null, and that same object is handed to the adapter
                            // below.
                            dataList = myDeliverGoodsBean.getList().getData() != null
                                    ? myDeliverGoodsBean.getList().getData() : new ArrayList<MyDeliverGoodsBean.ListBean.DataBean>();
                            // Each page-1 success installs a new layout manager and a new adapter,
                            // with this fragment as the adapter's callback.
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            mSelflOrderAdapter = new SelflOrderAdapter(getContext(), R.layout.rlv_item_selfl_order, dataList, AllSelflOrderFrament.this);
                            recyclerView.setAdapter(mSelflOrderAdapter);
                            if (refreshlayout != null) {
                                refreshlayout.finishRefresh(2000);
                            }
                        } else {
                            // Later pages append into the adapter's list, then the whole list is
                            // redrawn.
                            dataList.addAll(myDeliverGoodsBean.getList().getData());
                            mSelflOrderAdapter.notifyDataSetChanged();
                            if (refreshlayout != null) {
                                refreshlayout.finishLoadMore(2000);
                            }
                        }
                        // Set on every success, so the load-more limit follows the latest
                        // response.
                        lastPage = myDeliverGoodsBean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        if (page == 1) {
                            if (refreshlayout != null) {
                                refreshlayout.finishRefresh(2000);
                            }
                        } else {
                            // Undoes the increment made in onLoadMore so the same page is
                            // requested again next time; for example, if page 3 fails, page goes
                            // back to 2.
                            page--;
                            if (refreshlayout != null) {
                                refreshlayout.finishLoadMore(2000);
                            }
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), AllSelflOrderFrament.this));
                    }
                });
    }

    @Override
    protected void initData3(View view, Bundle savedInstanceState) {

        // page is reset before the first request; whichever consumer of initData runs closes the
        // loading dialog.
        page = 1;
        showLoading("加载中", "请稍候...");
        initData(null);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_selfl_order, container, false);
        return view;
    }

    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // A pull restarts at page 1; on success the list and the adapter are both
                // replaced.
                page = 1;
                initData(refreshlayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // page is incremented before comparing. With lastPage 2 and page 2, page becomes 3,
                // no request is made and page goes back to 2.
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

    @Override
    public void update() {
        // Reloads page 1 with no loading dialog and no widget to close.
        page = 1;
        initData(null);
    }

    @Override
    public void tokenFailed() {
    }

    @Override
    public void cancel(int id) {
        // Both consumers below dismiss this dialog before doing anything else.
        showLoading();
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class)
                .cancelMyOrder(id)
                .compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo data) {
                        dismissLoading();
                        // On a true status the whole list is reloaded from page 1 rather than
                        // edited in place; otherwise the server's error_msg is shown as a toast.
                        if (data.isStatus()) {
                            Util.showTextToast(getContext(), "取消订单成功！");
                            page = 1;
                            initData(null);
                        } else {
                            showError(data.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), AllSelflOrderFrament.this));
                    }
                });
    }

    @Override
    public void delete(int id) {
        // Same flow as cancel, but it calls deleteMyOrder for the id.
        showLoading();
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class)
                .deleteMyOrder(id)
                .compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo data) {
                        dismissLoading();
                        if (data.isStatus()) {
                            Util.showTextToast(getContext(), "删除订单成功！");
                            page = 1;
                            initData(null);
                        } else {
                            showError(data.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), AllSelflOrderFrament.this));
                    }
                });
    }

    @Override
    public void receive(int id) {
        // Same flow as cancel, but it calls confirmReceiveMyDeliverOrder; the reload starts only
        // on a true status.
        showLoading();
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class)
                .confirmReceiveMyDeliverOrder(id)
                .compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo data) {
                        dismissLoading();
                        if (data.isStatus()) {
                            Util.showTextToast(getContext(), "确认收货成功！");
                            page = 1;
                            initData(null);
                        } else {
                            showError(data.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), AllSelflOrderFrament.this));
                    }
                });
    }

    @Override
    public void showSuccess(String message) {

    }

    @Override
    public void showError(String error) {
        // Toasts use App.INSTANCE rather than the fragment's own context.
        Util.showTextToast(App.INSTANCE, error);
    }
}
