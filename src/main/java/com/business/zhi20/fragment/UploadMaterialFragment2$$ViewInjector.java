/*
 * Binds the three views that UploadMaterialFragment2 uses to its inflated layout, casting each to
 * its field type, and clears them again on reset.
 */
package com.business.zhi20.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.business.zhi20.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

// Generated code from Butter Knife. Do not modify!
public class UploadMaterialFragment2$$ViewInjector {
  /**
   * Looks up the refresh layout, list and no-data layout with findRequiredView, which demands each
   * id be present, and stores each view in the matching target field.
   */
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.fragment.UploadMaterialFragment2 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.smartRefreshLayout = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_rlv_dynamic, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
    target.noDataLayout = (RelativeLayout) view;
  }

  /**
   * Nulls the same three fields so the fragment keeps no view references after teardown.
   */
  public static void reset(com.business.zhi20.fragment.UploadMaterialFragment2 target) {
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.noDataLayout = null;
  }
}
