/*
 * Binds the three views of the material-order fragment by resource id and casts each into its
 * field. `reset` sets those fields back to null.
 */
package com.business.zhi20.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.business.zhi20.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllMaterialOrderFrament$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.fragment.AllMaterialOrderFrament target, Object source) {
    View view;
    // `findRequiredView` looks up the id under `source`. The description string names the field in
    // the error raised when that view is absent.
    view = finder.findRequiredView(source, R.id.rlv_material_order, "field 'mRlvMaterialOrder'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.llt_all, "field 'llt_all'");
    target.emptyLayout = (LinearLayout) view;
  }

  public static void reset(com.business.zhi20.fragment.AllMaterialOrderFrament target) {
    target.recyclerView = null;
    target.refreshLayout = null;
    target.emptyLayout = null;
  }
}
