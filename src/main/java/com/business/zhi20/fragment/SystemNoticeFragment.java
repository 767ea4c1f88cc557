/*
 * Shows a paged list of system notices with pull-to-refresh and pull-up loading, and opens a
 * notice's detail screen when an item is tapped. initData3 sets up the list and the refresh
 * decorations and requests page 1. The refresh and load-more listeners set page and then call
 * requestSystemNotices. Its success callback replaces the list on page 1 and appends to it on
 * later pages. page, lastPage and noticeList are shared by the listeners and the callbacks, and a
 * failed later page steps page back by one.
 */
package com.business.zhi20.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.business.zhi20.AnnouncementDetailsActivity;
import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.adapter.SystemNoticeAdapter;
import com.business.zhi20.base.BaseFragment;
import com.business.zhi20.base.BaseView;
import com.business.zhi20.bean.StoreMsgBean;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.listener.OnItemClickListener;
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
 * 系统公告fragment
 */
public class SystemNoticeFragment extends BaseFragment implements BaseView {

    private LinearLayoutManager layoutManager;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_sys_msg)
    RecyclerView recyclerView;
    //没有内容的空布局
    @InjectView(R.id.llt_all)
    LinearLayout llt_all;
    //当前page
    private int page;
    /**
     * Server's last page number, taken from each successful response. It stays 0 until the first
     * response arrives, so load more cannot send a request before then, because page 2 is greater
     * than 0.
     */
    private int lastPage;
    private boolean is_last_page;
    private SystemNoticeAdapter systemNoticeAdapter;
    /**
     * Notices in list order. Item clicks index straight into this list, so it has to match what
     * the adapter shows.
     */
    private List<StoreMsgBean.ListBean.DataBean> noticeList;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_systemnotice, container, false);
    }

    @Override
    protected void initData3(View view, Bundle savedInstanceState) {
        noticeList = new ArrayList<>();
        //初始化page
        page = 1;
        showLoading("加载中", "请稍候...");
        // null is passed because this first load is not started by a pull, so no header or footer
        // needs closing when it ends.
        requestSystemNotices(null);

        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        systemNoticeAdapter = new SystemNoticeAdapter(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(systemNoticeAdapter);

        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }


    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);
        //系统公告页     详情点击事件
        systemNoticeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position is the adapter position and is used directly on noticeList. The detail
                // screen receives only the notice id, under the key "id".
                StoreMsgBean.ListBean.DataBean bean = noticeList.get(position);
                Intent intent = new Intent(activity, AnnouncementDetailsActivity.class);
                intent.putExtra("id", bean.getId());
                startActivity(intent);

            }
        });
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout1) {
                // A refresh always starts from the first page, so the success callback replaces
                // the list instead of appending to it.
                page = 1;
                requestSystemNotices(refreshlayout1);
            }
        });

        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is bumped before the check and stepped back when there is no more or
                // the request fails. For example, with lastPage 3 on page 3 this gives 4, no
                // request is sent, page goes back to 3 and the footer closes after 1000 ms.
                page++;
                if (page > lastPage) {
                    page--;
                    refreshlayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    requestSystemNotices(refreshlayout);
                }
            }
        });
    }

    /**
     * refreshLayout is null for the initial load. Otherwise it is the layout whose header or
     * footer must close when the request ends, whether it succeeds or fails.
     */
    private void requestSystemNotices(final RefreshLayout refreshLayout) {
        showLoading("加载中", "请稍候...");
        RetrofitManager.getInstance(activity)
                .getApiService(ShoubaServerce.class)
                .systemNotice(page)
                .compose(RxUtil.<StoreMsgBean>rxSchedulerHelper())
                .subscribe(new Consumer<StoreMsgBean>() {
                    @Override
                    public void accept(StoreMsgBean storeMsgBean) {
                        dismissLoading();
                        // page decides the mode: page 1 replaces the list and closes the header,
                        // and any other page appends and closes the footer.
                        if (page == 1) {
                            // The empty view shows for a null or empty first page.
                            if (storeMsgBean.getList().getData() == null || storeMsgBean.getList().getData().size() == 0) {
                                llt_all.setVisibility(View.VISIBLE);
                            } else {
                                llt_all.setVisibility(View.GONE);
                            }
                            // A null page of data becomes an empty list, so later appends and item
                            // lookups still have a list to work on.
                            noticeList = storeMsgBean.getList().getData() != null
                                    ? storeMsgBean.getList().getData() : new ArrayList<StoreMsgBean.ListBean.DataBean>();
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            noticeList.addAll(storeMsgBean.getList().getData());
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        // The adapter is handed noticeList after every success, on page 1 and on
                        // later pages alike.
                        systemNoticeAdapter.setData(noticeList);
                        // Set on every success, so the limit that load more checks follows what
                        // the server last reported.
                        lastPage = storeMsgBean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        // A failed first page leaves page at 1. A failed later page is stepped
                        // back, so page 3 failing gives 2 and the next pull-up asks for 3 again.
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
                        // HttpFailResponse turns the failure into a message, with this fragment
                        // passed as its view, and showError displays it.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), SystemNoticeFragment.this));
                    }
                });
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showSuccess(String succes) {

    }

    @Override
    public void showError(String error) {
        // Errors appear as a toast on the application context, not in the layout.
        Util.showTextToast(App.INSTANCE, error);
    }
}
