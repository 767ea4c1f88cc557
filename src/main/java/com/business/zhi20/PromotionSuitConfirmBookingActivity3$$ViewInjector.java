/*
 * Binds the views of the confirm-booking screen onto the activity's fields and sends clicks on the
 * back area, the submit button and the address area to the activity's one onViewClicked handler.
 * inject needs a source whose layout is already inflated, because every lookup is required. reset
 * clears the same fields afterwards so the activity no longer holds those views. The quoted
 * strings passed to each lookup only describe the binding; they do not change what gets bound.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.view.PasswordView;

public class PromotionSuitConfirmBookingActivity3$$ViewInjector {
  /**
   * Looks up each id through ButterKnife's findRequiredView, which throws instead of returning
   * null when the id is absent, and then casts the result to the field's declared type. A layout
   * that lacks any of these ids therefore fails here, not later at first use.
   */
  public static void inject(ButterKnife.Finder finder, final PromotionSuitConfirmBookingActivity3 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llt_add_location, "field 'mLltAddLocation'");
    target.addLocationLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rlt_info_detail, "field 'mRltInfoDetail'");
    target.infoDetailLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.nameText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'");
    target.phoneText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_location_detail, "field 'mTvLocationDetail'");
    target.locationDetailText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'");
    target.goodsPriceText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_goods_freight, "field 'mTvFreight'");
    target.freightText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_goods_total_price, "field 'mTvGoodsTotalPrice'");
    target.goodsTotalPriceText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_overseas_tip, "field 'tvOverseas'");
    target.overseasTipText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_stock_tips, "field 'mTvStockTips'");
    target.stockTipsText = (TextView) view;
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.backLayout = (RelativeLayout) view;
    // All three click listeners forward the clicked view unchanged, so onViewClicked has to tell
    // the back, submit and address areas apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.titleText = (TextView) view;
    view = finder.findRequiredView(source, R.id.rlv_confirm_booking_good, "field 'mRlvConfirmBookingGood'");
    target.goodsRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.et_remark, "field 'mEtRemark'");
    target.remarkEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_price_balance, "field 'mTvPriceBalance'");
    target.priceBalanceText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total_prices, "field 'mTvTotalPrices'");
    target.totalPricesText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_submit_order, "field 'mTvSubmitOrder' and method 'onViewClicked'");
    target.submitOrderText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.passwordview, "field 'mPasswordview'");
    target.passwordView = (PasswordView) view;
    // rlt_infos gets a listener but no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rlt_infos, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls all eighteen fields that inject assigned. The click listeners stay on the views, because
   * nothing here detaches them.
   */
  public static void reset(PromotionSuitConfirmBookingActivity3 target) {
    target.addLocationLayout = null;
    target.infoDetailLayout = null;
    target.nameText = null;
    target.phoneText = null;
    target.locationDetailText = null;
    target.goodsPriceText = null;
    target.freightText = null;
    target.goodsTotalPriceText = null;
    target.overseasTipText = null;
    target.stockTipsText = null;
    target.backLayout = null;
    target.titleText = null;
    target.goodsRecyclerView = null;
    target.remarkEditText = null;
    target.priceBalanceText = null;
    target.totalPricesText = null;
    target.submitOrderText = null;
    target.passwordView = null;
  }
}
