/*
 * Shows a paged, pull-to-refresh list of orders whose source depends on levelId: values 0 and 1
 * load getMyOrders into RetailOrderAdapter, and values 2 to 5 load getMyRetailOrders into
 * RetailOrderAdapter2. initData3 reads levelId and starts the first load. initListeners makes a
 * pull reload page 1 and a pull-up move page forward, up to lastPage. update reloads page 1 on
 * demand. page, lastPage and the two data lists are shared by all these paths, and every list
 * request goes into one CompositeDisposable that is cleared when the view is destroyed.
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

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部零售单
 */
public class AllRetailOrderFrament2 extends BaseFragment implements RetailOrderAdapter.IProductSelectCallback, BaseView {
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_retail_all)
    RecyclerView recyclerView;
    @InjectView(R.id.llt_all)
    LinearLayout emptyLayout;
    /**
     * Replaced, together with the adapter, on every page-1 response of either load method.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Last page number from the most recent successful response. It starts at 0, so a load-more
     * before any response compares page 2 against 0 and sends nothing.
     */
    private int lastPage;

    /**
     * adapter is built only by initData and adapter2 only by initData2; each load-more path calls
     * notifyDataSetChanged on its own adapter, so a page-1 load of that same path must have
     * succeeded first.
     */
    private RetailOrderAdapter adapter;
    private RetailOrderAdapter2 adapter2;

    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Holds every list request so that onDestroyView can dispose them all at once, and no further
     * results reach the consumers after the views are released.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * mData backs adapter and mData3 backs adapter2; each is replaced by the response list on page
     * 1 and appended to on later pages.
     */
    private List<MyOrders.ListBean.DataBean> mData = new ArrayList<>();
    private List<MyRetailOrder.ListBean.DataBean> mData3 = new ArrayList<>();
    /**
     * levelId stays -1 until initData3 reads it; page is the 1-based page that the next or current
     * request asks for.
     */
    private int levelId = -1, page = 1;

    /**
     * Reloads page 1 through the path that matches levelId.
     */
    @Override
    public void update() {
        page = 1;
        // Unlike initData3, which starts no request for an unknown level, any levelId outside
        // 2..5, including -1, falls through to initData here.
        if (levelId >= 2 && levelId <= 5) {
            initData2(null);
        } else {
            initData(null);
        }
    }

    /**
     * Requests the current page of getMyOrders. refreshlayout is the widget to close when the call
     * ends, or null when no gesture started the load, in which case only the loading dialog is
     * dismissed. Both consumers read page when the response arrives, not when the request is sent.
     */
    private void initData(final RefreshLayout refreshlayout) {
        disposables.add(RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class)
                .getMyOrders(page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MyOrders>() {
                    @Override
                    public void accept(MyOrders myOrders) {
                        dismissLoading();
                        if (page == 1) {
                            // The empty view appears for a null or zero-length list.
                            if (myOrders.getList().getData() == null || myOrders.getList().getData().size() == 0) {
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                emptyLayout.setVisibility(View.GONE);
                            }
                            // The old list is emptied, then the field takes the response list
                            // itself, or a fresh empty list when the server sent null; that same
                            // object goes to the new adapter, so later pages append straight into
                            // it.
                            mData.clear();
                            mData = myOrders.getList().getData() != null ? myOrders.getList().getData() : new ArrayList<MyOrders.ListBean.DataBean>();
                            // A page-1 success always installs a new layout manager and adapter,
                            // which replaces whatever adapter2 had set on the RecyclerView.
                            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                            adapter = new RetailOrderAdapter(getContext(), R.layout.fragment_retail_order, mData, AllRetailOrderFrament2.this);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setAdapter(adapter);
                            if (refreshlayout != null) {
                                // finishRefresh(2000) closes the header after a 2000 ms delay.
                                refreshlayout.finishRefresh(2000);
                            }
                        } else {
                            // Later pages append to the list the adapter was built with, then
                            // redraw the whole list.
                            mData.addAll(myOrders.getList().getData());
                            adapter.notifyDataSetChanged();
                            if (refreshlayout != null) {
                                refreshlayout.finishLoadMore(2000);
                            }
                        }
                        // Updated on every success, page 1 or not, so the load-more check always
                        // uses the newest total.
                        lastPage = myOrders.getList().getLast_page();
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
                            // Undoes the increment made in onLoadMore, so the next pull-up asks
                            // for the same page again; for example, a failed request for page 3
                            // leaves page at 2.
                            page--;
                            if (refreshlayout != null) {
                                refreshlayout.finishLoadMore(2000);
                            }
                        }
                        // The message is built by HttpFailResponse from the throwable and shown as
                        // a toast through showError.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), AllRetailOrderFrament2.this));
                    }
                }));
    }

    /**
     * Same flow as initData, but it calls getMyRetailOrders and fills mData3 and adapter2, and
     * adapter2 is built without a callback.
     */
    private void initData2(final RefreshLayout refreshlayout) {
        disposables.add(RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class)
                .getMyRetailOrders(page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MyRetailOrder>() {
                    @Override
                    public void accept(MyRetailOrder myRetailOrder) {
                        dismissLoading();
                        if (page == 1) {
                            if (myRetailOrder.getList().getData() == null || myRetailOrder.getList().getData().size() == 0) {
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                emptyLayout.setVisibility(View.GONE);
                            }
                            // As in initData, the field ends up holding the very list that is
                            // handed to adapter2.
                            mData3.clear();
                            mData3 = myRetailOrder.getList().getData() != null ? myRetailOrder.getList().getData() : new ArrayList<MyRetailOrder.ListBean.DataBean>();
                            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                            adapter2 = new RetailOrderAdapter2(getContext(), R.layout.fragment_retail_order, mData3);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setAdapter(adapter2);
                            if (refreshlayout != null) {
                                refreshlayout.finishRefresh(2000);
                            }
                        } else {
                            mData3.addAll(myRetailOrder.getList().getData());
                            adapter2.notifyDataSetChanged();
                            if (refreshlayout != null) {
                                refreshlayout.finishLoadMore(2000);
                            }
                        }
                        lastPage = myRetailOrder.getList().getLast_page();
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
                            // Same rollback as in initData: the page that failed is requested
                            // again on the next load-more.
                            page--;
                            if (refreshlayout != null) {
                                refreshlayout.finishLoadMore(2000);
                            }
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), AllRetailOrderFrament2.this));
                    }
                }));
    }

    @Override
    protected void initData3(View view, Bundle savedInstanceState) {
        // levelId comes from SpUtils under the key "levelId", or -1 when it is absent; it is read
        // only here, then used by update and by both listeners.
        levelId = SpUtils.getInt(getContext(), "levelId", -1);
        page = 1;
        // The dialog is dismissed by both the success and the error consumer of the load started
        // below, or at once when no load starts.
        showLoading("加载中", "请稍候...");
        // 0 and 1 go to initData; 2, 3, 4 and 5 each go to initData2.
        if (levelId == 0 || levelId == 1) {
            initData(null);
        } else if (levelId == 2) {
            initData2(null);
        } else if (levelId == 3) {
            initData2(null);
        } else if (levelId == 4) {
            initData2(null);
        } else if (levelId == 5) {
            initData2(null);
        } else {
            dismissLoading();
        }
        // Only the header and footer styles are set here; the listeners that drive them are
        // attached in initListeners.
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item2_all, container, false);
        return view;
    }

    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // A pull always restarts at page 1; with a levelId outside 0..5 no request starts,
                // and nothing here closes the refresh header.
                page = 1;
                if (levelId == 0 || levelId == 1) {
                    initData(refreshlayout);
                } else if (levelId == 2) {
                    initData2(refreshlayout);
                } else if (levelId == 3) {
                    initData2(refreshlayout);
                } else if (levelId == 4) {
                    initData2(refreshlayout);
                } else if (levelId == 5) {
                    initData2(refreshlayout);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // page is incremented before the check. For example, with lastPage 3 and page 3,
                // page becomes 4, 4 > 3, so no request is sent, page goes back to 3, the footer
                // closes after 1000 ms and the toast is shown.
                page++;
                if (page > lastPage) {
                    page--;
                    refreshlayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    // page passed the check, so it is requested from the endpoint that matches
                    // levelId; with a levelId outside 0..5 page stays incremented, no request is
                    // sent and this code does not close the footer.
                    if (levelId == 0 || levelId == 1) {
                        initData(refreshlayout);
                    } else if (levelId == 2) {
                        initData2(refreshlayout);
                    } else if (levelId == 3) {
                        initData2(refreshlayout);
                    } else if (levelId == 4) {
                        initData2(refreshlayout);
                    } else if (levelId == 5) {
                        initData2(refreshlayout);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // clear disposes every pending request before the views go away and leaves the container
        // usable, so a recreated view can add new requests.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void tokenFailed() {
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
