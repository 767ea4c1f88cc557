/*
 * Binds the three views that AllSelflOrderFrament marks with @InjectView. inject looks up each id
 * in source and assigns the view to its target field; the quoted field name labels ButterKnife's
 * error when an id is not found. reset sets all three fields back to null.
 */
package com.business.zhi20.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.business.zhi20.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllSelflOrderFrament$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AllSelflOrderFrament target, Object source) {
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_all_self_order, "field 'mRlvAllSelfOrder'");
    target.emptyLayout = (RelativeLayout) finder.findRequiredView(source, R.id.layout_no_data, "field 'relativeLayout'");
  }

  public static void reset(AllSelflOrderFrament target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyLayout = null;
  }
}
