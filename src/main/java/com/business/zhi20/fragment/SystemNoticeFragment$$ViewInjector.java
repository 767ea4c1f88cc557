/*
 * Binds the refresh layout, the notice list and the empty-state layout of SystemNoticeFragment to
 * its fields. reset sets all three back to null so the fragment no longer holds the views.
 */
package com.business.zhi20.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.business.zhi20.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SystemNoticeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.fragment.SystemNoticeFragment target, Object source) {
    // Each lookup passes a field description, which findRequiredView puts in its error when the id
    // is missing from the source view.
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_sys_msg, "field 'recyclerView'");
    target.llt_all = (LinearLayout) finder.findRequiredView(source, R.id.llt_all, "field 'llt_all'");
  }

  public static void reset(com.business.zhi20.fragment.SystemNoticeFragment target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.llt_all = null;
  }
}
