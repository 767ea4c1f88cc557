/*
 * Connects the order-detail layout's views to the activity's fields and connects three clickable
 * views to its one click handler, in the finder-based ButterKnife style. inject looks up each id
 * in source through the Finder, casts the result to the field's type and stores it on target.
 * reset later sets the same 28 fields back to null. Every lookup is required, so inject has to run
 * after the activity has set the layout that holds these ids. The back bar, the sign-for status
 * bar and the check-logistics view all call onViewClicked, which tells them apart by view id.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DistributionOrderDetailActivity$$ViewInjector {
  /**
   * Looks up views in the order they are listed. The third argument of each lookup is the text the
   * library puts in its exception when that id is missing from source. A layout lacking any one id
   * therefore stops injection at that lookup, and the fields after it are left unassigned.
   */
  public static void inject(ButterKnife.Finder finder, final DistributionOrderDetailActivity target, Object source) {
    // Holds the looked-up View for the three ids that need a click listener, because the listener
    // is attached to that View before or instead of storing it in a field.
    View view;
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.rltBack = (RelativeLayout) view;
    // The anonymous listener captures the final target, so a click reaches that activity
    // instance's onViewClicked with the clicked view, whose id picks the action.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.rlvDistributionOrderDetail = (RecyclerView) finder.findRequiredView(source, R.id.rlv_distribution_order_detail, "field 'mRlvDistributionOrderDetail'");
    target.tvOrderType = (TextView) finder.findRequiredView(source, R.id.tv_order_type, "field 'mTvOrderType'");
    target.tvOrderTypeDetail = (TextView) finder.findRequiredView(source, R.id.tv_order_type_detail, "field 'mTvOrderTypeDetail'");
    target.tvGoodsPrice = (TextView) finder.findRequiredView(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'");
    target.tvPayInfact = (TextView) finder.findRequiredView(source, R.id.tv_pay_infact, "field 'mTvPayInfact'");
    target.tvStockMoney = (TextView) finder.findRequiredView(source, R.id.tv_stock_money, "field 'mTvStockMoney'");
    target.tvStockMoneyDetail = (TextView) finder.findRequiredView(source, R.id.tv_stock_money_detail, "field 'mTvStockMoneyDetail'");
    target.tvProfit = (TextView) finder.findRequiredView(source, R.id.tv_profit, "field 'mTvProfit'");
    target.tvBuyer = (TextView) finder.findRequiredView(source, R.id.tv_buyer, "field 'mTvBuyer'");
    target.tvOrderId = (TextView) finder.findRequiredView(source, R.id.tv_order_id, "field 'mTvOrderId'");
    target.tvFoundTime = (TextView) finder.findRequiredView(source, R.id.tv_found_time, "field 'mTvFoundTime'");
    target.tvPayTime = (TextView) finder.findRequiredView(source, R.id.tv_pay_time, "field 'mTvPayTime'");
    target.ivTransationStatus = (ImageView) finder.findRequiredView(source, R.id.iv_transation_status, "field 'mIvTransationStatus'");
    target.tvTransationStatus = (TextView) finder.findRequiredView(source, R.id.tv_transation_status, "field 'mTvTransationStatus'");
    target.tvTakeName = (TextView) finder.findRequiredView(source, R.id.tv_take_name, "field 'mTvTakeName'");
    target.tvTakePhone = (TextView) finder.findRequiredView(source, R.id.tv_take_phone, "field 'mTvTakePhone'");
    target.tvTakeLocation = (TextView) finder.findRequiredView(source, R.id.tv_take_location, "field 'mTvTakeLocation'");
    target.tvSignForName = (TextView) finder.findRequiredView(source, R.id.tv_sign_for_name, "field 'mTvSignForName'");
    target.tvSignForTime = (TextView) finder.findRequiredView(source, R.id.tv_sign_for_time, "field 'mTvSignForTime'");
    target.rltTopStates = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_top_states, "field 'mRltTopStates'");
    // The sign-for status bar is both kept in a field, so its visibility can be changed, and made
    // clickable through the same handler.
    view = finder.findRequiredView(source, R.id.rlt_sign_for_status, "field 'mRltSignForStatus' and method 'onViewClicked'");
    target.rltSignForStatus = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.rltTopAddress = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_top_address, "field 'mRltTopAddress'");
    target.ivTopStates = (ImageView) finder.findRequiredView(source, R.id.iv_top_states, "field 'ivTopStates'");
    target.rltBtnLogistics = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_btn_logistics, "field 'tltBtnLogistics'");
    target.tvDeliverTime = (TextView) finder.findRequiredView(source, R.id.tv_deliver_time, "field 'mTvDeliverTime'");
    target.tvTakeTime = (TextView) finder.findRequiredView(source, R.id.tv_take_time, "field 'mTvTakeTime'");
    // tv_check_logistics gets a listener but no field. onViewClicked treats it the same way as the
    // sign-for status bar.
    view = finder.findRequiredView(source, R.id.tv_check_logistics, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears exactly the fields inject assigned, in the same order. The check-logistics view has no
   * field, so it has no entry here.
   */
  public static void reset(DistributionOrderDetailActivity target) {
    target.rltBack = null;
    target.tvTitle = null;
    target.rlvDistributionOrderDetail = null;
    target.tvOrderType = null;
    target.tvOrderTypeDetail = null;
    target.tvGoodsPrice = null;
    target.tvPayInfact = null;
    target.tvStockMoney = null;
    target.tvStockMoneyDetail = null;
    target.tvProfit = null;
    target.tvBuyer = null;
    target.tvOrderId = null;
    target.tvFoundTime = null;
    target.tvPayTime = null;
    target.ivTransationStatus = null;
    target.tvTransationStatus = null;
    target.tvTakeName = null;
    target.tvTakePhone = null;
    target.tvTakeLocation = null;
    target.tvSignForName = null;
    target.tvSignForTime = null;
    target.rltTopStates = null;
    target.rltSignForStatus = null;
    target.rltTopAddress = null;
    target.ivTopStates = null;
    target.rltBtnLogistics = null;
    target.tvDeliverTime = null;
    target.tvTakeTime = null;
  }
}
