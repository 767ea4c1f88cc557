/*
 * Binds the three views of the retail order fragment, a refresh layout, an order list and an
 * empty-state layout, from the inflated view through ButterKnife's finder, and reset sets the same
 * three fields back to null.
 */
package com.business.zhi20.fragment;

import butterknife.ButterKnife;

import com.business.zhi20.R;

public class CancelAllRetailOrderFrament$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.fragment.CancelAllRetailOrderFrament target, Object source) {
    target.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    // The quoted field name is only text for the error findRequiredView reports when the id is
    // missing from the layout.
    target.retailOrderList = (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.rlv_retail_all, "field 'mRlvRetailAll'");
    target.noDataLayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.llt_all, "field 'mLltAll'");
  }

  public static void reset(com.business.zhi20.fragment.CancelAllRetailOrderFrament target) {
    target.refreshLayout = null;
    target.retailOrderList = null;
    target.noDataLayout = null;
  }

}
