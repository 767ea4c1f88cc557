/*
 * Shows a paged list of distribution orders inside a pull-to-refresh layout. initData3 loads page
 * 1 behind a loading dialog. The refresh and load-more listeners reset or advance the shared page
 * counter, then call initData. A page-1 reply rebuilds the list and adapter, and a later reply
 * appends to them. Every reply records the last page number, which decides whether load-more may
 * send a request. When a later page fails, the counter steps back so the next pull asks for that
 * page again.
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
import com.business.zhi20.adapter.DistributionOrderAdapter;
import com.business.zhi20.base.BaseFragment;
import com.business.zhi20.base.BaseView;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.DistributionOrderaBean;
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

public class OverdueFragment extends BaseFragment implements BaseView {

    @InjectView(R.id.rlv_retail_success)
    RecyclerView recyclerView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.llt_success)
    LinearLayout successLayout;
    private DistributionOrderAdapter mDistributionOrderAdapter;
    /**
     * The page-1 reply replaces this reference and builds a new adapter around it. Later pages
     * append to it and notify that adapter.
     */
    List<DistributionOrderaBean.ListBean.DataBean> distributionOrders = new ArrayList<>();
    /**
     * The next page to request. It is set to 1 on the first load and on every refresh.
     */
    private int page = 1;
    /**
     * The last page number from the latest successful reply. It stays 0 until a reply arrives, so
     * a load-more before then is refused: page becomes 2, and 2 is not at most 0.
     */
    private int lastPage;
    /**
     * layout is the refresh layout whose animation must be finished. It is null for the first
     * load, because no gesture started that request.
     */
    private void initData(final RefreshLayout layout) {
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class).getDistributionOrder(2, page, 4)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<DistributionOrderaBean>() {
                    @Override
                    public void accept(DistributionOrderaBean distributionOrderaBean) {
                        dismissLoading();
                        // page is read when the reply arrives, so the branch follows whatever page
                        // the listeners hold at that moment.
                        if (page == 1) {
                            // The empty-state layout shows when the first page holds a null or
                            // empty list.
                            if (distributionOrderaBean.getList().getData() != null && distributionOrderaBean.getList().getData().size() != 0) {
                                successLayout.setVisibility(View.GONE);
                            } else {
                                successLayout.setVisibility(View.VISIBLE);
                            }
                            // A null list is swapped for an empty one, so the adapter is never
                            // built on null.
                            distributionOrders = distributionOrderaBean.getList().getData() != null
                                    ? distributionOrderaBean.getList().getData() : new ArrayList<DistributionOrderaBean.ListBean.DataBean>();
                            // The layout manager and adapter are recreated on every page-1 reply.
                            // A refresh therefore rebinds the RecyclerView instead of notifying
                            // the old adapter.
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            mDistributionOrderAdapter = new DistributionOrderAdapter(getContext(),
                                    R.layout.fragment_distribution_order,
                                    distributionOrders);
                            recyclerView.setAdapter(mDistributionOrderAdapter);
                            if (layout != null) {
                                // The header animation ends 2000 ms after this call.
                                layout.finishRefresh(2000);
                            }
                        } else {
                            // Appending needs the adapter built by a page-1 reply. onLoadMore
                            // sends a request only once lastPage has been set by such a reply.
                            distributionOrders.addAll(distributionOrderaBean.getList().getData());
                            mDistributionOrderAdapter.notifyDataSetChanged();
                            if (layout != null) {
                                layout.finishLoadMore(2000);
                            }
                        }
                        // Stored after either branch. onLoadMore compares the raised page against
                        // it.
                        lastPage = distributionOrderaBean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        // A failed page 1 only ends the header. A failed later page undoes the
                        // increment from onLoadMore. Example: page 3 fails, page drops to 2, and
                        // the next pull asks for 3 again.
                        if (page == 1) {
                            if (layout != null) {
                                layout.finishRefresh(2000);
                            }
                        } else {
                            page--;
                            if (layout != null) {
                                layout.finishLoadMore(2000);
                            }
                        }
                        // HttpFailResponse turns the throwable into a message, with this fragment
                        // passed in as the view. showError then toasts it.
                        String message = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), OverdueFragment.this);
                        showError(message);
                    }
                });
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    protected void initData3(View view, Bundle savedInstanceState) {
        // Reset before the first request so the reply takes the page-1 path and builds the
        // adapter.
        page = 1;
        showLoading("加载中", "请稍候...");
        // With no refresh gesture active, the callbacks skip the finish calls. The loading dialog
        // is dismissed in either callback.
        initData(null);
        // The radar header allows horizontal drag. The ball-pulse footer scales and uses the app's
        // main colour.
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_item_transation_successl, container, false);
        return rootView;
    }


    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from page 1, which replaces the list and the adapter.
                page = 1;
                initData(refreshlayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the check and lowered again when past the end. Example: lastPage 3,
                // page 3, a pull makes it 4 > 3, so it returns to 3, a toast shows and no request
                // is sent.
                page += 1;
                if (page <= lastPage) {
                    initData(refreshlayout);
                } else {
                    page -= 1;
                    refreshlayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                }
            }
        });
    }

    @Override
    public void showSuccess(String message) {

    }

    @Override
    public void showError(String message) {
        // Errors appear as toasts shown with the application-wide App.INSTANCE context.
        Util.showTextToast(App.INSTANCE, message);
    }
}
