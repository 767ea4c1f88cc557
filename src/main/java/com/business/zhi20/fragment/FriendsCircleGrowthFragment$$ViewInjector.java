/*
 * Sets and clears the three view fields of FriendsCircleGrowthFragment by resource id. inject must
 * run before the fragment uses those fields, and after reset all three are null again.
 */
package com.business.zhi20.fragment;

import butterknife.ButterKnife;

import com.business.zhi20.R;

public class FriendsCircleGrowthFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.fragment.FriendsCircleGrowthFragment target, Object source) {
    // findRequiredView gets the field name so that its failure message can name the field whose
    // view id is missing from the source.
    target.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.recyclerView = (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.fragment_rlv_growth, "field 'recyclerView'");
    target.noDataLayout = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
  }

  public static void reset(com.business.zhi20.fragment.FriendsCircleGrowthFragment target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.noDataLayout = null;
  }
}
