/*
 * Binds the retail order fragment's refresh layout, list and empty view by resource id, and clears
 * them again. inject must run before the fragment touches any of the three fields. Each lookup
 * passes a field description for the error raised when that id is absent.
 */
package com.business.zhi20.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.business.zhi20.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WaitPayRetailOrderFrament$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, WaitPayRetailOrderFrament target, Object source) {
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_retail_all, "field 'mRlvRetailAll'");
    target.emptyLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_all, "field 'mLltAll'");
  }

  /**
   * Nulls all three view fields so the fragment holds no reference to the old view tree.
   */
  public static void reset(WaitPayRetailOrderFrament target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyLayout = null;
  }
}
