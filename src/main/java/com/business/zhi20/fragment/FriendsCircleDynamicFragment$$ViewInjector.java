/*
 * Binds the fragment's three layout views to its fields. inject looks up each view by its resource
 * id in the source and casts it to the field's type. reset nulls the same three fields, which the
 * fragment null-checks in setUserVisibleHint.
 */
package com.business.zhi20.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.business.zhi20.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendsCircleDynamicFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FriendsCircleDynamicFragment target, Object source) {

    View view;
    // The string names the target field so that a failed required lookup can report which binding
    // is missing.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_rlv_dynamic, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
    target.noDataLayout = (RelativeLayout) view;
  }

  public static void reset(FriendsCircleDynamicFragment target) {

    target.refreshLayout = null;
    target.recyclerView = null;
    target.noDataLayout = null;
  }
}
