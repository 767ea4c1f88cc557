/*
 * Shows a paged list of training courses for one category and type in a pull-to-refresh list.
 * initData3 reads cate_id and type from the arguments, createView inflates the layout and wires
 * the list and refresh widgets, and initViews requests the page held in page. A response with code
 * 0 goes to updateView, which replaces or extends courseList and hands it to the adapter. Refresh,
 * load-more and becoming visible each set page (and isLoader for load-more) before calling
 * initViews, and the failure callbacks roll page back and close the refresh spinners.
 */
package com.business.zhi20.fsbtickets.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.base.BaseFragment;
import com.business.zhi20.base.BaseView;
import com.business.zhi20.dialog.LoadingAnimationDialog;
import com.business.zhi20.fsbtickets.adapter.EdAllCourseListAdapter;
import com.business.zhi20.httplib.RetrofitManagerSB;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.EdSignTrainingInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;
import com.business.zhi20.widget.manager.CustomLinearLayoutManager;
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

public class EdSignUpTrainingFragment extends BaseFragment implements BaseView {

    /**
     * Category id taken from the arguments and sent as the first parameter of every list request.
     */
    private String cate_id;
    private LoadingAnimationDialog loadingAnimationDialog;

    private View view;
    private CustomLinearLayoutManager linearLayoutManager;

    private RecyclerView rlvRetailOrder;
    private RelativeLayout tvNoData;

    private SmartRefreshLayout smartRefreshLayout;

    /**
     * True from initData3 until onDestroy; setUserVisibleHint reloads only while this is true.
     */
    private boolean isInit;
    /**
     * Set by onLoadMore for a pending next-page request and cleared by updateView's append branch
     * or either failure path; while set, becoming visible does not start a reload.
     */
    private boolean isLoader;

    private EdAllCourseListAdapter edAllCourseListAdapter;
/**
 * Defaults to 1 and is replaced by the "type" argument, which itself falls back to 1 when absent.
 */
private int type =1;
    private int page;//当前页数
    /**
     * Every row fetched so far: replaced when page 1 arrives, appended to for later pages.
     */
    List<EdSignTrainingInfo.DataBean.ListBean> courseList = new ArrayList<>();


    /**
     * Must run after view is assigned, because every lookup goes through it.
     */
    private void initView() {
        rlvRetailOrder = (RecyclerView) view.findViewById(R.id.rlv_retail_order);
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        tvNoData = (RelativeLayout) view.findViewById(R.id.tv_no_data);
        linearLayoutManager = new CustomLinearLayoutManager(activity);
        rlvRetailOrder.setLayoutManager(linearLayoutManager);
        edAllCourseListAdapter = new EdAllCourseListAdapter(activity);
        rlvRetailOrder.setAdapter(edAllCourseListAdapter);
        smartRefreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));

        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    /**
     * Chooses between replacing and appending. Page 1 counts as a fresh load only when no
     * load-more is pending. Example: all_page is 3 and a load-more asked for page 4. The rows are
     * appended, page is set back to 3 and the toast shows, so the next load-more asks for page 4
     * again.
     */
    private void updateView(EdSignTrainingInfo info) {

        if (page == 1 && !isLoader) {
            smartRefreshLayout.finishRefresh(true);
            // This keeps the response's own list object (a new empty one if that is null), so later
            // load-more pages are appended to it.
            courseList= info.getData().getList() != null ? info.getData().getList() : new ArrayList<EdSignTrainingInfo.DataBean.ListBean>();
        } else {
            isLoader = false;
            smartRefreshLayout.finishLoadMore(true);
            courseList.addAll(info.getData().getList());
            if (page > info.getData().getAll_page()) {
                page = info.getData().getAll_page();
                Util.showTextToast(App.INSTANCE, "没有更多数据了!");
            }
        }
        // An empty list shows the no-data layout and hides the refresh layout, which also hides
        // its pull gestures.
        if (courseList == null || courseList.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
        }

        // The adapter always receives the whole accumulated list, not just the newest page.
        edAllCourseListAdapter.setData2(courseList, false);

        loadingAnimationDialog.dismiss();

    }

    /**
     * Creates and shows the dialog that the request callbacks dismiss, so this must run before any
     * request completes. It also starts paging at 1.
     */
    @Override
    protected void initData3(View view, Bundle bundle) {
        loadingAnimationDialog = new LoadingAnimationDialog(activity);
        loadingAnimationDialog.show();

        isInit = true;
        page = 1;
        cate_id = getArguments().getString("cate_id");
        type = getArguments().getInt("type",1);

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_ed_sign_up_training_list_layout, container, false);
        initView();
        return view;
    }

    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh restarts from page 1, so updateView discards the old rows.
                page = 1;
                loadingAnimationDialog.show();
                initViews(null, null);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the request; both failure paths step it back.
                page++;
                isLoader = true;
                initViews(null, null);
            }
        });

    }

    @SuppressLint("CheckResult")
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        // The request uses the current cate_id, page and type, so these must be set before each
        // call.
        RetrofitManagerSB
                .getInstance(getContext())
                .getApiService(ShoubaServerce.class)
                .getZqTicketNavigationList(cate_id, page,  type)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<EdSignTrainingInfo>() {
                    @Override
                    public void accept(EdSignTrainingInfo info) {
                        dismissLoading();
                        if (info.getCode() == 0) {
                            updateView(info);
                        } else {
                            // For a non-zero code, page is rolled back only above 1, so it never
                            // drops below 1.
                            if (page > 1) {
                                page--;
                            }
                            loadingAnimationDialog.dismiss();
                            smartRefreshLayout.finishRefresh(true);
                            smartRefreshLayout.finishLoadMore(true);
                            isLoader = false;
                            showError(info.getMessage());
                        }
                        // Called for every response, including one whose code signalled failure.
                        showSuccess(info.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        loadingAnimationDialog.dismiss();
                        isLoader = false;
                        // Page 1 means a refresh failed. Otherwise a load-more failed and page is
                        // undone, for example from 3 back to 2.
                        if (page == 1) {
                            smartRefreshLayout.finishRefresh(true);
                        } else {
                            page--;
                            smartRefreshLayout.finishLoadMore(true);
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), EdSignUpTrainingFragment.this));
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, visibility changes no longer trigger a request.
        isInit = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Reloads from page 1 each time the fragment becomes visible, unless a load-more is
            // still pending.
            if (isInit && !isLoader) {
                loadingAnimationDialog.show();
                page = 1;
                initViews(null, null);
            }

        } else {
            // The checks cover a hint arriving before the dialog and refresh layout have been
            // created.
            if (loadingAnimationDialog != null) {
                loadingAnimationDialog.dismiss();
            }
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh(true);
                smartRefreshLayout.finishLoadMore(true);
            }
        }
    }

    @Override
    public void tokenFailed() {

    }

    /**
     * Left empty, so messages passed by the request callbacks are not displayed by this class.
     */
    @Override
    public void showError(String message) {

    }

    @Override
    public void showSuccess(String message) {

    }
}
