/*
 * Shows a paged list of points records from one of two server endpoints, chosen by the "Integral"
 * intent extra, with pull-to-refresh and load-more. initData22 picks the endpoint, stores the
 * choice in type and starts the first page. The refresh and load-more listeners set up in
 * initListeners then reuse type to call the matching loader. Shared state is page, the page being
 * requested; lastPage, the last page number reported by the latest successful response; and the
 * list backing the adapter. Views come from ButterKnife injection in onCreate and must be bound
 * before initData22 and initListeners touch them.
 */
package com.business.zhi20;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.adapter.IntegralDetailAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.FirstScoreBean;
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

public class IntegralDetailActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.rlv_integral_detail)
    RecyclerView rlvIntegralDetail;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.layout_no_data)
    RelativeLayout layoutNoData;
    /**
     * One-based number of the page in flight or last loaded; the loaders read it, and the
     * listeners change it before calling them.
     */
    private int page = 1;
    /**
     * Stays 0 until a response arrives, so a load-more before then always reports that there is no
     * more data.
     */
    private int lastPage;
    /**
     * 1 for the first endpoint, 2 for the second; any other extra leaves it 0, and the listeners
     * then send no request.
     */
    private int type;
    private IntegralDetailAdapter mIntegralDetailAdapter;
    /**
     * Replaced by the response list on each page-1 load and appended to on later pages; the
     * adapter is rebuilt with it on page 1 and notified after appends.
     */
    private List<FirstScoreBean.ListBean.DataBean> mDetailBeanArrayList = new ArrayList<>();

    /**
     * Requests the current page from getFirstScore. The parameter is the layout whose spinner must
     * be stopped; it is null on the first load, where no gesture started one, and it shadows the
     * refreshLayout field.
     */
    private void initData(RefreshLayout refreshLayout) {
        showLoading("加载中", "请稍候...");
        RetrofitManager.getInstance(activity)
                .getApiService(ShoubaServerce.class)
                .getFirstScore(page)
                .compose(RxUtil.<FirstScoreBean>rxSchedulerHelper())
                .subscribe(new Consumer<FirstScoreBean>() {
                    @Override
                    public void accept(FirstScoreBean firstScoreBean) throws Exception {
                        dismissLoading();
                        // Page 1 means a fresh load or a pull-to-refresh, so the list and adapter
                        // are replaced instead of appended to.
                        if (page == 1) {
                            // Shows the empty view only for a non-null empty list; a null list
                            // hides it and is swapped for an empty list below.
                            if (firstScoreBean.getList().getData() != null && firstScoreBean.getList().getData().size() == 0) {
                                layoutNoData.setVisibility(View.VISIBLE);
                            } else {
                                layoutNoData.setVisibility(View.GONE);
                            }
                            mDetailBeanArrayList = firstScoreBean.getList().getData();
                            if (mDetailBeanArrayList == null) {
                                mDetailBeanArrayList = new ArrayList<>();
                            }
                            // A new layout manager and adapter are attached on every page-1 load,
                            // discarding the previous ones.
                            rlvIntegralDetail.setLayoutManager(new LinearLayoutManager(IntegralDetailActivity.this));
                            mIntegralDetailAdapter = new IntegralDetailAdapter(IntegralDetailActivity.this, R.layout.rlv_item_integral_detail, mDetailBeanArrayList);
                            rlvIntegralDetail.setAdapter(mIntegralDetailAdapter);
                            if (refreshLayout != null) {
                                // Stops the refresh animation after a 2000 ms delay.
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            // Reached only after a page-1 success, because load-more stops while
                            // lastPage is still 0, so the adapter already exists.
                            mDetailBeanArrayList.addAll(firstScoreBean.getList().getData());
                            mIntegralDetailAdapter.notifyDataSetChanged();
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        // Updated after every success so the load-more bound check uses the
                        // server's latest page count.
                        lastPage = firstScoreBean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        // On failure the list is left as it was.
                        if (page == 1) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            // Undoes the increment made in onLoadMore so the next load-more asks
                            // for the same page again; for example, a failed request for page 3
                            // leaves page at 2.
                            page--;
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), IntegralDetailActivity.this));
                    }
                });
    }

    /**
     * Same flow as initData, but reads from getSecondScore; both write the same page, lastPage and
     * list fields.
     */
    private void initData2(RefreshLayout refreshLayout) {
        showLoading("加载中", "请稍候...");
        RetrofitManager.getInstance(activity)
                .getApiService(ShoubaServerce.class)
                .getSecondScore(page)
                .compose(RxUtil.<FirstScoreBean>rxSchedulerHelper())
                .subscribe(new Consumer<FirstScoreBean>() {
                    @Override
                    public void accept(FirstScoreBean firstScoreBean) throws Exception {
                        dismissLoading();
                        if (page == 1) {
                            if (firstScoreBean.getList().getData() != null && firstScoreBean.getList().getData().size() == 0) {
                                layoutNoData.setVisibility(View.VISIBLE);
                            } else {
                                layoutNoData.setVisibility(View.GONE);
                            }
                            mDetailBeanArrayList = firstScoreBean.getList().getData();
                            if (mDetailBeanArrayList == null) {
                                mDetailBeanArrayList = new ArrayList<>();
                            }
                            rlvIntegralDetail.setLayoutManager(new LinearLayoutManager(IntegralDetailActivity.this));
                            mIntegralDetailAdapter = new IntegralDetailAdapter(IntegralDetailActivity.this, R.layout.rlv_item_integral_detail, mDetailBeanArrayList);
                            rlvIntegralDetail.setAdapter(mIntegralDetailAdapter);
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            mDetailBeanArrayList.addAll(firstScoreBean.getList().getData());
                            mIntegralDetailAdapter.notifyDataSetChanged();
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        lastPage = firstScoreBean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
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
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), IntegralDetailActivity.this));
                    }
                });
    }

    /**
     * Reads the extra once, sets the title and type, and starts loading page 1 with no layout to
     * finish. An extra other than "first" or "second" loads nothing. The header and footer styles
     * are set afterwards either way.
     */
    @Override
    protected void initData22(Bundle savedInstanceState) {
        String integral = getIntent().getStringExtra("Integral");
        if (TextUtils.equals("first", integral)) {
            tvTitle.setText("直属渠道积分明细");
            type = 1;
            initData(null);
        } else if (TextUtils.equals("second", integral)) {
            tvTitle.setText("管理渠道积分明细");
            type = 2;
            initData2(null);
        }

        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_integral_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields and the back click through the generated
        // IntegralDetailActivity$$ViewInjector.
        ButterKnife.inject(this);
    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull always restarts at page 1, which makes the loader replace the list.
                page = 1;
                if (type == 1) {
                    initData(refreshlayout);
                } else if (type == 2) {
                    initData2(refreshlayout);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Increments first, then checks the bound. With lastPage 3 and page 3, page
                // becomes 4 and exceeds 3, so the spinner stops after 1000 ms, a toast says there
                // is no more data, and page returns to 3.
                page++;
                if (page > lastPage) {
                    refreshlayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                    page--;
                } else {
                    // The loader reads the already-incremented page; its error handler rolls the
                    // page back.
                    if (type == 1) {
                        initData(refreshlayout);
                    } else if (type == 2) {
                        initData2(refreshlayout);
                    }
                }
            }
        });
    }

    @Override
    public void showSuccess(String message) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void tokenFailed() {

    }
}
