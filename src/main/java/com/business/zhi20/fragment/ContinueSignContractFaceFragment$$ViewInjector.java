/*
 * Binds ContinueSignContractFaceFragment's three views by resource id and releases them again.
 * inject finds each required view in source and casts it into its target field, and reset nulls
 * the same fields so the fragment holds no old views.
 */
package com.business.zhi20.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.business.zhi20.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ContinueSignContractFaceFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.fragment.ContinueSignContractFaceFragment target, Object source) {
    // The quoted label only names the field in the finder's error when the view is missing, and it
    // differs from the Java field name.
    target.emptyLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_success, "field 'layoutNoData'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_continue_sign, "field 'rlvContinueSign'");
  }

  public static void reset(com.business.zhi20.fragment.ContinueSignContractFaceFragment target) {
    target.emptyLayout = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
