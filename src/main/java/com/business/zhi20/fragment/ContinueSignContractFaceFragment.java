/*
 * Shows a paged, pull-to-refresh list of contract entries for the template id passed in the
 * fragment arguments. initData3 builds the adapter and the refresh header and footer.
 * initListeners wires pull-to-refresh to page 1 and load-more to the next page, and onResume
 * reloads page 1; all three paths go through loadContractPage. The page, lastPage and data fields
 * are shared between these paths and the request callbacks. initData3 starts no request itself, so
 * the first load comes from onResume.
 */
package com.business.zhi20.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.adapter.ContinueSignContractFaceAdapter;
import com.business.zhi20.base.BaseFragment;
import com.business.zhi20.base.BaseView;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.ContinueSignContractFaceListInfo;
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

public class ContinueSignContractFaceFragment extends BaseFragment implements BaseView {


    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @InjectView(R.id.rlv_continue_sign)
    RecyclerView recyclerView;
    @InjectView(R.id.llt_success)
    LinearLayout emptyLayout;
    private LinearLayoutManager layoutManager;
    private ContinueSignContractFaceAdapter continueSignContractAdapter;
    /**
     * On page 1 this reference is replaced by the list from the response, and later pages append
     * to it; the adapter is handed this same list.
     */
    private List<ContinueSignContractFaceListInfo.ListBean.DataBean> data = new ArrayList<>();
    /**
     * Read from the "temp_id" argument; Bundle.getInt gives 0 when the key is absent.
     */
    private int temp_id;
    /**
     * Last page reported by the latest successful response; it stays 0 until one arrives, so
     * load-more is refused before that (page 2 > 0).
     */
    private int lastPage;
    /**
     * One-based page to request; load-more raises it before the request and failures step it back.
     */
    private int page = 1;

    /**
     * The temp_id parameter shadows the field, and every caller passes the field. Results go into
     * the shared data list and the adapter.
     */
    private void loadContractPage(int temp_id) {
        RetrofitManager.getInstance(App.INSTANCE).getApiService(ShoubaServerce.class).geContractFromTemp(temp_id, page).compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<ContinueSignContractFaceListInfo>() {
            @Override
            public void accept(ContinueSignContractFaceListInfo info) {
                dismissLoading();
                if (info.isStatus()) {
                    // Page 1 clears the old list before replacing the reference, so a list the
                    // adapter still holds is emptied, not left with stale rows.
                    if (page == 1) {
                        if (data != null) {
                            data.clear();
                        }
                        data = info.getList().getData();
                    } else {
                        data.addAll(info.getList().getData());
                    }
                    // An empty result hides the whole refresh layout, so pull-to-refresh cannot be
                    // used until the next onResume reload.
                    if (data != null && data.size() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    }

                    lastPage = info.getList().getLast_page();
                    continueSignContractAdapter.setData(data);
                } else {
                    // Rolls back the optimistic increment so the next load-more asks for the same
                    // page again: page 3 fails, page becomes 2, and the next swipe requests 3
                    // again. Page 1 is never lowered.
                    if (page > 1) {
                        page--;
                    }
                    Util.showTextToast(App.INSTANCE, info.getError_msg());
                }
                // Both indicators are finished because the callback does not know whether a
                // refresh or a load-more started the request.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                dismissLoading();
                // Same rollback as for a failed status, so a network error on page 4 leaves page
                // at 3.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), ContinueSignContractFaceFragment.this));

            }
        });
    }

    @Override
    protected void initData3(View view, Bundle savedInstanceState) {
        // The loading view is dismissed in both request callbacks.
        showLoading();
        temp_id = getArguments().getInt("temp_id");
        layoutManager = new LinearLayoutManager(activity);
        continueSignContractAdapter = new ContinueSignContractFaceAdapter(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(continueSignContractAdapter);
        //下拉头部
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        //底部上啦
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale)
                .setAnimatingColor(getResources().getColor(R.color.colorMain)));

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_continue_sign_contract_layout, container, false);
        return inflate;
    }

    /**
     * 初始化监听
     * @param view
     * @param savedInstanceState
     */
    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout1) {
                page = 1;

                loadContractPage(temp_id);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout1) {
                page++;
                // With lastPage 3 and page 3, page becomes 4, which is past the end, so it returns
                // to 3. The footer then closes after a 1000 ms delay and a no-more-data toast
                // appears, with no request sent.
                if (page > lastPage) {
                    page--;
                    refreshLayout1.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");

                } else {

                    loadContractPage(temp_id);
                }

            }
        });
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume discards the loaded pages and fetches page 1 again, so the list is rebuilt
        // after returning to this screen.
        page = 1;
        showLoading();
        loadContractPage(temp_id);
    }
}
