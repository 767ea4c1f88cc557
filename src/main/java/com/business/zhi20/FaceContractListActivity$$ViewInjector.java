/*
 * Binds the face-contract list activity's back row, title, empty-state layout and list to their
 * views, and passes back-row clicks, with the clicked view, to onViewClicked(View); reset sets the
 * four fields back to null.
 */
package com.business.zhi20;

import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class FaceContractListActivity$$ViewInjector {
  /**
   * layoutNoData is bound to R.id.llt_success; all four ids must exist in the inflated layout, or
   * findRequiredView fails.
   */
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.FaceContractListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.rltBack = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    target.tvTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.layoutNoData = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.llt_success, "field 'layoutNoData'");
    target.rlvContract = (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.rlv_contract_list, "field 'rlvContract'");
  }

  public static void reset(com.business.zhi20.FaceContractListActivity target) {
    target.rltBack = null;
    target.tvTitle = null;
    target.layoutNoData = null;
    target.rlvContract = null;
  }
}
