/*
 * Fills the fragment's three view fields from its layout and clears them again; inject must run
 * before those fields are read, and reset leaves them null.
 */
package com.business.zhi20.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.business.zhi20.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendsCircleAllFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FriendsCircleAllFragment target, Object source) {
    // Each lookup is required, so a layout lacking one of these ids fails here rather than leaving
    // a null field.
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.fragment_rlv_all, "field 'recyclerView'");
    target.noDataLayout = (RelativeLayout) finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
  }

  public static void reset(FriendsCircleAllFragment target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.noDataLayout = null;
  }
}
