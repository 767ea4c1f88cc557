/*
 * Fetches and lists the shipment tracking entries for one order. initData22 reads the order id and
 * retail flag from the intent and then calls initData. initData picks one of two endpoints by the
 * flag and parses both into CheckLogisticsBean2. The result either fills the RecyclerView with a
 * count header or shows the no-data text, and a failure is toasted.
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

import com.business.zhi20.adapter.CheckLogisticsAdapter2;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.CheckLogisticsBean2;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class CheckLogisticsActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.rlv_check_logistics)
    RecyclerView logisticsList;
    @InjectView(R.id.tv_no_data)
    TextView noDataView;
    @InjectView(R.id.tv_logistics_information)
    TextView logisticsInfoView;

    /**
     * -1 marks "no order given"; initData sends no request while it holds this value.
     */
    private int orderId = -1;
    /**
     * Chooses checkLogistics when true and checkLogistics2 when false.
     */
    private boolean isretail;//判断是不是新版零售订单

    /**
     * A new adapter is built on each successful response instead of updating an existing one.
     */
    private CheckLogisticsAdapter2 mCheckLogisticsAdapter;
    /**
     * Starts as an empty list and is replaced by the response's list, which may be null.
     */
    private List<CheckLogisticsBean2.DataBean.NewExpressBean> expressList = new ArrayList<>();//新版物流列表api

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_check_logistics);
    }

    /**
     * 查询网络物流详情
     */
    private void initData() {
        showLoading();
        // Without a real order id the method does nothing after showing the loading state.
        if (orderId != -1) {
            // Both branches handle their results the same way; only the endpoint differs.
            if (isretail) {//新版零售
                RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                        .checkLogistics(orderId)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribe(new Consumer<CheckLogisticsBean2>() {
                            @Override
                            public void accept(CheckLogisticsBean2 checkLogisticsBean) throws Exception {
                                dismissLoading();
                                // The null and size checks below treat a missing list and an empty
                                // list alike, as the no-data case.
                                expressList = checkLogisticsBean.getData().getNew_express();
                                if ((expressList != null) && expressList.size() != 0) {
                                    //数据不为为空时才显示物流数量
                                    logisticsInfoView.setVisibility(View.VISIBLE);
                                    // The count is the list size appended after a space, so three
                                    // entries show the label followed by " 3".
                                    logisticsInfoView.setText("物流信息" + " " + expressList.size());
                                    //有物流数据时，隐藏无信息提高,显示recycler view
                                    noDataView.setVisibility(View.GONE);
                                    logisticsList.setVisibility(View.VISIBLE);
                                    // The layout manager is set here, on success, rather than once
                                    // at setup.
                                    logisticsList.setLayoutManager(new LinearLayoutManager(CheckLogisticsActivity.this));
                                    // Alongside the list, the adapter receives total_num from the
                                    // response data, not the list size.
                                    mCheckLogisticsAdapter = new CheckLogisticsAdapter2(CheckLogisticsActivity.this, R.layout.rlv_item_check_logistics2, expressList, checkLogisticsBean.getData().getTotal_num());
                                    logisticsList.setAdapter(mCheckLogisticsAdapter);
                                } else {
                                    //无物流信息，显示提示信息
                                    noDataView.setVisibility(View.VISIBLE);
                                    // The empty state hides both the list and the count line, so
                                    // only the no-data text remains.
                                    logisticsList.setVisibility(View.GONE);
                                    logisticsInfoView.setVisibility(View.GONE);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Loading is dismissed before the error toast, so the spinner does
                                // not outlive a failed request.
                                dismissLoading();
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,
                                        MyApplication.getInstance(), CheckLogisticsActivity.this));
                            }
                        });
            } else {

                // The non-retail path, via checkLogistics2, has the same response handling as the
                // retail branch above.
                RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                        .checkLogistics2(orderId)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribe(new Consumer<CheckLogisticsBean2>() {
                            @Override
                            public void accept(CheckLogisticsBean2 checkLogisticsBean) throws Exception {
                                dismissLoading();
                                // Reads the same new_express field as the retail branch, since
                                // both endpoints share one response type.
                                expressList = checkLogisticsBean.getData().getNew_express();

                                if ((expressList != null) && expressList.size() != 0) {
                                    //数据不为为空时才显示物流数量
                                    logisticsInfoView.setVisibility(View.VISIBLE);
                                    logisticsInfoView.setText("物流信息" + " " + expressList.size());
                                    //有物流数据时，隐藏无信息提高,显示recycler view
                                    noDataView.setVisibility(View.GONE);
                                    logisticsList.setVisibility(View.VISIBLE);
                                    logisticsList.setLayoutManager(new LinearLayoutManager(CheckLogisticsActivity.this));
                                    mCheckLogisticsAdapter = new CheckLogisticsAdapter2(CheckLogisticsActivity.this, R.layout.rlv_item_check_logistics2, expressList, checkLogisticsBean.getData().getTotal_num());
                                    logisticsList.setAdapter(mCheckLogisticsAdapter);

                                } else {
                                    //无物流信息，显示提示信息
                                    noDataView.setVisibility(View.VISIBLE);
                                    logisticsList.setVisibility(View.GONE);
                                    logisticsInfoView.setVisibility(View.GONE);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Same failure handling as the retail branch: dismiss loading,
                                // then toast the converted message.
                                dismissLoading();
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,
                                        MyApplication.getInstance(), CheckLogisticsActivity.this));
                            }
                        });
            }


        }


    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        titleView.setText("物流详情");
        // Defaults to -1 when the caller passes no "order_id", which makes initData skip the
        // request.
        orderId = getIntent().getIntExtra("order_id", -1);
        // A missing "isretail" extra means false, so the checkLogistics2 endpoint is used.
        isretail = getIntent().getBooleanExtra("isretail", false);
        showLoading();
        initData();
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showError(String error) {
        // Toasts with the application instance rather than the activity as context.
        Util.showTextToast(App.INSTANCE, error);
    }

    @Override
    public void showSuccess(String successMessage) {

    }

    @OnClick({R.id.rlt_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;


        }
    }
}
