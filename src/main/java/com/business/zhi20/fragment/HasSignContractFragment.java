/*
 * Shows the user's signed contracts as a paged list with pull-to-refresh and load-more. initData
 * requests the current page, remembers which page it asked for, and on a good reply either
 * replaces the list (page 1) or appends to it, then passes the list to the adapter. Replies for a
 * page that is no longer current are dropped. page and lastPage are shared by the listeners and
 * initData. The first load and every later one on return come from onResume, which resets to page
 * 1 and shows a loading dialog.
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
import com.business.zhi20.adapter.HasSignContractAdapter;
import com.business.zhi20.base.BaseFragment;
import com.business.zhi20.base.BaseView;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.GetHasSignContractListInfo2;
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

public class HasSignContractFragment extends BaseFragment implements BaseView {

    @InjectView(R.id.rlv_sign_contract)
    RecyclerView signContractList;
    @InjectView(R.id.view)
    View contentView;
    @InjectView(R.id.rlt_has_sign_title)
    RelativeLayout titleLayout;
    @InjectView(R.id.llt_success)
    LinearLayout successLayout;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Starts empty. It is replaced on page 1, appended to on later pages, and handed to the
     * adapter after each accepted reply.
     */
    private List<GetHasSignContractListInfo2.ListBean.DataBean> contractList = new ArrayList<>();
    private HasSignContractAdapter mHasSignContractAdapter;
    /**
     * 1-based page number. lastPage stays 0 until the first accepted reply, so load-more sends
     * nothing before then.
     */
    private int page = 1;
    private int lastPage;


    private void initData(final RefreshLayout refreshLayout){
        // Captures the page at send time so the handlers can detect stale replies. Example:
        // load-more asks for page 3, then a refresh sets page to 1. The page-3 reply has 3 != 1,
        // so it is dropped and page is left alone, but the load-more indicator is still finished.
        final int requestPage = page;
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class).getNewContractMyContract(page)
                .compose(RxUtil.<GetHasSignContractListInfo2>rxSchedulerHelper())
                .subscribe(new Consumer<GetHasSignContractListInfo2>() {
                    @Override
                    public void accept(GetHasSignContractListInfo2 getHasSignContractListInfo) throws Exception {
                        dismissLoading();
                        // A false status shows the error message and steps a later page back. The
                        // list and lastPage stay unchanged, but the indicator below is still
                        // finished. A response for a page that is no longer current is dropped.
                        if (requestPage == page && getHasSignContractListInfo.isStatus()) {
                            if (requestPage == 1){
                                contractList.clear();
                                // The server list, or an empty list when it is null, becomes
                                // contractList itself.
                                contractList = getHasSignContractListInfo.getList().getData() != null
                                        ? getHasSignContractListInfo.getList().getData() : new ArrayList<GetHasSignContractListInfo2.ListBean.DataBean>();
                            }else {
                                contractList.addAll(getHasSignContractListInfo.getList().getData());
                            }
                            // successLayout can be null once ButterKnife.reset has run in
                            // onDestroyView.
                            if (successLayout!=null){
                                // successLayout is shown only when the accepted list is empty.
                                if (contractList != null && contractList.size() == 0) {
                                    successLayout.setVisibility(View.VISIBLE);
                                } else {
                                    successLayout.setVisibility(View.GONE);
                                }
                            }

                            // lastPage changes only on an accepted reply, and the next load-more
                            // compares page against it.
                            lastPage=getHasSignContractListInfo.getList().getLast_page();
                            mHasSignContractAdapter.setData(contractList);
                        } else if (requestPage == page) {
                            if (page > 1){
                                page--;
                            }
                            Util.showTextToast(getContext(), getHasSignContractListInfo.getError_msg());
                        }
                        // The indicator is chosen from requestPage, not from the current page.
                        if (requestPage ==1){
                            if (refreshLayout!=null){
                                refreshLayout.finishRefresh(2000);
                            }
                        }else {
                            if (refreshLayout!=null){
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        // On failure, a later page is stepped back only if it is still current.
                        // Example: page 2 fails, page returns to 1, and the next load-more asks
                        // for page 2 again.
                        if (requestPage ==1){
                            if (refreshLayout!=null){
                                refreshLayout.finishRefresh(2000);
                            }
                        }else {
                            if (page == requestPage){
                                page--;
                            }
                            if (refreshLayout!=null){
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), HasSignContractFragment.this));

                    }
                });
    }



    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sign_contract, container, false);
        return v;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the view fields to the view built by the base class, and onDestroyView nulls them
        // again.
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, contentView);
        return contentView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }


    @Override
    protected void initData3(View v, Bundle savedInstanceState) {
        contentView.setVisibility(View.VISIBLE);
        signContractList.setLayoutManager(new LinearLayoutManager(HasSignContractFragment.this.getContext()));
        mHasSignContractAdapter = new HasSignContractAdapter(getContext());
        signContractList.setAdapter(mHasSignContractAdapter);

        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected void initListeners(View v, Bundle savedInstanceState) {
        super.initListeners(v, savedInstanceState);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                        // Resetting page also makes any pending load-more reply stale, so the
                        // requestPage check drops it.
                        page=1;
                        initData(refreshLayout);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Past lastPage, page steps back by one, so the next load-more checks
                // against the bound again.
                page++;
                if (page>lastPage){
                    page--;
                    refreshLayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE,"没有更多数据了");
                }else {
                    initData(refreshLayout);
                }

            }
        });

    }

    /**
     * Reloads from page 1 with no indicator to finish and no loading dialog shown, though the
     * handlers still call dismissLoading.
     */
    public void refrshInitData(){
        page=1;
        initData(null);
    }

    @Override
    public void showSuccess(String result) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void tokenFailed() {

    }

    /**
     * Runs on every resume, including the first, and initData3 sends no request, so this is where
     * the list is first loaded.
     */
    @Override
    public void onResume() {                                         //界面重新显示时刷新
        super.onResume();
        page =1;
        showLoading();
        initData(null);
    }
}
