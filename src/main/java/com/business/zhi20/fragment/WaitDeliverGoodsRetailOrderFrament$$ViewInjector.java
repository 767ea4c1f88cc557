/*
 * Finds the fragment's three views by id and stores them in its fields; reset sets those fields
 * back to null. The fragment's listeners and loaders use these fields, so inject has to run before
 * any of them.
 */
package com.business.zhi20.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.business.zhi20.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WaitDeliverGoodsRetailOrderFrament$$ViewInjector {
  /**
   * Looks up each id through the finder on source and casts the view to the type of the field it
   * fills.
   */
  public static void inject(ButterKnife.Finder finder, final WaitDeliverGoodsRetailOrderFrament target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.rlv_retail_all, "field 'mRlvRetailAll'");
    target.rlvRetailAll = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.llt_all, "field 'mLltAll'");
    target.lltAll = (LinearLayout) view;
  }

  /**
   * Drops all three view references, so the fragment must not touch these views again until inject
   * runs.
   */
  public static void reset(WaitDeliverGoodsRetailOrderFrament target) {
    target.refreshLayout = null;
    target.rlvRetailAll = null;
    target.lltAll = null;
  }
}
