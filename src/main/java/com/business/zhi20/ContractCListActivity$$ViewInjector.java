/*
 * Binds ContractCListActivity's views for ButterKnife. inject looks up each required view in
 * source by its resource id and casts it into the matching field of target. It also wires clicks
 * on the back layout to target.onViewClicked. reset nulls the same four fields, so any use of them
 * after reset sees null.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ContractCListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.ContractCListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.backLayout = (RelativeLayout) view;
    // The listener forwards the clicked view itself, so onViewClicked can switch on its id. It
    // captures target, not the reusable view variable.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.titleView = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.noDataLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_success, "field 'layoutNoData'");
    target.contractListView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_contract_list, "field 'rlvContract'");
  }

  /**
   * Clears only the view fields that inject set; the click listener stays on the view.
   */
  public static void reset(com.business.zhi20.ContractCListActivity target) {
    target.backLayout = null;
    target.titleView = null;
    target.noDataLayout = null;
    target.contractListView = null;
  }
}
