/*
 * Binds the view fields of ManualRechargeRecordActivity from a layout source and wires its back
 * button to the activity's click handler; reset clears the same five fields again.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ManualRechargeRecordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ManualRechargeRecordActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source; the description string only
    // labels that failure, and the same view also gets a click listener forwarding to
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.rltBack = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.rlv_manual_rec, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    // The llt_success container is stored as the activity's empty-state layout, nodataLayout.
    view = finder.findRequiredView(source, R.id.llt_success, "field 'nodataLyt'");
    target.nodataLayout = (LinearLayout) view;
  }

  /**
   * Nulls every field set by inject, so the activity holds no references to its views after being
   * unbound.
   */
  public static void reset(ManualRechargeRecordActivity target) {
    target.rltBack = null;
    target.tvTitle = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.nodataLayout = null;
  }
}
