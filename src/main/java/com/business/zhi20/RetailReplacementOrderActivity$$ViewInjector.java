/*
 * Binds the retail replacement order screen's views to the activity's fields and wires its two
 * clickable views. inject looks up each required view by id in source, casts it to the field's
 * type and stores it on target. The back row and the order-all button both forward clicks to
 * onViewClicked(View), which tells them apart by view id. reset nulls the same six fields that
 * inject filled.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RetailReplacementOrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.RetailReplacementOrderActivity target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails with the quoted description when the id is not in the
    // layout, so a missing or renamed id stops injection here.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.rltBack = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.rlvDistributionReplacementOrder = (RecyclerView) finder.findRequiredView(source, R.id.rlv_distribution_replacement_order, "field 'mRlvDistributionReplacementOrder'");
    target.lltSuccess = (LinearLayout) finder.findRequiredView(source, R.id.llt_success, "field 'mLltSuccess'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    // The same view variable is reused because this view needs both a field assignment and a click
    // listener.
    view = finder.findRequiredView(source, R.id.btn_replenishment_all, "field 'mBtnReplenishmentAll' and method 'onViewClicked'");
    target.btnReplenishmentAll = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Dropping the six references lets the views be collected once the activity no longer needs
   * them.
   */
  public static void reset(com.business.zhi20.RetailReplacementOrderActivity target) {
    target.rltBack = null;
    target.tvTitle = null;
    target.rlvDistributionReplacementOrder = null;
    target.lltSuccess = null;
    target.refreshLayout = null;
    target.btnReplenishmentAll = null;
  }
}
