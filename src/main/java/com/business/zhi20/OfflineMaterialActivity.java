/*
 * Lists offline materials page by page, with pull-to-refresh and load-more. initData22 sets up the
 * list, the adapter and the refresh header and footer, then asks for page 1. initListeners wires
 * item taps and both refresh gestures, and the gestures funnel into requestOfflineMaterial. That
 * method fetches the current page, replaces the shared data list on page 1 or appends to it
 * otherwise, hands the list to the adapter, and remembers last_page for the next load-more check.
 * Tapping an item opens the download screen with that item's id.
 */
package com.business.zhi20;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.adapter.OfflineMaterialAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.bean.OfflineMaterialBean;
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

public class OfflineMaterialActivity extends BaseActivity  {

    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.rlt_offline_material)
    RecyclerView mRltOfflineMaterial;
    private OfflineMaterialAdapter mOfflineMaterialAdapter;
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * page is the page being requested, starting at 1. last_page comes from the latest successful
     * response and stays 0 until then, so a load-more before any success sends no request.
     */
    private int last_page,page;
    /**
     * The list given to the adapter. Item clicks index into it, so it has to be the same list the
     * adapter shows.
     */
    private List<OfflineMaterialBean.ListBean.DataBean> data;

    @Override
    protected void initData22(Bundle savedInstanceState) {
        // Either consumer of the first request closes this loading dialog.
        showLoading("加载中...","请稍候...");
        page=1;
        mTvTitle.setText("线下素材");
        data = new ArrayList<>();
        mRltOfflineMaterial.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mOfflineMaterialAdapter = new OfflineMaterialAdapter(getApplicationContext());
        mRltOfflineMaterial.setAdapter(mOfflineMaterialAdapter);
        refreshLayout.setRefreshHeader( new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
        requestOfflineMaterial();
    }
    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        mOfflineMaterialAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position comes from the adapter, so it is only valid while data matches what the
                // adapter was last given.
                int id = data.get(position).getId();
                Intent intent = new Intent(OfflineMaterialActivity.this, DownloadMaterialActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
            }
        });
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1, which makes the response replace data
                // rather than extend it.
                page =1;
                requestOfflineMaterial();
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is raised before the check. For example, with last_page 3, a
                // load-more from page 3 makes page 4, sends no request, steps back to page 3,
                // closes the spinner and shows the no-more toast.
                page++;
                if(page>last_page){
                    page--;
                    refreshLayout.finishLoadMore();
                    Util.showTextToast(App.INSTANCE,"没有更多数据了");
                }else{
                    requestOfflineMaterial();
                }
            }
        });

    }
    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_offline_material);
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showSuccess(String successMsg) {

    }

    @Override
    public void tokenFailed() {

    }
    /**
     * Uses the value of page both for the request and, inside the consumers, to choose between
     * replacing and appending.
     */
    public void requestOfflineMaterial(){
        RetrofitManager.getInstance(activity.getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .offlineMaterial(page)
                .compose(RxUtil.<OfflineMaterialBean>rxSchedulerHelper())
                .subscribe(new Consumer<OfflineMaterialBean>() {
                    @Override
                    public void accept(OfflineMaterialBean offlineMaterialBean) {
                        dismissLoading();
                        // The empty state appears only when page 1 comes back empty; an empty
                        // later page keeps the list visible. For example, page 1 with zero items
                        // shows noDataLayout and hides refreshLayout.
                        if(page==1&&offlineMaterialBean.getList().getData().size()==0){
                            noDataLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        }else {
                            noDataLayout.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                        if(page==1){
                            // Page 1 replaces data with the response's list itself, so later pages
                            // are appended into that list.
                            data = offlineMaterialBean.getList().getData();
                            if(refreshLayout!=null){
                                refreshLayout.finishRefresh();
                            }
                        }else {
                            data.addAll(offlineMaterialBean.getList().getData());
                            if(refreshLayout!=null){
                                refreshLayout.finishLoadMore();
                            }
                        }
                        mOfflineMaterialAdapter.setData(data);
                        // Stored after every success for the load-more check; for example, a
                        // last_page of 3 allows load-more up to page 3.
                        last_page = offlineMaterialBean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        // On failure, page 1 just ends the refresh as failed. A later page steps
                        // page back so the next load-more tries the same page again; for example,
                        // failing on page 3 leaves page at 2.
                        if(page==1){
                            if(refreshLayout!=null){
                                refreshLayout.finishRefresh(false);
                            }
                        }else{
                            page--;
                            if(refreshLayout!=null){
                                refreshLayout.finishLoadMore(false);
                            }
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),OfflineMaterialActivity.this));
                    }
                });
    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        finish();
    }
}
