/*
 * Shows the user's course orders as a paged list loaded from the server, with pull-to-refresh
 * going back to page one and load-more asking for the next page. The page and isRefrsh fields are
 * shared state: each listener sets them and then calls initViews(null) to send the request. The
 * response callbacks read the same two fields to decide whether to replace or append rows and
 * which SmartRefreshLayout spinner to finish. initView must have filled the view fields before the
 * listeners are registered and before any response arrives, because both use those fields.
 */
package com.business.zhi20.fsbbusschool.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.fsbbusschool.adapter.EdCourseOrderAdapter;
import com.business.zhi20.httplib.RetrofitManagerSB;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.EdCourseOrderListInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class EdCourseOrderActivity extends BaseActivity {

    private TextView tvTitle;
    private RelativeLayout backLayout, tvNoData;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayoutManager linearLayoutManager;
    private EdCourseOrderAdapter edCourseOrderAdapter;
    /**
     * Rows on screen. After a refresh this is the same list object the adapter holds, so load-more
     * appends made with addAll show up after only notifyDataSetChanged.
     */
    private List<EdCourseOrderListInfo.DataBean.ListBean> listBeanList = new ArrayList<>();
    /**
     * True when the pending request is a refresh (replace rows, finish the refresh header) and
     * false for load-more (append rows, finish the footer). It is set just before each request and
     * read in that request's callbacks.
     */
    private boolean isRefrsh = true;
    /**
     * One-based page number sent to getCourseOrderList. It is raised before a load-more and
     * lowered again when that request fails.
     */
    private int page;

    @Override
    protected void initData22(Bundle savedInstanceState) {
        // Start at the first page. isRefrsh starts out true, so the first response replaces the
        // list rather than appending to it.
        page = 1;
        initView();
        //加载数据
        showLoading();
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A pull resets to page one in refresh mode, so the reply replaces every row already
        // shown.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                isRefrsh = true;
                initViews(null);

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request is known to succeed. Both failure paths
                // undo it: page 2 becomes 3, and a failed request returns it to 2.
                page++;
                isRefrsh = false;
                initViews(null);
            }
        });
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_ed_course_order_layout);
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        backLayout = (RelativeLayout) findViewById(R.id.rlt_back);
        recyclerView = (RecyclerView) findViewById(R.id.rlv_course_order);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        tvNoData = (RelativeLayout) findViewById(R.id.tv_no_data);

        tvTitle.setText("课程订单");
        linearLayoutManager = new LinearLayoutManager(this);
        edCourseOrderAdapter = new EdCourseOrderAdapter(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(edCourseOrderAdapter);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        RetrofitManagerSB.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                .getCourseOrderList(page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<EdCourseOrderListInfo>() {
                    @Override
                    public void accept(EdCourseOrderListInfo edCourseOrderListInfo) throws Exception {
                        dismissLoading();
                        if (edCourseOrderListInfo.getCode() == 0) {
                            initData(edCourseOrderListInfo);
                        } else {
                            // A rejected load-more moves page back to the last page that actually
                            // loaded, so the next pull-up asks for the same page again.
                            if (!isRefrsh) {
                                page--;
                            }
                            showError(edCourseOrderListInfo.getMessage());
                        }
                        showSuccess(edCourseOrderListInfo.toString());
                        // The spinner is closed with true here even when the code was not 0,
                        // because the request itself completed.
                        if (isRefrsh) {
                            smartRefreshLayout.finishRefresh(true);
                        } else {
                            smartRefreshLayout.finishLoadMore(true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a network or parse error the spinner is closed with false. Only
                        // load-more steps the page back, since a refresh is always on page one.
                        if (isRefrsh) {
                            smartRefreshLayout.finishRefresh(false);
                        } else {
                            page--;
                            smartRefreshLayout.finishLoadMore(false);
                        }
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), EdCourseOrderActivity.this));
                    }
                });
    }

    private void initData(EdCourseOrderListInfo edCourseOrderListInfo) {
        if (isRefrsh) {
            listBeanList.clear();
            // Takes the server's list object itself, or a new empty list when it is null, instead
            // of copying it. The adapter then shares this object with the field.
            listBeanList = edCourseOrderListInfo.getData().getList() != null
                    ? edCourseOrderListInfo.getData().getList() : new ArrayList<EdCourseOrderListInfo.DataBean.ListBean>();
            edCourseOrderAdapter.setData(listBeanList);
        } else {
            listBeanList.addAll(edCourseOrderListInfo.getData().getList());
            edCourseOrderAdapter.notifyDataSetChanged();
            // Past the last page: with all_page 4 and page raised to 5, page is clamped back to 4
            // and a toast says there is no more data. The next load-more therefore asks for page 5
            // again.
            if (page > edCourseOrderListInfo.getData().getAll_page()) {
                page = edCourseOrderListInfo.getData().getAll_page();
                Util.showTextToast(App.INSTANCE, "没有更多数据了!");
            }
        }
        // With no rows, the refresh layout is hidden and the no-data view is shown in its place.
        // Any row brings the list back.
        if (null == listBeanList || listBeanList.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code the order adapter uses to open the evaluation screen. A
        // successful return reloads from page one with the loading indicator, so the updated order
        // buttons appear.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            page = 1;
            isRefrsh = true;
            showLoading();
            initViews(null);
        }

    }

    @Override
    public void tokenFailed() {

    }

    /**
     * Empty here, so messages passed in from initViews produce no output from this class.
     */
    @Override
    public void showError(String error) {

    }

    /**
     * Also empty, so the response text passed after each successful reply is not shown.
     */
    @Override
    public void showSuccess(String success) {

    }
}
