/*
 * Connects MyNeedSignContractFrgment's annotated fields to the views in its inflated layout, and
 * clears them again. inject looks up each view by id in source, casts it to the field's type and
 * assigns it to target. ButterKnife's findRequiredView fails with the given description if an id
 * is absent. reset sets all six fields back to null.
 */
package com.business.zhi20.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyNeedSignContractFrgment$$ViewInjector {
  /**
   * Views are bound in a fixed order, and the refresh layout comes last. The description strings
   * only label the binding when a lookup fails.
   */
  public static void inject(ButterKnife.Finder finder, final MyNeedSignContractFrgment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlv_sign_contract, "field 'mRlvSignContract'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.view, "field 'mView'");
    target.contentView = view;
    // The submit button is both stored and wired: each click is forwarded to target.onViewClicked
    // with the clicked view.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.submitButton = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlt_has_sign_title, "field 'mRltHasSignTitle'");
    target.hasSignTitle = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.llt_success, "field 'mLltSuccess'");
    target.successLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
  }

  /**
   * Dropping the references stops the fragment from holding views of a destroyed layout.
   */
  public static void reset(MyNeedSignContractFrgment target) {
    target.recyclerView = null;
    target.contentView = null;
    target.submitButton = null;
    target.hasSignTitle = null;
    target.successLayout = null;
    target.refreshLayout = null;
  }
}
