/*
 * Shows a paged withdrawal history with the available and withdrawn totals, and reloads it after
 * the user opens the withdraw form. Layout and views are set up first, then listeners, and then
 * the first load runs with a loading indicator. The page counter is shared by pull-to-refresh,
 * load-more and the result handler. Each of these sets or changes it and then calls load, which
 * fetches that page, fills the list and picks between the list and the no-data view. A detail or
 * apply screen returning with request code 101 starts again from page 1.
 */
package com.business.zhi20.fsbwallet.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.fsbwallet.adapter.WithdrawHistoryAdapter;
import com.business.zhi20.httplib.RetrofitManagerSB;
import com.business.zhi20.httplib.bean.WithdrawInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WithdrawHistoryActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView rlv_withdraw_history;
    private WithdrawHistoryAdapter withdrawHistoryAdapter;
    /**
     * The same list instance is handed to the adapter, so load changes it in place and the
     * adapter's notify call makes those changes visible.
     */
    private List<WithdrawInfo.Data.InfoBean> withdrawHistoryInfoList = new ArrayList<>();
    private TextView tvTile;
    private RelativeLayout rlvBack;
    private TextView tv_can_withdraw, tv_withdraw_money, tv_apply_withdraw;
    private SmartRefreshLayout srl_refresh;
    /**
     * 1-based page number of the most recent request. It is reset to 1 on refresh, increased on
     * load-more and stepped back when a load-more fails.
     */
    private int page = 1;
    private RelativeLayout tv_no_data;

    /**
     * Looks up every view and wires the recycler to its adapter. initListeners relies on rlvBack,
     * tv_apply_withdraw, srl_refresh and the adapter being set here.
     */
    @Override
    protected void initData22(Bundle savedInstanceState) {
        tvTile = (TextView) findViewById(R.id.tv_title);
        rlvBack = (RelativeLayout) findViewById(R.id.rlt_back);
        tv_can_withdraw = (TextView) findViewById(R.id.tv_can_withdraw);
        tv_withdraw_money = (TextView) findViewById(R.id.tv_withdraw_money);
        srl_refresh = (SmartRefreshLayout) findViewById(R.id.srl_refresh);
        tv_apply_withdraw = (TextView) findViewById(R.id.tv_apply_withdraw);
        tv_no_data = (RelativeLayout) findViewById(R.id.tv_no_data);

        tvTile.setText("提现记录");
        rlv_withdraw_history = (RecyclerView) findViewById(R.id.rlv_withdraw_history);
        rlv_withdraw_history.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        withdrawHistoryAdapter = new WithdrawHistoryAdapter(this, R.layout.rlv_item_withdraw_history, withdrawHistoryInfoList);
        rlv_withdraw_history.setAdapter(withdrawHistoryAdapter);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        rlvBack.setOnClickListener(this);
        tv_apply_withdraw.setOnClickListener(this);
        withdrawHistoryAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Sends the tapped record to WithdrawActivity as a Serializable extra under
                // "type". Request code 101 makes onActivityResult reload the list when that screen
                // closes.
                startActivityForResult(new Intent(WithdrawHistoryActivity.this, WithdrawActivity.class).putExtra("type", (Serializable) withdrawHistoryInfoList.get(position)), 101);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        srl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                // Returning to page 1 makes load clear the old rows before adding the fresh first
                // page.
                page = 1;
                load(false);
            }
        });
        srl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refresh) {
                // The counter is raised before the request. load lowers it again if the request
                // fails, so the next attempt asks for the same page.
                page++;
                load(true);
            }
        });
    }


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_withdraw_history);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Runs on first start and again from onActivityResult, always as a non-load-more request.
        showLoading();
        load(false);
    }

    /**
     * showError, showSuccess and tokenFailed are left empty here, so load's calls to them put
     * nothing on screen.
     */
    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }


    /**
     * Fetches the current page on RxUtil's schedulers. isLoadMore chooses which refresh animation
     * to finish and whether a failure keeps the earlier rows.
     */
    @SuppressLint("CheckResult")
    private void load(boolean isLoadMore) {
        RetrofitManagerSB.build(getApplicationContext()).getBankRecord(page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<WithdrawInfo>() {
                    @Override
                    public void accept(WithdrawInfo info) {
                        if (info.getCode() == 0) {
                            // The totals are refreshed from every successful response, whatever
                            // page was asked for.
                            tv_can_withdraw.setText(String.format("%s", info.getData().getMy_money()));
                            tv_withdraw_money.setText(String.format("¥ %s", info.getData().getIncome()));
                            if (page == 1)
                                withdrawHistoryInfoList.clear();
                            // When the request goes past the last page, for example page 4 with
                            // all_page 3, nothing is added, a "no more data" toast appears and
                            // page is set back to 3.
                            if (page > info.getData().getAll_page()) {
                                Util.showTextToast(App.INSTANCE, "没有更多数据");
                                page = info.getData().getAll_page();
                            } else {
                                withdrawHistoryInfoList.addAll(info.getData().getData());
                            }
                            if (isLoadMore) {
                                srl_refresh.finishLoadMore(true);
                            } else {
                                srl_refresh.finishRefresh(true);
                            }
                        } else {
                            // A non-zero code on the first load or a refresh empties the list, so
                            // the no-data view appears. A failed load-more keeps earlier pages.
                            if (!isLoadMore) {
                                withdrawHistoryInfoList.clear();
                            }
                            showError(info.getMessage());
                            if (isLoadMore) {
                                page--;
                                srl_refresh.finishLoadMore(false);
                            } else {
                                srl_refresh.finishRefresh(false);
                            }
                        }
                        // Runs after either branch so the no-data view always matches the list.
                        updateRv();
                        showSuccess(info.toString());
                        // dismissLoading runs on every response, including load-more, although
                        // only initViews shows the loading indicator.
                        dismissLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A network or parsing failure leaves the list as it was, and
                        // HttpFailResponse turns the throwable into the message text.
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), WithdrawHistoryActivity.this));
                        updateRv();
                        if (isLoadMore) {
                            // Undoes the increment from onLoadMore so a retry asks for the same
                            // page.
                            page--;
                            srl_refresh.finishLoadMore(false);
                        } else {
                            srl_refresh.finishRefresh(false);
                        }
                    }
                });
    }

    /**
     * An empty list hides the refresh layout and shows the no-data view. Otherwise the two swap
     * roles, and the adapter then redraws from the shared list.
     */
    private void updateRv() {
        if (withdrawHistoryInfoList.isEmpty()) {
            tv_no_data.setVisibility(View.VISIBLE);
            srl_refresh.setVisibility(View.INVISIBLE);
        } else {
            tv_no_data.setVisibility(View.INVISIBLE);
            srl_refresh.setVisibility(View.VISIBLE);

        }

        withdrawHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for request code 101 whatever resultCode is. This covers both the record detail
        // and the apply screen.
        if (requestCode == 101) {
            page = 1;
            initViews(null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_apply_withdraw:
                // Opens the form without a record extra, using the same request code so the
                // history reloads on return.
                startActivityForResult(new Intent(WithdrawHistoryActivity.this, WithdrawActivity.class), 101);
                break;
            default:
                break;
        }
    }
}
