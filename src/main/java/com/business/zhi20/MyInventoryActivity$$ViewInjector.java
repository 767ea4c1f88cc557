/*
 * Binds the inventory screen's views to MyInventoryActivity's fields and sends clicks on three of
 * them to its onViewClicked. inject looks up each view by id in source and casts it to the field's
 * type. For the back, booking and delivery views, it also installs a click listener. reset sets
 * every field back to null.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MyInventoryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.MyInventoryActivity target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails when no view with this id exists, so the layout must be
    // inflated before inject runs. The quoted text only feeds that failure message.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.rltBack = (RelativeLayout) view;
    // Back, booking and delivery all forward to the same onViewClicked, which branches on the
    // clicked view's id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_booking_goods, "field 'mTvBookingGoods' and method 'onViewClicked'");
    target.tvBookingGoods = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_deliver_goods, "field 'mTvDeliverGoods' and method 'onViewClicked'");
    target.tvDeliverGoods = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.rlvInventory = (RecyclerView) finder.findRequiredView(source, R.id.rlv_inventory, "field 'mRlvInventory'");
    target.layoutNoData = (LinearLayout) finder.findRequiredView(source, R.id.layout_no_data, "field 'linearLayout'");
  }

  /**
   * Clears only the fields. The listeners stay attached to the views.
   */
  public static void reset(com.business.zhi20.MyInventoryActivity target) {
    target.rltBack = null;
    target.tvTitle = null;
    target.tvBookingGoods = null;
    target.tvDeliverGoods = null;
    target.rlvInventory = null;
    target.layoutNoData = null;
  }
}
