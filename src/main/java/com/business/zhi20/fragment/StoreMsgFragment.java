/*
 * Shows a paged list of store messages with pull-to-refresh and load-more. requestStoreMsg sends
 * the current page, then either replaces msgList on page 1 or appends to it on later pages. It
 * then hands msgList to the adapter and stores the server's last_page in lastPage, which the
 * load-more listener checks before advancing page. When a load-more request fails, page moves back
 * so the same page is requested next time, and every failure is passed to showError as a toast.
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

import com.business.zhi20.MyApplication;
import com.business.zhi20.PartnerDetailActivity;
import com.business.zhi20.R;
import com.business.zhi20.adapter.StoreMsgAdapter;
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

public class StoreMsgFragment extends BaseFragment implements BaseView {
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_store_msg)
    RecyclerView storeMsgList;
    private StoreMsgAdapter storeMsgAdapter;
    private List<StoreMsgBean.ListBean.DataBean> msgList;
    private LinearLayoutManager layoutManager;
    /**
     * page is the number sent with each request. lastPage is 0 until the first successful reply,
     * so a load-more before then computes 2 > 0 and reports no more data.
     */
    private int page;
    private int lastPage;
    @InjectView(R.id.llt_all)
    LinearLayout allLayout;

    @Override
    protected void initData3(View view, Bundle savedInstanceState) {
        msgList = new ArrayList<>();
        page = 1;
        showLoading("加载中","请稍候...");
        // The reply calls storeMsgAdapter.setData, so the adapter created below has to exist by
        // the time the reply arrives.
        requestStoreMsg(null);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        storeMsgAdapter = new StoreMsgAdapter(activity);
        storeMsgList.setLayoutManager(layoutManager);
        storeMsgList.setAdapter(storeMsgAdapter);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_storemsg, container, false);
    }

    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);
        storeMsgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped position is not used: every item opens PartnerDetailActivity with the
                // same fixed partner extra.
                Intent intent = new Intent(activity, PartnerDetailActivity.class);
                intent.putExtra("partner", "待审核");
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down restarts from page 1, so the reply replaces msgList.
                page = 1;
                requestStoreMsg(refreshLayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with lastPage 3 and page 3 loaded, pulling up would make page 4, which
                // exceeds 3, so no request is sent and page stays at 3.
                if (page + 1 > lastPage) {
                    refreshLayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    // page is advanced only when a request follows, and the error handler steps it
                    // back if that request fails.
                    page++;
                    requestStoreMsg(refreshLayout);
                }
            }
        });
    }

    /**
     * refreshLayout is null for the first load from initData3, so then only the loading dialog is
     * dismissed. Otherwise the reply ends the header animation on page 1 and the footer animation
     * on later pages.
     */
    private void requestStoreMsg(final RefreshLayout refreshLayout) {
        RetrofitManager.getInstance(activity).getApiService(ShoubaServerce.class).storeMsgRes(page)
                .compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<StoreMsgBean>() {
            @Override
            public void accept(StoreMsgBean storeMsgBean) {
                dismissLoading();
                if (page == 1) {
                    // The empty state shows when page 1 returns a null or empty list.
                    if (storeMsgBean.getList().getData()==null||storeMsgBean.getList().getData().size()==0){
                        allLayout.setVisibility(View.VISIBLE);
                    }else {
                        allLayout.setVisibility(View.GONE);
                    }
                    // A null data list becomes an empty list, so later pages have a list to append
                    // to.
                    msgList = storeMsgBean.getList().getData() != null
                            ? storeMsgBean.getList().getData() : new ArrayList<StoreMsgBean.ListBean.DataBean>();
                    if (refreshLayout != null) refreshLayout.finishRefresh(2000);
                } else {
                    msgList.addAll(storeMsgBean.getList().getData());
                    if (refreshLayout != null) refreshLayout.finishLoadMore(2000);
                }
                storeMsgAdapter.setData(msgList);
                // lastPage is updated from every successful reply, so the load-more check uses the
                // most recent count from the server.
                lastPage = storeMsgBean.getList().getLast_page();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                dismissLoading();
                if (page == 1) {
                    if (refreshLayout != null) refreshLayout.finishRefresh(2000);
                } else {
                    // Stepping page back means the next load-more asks for the same page again;
                    // for example, a failed page 3 leaves page at 2.
                    page--;
                    if (refreshLayout != null) refreshLayout.finishLoadMore(2000);
                }
                StoreMsgFragment.this.showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), StoreMsgFragment.this));
            }
        });
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError(String error) {
        // Errors, including those from requestStoreMsg's failure path, are shown as a toast
        // through App.INSTANCE.
        Util.showTextToast(App.INSTANCE, error);
    }

    @Override
    public void tokenFailed() {

    }
}
