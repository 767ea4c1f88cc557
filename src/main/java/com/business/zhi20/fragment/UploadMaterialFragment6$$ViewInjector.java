/*
 * Fills the three view fields of UploadMaterialFragment6 from its inflated layout and clears them
 * again. inject looks up each id through the Finder and casts the view to the field's type, and
 * reset sets the same three fields back to null.
 */
package com.business.zhi20.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.business.zhi20.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UploadMaterialFragment6$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UploadMaterialFragment6 target, Object source) {
    // findRequiredView gets a description naming the field, which goes into its error when the id
    // is not in the layout; fragment_rlv_dynamic fills recyclerView and llt_all fills
    // noDataLayout.
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.fragment_rlv_dynamic, "field 'recyclerView'");
    target.noDataLayout = (RelativeLayout) finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
  }

  public static void reset(UploadMaterialFragment6 target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.noDataLayout = null;
  }
}
