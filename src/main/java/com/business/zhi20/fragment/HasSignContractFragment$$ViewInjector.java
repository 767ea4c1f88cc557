/*
 * Binds HasSignContractFragment's five views. inject finds each required id in source, casts it
 * and stores it in the matching field, and reset sets all five to null. The fragment reaches these
 * through ButterKnife.inject in onCreateView and ButterKnife.reset in onDestroyView. The quoted
 * labels passed to findRequiredView differ from the field names that receive the views.
 */
package com.business.zhi20.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.business.zhi20.R;

public class HasSignContractFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.fragment.HasSignContractFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlv_sign_contract, "field 'mRlvSignContract'");
    target.signContractList = (android.support.v7.widget.RecyclerView) view;
    // R.id.view is stored as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.view, "field 'mView'");
    target.contentView = view;
    view = finder.findRequiredView(source, R.id.rlt_has_sign_title, "field 'mRltHasSignTitle'");
    target.titleLayout = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.llt_success, "field 'mLltSuccess'");
    target.successLayout = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) view;
  }

  /**
   * After reset the fragment's view fields are null, which is why its reply handler null-checks
   * successLayout.
   */
  public static void reset(com.business.zhi20.fragment.HasSignContractFragment target) {
    target.signContractList = null;
    target.contentView = null;
    target.titleLayout = null;
    target.successLayout = null;
    target.refreshLayout = null;
  }
}
