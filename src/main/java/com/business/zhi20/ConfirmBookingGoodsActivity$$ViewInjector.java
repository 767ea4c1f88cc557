/*
 * Binds the views of ConfirmBookingGoodsActivity's layout to its fields and routes two click
 * targets, the back area and the submit text, to the activity's onViewClicked handler. inject
 * looks each view up by id through the ButterKnife finder and casts it to its field's type.
 * findRequiredView fails when an id is absent from source, and the quoted text names the field in
 * that error. reset clears the same nine fields so the activity stops holding its views.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.view.PasswordView;

public class ConfirmBookingGoodsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.ConfirmBookingGoodsActivity target, Object source) {
    View view;
    // Both clickable views hand the clicked view to onViewClicked, which tells them apart by id.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.backLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.titleView = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.stockTipsView = (TextView) finder.findRequiredView(source, R.id.tv_stock_tips, "field 'tv_stock_tips'");
    target.goodsRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_confirm_booking_goods, "field 'mRlvConfirmBookingGoods'");
    target.priceBalanceView = (TextView) finder.findRequiredView(source, R.id.tv_price_balance, "field 'mTvPriceBalance'");
    target.totalPricesView = (TextView) finder.findRequiredView(source, R.id.tv_total_prices, "field 'mTvTotalPrices'");
    target.discountView = (TextView) finder.findRequiredView(source, R.id.tv_discount, "field 'mTvDiscount'");
    view = finder.findRequiredView(source, R.id.tv_submit_order, "field 'mTvSubmitOrder' and method 'onViewClicked'");
    target.submitOrderView = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.passwordView = (PasswordView) finder.findRequiredView(source, R.id.passwordview, "field 'mPasswordview'");
  }

  /**
   * Nulls exactly the fields inject assigned; click listeners stay on the views themselves.
   */
  public static void reset(com.business.zhi20.ConfirmBookingGoodsActivity target) {
    target.backLayout = null;
    target.titleView = null;
    target.stockTipsView = null;
    target.goodsRecyclerView = null;
    target.priceBalanceView = null;
    target.totalPricesView = null;
    target.discountView = null;
    target.submitOrderView = null;
    target.passwordView = null;
  }
}
