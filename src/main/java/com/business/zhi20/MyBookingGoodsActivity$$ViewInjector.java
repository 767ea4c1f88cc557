/*
 * Binds MyBookingGoodsActivity's views for ButterKnife. inject looks up each required view by id
 * in the source, casts it into the matching target field, and wires the back layout's click to
 * onViewClicked. reset sets those five fields back to null. Each lookup carries a description
 * naming the field, for reporting a missing view.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyBookingGoodsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyBookingGoodsActivity target, Object source) {
    View view;
    // The back layout is bound both as a field and as the click target of onViewClicked, so it
    // gets the field assignment and the listener.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.backLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.titleView = (TextView) view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.rlv_my_booking, "field 'mRlvMyBooking'");
    target.bookingRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.layout_no_data, "field 'mLayoutNoData'");
    target.noDataLayout = (RelativeLayout) view;
  }

  /**
   * Only field references are cleared; the click listener set in inject stays on the back view.
   */
  public static void reset(MyBookingGoodsActivity target) {
    target.backLayout = null;
    target.titleView = null;
    target.refreshLayout = null;
    target.bookingRecyclerView = null;
    target.noDataLayout = null;
  }
}
