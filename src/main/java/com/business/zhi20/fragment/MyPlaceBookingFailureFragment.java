/*
 * Loads bookings a page at a time through initData, which sends page and 4 to
 * getBookingMeetingroomList. One success handler and one error handler then update the shared
 * page, lastPage and mPlaceBookingInfoList fields. initData3 sets up the refresh header and footer
 * and loads page 1 with no widget to close, while the listeners from initListeners call initData
 * with the SmartRefreshLayout that fired. A page-1 success rebuilds the adapter and the empty
 * view, and a later page appends rows and notifies the adapter. onDestroyView disposes the latest
 * request before the injected views are cleared.
 */
package com.business.zhi20.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.adapter.MyPlaceBookingNoAdapter;
import com.business.zhi20.base.BaseFragment;
import com.business.zhi20.base.BaseView;
import com.business.zhi20.bean.GetBookingMeetingroomListInfo;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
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

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's place bookings from getBookingMeetingroomList. Each page keeps only items whose
 * status is 4. Pull-to-refresh reloads page 1, and load-more appends later pages until lastPage.
 */
public class MyPlaceBookingFailureFragment extends BaseFragment implements BaseView {
    /**
     * These are filled by ButterKnife.inject in onCreateView and nulled by ButterKnife.reset in
     * onDestroyView, so they can only be used while the view exists.
     */
    @InjectView(R.id.rlv_my_place_booking)
    RecyclerView recyclerView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlt_no_data)
    RelativeLayout noDataLayout;

    /**
     * Built anew on each successful page-1 response over mPlaceBookingInfoList; later pages reuse
     * that instance and only notify it.
     */
    private MyPlaceBookingNoAdapter mPlaceBookingAdapter;

    /**
     * Rows shown so far. A successful page-1 response clears it, and each later page appends its
     * status-4 items here before the adapter is notified.
     */
    private List<GetBookingMeetingroomListInfo.DataBeanX.DataBean> mPlaceBookingInfoList = new ArrayList<GetBookingMeetingroomListInfo.DataBeanX.DataBean>();

    /**
     * Page the next request asks for. Refresh sets it to 1, load-more raises it before requesting,
     * and a failed load-more lowers it again, so it rests on the last page that loaded.
     */
    private int page = 1;

    /**
     * Last page number from the latest successful response. It stays 0 until one arrives, so
     * load-more before then always stops at the page > lastPage check (page 2 > 0).
     */
    private int lastPage;

    /**
     * Each initData call overwrites this, so onDestroyView disposes only the most recent request.
     */
    private Disposable mDisposable;
    /**
     * Uses refreshLayout, so it must run after the views are injected in onCreateView.
     */
    private void initView() {

        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    /**
     * The parameter is the widget whose spinner the response closes. It is null on the first load
     * from initData3, so no header or footer is closed then.
     */
    private void initData(final RefreshLayout refreshLayout) {
        // showLoading is matched by dismissLoading at the start of both the success and the error
        // handler.
        showLoading();
        // The returned Disposable replaces any earlier one in mDisposable.
        mDisposable = RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class)
                .getBookingMeetingroomList(page, 4)
                .compose(RxUtil.<GetBookingMeetingroomListInfo>rxSchedulerHelper())
                .subscribe(new Consumer<GetBookingMeetingroomListInfo>() {
                               @Override
                               public void accept(GetBookingMeetingroomListInfo getBookingMeetingroomListInfo) {
                                   dismissLoading();
                                   // On a false status the list, the adapter and lastPage are left
                                   // untouched, the spinner for this request kind is closed, and a
                                   // load-more steps page back.
                                   if (getBookingMeetingroomListInfo.isStatus()) {
                                       // Clearing waits for a successful page-1 reply, so a
                                       // refresh that fails keeps the old rows on screen.
                                       if (page == 1) {
                                           mPlaceBookingInfoList.clear();
                                       }
                                       // Every page keeps only its items at status 4.
                                       for (int i = 0; i < getBookingMeetingroomListInfo.getData().getData().size(); i++) {
                                           // With a page of 10 entries, 3 of them at status 4, 3
                                           // rows are added. A page with no match adds nothing,
                                           // but lastPage is still updated.
                                           if (getBookingMeetingroomListInfo.getData().getData().get(i).getStatus() == 4)
                                               mPlaceBookingInfoList.add(getBookingMeetingroomListInfo.getData().getData().get(i));
                                       }
                                       if (page == 1) {
                                           // The empty view is chosen only on page 1: with zero
                                           // matches the list is hidden and rlt_no_data is shown.
                                           if (mPlaceBookingInfoList.size() == 0) {
                                               recyclerView.setVisibility(View.GONE);
                                               noDataLayout.setVisibility(View.VISIBLE);
                                           } else {
                                               recyclerView.setVisibility(View.VISIBLE);
                                               noDataLayout.setVisibility(View.GONE);
                                           }
                                           // The layout manager and adapter are replaced on every
                                           // page-1 success, not only the first one.
                                           recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                                           mPlaceBookingAdapter = new MyPlaceBookingNoAdapter(getContext(), R.layout.rlv_item_my_place_booking, mPlaceBookingInfoList);

                                           recyclerView.setAdapter(mPlaceBookingAdapter);
                                           if (refreshLayout != null) {
                                               // The header closes after a 2000 ms delay.
                                               refreshLayout.finishRefresh(2000);
                                           }
                                       } else {
                                           // Later pages keep the existing adapter and refresh it
                                           // after the rows were appended above.
                                           mPlaceBookingAdapter.notifyDataSetChanged();
                                           if (refreshLayout != null) {
                                               refreshLayout.finishLoadMore(2000);
                                           }
                                       }
                                       // Set after the list is updated; the load-more listener
                                       // compares page against it.
                                       lastPage = getBookingMeetingroomListInfo.getData().getLast_page();
                                   } else {

                                       if (page == 1) {
                                           if (refreshLayout != null) {
                                               refreshLayout.finishRefresh(2000);
                                           }
                                       } else {
                                           page--;
                                           if (refreshLayout != null) {
                                               refreshLayout.finishLoadMore(2000);
                                           }
                                       }
                                   }
                               }
                           }


                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                dismissLoading();
                                // The same rollback as a false status: a failed load-more of page
                                // 3 sets page back to 2, so the next load-more asks for page 3
                                // again.
                                if (page == 1) {
                                    if (refreshLayout != null) {
                                        refreshLayout.finishRefresh(2000);
                                    }
                                } else {
                                    page--;
                                    if (refreshLayout != null) {
                                        refreshLayout.finishLoadMore(2000);
                                    }
                                }
                                // The message that exceptionInfo returns is shown as a toast by
                                // showError.
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MyPlaceBookingFailureFragment.this));
                            }
                        });
    }


    @Override
    protected void initData3(View view, Bundle savedInstanceState) {
        // initView sets the header and footer before the first request for page 1.
        initView();
        initData(null);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_my_place_booking, container, false);
    }

    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {//刷新
                // Page is reset before loading so the response takes the page-1 path that clears
                // and rebuilds the list.
                page = 1;
                initData(refreshLayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {//加载更多
                // Increments first, then checks. With lastPage 3, load-more on page 3 makes page
                // 4, sends nothing, closes the footer after 1000 ms and shows a "no more data"
                // toast. Page then goes back to 3.
                page++;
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @InjectView fields to the view the base class returned; they stay null until
        // this runs.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops the pending response from reaching its handlers, which touch the views
        // that reset is about to null.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        dismissLoading();
        ButterKnife.reset(this);
    }

    @Override
    public void showError(String msg) {
        // Errors appear as a toast; showSuccess and tokenFailed do nothing here.
        Util.showTextToast(getContext(), msg);
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }
}
