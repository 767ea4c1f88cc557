/*
 * Connects the fragment's refresh layout, order list and no-data view to its fields, and lets go
 * of them again. inject finds each id in source with findRequiredView and casts the result to the
 * field's type. reset sets the same three fields back to null.
 */
package com.business.zhi20.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.business.zhi20.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WaitSelfTakeGoodsOrderFrament$$ViewInjector {
  /**
   * Must run after the layout is inflated, since each lookup needs its id to be present in source.
   */
  public static void inject(ButterKnife.Finder finder, final WaitSelfTakeGoodsOrderFrament target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.smartRefreshLayout = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.rlv_all_self_order, "field 'mRlvAllSelfOrder'");
    target.rlvAllSelfOrder = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.layout_no_data, "field 'relativeLayout'");
    target.layoutNoData = (RelativeLayout) view;
  }

  /**
   * Leaves the fragment holding no references to these views.
   */
  public static void reset(WaitSelfTakeGoodsOrderFrament target) {
    target.smartRefreshLayout = null;
    target.rlvAllSelfOrder = null;
    target.layoutNoData = null;
  }
}
