/*
 * Shows the paged monthly service subsidy records as an expandable list. requestProfitRecord
 * fetches the current page for type 1, replaces mData on page 1 and appends to it otherwise, then
 * gives mData to the adapter and records lastPage. initData22 makes the first request. The refresh
 * and load-more listeners change page and request again, passing the gesture's RefreshLayout so
 * that its indicator can be closed. Tapping a row keeps at most one row open and rotates its
 * arrow. The tapped row is remembered in positions, and the next page-1 response reopens it.
 */
package com.business.zhi20;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.adapter.MonthDividendAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.bean.MonthDividendBean;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.listener.OnItemViewClickListener;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MonthDividendActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_month_dividend)
    RecyclerView recyclerView;
    @InjectView(R.id.layout_no_data)//无数据时显示
            LinearLayout noDataLayout;
    /**
     * lastPage is set only from a successful response, so it stays 0 until the first one arrives.
     */
    private int lastPage;
    private LoadMoreWrapper mLoadMoreWrapper;
    private MonthDividendAdapter monthDividendAdapter;
    private List<MonthDividendBean.ListBean.DataBean> mData = new ArrayList<>();
    private int page = 1;
    /**
     * type is sent with every request and is never changed in this class.
     */
    private int type = 1;
    /**
     * positions is the index of the last tapped row. It defaults to 0, so after the first page-1
     * load the first row is opened whenever the list is not empty.
     */
    private int positions;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_month_dividend);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        titleView.setText("月度服务补贴");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        monthDividendAdapter = new MonthDividendAdapter(this);
        mLoadMoreWrapper = new LoadMoreWrapper(monthDividendAdapter);
        mLoadMoreWrapper.setLoadMoreView(R.layout.rlv_loader_data);
        recyclerView.setAdapter(monthDividendAdapter);
        page = 1;
        // The first load passes a null RefreshLayout, so neither callback finishes an indicator
        // for it. Both callbacks still dismiss the loading dialog.
        showLoading("加载中", "请稍候...");
        requestProfitRecord(null);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale)
                .setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestProfitRecord(refreshLayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Past lastPage the page is rolled back, so a further pull does not raise it. For
                // example, with lastPage 2, page becomes 3 and goes back to 2.
                page++;
                if (page > lastPage) {
                    page--;
                    refreshLayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    requestProfitRecord(refreshLayout);
                }
            }
        });
        // For the tapped row the open flag is toggled and its img_drop_down arrow is animated.
        // Every other row is closed, and then the whole adapter is redrawn. For example, tapping
        // row 2 while row 0 is open closes row 0 and opens row 2.
        monthDividendAdapter.setOnItemClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                for (int i = 0; i < mData.size(); i++) {
                    if (i == position) {
                        if (mData.get(i).isOpen()) {
                            ImageView img = (ImageView) view.findViewById(R.id.img_drop_down);
                            endRotation(img, -180);
                            mData.get(i).setOpen(false);

                        } else {
                            ImageView img = (ImageView) view.findViewById(R.id.img_drop_down);
                            startRotation(img, 180);
                            mData.get(i).setOpen(true);
                        }
                    } else {
                        mData.get(i).setOpen(false);
                    }
                }
                monthDividendAdapter.notifyDataSetChanged();
                // positions is updated even when the tap closed the row, so the next refresh opens
                // that row again.
                positions = position;
            }
        });
    }
    /**
     * 从0度旋转到指定角度
     */
    public void startRotation(View view, float value) {
        // The animation always starts from 0 degrees, whatever the view's current angle is, and
        // runs to value over 400 ms. Opening uses 180.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view,
                "rotation", 0.0f, value);
        anim.setDuration(400);
        anim.start();
    }
    /**
     * 从指定角度旋转到-360度
     */
    public void endRotation(View view, float value) {
        // The animation runs from value to -360 over 400 ms. Closing passes -180, so the arrow
        // turns a further half turn.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view,
                "rotation", value, -360.0f);
        anim.setDuration(400);
        anim.start();
    }
    /**
     * 请求数据
     */
    private void requestProfitRecord(final RefreshLayout refreshlayout) {
        // refreshlayout is null for the first load. When it is set, it is used only to finish the
        // matching indicator after 2000 ms.
        RetrofitManager.getInstance(activity)
                .getApiService(ShoubaServerce.class)
                .profitRecord(type, page)
                .compose(RxUtil.<MonthDividendBean>rxSchedulerHelper())
                .subscribe(new Consumer<MonthDividendBean>() {
                    @Override
                    public void accept(MonthDividendBean monthDividendBean) {
                        dismissLoading();
                        // An empty first page shows noDataLayout. Otherwise the row at positions
                        // is marked open only if it falls within this page: with positions 12 and
                        // 10 rows, every row stays closed.
                        if (page == 1) {
                            if (monthDividendBean.getList().getData() != null && monthDividendBean.getList().getData().size() == 0) {
                                noDataLayout.setVisibility(View.VISIBLE);
                            } else {
                                noDataLayout.setVisibility(View.GONE);
                                // 上次展开的条目可能不在第一页内
                                if (positions < monthDividendBean.getList().getData().size()) {
                                    monthDividendBean.getList().getData().get(positions).setOpen(true);
                                }

                            }
                            // mData is replaced by the response's own list object, and later pages
                            // append to that object.
                            mData = monthDividendBean.getList().getData();
                            if (refreshlayout != null) {
                                refreshlayout.finishRefresh(2000);
                            }
                        } else {
                            mData.addAll(monthDividendBean.getList().getData());
                            if (refreshlayout != null) {
                                refreshlayout.finishLoadMore(2000);
                            }

                        }
                        monthDividendAdapter.setData(mData);
                        // lastPage is read after the adapter update, and only on success.
                        // onLoadMore compares page against it.
                        lastPage = monthDividendBean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        // Closes the indicator that matches the request: the header for page 1,
                        // the footer otherwise. page is stepped back after a failed load-more,
                        // so the next pull requests the same page again.
                        if (page == 1) {
                            if (refreshlayout != null) {
                                refreshlayout.finishRefresh(2000);
                            }
                        } else {
                            page--;
                            if (refreshlayout != null) {
                                refreshlayout.finishLoadMore(2000);
                            }
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MonthDividendActivity.this));
                    }
                });
    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void tokenFailed() {

    }

    /**
     * Failures from requestProfitRecord reach this method as a text toast.
     */
    @Override
    public void showError(String msg) {
        Util.showTextToast(App.INSTANCE, msg);
    }

    @Override
    public void showSuccess(String successInfo) {

    }
}
