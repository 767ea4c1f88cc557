/*
 * Finds the back bar, title, submit button, no-data panel, refresh layout and contract list in the
 * source by id and stores them on the activity. Clicks on the back bar and the submit button are
 * routed to onViewClicked, and reset nulls every stored view.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ContinueSignContractListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.ContinueSignContractListActivity target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids fails at bind time rather than
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.rltBack = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    // The submit button is both kept as btnSubmit, which the activity makes visible, and wired to
    // the shared click handler.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The no-data panel is bound from llt_success, so the field name and the id differ.
    target.layoutNoData = (LinearLayout) finder.findRequiredView(source, R.id.llt_success, "field 'layoutNoData'");
    target.mRefreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.rlvContinueSign = (RecyclerView) finder.findRequiredView(source, R.id.rlv_continue_sign, "field 'rlvContinueSign'");
  }

  public static void reset(com.business.zhi20.ContinueSignContractListActivity target) {
    target.rltBack = null;
    target.tvTitle = null;
    target.btnSubmit = null;
    target.layoutNoData = null;
    target.mRefreshLayout = null;
    target.rlvContinueSign = null;
  }
}
