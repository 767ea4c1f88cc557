/*
 * Binds ContinueSignContractFragment's three views by resource id and releases them. inject finds
 * each required view in source and casts it into the target field; reset nulls those fields so the
 * fragment keeps no references to destroyed views.
 */
package com.business.zhi20.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.business.zhi20.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ContinueSignContractFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.fragment.ContinueSignContractFragment target, Object source) {
    // The quoted text only labels the field in the error raised for a missing view; it does not
    // have to match the field name.
    target.emptyLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_success, "field 'layoutNoData'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_continue_sign, "field 'rlvContinueSign'");
  }

  public static void reset(com.business.zhi20.fragment.ContinueSignContractFragment target) {
    target.emptyLayout = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
