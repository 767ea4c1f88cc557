/*
 * Shows a pull-to-refresh, paged list of manual-recharge voucher records loaded from the server,
 * and lets the user open or delete an entry. initData22 sets up the list and makes the first
 * request; the refresh and load-more listeners move the shared page counter and call
 * initCredentialsData again. That method replaces or extends listData and then calls updateView to
 * choose between the list and the empty layout. A delete starts as an EventBus event that opens a
 * confirm dialog. The dialog's onClick callback then calls deletePic with the stored position.
 * Returning from the upload screen with RESULT_OK reloads from page 1.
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

import com.business.zhi20.adapter.AgencyPicAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.dialog.CommonAlertDialog;
import com.business.zhi20.eventbus.AgencyDeleteEvent;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.AgencyPicListInfo;
import com.business.zhi20.httplib.bean.ResponseInfo;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ManualRechargeRecordActivity extends BaseActivity implements CommonAlertDialog.setOnClickListener {

    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_manual_rec)
    RecyclerView recyclerView;
    private AgencyPicAdapter agencyPicAdapter;
    private LinearLayoutManager layoutManager;
    @InjectView(R.id.llt_success)
    LinearLayout nodataLayout;
    /**
     * Page number for the next request; it starts at 1, and the handlers step it back when a later
     * page fails or does not exist.
     */
    private int page = 1;
    /**
     * Last page number reported by the server, used by load-more as the upper bound for page.
     */
    private int lastPage;
    private List<AgencyPicListInfo.ListBean.DataBean> listData = new ArrayList<>();
    /**
     * Row chosen for deletion by the latest AgencyDeleteEvent, read when the confirm dialog
     * reports its choice.
     */
    private int position;
    private CommonAlertDialog commonAlertDialog;

    @OnClick(R.id.rlt_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
        }
    }


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_manual_rec_layout);
    }


    @Override
    protected void initData22(Bundle savedInstanceState) {
        // The isRegistered check avoids registering twice if initData22 runs again; onDestroy
        // removes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvTitle.setText("手动充值凭证记录");
        layoutManager = new LinearLayoutManager(this);
        agencyPicAdapter = new AgencyPicAdapter(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(agencyPicAdapter);

        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
        showLoading();
        initCredentialsData();
    }

    /**
     * Runs when an AgencyDeleteEvent is posted. It does not delete anything; it only builds the
     * confirm dialog, with this activity as the listener, and remembers the row for onClick.
     */
    @Subscribe
    public void agencyDeleteEvent(AgencyDeleteEvent event) {
        if (event != null) {
            commonAlertDialog = new CommonAlertDialog(this, this);
            commonAlertDialog.setVieTile("确定删除该条记录吗?");
            commonAlertDialog.tipClick();
            position = event.position;
        }
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        agencyPicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The clicked index is used directly on listData, so it must match the row order
                // the adapter was given.
                AgencyPicListInfo.ListBean.DataBean dataBean = listData.get(position);
                if (dataBean != null) {
                    int check = dataBean.getCheck();
                    // Only check values 0, 1 and 2 open the upload screen, with the first title
                    // for 1 and the second for 0 or 2. Any other value shows a toast instead.
                    // Request code 103 is matched in onActivityResult.
                    if (check == 0 || check == 2 || check == 1) {
                        startActivityForResult(new Intent(ManualRechargeRecordActivity.this, UploadDocumentsActivity.class)
                                .putExtra("update", true)
                                .putExtra("toptitle", check == 1 ? "审核通过" : "修改凭证")
                                .putExtra("id", dataBean.getId())
                                .putExtra("check", check)
                                .putExtra("imgUrl", dataBean.getFile()), 103);
                    } else {
                        Util.showTextToast(App.INSTANCE, "该凭证为未知类型，请联系客服");
                    }
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts from the first page, so the response replaces
                // listData instead of appending to it.
                page = 1;
                initCredentialsData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with page 3 and lastPage 3, page becomes 4, which is past the last
                // page, so it goes back to 3. The footer is closed with a 1000 delay and a "no
                // more data" toast is shown, with no request.
                page++;
                if (page > lastPage) {
                    page--;
                    refreshlayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    initCredentialsData();
                }
            }
        });
    }

    private void initCredentialsData() {

        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getAgencyPicList(page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<AgencyPicListInfo>() {
                    @Override
                    public void accept(AgencyPicListInfo agencyPicListInfo) {
                        dismissLoading();
                        // A false status leaves listData untouched; on a later page the counter is
                        // stepped back so the next load-more asks for the same page again.
                        if (agencyPicListInfo.isStatus()) {
                            if (page == 1) {
                                listData.clear();
                                // On page 1, listData becomes the response's own list, or a new
                                // empty list when the server sends none, so updateView never sees
                                // null.
                                listData = agencyPicListInfo.getList().getData() != null
                                        ? agencyPicListInfo.getList().getData() : new ArrayList<AgencyPicListInfo.ListBean.DataBean>();
                            } else {
                                listData.addAll(agencyPicListInfo.getList().getData());
                            }
                            // lastPage is refreshed on every successful response, so load-more
                            // uses the latest bound.
                            lastPage = agencyPicListInfo.getList().getLast_page();
                            updateView();

                            agencyPicAdapter.setData(listData);
                        } else if (page > 1) {
                            page--;
                        }
                        // Both the refresh header and the load-more footer are finished on every
                        // outcome, since the same handler serves both gestures.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        // On a network failure the page counter is stepped back so a retry asks
                        // for the same page. updateView then re-evaluates the empty state from
                        // whatever listData still holds.
                        if (page > 1) {
                            page--;
                        }
                        updateView();
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ManualRechargeRecordActivity.this));
                    }
                });

    }

    private void updateView() {
        // An empty list hides the refresh layout and shows the empty-state layout instead;
        // otherwise the list is shown.
        if (listData != null && listData.size() == 0) {
            nodataLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            nodataLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        // Load-more is enabled only for 5 or more rows. Example: 3 rows turn it off, 12 rows turn
        // it on.
        if (listData != null && listData.size() < 5) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the upload screen started with code 103 count, and only RESULT_OK
        // triggers a reload from page 1 with the loading indicator.
        if (requestCode == 103) {
            if (resultCode == RESULT_OK) {
                page = 1;
                showLoading();
                initCredentialsData();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData22.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void tokenFailed() {

    }

    /**
     * deletePos is the row in listData and deleteId is that record's server id. The row is removed
     * locally only after the server reports success, and updateView then shows the empty layout if
     * it was the last one.
     */
    private void deletePic(int deletePos, int deleteId) {
        showLoading();
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .deletePicAgency(deleteId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo baseInfo) {
                        dismissLoading();
                        if (baseInfo.isStatus()) {
                            Util.showTextToast(App.INSTANCE, "删除成功");
                            listData.remove(deletePos);
                            agencyPicAdapter.notifyDataSetChanged();
                            updateView();
                        } else {
                            // On a false status the server's error message is shown and the list
                            // is left as it was.
                            Util.showTextToast(App.INSTANCE, baseInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ManualRechargeRecordActivity.this));
                    }
                });
    }

    @Override
    public void onClick(int vie) {
        // The dialog is closed first for either choice.
        if (commonAlertDialog != null) {
            commonAlertDialog.dismiss();
        }
        // Choice 0 does nothing further. Choice 1 deletes the row stored by agencyDeleteEvent,
        // using its id from listData.
        switch (vie) {
            case 0:
                break;
            case 1:
                deletePic(position, listData.get(position).getId());
                break;
        }

    }
}
