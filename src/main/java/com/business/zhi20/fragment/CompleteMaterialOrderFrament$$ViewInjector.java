/*
 * Binds the material-order fragment's list, refresh layout and empty placeholder from a layout
 * source; reset clears the same three fields. No listeners are attached here.
 */
package com.business.zhi20.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.business.zhi20.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CompleteMaterialOrderFrament$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.fragment.CompleteMaterialOrderFrament target, Object source) {
    // findRequiredView fails with the quoted description if an id is missing from the layout.
    target.rlvMaterialOrder = (RecyclerView) finder.findRequiredView(source, R.id.rlv_material_order, "field 'mRlvMaterialOrder'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.lltAll = (LinearLayout) finder.findRequiredView(source, R.id.llt_all, "field 'llt_all'");
  }

  public static void reset(com.business.zhi20.fragment.CompleteMaterialOrderFrament target) {
    target.rlvMaterialOrder = null;
    target.refreshLayout = null;
    target.lltAll = null;
  }
}
