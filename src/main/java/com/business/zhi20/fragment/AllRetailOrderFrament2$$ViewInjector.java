/*
 * Binds the three views that AllRetailOrderFrament2 marks with @InjectView. inject looks up each
 * id in source and assigns the view to its target field; the quoted field name labels
 * ButterKnife's error when an id is not found. reset sets all three fields back to null.
 */
package com.business.zhi20.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.business.zhi20.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllRetailOrderFrament2$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AllRetailOrderFrament2 target, Object source) {
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_retail_all, "field 'mRlvRetailAll'");
    target.emptyLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_all, "field 'mLltAll'");
  }

  public static void reset(AllRetailOrderFrament2 target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyLayout = null;
  }
}
