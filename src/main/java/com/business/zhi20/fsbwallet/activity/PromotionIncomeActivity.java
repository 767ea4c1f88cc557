/*
 * Shows the user's total promotion income and a paged list of income entries that supports
 * pull-to-refresh and load-more. The page field is shared state. The refresh listener resets it to
 * 1 and the load-more listener advances it by 1, each before calling load. load reads it to choose
 * which page to request and steps it back when a load-more fails or goes past the last page.
 * mDatas collects the entries across pages, and updateRv hands it to the adapter and switches
 * between the list and the no-data view.
 */
package com.business.zhi20.fsbwallet.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.fsbwallet.adapter.PromotionIncomAdapter;
import com.business.zhi20.httplib.RetrofitManagerSB;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.ProIncomeInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PromotionIncomeActivity extends BaseActivity implements View.OnClickListener{
    private RelativeLayout rlvBcak;
    private TextView tvTitle;
    private TextView tv_income;
    private RecyclerView rv_income_detail;
    private SmartRefreshLayout srl_refresh;
    private PromotionIncomAdapter promotionIncomAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Holds the entries of every page loaded so far. Each time updateRv runs, the same list
     * instance is passed to the adapter.
     */
    private List<ProIncomeInfo.DataBean.InfoBean> mDatas = new ArrayList<>();
    /**
     * The first load from initViews requests page 1. Pull-to-refresh resets this to 1, and each
     * load-more adds 1 before requesting.
     */
    private int page=1;
    private RelativeLayout rlvNoData;



    @SuppressLint("CheckResult")
    private void load(final boolean isLoadMore){
        RetrofitManagerSB.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                .getProIncomeList(page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ProIncomeInfo>() {

                    @Override
                    public void accept(ProIncomeInfo info) {
                        if (info.getCode() == 0) {
                            // The total is updated on every successful response, including one
                            // that is past the last page.
                            tv_income.setText(""+info.getData().getIncome());
                            // Page 1 (the first load or a pull-to-refresh) replaces the list.
                            if (page==1){
                                mDatas.clear();
                            }

                            // Past the last page nothing is appended and a load-more steps page
                            // back. For example, with all_page 3 and page at 3, load-more asks for
                            // 4, shows the toast, and page goes back to 3.
                            if (page>info.getData().getAll_page()){
                                if (isLoadMore) {
                                    page--;
                                }
                                Util.showTextToast(App.INSTANCE, "没有更多数据");
                            }else{
                                // Appends to what is already listed. This gives a growing list
                                // because page 1 cleared it above.
                                mDatas.addAll(info.getData().getData());
                            }

                            if (isLoadMore) {
                                // Finishing the matching indicator stops the pull-to-refresh or
                                // load-more animation that started this request.
                                srl_refresh.finishLoadMore(true);
                            } else {
                                srl_refresh.finishRefresh(true);
                            }


                        } else {
                            // A nonzero code on the first load or a refresh empties the list, so
                            // the no-data view appears. A failed load-more keeps earlier pages.
                            if (!isLoadMore) {
                                mDatas.clear();
                            }
                            showError(info.getMessage());
                            if (isLoadMore) {
                                page--;
                                srl_refresh.finishLoadMore(false);
                            } else {
                                srl_refresh.finishRefresh(false);
                            }

                        }

                        // Runs after both branches, so the no-data view always matches the list
                        // after a response.
                        updateRv();
                        showSuccess(info.toString());
                        dismissLoading();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        // On a network error the list keeps its items. A load-more steps page back,
                        // so the next load-more asks for the same page again.
                        updateRv();
                        if (isLoadMore) {
                            page--;
                            srl_refresh.finishLoadMore(false);
                        } else {
                            srl_refresh.finishRefresh(false);
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PromotionIncomeActivity.this));
                    }
                });


    }
    /**
     * 更新列表
     */
    private void updateRv() {
        // An empty list hides the refresh layout and shows rlvNoData, and any entries reverse
        // this.
        promotionIncomAdapter.setData(mDatas);
        if (mDatas != null && mDatas.size() == 0) {
            rlvNoData.setVisibility(View.VISIBLE);
            srl_refresh.setVisibility(View.GONE);
        } else {
            srl_refresh.setVisibility(View.VISIBLE);
            rlvNoData.setVisibility(View.GONE);
        }

    }


    @Override
    protected void initData22(Bundle savedInstanceState) {
        tvTitle=(TextView)findViewById(R.id.tv_title);
        tvTitle.setText("推广收益");
        tv_income=(TextView)findViewById(R.id.tv_income);
        rv_income_detail=(RecyclerView)findViewById(R.id.rv_income_detail);
        srl_refresh=(SmartRefreshLayout)findViewById(R.id.srl_refresh);
        rlvBcak=(RelativeLayout)findViewById(R.id.rlt_back);
        rlvNoData=(RelativeLayout)findViewById(R.id.tv_no_data);
        layoutManager=new LinearLayoutManager(this);
        promotionIncomAdapter = new PromotionIncomAdapter(this);
        rv_income_detail.setLayoutManager(layoutManager);
        rv_income_detail.setAdapter(promotionIncomAdapter);
        

    }
    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        rlvBcak.setOnClickListener(this);

        srl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                // Resetting to 1 makes load clear the list and fetch from the start.
                page=1;
                load(false);
            }
        });
        srl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refresh) {
                // Advanced before loading. load undoes this if the request fails or the page is
                // past all_page.
                page++;
                load(true);
            }
        });

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_promotion_income);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The loading indicator is dismissed in both the success and error callbacks of load.
        showLoading();
        load(false);
    }
    @Override
    public void onClick(View v) {
        // Only the back row is handled, and it closes the screen.
        switch (v.getId()){

            case R.id.rlt_back:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void showSuccess(String response) {


    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void tokenFailed() {

    }
}
