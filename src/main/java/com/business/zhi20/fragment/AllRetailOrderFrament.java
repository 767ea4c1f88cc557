/*
 * Lists the user's orders from one of two paged endpoints, chosen by the `levelId` preference.
 * Levels 0 and 1 call `getMyOrders` and show `RetailOrderAdapter`. Levels 2 to 5 call
 * `getMyRetailOrders` and show `RetailOrderAdapter2`. Any other value loads nothing. Each
 * successful response stores `lastPage` and passes the data to the matching `initRlvData`
 * overload. That method rebuilds the list on page 1 or appends on later pages, then calls
 * `setListeners` again to wire swipe-refresh and load-more. Every request is added to
 * `mDisposables`, which is cleared in `onDestroyView` before the views are reset.
 */
package com.business.zhi20.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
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
import com.business.zhi20.util.SpUtils;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class AllRetailOrderFrament extends BaseFragment implements RetailOrderAdapter.IProductSelectCallback, BaseView {

    @InjectView(R.id.rlv_retail_all)
    RecyclerView mRlvRetailAll;
    @InjectView(R.id.llt_all)
    LinearLayout mLltAll;
    @InjectView(R.id.easylayout)
    SwipeRefreshLayout mEasylayout;
    /**
     * Rows for levels 0 and 1, replaced on a non-empty first page and appended to afterwards.
     */
    private List<MyOrders.ListBean.DataBean> mData = new ArrayList<>();
    private List<MyOrders.ListBean.DataBean.GoodsBean> mData2 = new ArrayList<>();

    /**
     * Rows for levels 2 to 5, handled the same way as `mData`.
     */
    private List<MyRetailOrder.ListBean.DataBean> mData3 = new ArrayList<>();
    private List<MyRetailOrder.ListBean.DataBean.GoodsBean> mData4 = new ArrayList<>();

    private RetailOrderAdapter adapter;
    private RetailOrderAdapter2 adapter2;
    /**
     * Wraps whichever adapter the last non-empty first page built. It stays null while every first
     * page so far has been empty, so `setListeners` then wires only the refresh listener.
     */
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Set to 1 by `initData3` and by refresh, raised by load-more, and lowered by a failed request
     * while above 1.
     */
    private int page;
    private LinearLayoutManager layoutManager;
    /**
     * Set by every successful response; load-more stops once page reaches it.
     */
    private int lastPage;
    /**
     * Holds every request subscription, so `onDestroyView` can cancel responses that are still
     * pending.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void update() {

    }

    /**
     * Runs after every successful response. The refresh listener is set anew each time and
     * replaces the one set before.
     */
    protected void setListeners() {
        mEasylayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Uses the same level-to-endpoint routing as `initData3`, so a refresh reloads the
                // same kind of order.
                if (levelId == 0 || levelId == 1) {
                    initData();
                } else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
                    initData2();
                }
            }
        });

        // 列表为空时尚未创建加载更多包装
        if (mLoadMoreWrapper == null) {
            return;
        }
        mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A `lastPage` of 0 means no response has arrived yet, so the check is skipped.
                // With `lastPage` 4 and `page` 4, it returns without a request.
                if (lastPage > 0 && page >= lastPage) {
                    return;
                }
                // Raised before the request. The error handlers lower it again, so a failed page
                // is asked for on the next attempt.
                page++;
                if (levelId == 0 || levelId == 1) {
                    initData();
                } else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
                    initData2();
                }
                if (lastPage > 1 && page < lastPage) {

                }
            }
        });
    }

    /**
     * Stays -1 until `initData3` reads the preference, where -1 is also the default when it is
     * missing. At -1 neither endpoint is called.
     */
    private int levelId = -1;
    private void initData() {
        //数据加载
        showLoading("加载中...", "请稍候...");
        mDisposables.add(RetrofitManager.getInstance(getContext())
                .getApiService(ShoubaServerce.class).getMyOrders(page).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MyOrders>() {
                    @Override
                    public void accept(MyOrders myOrders) {
                        dismissLoading();
                        // Stored before `initRlvData`, so the load-more check already sees the
                        // newest page count.
                        lastPage = myOrders.getList().getLast_page();
                        initRlvData(myOrders);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        // Stops the swipe spinner, because a failed request never reaches
                        // `initRlvData`, which would otherwise stop it.
                        mEasylayout.setRefreshing(false);
                        // Keeps `page` at 1 or more. A failed page 3 goes back to 2, while a
                        // failed page 1 stays 1.
                        if (page > 1) {
                            page--;
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), AllRetailOrderFrament.this));
                    }
                }));
    }

    /**
     * Mirrors `initData` for levels 2 to 5, using the retail-order endpoint and the
     * `MyRetailOrder` overload of `initRlvData`.
     */
    private void initData2() {
        //数据加载
        showLoading("加载中...", "请稍候...");
        mDisposables.add(RetrofitManager.getInstance(getContext())
                .getApiService(ShoubaServerce.class).getMyRetailOrders(page).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MyRetailOrder>() {
                    @Override
                    public void accept(MyRetailOrder myRetailOrder) {
                        dismissLoading();
                        lastPage = myRetailOrder.getList().getLast_page();
                        initRlvData(myRetailOrder);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        mEasylayout.setRefreshing(false);
                        if (page > 1) {
                            page--;
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), AllRetailOrderFrament.this));
                    }
                }));
    }

    private void initRlvData(MyRetailOrder myRetailOrder) {
        if (page == 1) {
            //首次加载和刷新数据
            Toast.makeText(activity, "刷新完成!", Toast.LENGTH_SHORT).show();
            // Clearing matters on an empty response, because the list is only replaced when the
            // data is non-empty.
            mData3.clear();
            mEasylayout.setRefreshing(false);

            //没有订单信息时显示
            if (myRetailOrder.getList().getData() == null || myRetailOrder.getList().getData().size() == 0) {
                //显示背景提示框
                mEasylayout.setVisibility(View.GONE);
                mLltAll.setVisibility(View.VISIBLE);
            } else {
                mEasylayout.setVisibility(View.VISIBLE);
                mLltAll.setVisibility(View.GONE);


                mData3 = myRetailOrder.getList().getData();

                // A new layout manager, adapter and load-more wrapper are created on every
                // non-empty first page, which drops earlier appended pages.
                layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                adapter2 = new RetailOrderAdapter2(getContext(), com.business.zhi20.R.layout.fragment_retail_order, mData3);
                mLoadMoreWrapper = new LoadMoreWrapper<>(adapter2);
                mLoadMoreWrapper.setLoadMoreView(com.business.zhi20.R.layout.rlv_loader_data);

                mRlvRetailAll.setLayoutManager(layoutManager);
                mRlvRetailAll.setAdapter(mLoadMoreWrapper);
            }
            mEasylayout.setColorSchemeResources(com.business.zhi20.R.color.colorMain);

        } else {
            Toast.makeText(activity, "加载完成!", Toast.LENGTH_SHORT).show();
            // Setting the load-more layout to 0 removes the loader row. The delayed Runnable
            // restores it after 500 ms so a later scroll can ask for more.
            mLoadMoreWrapper.setLoadMoreView(0);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLoadMoreWrapper.setLoadMoreView(com.business.zhi20.R.layout.rlv_loader_data);
                }
            }, 500);
            // Appended rows show up on this immediate `notifyDataSetChanged`.
            mData3.addAll(myRetailOrder.getList().getData());
            mLoadMoreWrapper.notifyDataSetChanged();
        }
        //刷新与加载更多监听
        setListeners();
    }

    @Override
    protected void initData3(View view, Bundle savedInstanceState) {
        // Read once per view creation. Refresh and load-more reuse this value.
        levelId = SpUtils.getInt(getContext(), "levelId", -1);
        page = 1;
        if (levelId == 0 || levelId == 1)
            initData();
        else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5)
            initData2();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.business.zhi20.R.layout.fragment_item_all, container, false);
    }

    /**
     * Handles levels 0 and 1. Unlike the retail overload, it also clears `mData2`, and it notifies
     * the wrapper only inside the delayed Runnable.
     */
    public void initRlvData(MyOrders myOrders) {
        if (page == 1) {
            //首次加载和刷新数据
            Toast.makeText(activity, "刷新完成!", Toast.LENGTH_SHORT).show();
            mData.clear();
            mData2.clear();
            mEasylayout.setRefreshing(false);

            //没有订单信息时显示
            if (myOrders.getList().getData() == null || myOrders.getList().getData().size() == 0) {
                //显示背景提示框
                mEasylayout.setVisibility(View.GONE);
                mLltAll.setVisibility(View.VISIBLE);
            } else {
                mEasylayout.setVisibility(View.VISIBLE);
                mLltAll.setVisibility(View.GONE);


                mData = myOrders.getList().getData();

                layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                // Passes this fragment to the adapter as its `IProductSelectCallback`.
                adapter = new RetailOrderAdapter(getContext(), com.business.zhi20.R.layout.fragment_retail_order, mData, this);
                mLoadMoreWrapper = new LoadMoreWrapper<>(adapter);
                mLoadMoreWrapper.setLoadMoreView(com.business.zhi20.R.layout.rlv_loader_data);

                mRlvRetailAll.setLayoutManager(layoutManager);
                mRlvRetailAll.setAdapter(mLoadMoreWrapper);
            }
            mEasylayout.setColorSchemeResources(com.business.zhi20.R.color.colorMain);

        } else {
            Toast.makeText(activity, "加载完成!", Toast.LENGTH_SHORT).show();
            mLoadMoreWrapper.setLoadMoreView(0);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLoadMoreWrapper.setLoadMoreView(com.business.zhi20.R.layout.rlv_loader_data);
                    // Notifying here means the appended rows appear only once the 200 ms delay has
                    // passed.
                    mLoadMoreWrapper.notifyDataSetChanged();
                }
            }, 200);
            // The append runs before the posted Runnable fires, so the delayed notify covers these
            // rows.
            mData.addAll(myOrders.getList().getData());

        }
        //刷新与加载更多监听
        setListeners();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the `@InjectView` fields from the inflated view through the generated injector.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending requests before `ButterKnife.reset` nulls the views, so no late response
        // reaches a view that is already released.
        mDisposables.clear();
        dismissLoading();
        // Nulls the bound view fields once the view is destroyed.
        ButterKnife.reset(this);
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showSuccess(String result) {

    }

    @Override
    public void showError(String errorMessage) {

    }

}
