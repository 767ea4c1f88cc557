/*
 * Binds the three views that FriendsMaterialPropagandaFragment uses. inject looks up each required
 * id in source, casts it to the field's type and stores it in the target field. reset sets the
 * same three fields back to null.
 */
package com.business.zhi20.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.business.zhi20.R;

public class FriendsMaterialPropagandaFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.fragment.FriendsMaterialPropagandaFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_rlv_dynamic, "field 'recyclerView'");
    target.recyclerView = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
    target.llt_all = (android.widget.RelativeLayout) view;
  }

  /**
   * Clears exactly the fields that inject set, so the fragment holds no views after reset.
   */
  public static void reset(com.business.zhi20.fragment.FriendsMaterialPropagandaFragment target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.llt_all = null;
  }
}
