/*
 * Shows a paged list of contracts for one template, taken from the temp_info extra, with
 * pull-to-refresh and load-more. loadContractPage fetches the current page and either replaces or
 * extends the shared data list, toggles the empty panel and records the last page number. The page
 * counter is shared by refresh, load-more and the event handler: refresh and SignContractEvent
 * reset it to 1, load-more advances it, and the loader steps it back on failure. Events posted on
 * the default EventBus trigger a full reload, and the registration is dropped in onDestroy.
 */
package com.business.zhi20;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.adapter.ContinueSignContractListAdapter;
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
 * 待签名用户列表
 */

public class ContinueSignContractListActivity extends BaseActivity {
    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_submit)
    TextView btnSubmit;
    @InjectView(R.id.llt_success)
    LinearLayout layoutNoData;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @InjectView(R.id.rlv_continue_sign)
    RecyclerView rlvContinueSign;
    private LinearLayoutManager layoutManager;
    private ContinueSignContractListAdapter continueSignContractListAdapter;
    private List<ContinueSignContractInfo.ListBean.InfoBean> info = new ArrayList<>();
    private ContinueSignContractInfo.ListBean.TempInfoBean tempInfoBean;
    /**
     * Page currently being requested, 1-based; it is raised before a load-more request and lowered
     * again if that request fails.
     */
    private int page = 1;
    /**
     * Highest page the server reports; load-more stops once page would exceed it. It stays 0 until
     * the first successful response.
     */
    private int lastPage;
    /**
     * Rows shown so far across all loaded pages; the adapter is given this list after each
     * successful response.
     */
    private List<ContinueSignContractListInfo.ListBean.DataBean> data = new ArrayList<>();


    /**
     * 获取数据
     */
    private void loadContractPage(int  id) {
        // id is the template id, or -1 when there is no temp_info extra; page is read from the
        // field, not passed in.
        RetrofitManager.getInstance(App.INSTANCE)
                .getApiService(ShoubaServerce.class)
                .geContractListTemp(id, page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ContinueSignContractListInfo>() {
                    @Override
                    public void accept(ContinueSignContractListInfo continueSignContractListInfo) {
                        dismissLoading();
                        if (continueSignContractListInfo.isStatus()) {
                            // Page 1 means a fresh load: the previous rows are cleared and the
                            // response list becomes data, with an empty list substituted when the
                            // response has none so later addAll calls work. Later pages append
                            // instead: if page 1 gives 10 rows and page 2 gives 10 more, data
                            // holds 20.
                            if (page == 1) {
                                data.clear();
                                data = continueSignContractListInfo.getList().getData();
                                if (null == data) {
                                    data = new ArrayList<>();
                                }
                            } else
                                data.addAll(continueSignContractListInfo.getList().getData());
                            if (null != data && data.size() > 0) {
                                layoutNoData.setVisibility(View.GONE);
                            } else
                                layoutNoData.setVisibility(View.VISIBLE);
                            lastPage = continueSignContractListInfo.getList().getLast_page();
                            continueSignContractListAdapter.setData(data);
                        } else {
                            Util.showTextToast(App.INSTANCE, continueSignContractListInfo.getError_msg());
                            // Stepping back on failure means the next load-more asks for the same
                            // page again instead of skipping it.
                            if (page > 1) {
                                page--;
                            }
                        }
                        // Both indicators are stopped after every response, since this method
                        // serves refresh and load-more alike.
                        mRefreshLayout.finishRefresh(true);
                        mRefreshLayout.finishLoadMore(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        // Network errors get the same page rollback and indicator stop as a failed
                        // status.
                        if (page > 1) {
                            page--;
                        }
                        mRefreshLayout.finishRefresh(true);
                        mRefreshLayout.finishLoadMore(true);
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ContinueSignContractListActivity.this));

                    }
                });

    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        // Checked first so a repeated call does not register this activity twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvTitle.setText("待签名用户列表");
        // The renew list and temp_info both come from the launching Intent as Serializable extras,
        // and temp_info may be absent.
        info = (List<ContinueSignContractInfo.ListBean.InfoBean>) getIntent().getSerializableExtra("renew");
        tempInfoBean = (ContinueSignContractInfo.ListBean.TempInfoBean) getIntent().getSerializableExtra("temp_info");
        showLoading();
        // The first page is requested with a loading indicator shown; the same
        // temp-id-or-minus-one choice is repeated in every reload.
        loadContractPage(null!=tempInfoBean?tempInfoBean.getTemp_id():-1);
        btnSubmit.setVisibility(View.VISIBLE);
        layoutManager = new LinearLayoutManager(this);
        continueSignContractListAdapter = new ContinueSignContractListAdapter(ContinueSignContractListActivity.this);
        rlvContinueSign.setLayoutManager(layoutManager);
        rlvContinueSign.setAdapter(continueSignContractListAdapter);
        mRefreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts at page 1, which makes the loader replace the rows
                // rather than append to them.
                page = 1;
                loadContractPage(null!=tempInfoBean?tempInfoBean.getTemp_id():-1);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                // Example: with lastPage 3 and page at 3, a pull gives page 4, which exceeds 3, so
                // page returns to 3, the footer closes after 1000 ms and a toast says there is no
                // more data.
                if (page > lastPage) {
                    page--;
                    refreshlayout.finishLoadMore(1000);//结束上拉加载
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    loadContractPage(null!=tempInfoBean?tempInfoBean.getTemp_id():-1);
                }
            }
        });
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_continue_sign_contract_layout);
    }

    @Override
    public void showError(String errMsg) {
        Util.showTextToast(App.INSTANCE, errMsg);
    }

    @Override
    public void showSuccess(String msg) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData22, so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void tokenFailed() {

    }

    @OnClick({R.id.rlt_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.btn_submit:
                // Only opens when the temp_info extra is present; the PDF page gets its template id
                // and file.
                if (null != tempInfoBean) {
                    startActivity(new Intent(this,ContractPdfDetailActivity.class)
                            .putExtra("temp_id",tempInfoBean.getTemp_id())
                            .putExtra("url",tempInfoBean.getFile()));
                }
                break;
        }
    }

    @Subscribe
    public void signContractEvent(SignContractEvent event){
        // Any non-null SignContractEvent reloads from page 1 with the loading indicator shown,
        // replacing all rows.
        if (null!=event){
            page = 1;
            showLoading();
            loadContractPage(null!=tempInfoBean?tempInfoBean.getTemp_id():-1);
        }
    }
}
