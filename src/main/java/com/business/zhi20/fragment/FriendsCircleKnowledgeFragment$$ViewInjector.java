/*
 * Looks up the fragment's refresh layout, list and empty-state view by resource id and stores them
 * in its fields, and reset sets the same three fields back to null.
 */
package com.business.zhi20.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.business.zhi20.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendsCircleKnowledgeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.fragment.FriendsCircleKnowledgeFragment target, Object source) {
    // findRequiredView is given a field description for when the id has no view, so a layout that
    // lacks one of these ids fails here instead of leaving a null field.
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.fragment_rlv_knowledge, "field 'recyclerView'");
    target.noDataLayout = (RelativeLayout) finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
  }

  public static void reset(com.business.zhi20.fragment.FriendsCircleKnowledgeFragment target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.noDataLayout = null;
  }
}
