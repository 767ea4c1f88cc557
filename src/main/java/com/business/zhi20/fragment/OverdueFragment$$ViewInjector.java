/*
 * Binds the three views OverdueFragment reads from its layout, and unbinds them. inject looks up
 * each view by id through the finder. It fails for any id the source lacks. reset sets the same
 * three fields back to null.
 */
package com.business.zhi20.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.business.zhi20.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OverdueFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.fragment.OverdueFragment target, Object source) {
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_retail_success, "field 'recyclerView'");
    target.successLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_success, "field 'mLltSuccess'");
  }

  public static void reset(com.business.zhi20.fragment.OverdueFragment target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.successLayout = null;
  }
}
