/*
 * Binds the self-check order fragment's refresh layout, list and no-data view by resource id, and
 * clears them again. inject must run before the fragment uses any of the three fields. Each lookup
 * passes a field description for the error raised when that id is absent.
 */
package com.business.zhi20.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.business.zhi20.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WaitSelfCheckOrderFrament$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, WaitSelfCheckOrderFrament target, Object source) {
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_all_self_order, "field 'mRlvAllSelfOrder'");
    target.emptyLayout = (RelativeLayout) finder.findRequiredView(source, R.id.layout_no_data, "field 'relativeLayout'");
  }

  /**
   * Nulls all three view fields so the fragment keeps no reference to the old view tree.
   */
  public static void reset(WaitSelfCheckOrderFrament target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyLayout = null;
  }
}
