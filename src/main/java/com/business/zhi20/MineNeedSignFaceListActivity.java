/*
 * Shows a paged list of the user's pending face-verification entries and lets the user ask for a
 * fresh link for one of them. initViews fetches the current page. On page 1 it replaces the shared
 * data list, and on later pages it appends to it; it then updates the empty-state layout, lastPage
 * and the adapter. Pull-to-refresh resets page to 1 and load-more advances it, and both run
 * initViews again. Tapping an item calls aginToObtainFaceUrl, which stores the returned id and URL
 * in that item and opens SignFaDadaContractActivity with request code 100; an OK result reloads
 * the list from page 1.
 */
package com.business.zhi20;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.adapter.MineNeedSignFaceListAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.AginFaceUrlInfo;
import com.business.zhi20.httplib.bean.MineNeedSignFaceListInfo;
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

public class MineNeedSignFaceListActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.rlv_continue_sign)
    RecyclerView recyclerView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.llt_success)
    LinearLayout noDataLayout;

    private LinearLayoutManager layoutManager;
    private MineNeedSignFaceListAdapter mineNeedSignFaceListAdapter;

    /**
     * page is the 1-based page that the next request asks for. It is moved back when a load fails
     * or passes lastPage. lastPage is set only from a successful response, so it is 0 until the
     * first one arrives. Any load-more before then steps straight back, because 2 > 0.
     */
    private int page = 1;
    private int lastPage;
    /**
     * data is the list given to the adapter, and aginToObtainFaceUrl indexes it by item position,
     * so the adapter's positions must match this list.
     */
    private List<MineNeedSignFaceListInfo.ListBean.DataBean> data=new ArrayList<>();

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_mine_need_sign_face_list_layout);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        titleView.setText("我的未验证人脸识别链接");
        layoutManager = new LinearLayoutManager(activity);
        mineNeedSignFaceListAdapter = new MineNeedSignFaceListAdapter(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mineNeedSignFaceListAdapter);

        // The header and footer only set how the refresh and load-more indicators look. The
        // gestures are handled by the listeners attached in initListeners.
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale)
                .setAnimatingColor(getResources().getColor(R.color.colorMain)));

    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        mineNeedSignFaceListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                aginToObtainFaceUrl(position);
            }
        });
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the success handler replace data instead of appending
                // to it.
                page = 1;
                initViews(null);
            }
        });
        // 加載更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the check. Past lastPage it steps back by one, so
                // repeated pulls never request beyond it. For example, with lastPage 3, page goes
                // 3 to 4 and back to 3, a toast shows, and no request is made.
                page++;
                if (page > lastPage) {
                    page--;
                    refreshLayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    initViews(null);

                }
            }
        });

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The same request serves the first load, refresh and load-more. For that reason both
        // callbacks dismiss the loading dialog and finish both the refresh and the load-more
        // indicators.
        showLoading();
        RetrofitManager.getInstance(App.INSTANCE)
                .getApiService(ShoubaServerce.class)
                .geContractMyFace(page)
                .compose(RxUtil.<MineNeedSignFaceListInfo>rxSchedulerHelper())
                .subscribe(new Consumer<MineNeedSignFaceListInfo>() {
                    @Override
                    public void accept(MineNeedSignFaceListInfo faceListInfo) {
                        dismissLoading();
                        if (faceListInfo.isStatus()) {
                            // On page 1, data becomes the response list, or a new empty list when
                            // the response has none. Later pages are appended, so page 2's items
                            // come after page 1's.
                            if (page==1){
                                data.clear();
                                data=faceListInfo.getList().getData()!=null
                                        ?faceListInfo.getList().getData():new ArrayList<MineNeedSignFaceListInfo.ListBean.DataBean>();
                            }else {
                                data.addAll(faceListInfo.getList().getData());
                            }
                            // noDataLayout is visible only when the combined list is empty.
                            if (data!=null&&data.size()>0){
                                noDataLayout.setVisibility(View.GONE);
                            }else {
                                noDataLayout.setVisibility(View.VISIBLE);
                            }
                            // onLoadMore compares page against this value before it requests
                            // another page.
                            lastPage = faceListInfo.getList().getLast_page();
                            mineNeedSignFaceListAdapter.setData(data);

                        } else {
                            Util.showTextToast(App.INSTANCE, faceListInfo.getError_msg());
                            // A rejected later page moves page back, so the next pull asks for the
                            // same page again. Page 1 never goes below 1.
                            if (page > 1) {
                                page--;
                            }
                        }
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        // A network or parse failure rolls page back in the same way. The message
                        // HttpFailResponse builds goes to showError, which does nothing in this
                        // class.
                        if (page > 1) {
                            page--;
                        }
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MineNeedSignFaceListActivity.this));
                    }
                });
    }

    /**
     * position indexes data, and the request sends that item's id. On success the item takes the
     * returned id and face_url, and the adapter is redrawn. The new URL, the item's name and
     * isFace=true are then passed to the signing screen. Request code 100 is the one
     * onActivityResult checks.
     */
    public void aginToObtainFaceUrl(final int position) {
        showLoading();
        RetrofitManager.getInstance(App.INSTANCE)
                .getApiService(ShoubaServerce.class)
                .geContractAginFaceUrl(data.get(position).getId())
                .compose(RxUtil.<AginFaceUrlInfo>rxSchedulerHelper())
                .subscribe(new Consumer<AginFaceUrlInfo>() {
                    @Override
                    public void accept(AginFaceUrlInfo faceListInfo) {
                        dismissLoading();
                        if (faceListInfo.isStatus()) {
                            data.get(position).setId(faceListInfo.getList().getFace_info().getId());
                            data.get(position).setFace_url(faceListInfo.getList().getFace_info().getFace_url());
                            mineNeedSignFaceListAdapter.notifyDataSetChanged();
                            startActivityForResult(new Intent(MineNeedSignFaceListActivity.this, SignFaDadaContractActivity.class)
                                            .putExtra("url", data.get(position).getFace_url())
                                            .putExtra("name", data.get(position).getName())
                                            .putExtra("isFace", true),
                                    100);
                        } else {
                            Util.showTextToast(MineNeedSignFaceListActivity.this, faceListInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MineNeedSignFaceListActivity.this));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 100 fetches the whole list again from page 1. Any other
        // result leaves the list as it is.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            page = 1;
            initViews(null);
        }
    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked(View view) {
        // rlt_back is the only id handled; any other view passed in does nothing.
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;

        }
    }

    /**
     * tokenFailed, showError and showSuccess have empty bodies here, so messages passed to
     * showError are not shown by this activity.
     */
    @Override
    public void tokenFailed() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showSuccess(String successInfo) {

    }
}
