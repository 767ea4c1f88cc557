/*
 * Binds the self-order fragment's refresh layout, order list and no-data layout from the inflated
 * view via ButterKnife's finder, and reset sets all three fields back to null.
 */
package com.business.zhi20.fragment;

import butterknife.ButterKnife;

import com.business.zhi20.R;

public class CancelAllSelfOrderFrament$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.fragment.CancelAllSelfOrderFrament target, Object source) {
    target.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.selfOrderList = (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.rlv_all_self_order, "field 'mRlvAllSelfOrder'");
    // The no-data view is a RelativeLayout here, so the layout must declare layout_no_data with
    // that type for the cast to hold.
    target.noDataLayout = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.layout_no_data, "field 'relativeLayout'");
  }

  public static void reset(com.business.zhi20.fragment.CancelAllSelfOrderFrament target) {
    target.refreshLayout = null;
    target.selfOrderList = null;
    target.noDataLayout = null;
  }

}
