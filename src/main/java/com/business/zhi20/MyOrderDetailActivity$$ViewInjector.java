/*
 * Binds the order detail screen's views from its layout into the activity's fields, then attaches
 * click listeners to three of them. inject looks up each view id through the Finder on source,
 * casts it to the field's widget type and stores it on target. The back bar, the sign-for status
 * bar and the check-logistics text all forward clicks to the one target.onViewClicked, which picks
 * the action by the clicked view's id. reset is the counterpart that nulls every field inject
 * assigned.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MyOrderDetailActivity$$ViewInjector {
    /**
     * The layout must already be in place on source, since every lookup here is a required one;
     * the quoted string names the field or method a missing view was meant for and only feeds the
     * lookup's error message.
     */
    public static void inject(ButterKnife.Finder finder, final MyOrderDetailActivity target, Object source) {
        // One local is reused for each view that also gets a listener, so it is reassigned before
        // each setOnClickListener call.
        View view;
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        target.backLayout = (RelativeLayout) view;
        // The anonymous listener captures the final target, so a click after reset still calls
        // onViewClicked on that same activity.
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View clickedView
                    )
                    {
                        target.onViewClicked(clickedView);
                    }
                }
                );
        target.titleText = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.transationStatusImage = (ImageView) finder.findRequiredView(source, R.id.iv_transation_status, "field 'mIvTransationStatus'");
        target.transationStatusText = (TextView) finder.findRequiredView(source, R.id.tv_transation_status, "field 'mTvTransationStatus'");
        target.transationTime = (TextView) finder.findRequiredView(source, R.id.tv_transation_time, "field 'mTvTransationTime'");
        target.distributionOrderList = (RecyclerView) finder.findRequiredView(source, R.id.rlv_distribution_order_detail, "field 'mRlvDistributionOrderDetail'");
        target.stockMoney = (TextView) finder.findRequiredView(source, R.id.tv_stock_money, "field 'mTvStockMoney'");
        target.stockMoneyDetail = (TextView) finder.findRequiredView(source, R.id.tv_stock_money_detail, "field 'mTvStockMoneyDetail'");
        target.textView5 = (TextView) finder.findRequiredView(source, R.id.textView5, "field 'mTextView5'");
        target.payActual = (TextView) finder.findRequiredView(source, R.id.tv_pay_actual, "field 'mTvPayActual'");
        target.orderId = (TextView) finder.findRequiredView(source, R.id.tv_order_id, "field 'mTvOrderId'");
        target.foundTime = (TextView) finder.findRequiredView(source, R.id.tv_found_time, "field 'mTvFoundTime'");
        target.checkTime = (TextView) finder.findRequiredView(source, R.id.tv_check_time, "field 'mTvCheckTime'");
        target.takeName = (TextView) finder.findRequiredView(source, R.id.tv_take_name, "field 'mTvTakeName'");
        target.takePhone = (TextView) finder.findRequiredView(source, R.id.tv_take_phone, "field 'mTvTakePhone'");
        target.takeLocation = (TextView) finder.findRequiredView(source, R.id.tv_take_location, "field 'mTvTakeLocation'");
        target.signForName = (TextView) finder.findRequiredView(source, R.id.tv_sign_for_name, "field 'mTvSignForName'");
        target.signForTime = (TextView) finder.findRequiredView(source, R.id.tv_sign_for_time, "field 'mTvSignForTime'");
        // The sign-for bar is both stored in a field and made clickable, so it needs the two-step
        // form used for the back bar.
        view = finder.findRequiredView(source, R.id.rlt_sign_for_status, "field 'mRltSignForStatus' and method 'onViewClicked'");
        target.signForStatusLayout = (RelativeLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View clickedView
                    )
                    {
                        target.onViewClicked(clickedView);
                    }
                }
                );
        target.topAddressLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_top_address, "field 'mRltTopAddress'");
        target.topStatesImage = (ImageView) finder.findRequiredView(source, R.id.iv_top_states, "field 'ivTopStates'");
        target.logisticsButtonLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_btn_logistics, "field 'tltBtnLogistics'");
        target.deliverTime = (TextView) finder.findRequiredView(source, R.id.tv_deliver_time, "field 'mTvDeliverTime'");
        target.takeTime = (TextView) finder.findRequiredView(source, R.id.tv_take_time, "field 'mTvTakeTime'");
        // The check-logistics text gets only a listener and no field, so reset has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.tv_check_logistics, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View clickedView
                    )
                    {
                        target.onViewClicked(clickedView);
                    }
                }
                );
    }

    /**
     * Clears the same 24 fields inject sets, in the same order; the listeners attached in inject
     * are left on the views.
     */
    public static void reset(MyOrderDetailActivity target) {
        target.backLayout = null;
        target.titleText = null;
        target.transationStatusImage = null;
        target.transationStatusText = null;
        target.transationTime = null;
        target.distributionOrderList = null;
        target.stockMoney = null;
        target.stockMoneyDetail = null;
        target.textView5 = null;
        target.payActual = null;
        target.orderId = null;
        target.foundTime = null;
        target.checkTime = null;
        target.takeName = null;
        target.takePhone = null;
        target.takeLocation = null;
        target.signForName = null;
        target.signForTime = null;
        target.signForStatusLayout = null;
        target.topAddressLayout = null;
        target.topStatesImage = null;
        target.logisticsButtonLayout = null;
        target.deliverTime = null;
        target.takeTime = null;
    }
}
