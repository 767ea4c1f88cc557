/*
 * Binds the fragment's refresh container, list and empty-state layout from an inflated view by
 * resource id, and clears those three fields again so the fragment stops holding the views.
 */
package com.business.zhi20.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.business.zhi20.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UploadMaterialFragment$$ViewInjector {
  /**
   * findRequiredView looks each id up under source and fails when the view is missing; the quoted
   * string names the field in that error.
   */
  public static void inject(ButterKnife.Finder finder, final UploadMaterialFragment target, Object source) {
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.fragment_rlv_dynamic, "field 'recyclerView'");
    target.noDataLayout = (RelativeLayout) finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
  }

  /**
   * Nulls the same three fields that inject set.
   */
  public static void reset(UploadMaterialFragment target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.noDataLayout = null;
  }
}
