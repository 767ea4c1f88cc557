/*
 * Binds the three views that UploadMaterialFragment4 reads from its layout through a ButterKnife
 * Finder, and clears them again on reset.
 */
package com.business.zhi20.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.business.zhi20.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UploadMaterialFragment4$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a layout without any of the three ids fails here; the
   * string names the field for that failure. Each view is cast to its field's type.
   */
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.fragment.UploadMaterialFragment4 target, Object source) {
    android.view.View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout)view;
    view = finder.findRequiredView(source, R.id.fragment_rlv_dynamic, "field 'recyclerView'");
    target.recyclerView = (RecyclerView)view;
    view = finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
    target.noDataLayout = (RelativeLayout)view;
  }

  /**
   * Nulls all three fields so the fragment holds no views after reset.
   */
  public static void reset(com.business.zhi20.fragment.UploadMaterialFragment4 target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.noDataLayout = null;
  }
}
