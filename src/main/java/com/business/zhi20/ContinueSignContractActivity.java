/*
 * Shows a paged list of users who have not yet signed a renewed contract, for a template id taken
 * from the intent. initData22 registers with EventBus, reads the extras, requests the first page
 * and sets up the list and the refresh header and footer. initListeners maps pull-to-refresh to
 * page 1 and load-more to the next page, up to the last page the server reported. loadContractPage
 * fetches the current page, then either replaces or appends to the rows, toggles the empty view
 * and closes both refresh animations. A SignContractEvent reloads from page 1, and onDestroy
 * unregisters from EventBus.
 */
package com.business.zhi20;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.adapter.ContinueSignContractAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.eventbus.SignContractEvent;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.ContinueSignContractInfo;
import com.business.zhi20.httplib.bean.ContinueSignContractListInfo;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 类描述：续签合同的待签名用户列表（分页加载）
 */
public class ContinueSignContractActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_submit)
    TextView btnSubmit;
    @InjectView(R.id.llt_success)
    LinearLayout layoutNoData;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_continue_sign)
    RecyclerView rlvContinueSign;

    private LinearLayoutManager layoutManager;
    private ContinueSignContractAdapter continueSignContractAdapter;
    /**
     * Filled from the "renew" intent extra in initData22.
     */
    private List<ContinueSignContractInfo.ListBean.InfoBean> info = new ArrayList<>();
    /**
     * Rows handed to the adapter: a page-1 response replaces this list, and a later page appends
     * to it.
     */
    private List<ContinueSignContractListInfo.ListBean.DataBean> data = new ArrayList<>();
    /**
     * Last page number from the latest successful response. It is 0 until then, so a load-more
     * before the first success goes to page 2, which is above 0, and is rolled back.
     */
    private int lastPage;
    /**
     * One-based number of the page being requested. It is rolled back after a failed load-more so
     * the same page is asked for again.
     */
    private int page = 1;
    /**
     * Set to -1 when the intent has no "temp_id" extra.
     */
    private int temp_id;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_continue_sign_contract_layout);
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        // EventBus rejects a second registration of the same subscriber with an exception, so the
        // subscriber is registered only when not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvTitle.setText("待签名用户列表");
        // Unchecked cast; the result is null when the extra is absent.
        info = (List<ContinueSignContractInfo.ListBean.InfoBean>) getIntent().getSerializableExtra("renew");
        temp_id = getIntent().getIntExtra("temp_id", -1);
        showLoading();
        loadContractPage(temp_id);
        btnSubmit.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(this);
        continueSignContractAdapter = new ContinueSignContractAdapter(this);
        rlvContinueSign.setLayoutManager(layoutManager);
        rlvContinueSign.setAdapter(continueSignContractAdapter);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes accept replace the rows instead of appending to them.
                page = 1;
                loadContractPage(temp_id);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                // Example: with page 3 and lastPage 3, the increment gives 4, which is above 3.
                // The page goes back to 3, the footer closes after 1000 ms and a toast is shown.
                if (page > lastPage) {
                    page--;
                    refreshLayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    loadContractPage(temp_id);
                }
            }
        });
    }

    /**
     * The parameter hides the field of the same name. The page number is read from the field.
     */
    private void loadContractPage(int temp_id) {
        RetrofitManager.getInstance(App.INSTANCE).getApiService(ShoubaServerce.class)
                .geContractListTemp(temp_id, page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ContinueSignContractListInfo>() {
                    @Override
                    public void accept(ContinueSignContractListInfo info) {
                        dismissLoading();
                        if (info.isStatus()) {
                            if (page == 1) {
                                data.clear();
                                // After clearing, data points at the response's own list, or at a
                                // new empty list when the response has none.
                                data = info.getList().getData() != null
                                        ? info.getList().getData() : new ArrayList<ContinueSignContractListInfo.ListBean.DataBean>();
                            } else {
                                data.addAll(info.getList().getData());
                            }
                            if (null != data && data.size() > 0) {
                                layoutNoData.setVisibility(View.GONE);
                            } else {
                                layoutNoData.setVisibility(View.VISIBLE);
                            }
                            // Updated only on success, so a failed request leaves the previous
                            // limit in place.
                            lastPage = info.getList().getLast_page();
                            continueSignContractAdapter.setData(data);
                        } else {
                            // Page 1 is never decremented. Only a failed next-page request goes
                            // back one page.
                            if (page > 1) {
                                page--;
                            }
                            Util.showTextToast(App.INSTANCE, info.getError_msg());
                        }
                        // Both finish calls run on every outcome, so whichever animation, refresh
                        // or load-more, started the request is closed.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        if (page > 1) {
                            page--;
                        }
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        // The text built by exceptionInfo goes to showError, whose body in this
                        // class is empty.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ContinueSignContractActivity.this));
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData22, so the destroyed activity gets no more
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void signContractEvent(SignContractEvent event) {
        // Any non-null event reloads from page 1 with the loading indicator shown. The event's
        // contents are not read.
        if (null != event) {
            page = 1;
            showLoading();
            loadContractPage(temp_id);
        }
    }


    @OnClick({R.id.rlt_back})
    public void onViewClicked(View view) {
        // The injector sends clicks here with the view, so the id picks the action.
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
        }
    }
}
