/*
 * Binds every view of the retail order detail layout to the matching field of a
 * RetailOrderDetailActivity, and gives four clickable views a listener that calls that activity's
 * onViewClicked(View). inject looks each view up by id in source through the finder, casts it to
 * the field's type and stores it on target. reset later sets those same fields back to null. Every
 * lookup is required, so inject may run only once the layout holding all these ids is in place.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class RetailOrderDetailActivity$$ViewInjector {
  /**
   * source is the object the views are searched in, and target receives them. Each listener closes
   * over target, so clicks reach the instance passed here. A cast fails with ClassCastException if
   * a layout id belongs to a view of another type than the field.
   */
  public static void inject(ButterKnife.Finder finder, final RetailOrderDetailActivity target, Object source) {
    // Holds the raw lookup for the views that also get a click listener, so one instance is both
    // stored in the field and given the listener.
    View view;
    // The third argument is the description ButterKnife uses in its error when the id is missing.
    // It names both the field and the click method because this view serves both.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.mRltBack = (RelativeLayout) view;
    // All four listeners call the same onViewClicked. That method switches on the view id to
    // decide what the click does.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // From here on, plain entries are only looked up, cast and stored, with no listener attached.
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mIvTransationStatus = (ImageView) finder.findRequiredView(source, R.id.iv_transation_status, "field 'mIvTransationStatus'");
    target.mTvTransationStatus = (TextView) finder.findRequiredView(source, R.id.tv_transation_status, "field 'mTvTransationStatus'");
    target.mTvTransationTime = (TextView) finder.findRequiredView(source, R.id.tv_transation_time, "field 'mTvTransationTime'");
    target.mIvLocation = (ImageView) finder.findRequiredView(source, R.id.iv_location, "field 'mIvLocation'");
    target.mTvTakeName = (TextView) finder.findRequiredView(source, R.id.tv_take_name, "field 'mTvTakeName'");
    target.mTvTakePhone = (TextView) finder.findRequiredView(source, R.id.tv_take_phone, "field 'mTvTakePhone'");
    target.mTvTakeLocation = (TextView) finder.findRequiredView(source, R.id.tv_take_location, "field 'mTvTakeLocation'");
    // Only the RecyclerView is bound here. The activity sets its layout manager and adapter after
    // the order data loads.
    target.mRlvDistributionOrderDetail = (RecyclerView) finder.findRequiredView(source, R.id.rlv_distribution_order_detail, "field 'mRlvDistributionOrderDetail'");
    target.mTvStockMoney = (TextView) finder.findRequiredView(source, R.id.tv_stock_money, "field 'mTvStockMoney'");
    target.mTvStockMoneyDetail = (TextView) finder.findRequiredView(source, R.id.tv_stock_money_detail, "field 'mTvStockMoneyDetail'");
    target.mTvPro = (TextView) finder.findRequiredView(source, R.id.tv_pro, "field 'mTvPro'");
    target.mTvProfit = (TextView) finder.findRequiredView(source, R.id.tv_profit, "field 'mTvProfit'");
    target.mTextView5 = (TextView) finder.findRequiredView(source, R.id.textView5, "field 'mTextView5'");
    target.mTvPriceSpread = (TextView) finder.findRequiredView(source, R.id.tv_price_spread, "field 'mTvPriceSpread'");
    target.mTvPriceSpreadDetail = (TextView) finder.findRequiredView(source, R.id.tv_price_spread_detail, "field 'mTvPriceSpreadDetail'");
    target.mTvBuyer = (TextView) finder.findRequiredView(source, R.id.tv_buyer, "field 'mTvBuyer'");
    target.mTvOrderId = (TextView) finder.findRequiredView(source, R.id.tv_order_id, "field 'mTvOrderId'");
    target.mTvWechatSerialNumber = (TextView) finder.findRequiredView(source, R.id.tv_wechat_serial_number, "field 'mTvWechatSerialNumber'");
    target.mTvFoundTime = (TextView) finder.findRequiredView(source, R.id.tv_found_time, "field 'mTvFoundTime'");
    target.mTvCheckTime = (TextView) finder.findRequiredView(source, R.id.tv_check_time, "field 'mTvCheckTime'");
    target.mTvDeliverTime = (TextView) finder.findRequiredView(source, R.id.tv_deliver_time, "field 'mTvDeliverTime'");
    target.mTvTakeTime = (TextView) finder.findRequiredView(source, R.id.tv_take_time, "field 'mTvTakeTime'");
    target.mIvSignFor = (ImageView) finder.findRequiredView(source, R.id.iv_sign_for, "field 'mIvSignFor'");
    target.mTvSignForName = (TextView) finder.findRequiredView(source, R.id.tv_sign_for_name, "field 'mTvSignForName'");
    target.mTvSignForStatus = (TextView) finder.findRequiredView(source, R.id.tv_sign_for_status, "field 'mTvSignForStatus'");
    target.mTvSignForTime = (TextView) finder.findRequiredView(source, R.id.tv_sign_for_time, "field 'mTvSignForTime'");
    // The sign-for status row is both a field and a click target. Its clicks open the same
    // logistics screen as the check-logistics text.
    view = finder.findRequiredView(source, R.id.rlt_sign_for_status, "field 'mRltSignForStatus' and method 'onViewClicked'");
    target.mRltSignForStatus = (RelativeLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.mTvPayActual = (TextView) finder.findRequiredView(source, R.id.tv_pay_actual, "field 'mTvPayActual'");
    target.mRltPriceSpread = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_price_spread, "field 'mRltPriceSpread'");
    target.mRltBuyer = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_buyer, "field 'mRltBuyer'");
    target.mTvRemark = (TextView) finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
    target.mLltRemark = (LinearLayout) finder.findRequiredView(source, R.id.llt_remark, "field 'mLltRemark'");
    // The check-logistics text gets the same listener as the sign-for row.
    view = finder.findRequiredView(source, R.id.tv_check_logistics, "field 'mTvCheckLogistics' and method 'onViewClicked'");
    target.mTvCheckLogistics = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // One TextView serves as both the pay button and the confirm-receipt button. The activity
    // picks the behaviour from its current text, not from its id.
    view = finder.findRequiredView(source, R.id.tv_delete_order, "field 'mTvDeleteOrder' and method 'onViewClicked'");
    target.mTvDeleteOrder = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.mIvArrow = (ImageView) finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
  }

  /**
   * Clears each field inject assigned, so the activity stops holding view references. The click
   * listeners stay on the views themselves, since only the fields are nulled.
   */
  public static void reset(RetailOrderDetailActivity target) {
    target.mRltBack = null;
    target.mTvTitle = null;
    target.mIvTransationStatus = null;
    target.mTvTransationStatus = null;
    target.mTvTransationTime = null;
    target.mIvLocation = null;
    target.mTvTakeName = null;
    target.mTvTakePhone = null;
    target.mTvTakeLocation = null;
    target.mRlvDistributionOrderDetail = null;
    target.mTvStockMoney = null;
    target.mTvStockMoneyDetail = null;
    target.mTvPro = null;
    target.mTvProfit = null;
    target.mTextView5 = null;
    target.mTvPriceSpread = null;
    target.mTvPriceSpreadDetail = null;
    target.mTvBuyer = null;
    target.mTvOrderId = null;
    target.mTvWechatSerialNumber = null;
    target.mTvFoundTime = null;
    target.mTvCheckTime = null;
    target.mTvDeliverTime = null;
    target.mTvTakeTime = null;
    target.mIvSignFor = null;
    target.mTvSignForName = null;
    target.mTvSignForStatus = null;
    target.mTvSignForTime = null;
    target.mRltSignForStatus = null;
    target.mTvPayActual = null;
    target.mRltPriceSpread = null;
    target.mRltBuyer = null;
    target.mTvRemark = null;
    target.mLltRemark = null;
    target.mTvCheckLogistics = null;
    target.mTvDeleteOrder = null;
    target.mIvArrow = null;
  }
}
