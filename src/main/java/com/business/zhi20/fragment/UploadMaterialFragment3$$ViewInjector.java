/*
 * Binds the three views UploadMaterialFragment3 needs from its layout into its package-private
 * fields, and clears them again.
 */
package com.business.zhi20.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.business.zhi20.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UploadMaterialFragment3$$ViewInjector {
  /**
   * Looks up each id in source and casts the view to the field's type; findRequiredView fails when
   * an id is absent, and the quoted text names the field in that error.
   */
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.fragment.UploadMaterialFragment3 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_rlv_dynamic, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
    target.noDataLayout = (RelativeLayout) view;
  }

  /**
   * Sets all three view fields back to null so no view from a discarded layout is kept.
   */
  public static void reset(com.business.zhi20.fragment.UploadMaterialFragment3 target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.noDataLayout = null;
  }
}
