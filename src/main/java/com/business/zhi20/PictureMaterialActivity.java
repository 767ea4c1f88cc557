/*
 * Shows picture materials in a two-column grid with pull-to-refresh and load-more paging. Each
 * request fetches the current page; page 1 replaces the list and rebinds the adapter, while later
 * pages are appended and the adapter is refreshed. last_page from each response caps load-more, a
 * failed load-more steps page back, and an empty first page swaps the refresh layout for a no-data
 * layout. The latest request's subscription is disposed in onDestroy.
 */
package com.business.zhi20;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.adapter.PictureMaterialAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.bean.PictureMaterialBean;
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
 * 图片素材
 */
public class PictureMaterialActivity extends BaseActivity {


    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.rlv_picture_material)
    RecyclerView recyclerView;
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private PictureMaterialAdapter pictureMaterialAdapter;
    private List<PictureMaterialBean.ListBean.DataBean> dataList;
    /**
     * The page being requested or last loaded, starting at 1; load-more raises it before
     * requesting and errors on later pages lower it again.
     */
    private int page;
    private GridLayoutManager gridLayoutManager;
    /**
     * Taken from each successful response; it stays 0 until the first one arrives, so a load-more
     * before then is refused.
     */
    private int last_page;
    /**
     * Holds only the most recent subscription, which onDestroy disposes.
     */
    private Disposable disposable;

    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        showLoading("加载中...", "请稍候...");
        // page must be 1 before the first request so the response replaces the list and binds the
        // adapter.
        page = 1;
        titleView.setText("图片素材");

        dataList = new ArrayList<>();
        smartRefreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
        requestPictureMaterial();
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the response replace dataList rather than append to
                // it.
                page = 1;
                requestPictureMaterial();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the check. For example, with last_page 3 while on page 3,
                // page becomes 4, no request is sent, and page goes back to 3.
                page++;
                if (page > last_page) {
                    page--;
                    refreshlayout.finishLoadMore();
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    requestPictureMaterial();
                }
            }
        });
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_picture_material);
    }

    @OnClick({R.id.rlt_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
        }
    }


    @Override
    public void showError(String msg) {

    }

    @Override
    public void showSuccess(String s) {

    }

    @Override
    public void tokenFailed() {

    }

    /**
     * Requests the current page and updates the empty view, the list, the refresh or load-more
     * state and last_page; the result is handled by comparing page with 1, so page must not change
     * while a request is in flight.
     */
    public void requestPictureMaterial() {
        disposable = RetrofitManager.getInstance(activity.getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .getPictureMaterial(page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<PictureMaterialBean>() {
                    @Override
                    public void accept(PictureMaterialBean pictureMaterialBean) {
                        dismissLoading();
                        // The no-data layout shows only when the first page comes back empty; an
                        // empty later page keeps the current list visible.
                        if (page == 1 && pictureMaterialBean.getList().getData().size() == 0) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            smartRefreshLayout.setVisibility(View.GONE);
                        } else {
                            noDataLayout.setVisibility(View.GONE);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                        }
                        if (page == 1) {
                            // Page 1 takes the response's list as dataList directly, and later
                            // pages append into that same list.
                            dataList = pictureMaterialBean.getList().getData();
                            if (smartRefreshLayout != null) {
                                smartRefreshLayout.finishRefresh();
                            }
                        } else {
                            dataList.addAll(pictureMaterialBean.getList().getData());
                            if (smartRefreshLayout != null) {
                                smartRefreshLayout.finishLoadMore();
                            }
                        }
                        // A new 2-column grid manager and adapter are bound for page 1; later pages
                        // refresh the bound adapter, which shares dataList.
                        if (page == 1 || pictureMaterialAdapter == null) {
                            gridLayoutManager = new GridLayoutManager(PictureMaterialActivity.this, 2);
                            pictureMaterialAdapter = new PictureMaterialAdapter(PictureMaterialActivity.this, R.layout.rlv_item_pictures_material, dataList);
                            recyclerView.setLayoutManager(gridLayoutManager);
                            recyclerView.setAdapter(pictureMaterialAdapter);
                        } else {
                            pictureMaterialAdapter.notifyDataSetChanged();
                        }
                        // Read after the list is updated, so the next load-more compares against
                        // the newest total page count.
                        last_page = pictureMaterialBean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        // A failed refresh keeps page at 1; a failed load-more steps page back,
                        // e.g. a failed request for page 3 sets page to 2 so the next load-more
                        // asks for page 3 again.
                        if (page == 1) {
                            if (smartRefreshLayout != null) {
                                smartRefreshLayout.finishRefresh(false);
                            }
                        } else {
                            page--;
                            if (smartRefreshLayout != null) {
                                smartRefreshLayout.finishLoadMore(false);
                            }
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PictureMaterialActivity.this));
                    }
                });
    }

}
