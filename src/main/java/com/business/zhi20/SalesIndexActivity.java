/*
 * Loads one summary of sales figures and shows seven of them as ¥ amounts. initData22 sets the
 * title and starts the only request, whose subscription is kept in disposable. onDestroy disposes
 * it so neither callback runs after the screen is gone. A failed request shows a toast, and the
 * back row closes the screen.
 */
package com.business.zhi20;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.SaleIndexBean;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.Util;


import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 销售指数
 */
public class SalesIndexActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_inventory)
    TextView tvInventory;
    @InjectView(R.id.tv_stock)
    TextView tvStock;
    @InjectView(R.id.tv_resale)
    TextView tvResale;
    @InjectView(R.id.tv_distribution)
    TextView tvDistribution;
    @InjectView(R.id.tv_sale_first)
    TextView tvSaleFirst;
    @InjectView(R.id.tv_sale_second)
    TextView tvSaleSecond;
    @InjectView(R.id.tv_anticipated_income)
    TextView tvAnticipatedIncome;

    /**
     * Holds the only subscription this screen makes, so onDestroy can cancel it.
     */
    private Disposable disposable;

    @Override
    protected void initData22(Bundle savedInstanceState) {
        tvTitle.setText("销售指数");
        // Loads once per screen creation; there is no refresh or retry path.
        initData();
    }

    private void initData() {
        disposable = RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getSaleIndex()
                .compose(RxUtil.<SaleIndexBean>rxSchedulerHelper())
                .subscribe(new Consumer<SaleIndexBean>() {
                    @Override
                    public void accept(SaleIndexBean saleIndexBean) {
                        // Each amount is passed through PriceSubstringUtil.fenToYuan and prefixed
                        // with ¥. The view names differ from the data names: tvInventory shows
                        // skock_total_money, tvStock month_replenish_money, tvResale
                        // month_retail_money and tvDistribution month_agency_money.
                        tvInventory.setText("¥"+PriceSubstringUtil.fenToYuan(saleIndexBean.getData().getSkock_total_money()));
                        tvStock.setText("¥"+PriceSubstringUtil.fenToYuan(saleIndexBean.getData().getMonth_replenish_money()));
                        tvResale.setText("¥"+PriceSubstringUtil.fenToYuan(saleIndexBean.getData().getMonth_retail_money()));
                        tvDistribution.setText("¥"+PriceSubstringUtil.fenToYuan(saleIndexBean.getData().getMonth_agency_money()));
                        tvSaleFirst.setText("¥"+PriceSubstringUtil.fenToYuan(saleIndexBean.getData().getFirst_total_sale_amount()));
                        tvSaleSecond.setText("¥"+PriceSubstringUtil.fenToYuan(saleIndexBean.getData().getSecond_total_sale_amount()));
                        // tvAnticipatedIncome takes total_earnings.
                        tvAnticipatedIncome.setText("¥"+PriceSubstringUtil.fenToYuan(saleIndexBean.getData().getTotal_earnings()));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // showError shows the message in a toast; the fields keep
                        // their layout text.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,MyApplication.getInstance(), SalesIndexActivity.this));
                    }
                });
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_sales_index);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        // Disposing stops RxJava from delivering a late result to views of a destroyed activity;
        // the check skips a subscription that already finished or was disposed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showSuccess(String s) {

    }

    @Override
    public void showError(String s) {
        // Uses this activity as the toast context.
        Util.showTextToast(this, s);
    }

    @Override
    public void tokenFailed() {

    }
}
