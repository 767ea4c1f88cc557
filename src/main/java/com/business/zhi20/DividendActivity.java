/*
 * Shows a settlement-center screen. It sets the title, requests participationInProfit from the
 * server behind a loading dialog, and shows the returned item in a vertical list. Success and
 * failure both close the dialog, and a failure is turned into a message and shown as a toast
 * through showError. The back button finishes the activity.
 */
package com.business.zhi20;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.adapter.DividendAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.bean.DividendBean;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class DividendActivity extends BaseActivity {
    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.rlv_settle_accounts)
    RecyclerView settleAccountsList;
    /**
     * Backing list for the adapter; each successful response appends one item.
     * requestPartictionInProfit is private, and its only call is from initData22.
     */
    private List<DividendBean.DataBean> mData = new ArrayList<>();
    private DividendBean.DataBean dataBean;

    @Override
    protected void initData22(Bundle savedInstanceState) {
        titleView.setText("结算中心");
        //参与分红
        requestPartictionInProfit();
    }

    private void requestPartictionInProfit() {
        showLoading("加载中", "请稍候...");
        RetrofitManager.getInstance(activity)
                .getApiService(ShoubaServerce.class)
                .participationInProfit()
                .compose(RxUtil.<DividendBean>rxSchedulerHelper())
                .subscribe(new Consumer<DividendBean>() {
                    @Override
                    public void accept(DividendBean dividendBean) throws Exception {
                        dismissLoading();
                        // The response carries a single DataBean rather than a list, so it is
                        // added to mData to feed the list adapter.
                        dataBean = dividendBean.getData();
                        mData.add(dataBean);
                        // The layout manager and adapter are created only here, after data
                        // arrives, so the list shows nothing until the first success and an error
                        // leaves it unset.
                        settleAccountsList.setLayoutManager(new LinearLayoutManager(DividendActivity.this));
                        settleAccountsList.setAdapter(new DividendAdapter(DividendActivity.this, R.layout.rlv_item_dividend, mData));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        // exceptionInfo turns the throwable into a message string; showError below
                        // only shows it as a toast.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), DividendActivity.this));
                    }
                });
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_dividend);
    }

    @OnClick({R.id.rlt_back, R.id.llt_dividend_history})
    public void onViewClicked(View view) {
        // Dispatches by view id because the same handler is bound to both the back button and the
        // history row.
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.llt_dividend_history:
                break;
        }
    }

    @Override
    public void showSuccess(String s) {

    }

    @Override
    public void showError(String s) {
        Util.showTextToast(App.INSTANCE,s);
    }

    @Override
    public void tokenFailed() {

    }
}
