/*
 * Loads one replenishment order's detail and shows its goods list, prices, earnings, buyer and
 * timestamps. initData22 reads the order id from the intent, starts the request and installs a
 * non-scrolling layout manager. The success callback then builds the adapter and fills the text
 * views, but only when the response status is true. The request's Disposable is kept in a field so
 * onDestroy can cancel it, and errors show as a toast.
 */
package com.business.zhi20;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.adapter.DistributionReplacementOrderDetailRvAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.delagate.DividerItemDecoration;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.ReDistributionOrderaBeanDetail;
import com.business.zhi20.httplib.bean.ReDistributionOrderaBeanDetail.DataBean.GoodsBean;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.Util;
import com.business.zhi20.util.VeDate;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class DistributionReplacementOrderDetailActivity extends BaseActivity
{

    @InjectView(R.id.rlt_back)
    RelativeLayout                                        backLayout;
    @InjectView(R.id.tv_title)
    TextView                                              titleView;
    @InjectView(R.id.rlv_distribution_order_detail)
    RecyclerView                                          detailRecyclerView;
    @InjectView(R.id.tv_goods_price)
    TextView                                              goodsPriceView;
    @InjectView(R.id.tv_goods_price_detail)
    TextView                                              goodsPriceDetailView;
    @InjectView(R.id.tv_pay_infact)
    TextView                                              payInfactView;
    @InjectView(R.id.tv_stock_money)
    TextView                                              stockMoneyView;
    @InjectView(R.id.tv_stock_money_detail)
    TextView                                              stockMoneyDetailView;
    @InjectView(R.id.tv_profit)
    TextView                                              profitView;
    @InjectView(R.id.tv_buyer)
    TextView                                              buyerView;
    @InjectView(R.id.tv_order_id)
    TextView                                              orderIdView;
    @InjectView(R.id.tv_found_time)
    TextView                                              foundTimeView;
    @InjectView(R.id.tv_pay_time)
    TextView                                              payTimeView;
    /**
     * Created once per successful response from that response's goods list.
     */
    private DistributionReplacementOrderDetailRvAdapter detailAdapter;
    private List<GoodsBean>                               goodsBeanList = new ArrayList <>();
    /**
     * Taken from the goods_id extra; it is -1 when the extra is absent, and the request is still
     * sent with that value.
     */
    private int                                           orderId;
    /**
     * Subscription of the detail request, disposed in onDestroy if still active.
     */
    private Disposable                                    detailDisposable;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_distribution_replacement_order_detail);

    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        titleView.setText("订单详情");

        orderId = getIntent().getIntExtra("goods_id", -1);
        // The request starts before the layout manager is assigned; the adapter is attached only
        // in the success callback.
        initData();

        // Vertical scrolling is turned off in the layout manager, so the list itself never
        // scrolls.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                //Similarly you can customize "canScrollHorizontally()" for managing horizontal
                // scroll
                return false;
            }
        };
        detailRecyclerView.setLayoutManager(linearLayoutManager);


    }

    /**
     * Fetches the detail for orderId. A response with status false leaves every view as laid out
     * and shows no message.
     */
    private void initData() {
        showLoading();
        detailDisposable = RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).getDistributionReOrderDetail(orderId)

                       .compose(RxUtil.<ReDistributionOrderaBeanDetail>rxSchedulerHelper())

                       .subscribe(new Consumer<ReDistributionOrderaBeanDetail>() {
                           @Override
                           public void accept(ReDistributionOrderaBeanDetail statusBean) {
                               dismissLoading();
                               if (statusBean.isStatus()) {

                                   List<GoodsBean> list = statusBean.getData().getGoods();
                                   detailAdapter = new DistributionReplacementOrderDetailRvAdapter
                                                                          (DistributionReplacementOrderDetailActivity.this, R.layout.rlv_item_distribution_order_detail, list);
                                   // A divider decoration is added each time this callback runs;
                                   // initData is called once per screen here, so one divider set
                                   // is added.
                                   detailRecyclerView.addItemDecoration(new DividerItemDecoration(DistributionReplacementOrderDetailActivity.this, LinearLayoutManager.VERTICAL));
                                   detailRecyclerView.setAdapter(detailAdapter);
                                   // Both price lines carry a ¥ prefix, while the earnings lines
                                   // below are shown without it. Each amount goes through
                                   // PriceSubstringUtil.fenToYuan before display.
                                   goodsPriceDetailView.setText("¥"+ PriceSubstringUtil.fenToYuan(statusBean.getData().getActual_price()));
                                   payInfactView.setText("¥"+ PriceSubstringUtil.fenToYuan(statusBean.getData().getPaid_price()));
                                   stockMoneyDetailView.setText(PriceSubstringUtil.fenToYuan(statusBean.getData().getEarnings()
                                                                                                                   .getGet_money()));
                                   profitView.setText(PriceSubstringUtil.fenToYuan(statusBean.getData().getEarnings()
                                                                                                          .getTotal_earnings()));
                                   buyerView.setText(statusBean.getData().getUser().getUsername());

                                   // Only pay_status 1 shows the payment time; any other value
                                   // hides it, though its text is still set below.
                                   if(statusBean.getData().getPay_status() == 1)
                                   {
                                       payTimeView.setVisibility(View.VISIBLE);
                                   }
                                   else
                                   {
                                       payTimeView.setVisibility(View.GONE);
                                   }

                                   orderIdView.setText("订单编号：" + statusBean.getData().getOrder_sn());
                                   foundTimeView.setText("创建时间：" + VeDate.getStrTime(statusBean.getData().getCreated_at()));
                                   // String concatenation turns pay_time into the String handed to
                                   // VeDate.getStrTime, while created_at is passed as is.
                                   payTimeView.setText("付款时间：" + VeDate.getStrTime("" + statusBean.getData().getPay_time()));
                               }
                           }
                       }, new Consumer <Throwable>() {
                           @Override
                           public void accept(Throwable throwable) {
                               dismissLoading();

                               showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), DistributionReplacementOrderDetailActivity.this));
                           }
                       });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops a late response from reaching the success or
        // error callback after the activity is destroyed.
        if (detailDisposable != null && !detailDisposable.isDisposed()) {
            detailDisposable.dispose();
        }
        super.onDestroy();
    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showSuccess(String jsonStr) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showError(String jsonStr) {
        // Uses this activity as the toast context, unlike the list screen, which uses the
        // application instance.
        Util.showTextToast(DistributionReplacementOrderDetailActivity.this, jsonStr);
    }
}
