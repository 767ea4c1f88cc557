/*
 * Binds the views of IntegralDetailActivity's layout to the activity's fields and wires the back
 * button, then clears those fields again on reset; inject has to run after the layout is set,
 * because each lookup is required.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final IntegralDetailActivity target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent; the string only
    // labels the field and method in that error.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.rltBack = (RelativeLayout) view;
    view.setOnClickListener( new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked();
      }
    }
    );
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rlv_integral_detail, "field 'mRlvIntegralDetail'");
    target.rlvIntegralDetail = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.layout_no_data, "field 'mLayoutNoData'");
    target.layoutNoData = (RelativeLayout) view;
  }

  /**
   * Drops the view references so the activity no longer holds them.
   */
  public static void reset(IntegralDetailActivity target) {
    target.rltBack = null;
    target.tvTitle = null;
    target.rlvIntegralDetail = null;
    target.refreshLayout = null;
    target.layoutNoData = null;
  }
}
