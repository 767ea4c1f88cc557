/*
 * Fills the three view fields of WaitDeliverGoodsMaterialOrderFrament from its layout and clears
 * them again. The description strings name mRlvMaterialOrder and llt_all rather than the fields
 * being filled; they appear only in the error raised when an id is not found.
 */
package com.business.zhi20.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.business.zhi20.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WaitDeliverGoodsMaterialOrderFrament$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WaitDeliverGoodsMaterialOrderFrament target, Object source) {
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_material_order, "field 'mRlvMaterialOrder'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.noDataLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_all, "field 'llt_all'");
  }

  /**
   * Sets the same three fields back to null.
   */
  public static void reset(WaitDeliverGoodsMaterialOrderFrament target) {
    target.recyclerView = null;
    target.refreshLayout = null;
    target.noDataLayout = null;
  }
}
