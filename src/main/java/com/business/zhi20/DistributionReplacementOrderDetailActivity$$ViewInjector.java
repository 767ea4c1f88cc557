/*
 * Binds the views of DistributionReplacementOrderDetailActivity and releases them. inject looks up
 * each of the thirteen required views by id in source, casts it and assigns it to the target's
 * field. Only the back row gets a click listener, which calls the target's no-argument
 * onViewClicked; the rest are display views with no listener. reset nulls the same thirteen
 * fields.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DistributionReplacementOrderDetailActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.business.zhi20.DistributionReplacementOrderDetailActivity target, Object source) {
        View view;
        // A missing id makes findRequiredView fail with this description, ending injection at this
        // view.
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        target.backLayout = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View v) {
                // Unlike the list screen, the clicked view is not passed on, since the target
                // reacts to only one button.
                target.onViewClicked();
            }
        });
        target.titleView = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.detailRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_distribution_order_detail, "field 'mRlvDistributionOrderDetail'");
        target.goodsPriceView = (TextView) finder.findRequiredView(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'");
        target.goodsPriceDetailView = (TextView) finder.findRequiredView(source, R.id.tv_goods_price_detail, "field 'mTvGoodsPriceDetail'");
        target.payInfactView = (TextView) finder.findRequiredView(source, R.id.tv_pay_infact, "field 'mTvPayInfact'");
        target.stockMoneyView = (TextView) finder.findRequiredView(source, R.id.tv_stock_money, "field 'mTvStockMoney'");
        target.stockMoneyDetailView = (TextView) finder.findRequiredView(source, R.id.tv_stock_money_detail, "field 'mTvStockMoneyDetail'");
        target.profitView = (TextView) finder.findRequiredView(source, R.id.tv_profit, "field 'mTvProfit'");
        target.buyerView = (TextView) finder.findRequiredView(source, R.id.tv_buyer, "field 'mTvBuyer'");
        target.orderIdView = (TextView) finder.findRequiredView(source, R.id.tv_order_id, "field 'mTvOrderId'");
        target.foundTimeView = (TextView) finder.findRequiredView(source, R.id.tv_found_time, "field 'mTvFoundTime'");
        target.payTimeView = (TextView) finder.findRequiredView(source, R.id.tv_pay_time, "field 'mTvPayTime'");
    }

    /**
     * Called when the binding is released so the activity no longer holds these views.
     */
    public static void reset(com.business.zhi20.DistributionReplacementOrderDetailActivity target) {
        target.backLayout = null;
        target.titleView = null;
        target.detailRecyclerView = null;
        target.goodsPriceView = null;
        target.goodsPriceDetailView = null;
        target.payInfactView = null;
        target.stockMoneyView = null;
        target.stockMoneyDetailView = null;
        target.profitView = null;
        target.buyerView = null;
        target.orderIdView = null;
        target.foundTimeView = null;
        target.payTimeView = null;
    }
}
