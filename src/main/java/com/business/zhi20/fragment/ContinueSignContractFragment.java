/*
 * Shows a paged, pull-to-refresh list of contracts for the template id given in the fragment
 * arguments. initData3 registers with EventBus, starts the first page load and sets up the list
 * and the refresh header and footer. Pull-to-refresh, load-more and every SignContractEvent then
 * call loadContractPage, which shares the page, lastPage and data fields with its callbacks. The
 * subscription lasts until onDestroy unregisters it.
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
import com.business.zhi20.adapter.ContinueSignContractAdapter;
import com.business.zhi20.base.BaseFragment;
import com.business.zhi20.base.BaseView;
import com.business.zhi20.eventbus.SignContractEvent;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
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

public class ContinueSignContractFragment extends BaseFragment implements BaseView {


    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @InjectView(R.id.rlv_continue_sign)
    RecyclerView recyclerView;

    @InjectView(R.id.llt_success)
    LinearLayout emptyLayout;

    private LinearLayoutManager layoutManager;
    private ContinueSignContractAdapter continueSignContractAdapter;
    /**
     * Replaced by the response's list on page 1 and appended to on later pages; the adapter
     * receives this reference.
     */
    private List<ContinueSignContractListInfo.ListBean.DataBean> data = new ArrayList<>();
    /**
     * Taken from the "temp_id" argument; Bundle.getInt yields 0 if it is absent.
     */
    private int temp_id;
    /**
     * Last page from the latest successful response; 0 until then, which makes load-more refuse
     * page 2.
     */
    private int lastPage;

    /**
     * One-based page number; load-more increments it first, and a failed request steps it back.
     */
    private int page = 1;

    /**
     * Requests the current page for temp_id. Success merges rows into data and updates lastPage.
     * Failure rolls page back and finishes both refresh indicators.
     */
    private void loadContractPage() {
        RetrofitManager.getInstance(App.INSTANCE).getApiService(ShoubaServerce.class).geContractListTemp(temp_id, page).compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<ContinueSignContractListInfo>() {
            @Override
            public void accept(ContinueSignContractListInfo info) {
                dismissLoading();
                if (info.isStatus()) {
                    // Clearing before the reference is replaced empties the list the adapter
                    // already holds, so its old rows are dropped even if setData is not reached.
                    if (page == 1) {
                        if (data != null) {
                            data.clear();
                        }
                        data = info.getList().getData();
                    } else {
                        data.addAll(info.getList().getData());
                    }
                    // Only the empty view is toggled here; the refresh layout stays visible, so
                    // pulling down still works on an empty list.
                    if (data != null && data.size() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                    }

                    lastPage = info.getList().getLast_page();
                    continueSignContractAdapter.setData(data);
                } else {
                    // Undoes the load-more increment: if page 4 fails, page returns to 3, and the
                    // next swipe retries 4. Page 1 is never decremented.
                    if (page > 1) {
                        page--;
                    }
                    Util.showTextToast(App.INSTANCE, info.getError_msg());
                }
                // Both are finished because a refresh and a load-more share this callback.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                dismissLoading();
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), ContinueSignContractFragment.this));

            }
        });
    }


    @Override
    protected void initData3(View view, Bundle savedInstanceState) {
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // initData3 from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        showLoading();
        temp_id = getArguments().getInt("temp_id");
        // The request starts before the adapter below exists, and its success callback calls
        // setData on that adapter, so the callback must not run before this method returns.
        loadContractPage();
        layoutManager = new LinearLayoutManager(activity);
        continueSignContractAdapter = new ContinueSignContractAdapter(activity);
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
     *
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

                loadContractPage();

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout1) {
                page++;
                // With lastPage 2 and page 2, page becomes 3, which is past the end, so it goes
                // back to 2. The footer closes after 1000 ms and a no-more-data toast appears,
                // with no request made.
                if (page > lastPage) {
                    page--;
                    refreshLayout1.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");

                } else {

                    loadContractPage();
                }

            }
        });
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showSuccess(String msg) {

    }
    /**
     * 刷新最新的数据
     * @param messageEvent
     */
    @Subscribe
    public void signContractEvent(SignContractEvent messageEvent) {
       // Any non-null SignContractEvent discards the loaded pages and reloads page 1 behind the
       // loading view. With EventBus's default mode it runs on the thread that posted the event.
       if(messageEvent!=null){
           page = 1;
           showLoading();
           loadContractPage();
       }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData3, so events stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
