/*
 * Lists the user's signed contracts page by page in a pull-to-refresh list, reloading from page 1
 * every time the fragment resumes. The refresh and load-more listeners, onResume and
 * refrshInitData all set the shared page counter and call initData. Its callbacks replace or
 * extend contractList, pass it to the adapter, record lastPage and show successLayout when the
 * list is empty. Each request is kept in mDisposables, so onDestroyView can dispose any still
 * pending before the views are released.
 */
package com.business.zhi20.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.adapter.MySignContractAdapter;
import com.business.zhi20.base.BaseFragment;
import com.business.zhi20.base.BaseView;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.MySignContractListInfo;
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

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 已签合同
 */
public class MySignContractFrgment extends BaseFragment implements BaseView {
    /**
     * 我的签署合同适配器
     */
    private MySignContractAdapter mySignContractAdapter;
    /**
     * 当前页
     */
    private int page = 1;
    /**
     * 最后一页
     */
    private int lastPage;
    /**
     * Each page-1 success replaces this reference rather than reusing it. After every successful
     * response the current list goes to the adapter through setData.
     */
    private List<MySignContractListInfo.ListBean.DataBean> contractList = new ArrayList<>();
    /**
     * Holds every request started by initData. clear() disposes them but leaves the container
     * open, so requests made for a later view can still be added.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * These fields are filled by ButterKnife.inject in onCreateView and set back to null by
     * ButterKnife.reset in onDestroyView.
     */
    @InjectView(R.id.rlv_sign_contract)
    RecyclerView recyclerView;
    @InjectView(R.id.view)
    View sectionView;
    @InjectView(R.id.rlt_has_sign_title)
    RelativeLayout titleLayout;
    @InjectView(R.id.llt_success)
    LinearLayout successLayout;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_sign_contract, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View inflate = super.onCreateView(inflater, container, bundle);
        ButterKnife.inject(this,inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are disposed before reset nulls the views, so no callback runs against
        // the cleared fields.
        mDisposables.clear();
        dismissLoading();
        ButterKnife.reset(this);
    }

    @Override
    protected void initData3(View view, Bundle bundle) {
        // The adapter is created once with no list. Data reaches it only through setData in
        // initData's success callback.
        sectionView.setVisibility(View.VISIBLE);

        //关联布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mySignContractAdapter = new MySignContractAdapter(getContext());
        recyclerView.setAdapter(mySignContractAdapter);

        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected void initListeners(View view, Bundle bundle) {
        super.initListeners(view, bundle);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, so the success callback replaces the whole list.
                page = 1;
                initData(refreshLayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Past the end, page steps back by one. Example: with lastPage 2 and page 2,
                // page becomes 3 and is reset to 2, so the next pull-up checks again from the same
                // page.
                page = page + 1;
                if (page > lastPage) {
                    page--;
                    refreshLayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    initData(refreshLayout);
                }

            }
        });
    }

    /**
     * 获取签署合同接口
     */

    private void initData(final RefreshLayout refreshLayout) {
        // Callbacks judge by the page at send time, since page may change while the request is in
        // flight. Example: a load-more sends page 2, then onResume sets page to 1. The page-2
        // reply still appends, because requestPage is 2.
        final int requestPage = page;
        mDisposables.add(RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class).geContractLSignList(page).compose(RxUtil.<MySignContractListInfo>rxSchedulerHelper()).subscribe(new Consumer<MySignContractListInfo>() {
            @Override
            public void accept(MySignContractListInfo mySignContractListInfo) throws Exception {
                dismissLoading();
                // On a false status, error_msg is shown as a toast, and the list and lastPage keep
                // their values.
                if (mySignContractListInfo.isStatus()) {
                    if (requestPage == 1) {
                        contractList.clear();
                        // From here contractList is the list object from the response (a new empty
                        // list when it has none), so page-2 appends go into that object.
                        contractList = mySignContractListInfo.getList().getData() != null
                                ? mySignContractListInfo.getList().getData() : new ArrayList<MySignContractListInfo.ListBean.DataBean>();
                    } else {
                        contractList.addAll(mySignContractListInfo.getList().getData());
                    }
                    // successLayout is checked for null before its visibility is set, so an
                    // unbound field is skipped.
                    if (successLayout != null) {
                        if (contractList != null && contractList.size() == 0) {
                            successLayout.setVisibility(View.VISIBLE);
                        } else {
                            successLayout.setVisibility(View.GONE);
                        }
                    }
                    lastPage = mySignContractListInfo.getList().getLast_page();
                    mySignContractAdapter.setData(contractList);
                } else {
                    Util.showTextToast(getContext(), mySignContractListInfo.getError_msg());
                }

                // The header or footer is closed according to the page this request asked for,
                // after a 2000 ms delay.
                if (requestPage == 1) {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh(2000);
                    }
                } else {
                    // Only a failed load-more steps page back, and the page > 1 guard keeps page
                    // from going below 1. Example: page 3 fails and page returns to 2.
                    if (!mySignContractListInfo.isStatus() && page > 1) {
                        page--;
                    }
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore(2000);
                    }
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissLoading();
                if (requestPage==1) {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh(2000);
                    }
                } else {
                    // A network error on a load-more rolls page back in the same way, never below
                    // 1.
                    if (page > 1) {
                        page--;
                    }
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore(2000);
                    }
                }
                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),MySignContractFrgment.this));
            }
        }));

    }

    /**
     * Every resume, the first included, reloads page 1 with the loading indicator. initData gets
     * null, so no header is closed.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        showLoading();
        initData(null);
    }

    /**
     * This is the same page-1 reload as onResume but without showLoading. The callbacks still call
     * dismissLoading.
     */
    public void refrshInitData() {
        page = 1;
        initData(null);
    }
    @Override
    public void tokenFailed() {

    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError(final String error) {

    }
}
