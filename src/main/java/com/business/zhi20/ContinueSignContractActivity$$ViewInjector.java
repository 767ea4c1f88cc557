/*
 * Binds the views of ContinueSignContractActivity to its fields by looking each id up through the
 * Finder in the given source and casting it to the field's widget type. Only the back row also
 * gets a click listener. reset undoes the binding by clearing the same fields.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class ContinueSignContractActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.ContinueSignContractActivity target, Object source) {
    View view;
    // The description string names the field and the method for the error Butter Knife raises when
    // this id is missing from the layout.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.rltBack = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View clickedView
        ) {
          // The clicked view is passed on so that onViewClicked can switch on its id.
          target.onViewClicked(clickedView);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.btnSubmit = (TextView) finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.layoutNoData = (LinearLayout) finder.findRequiredView(source, R.id.llt_success, "field 'layoutNoData'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.rlvContinueSign = (RecyclerView) finder.findRequiredView(source, R.id.rlv_continue_sign, "field 'rlvContinueSign'");
  }

  /**
   * Sets to null each of the six fields that inject assigns, so the activity keeps no view
   * references after unbinding.
   */
  public static void reset(com.business.zhi20.ContinueSignContractActivity target) {
    target.rltBack = null;
    target.tvTitle = null;
    target.btnSubmit = null;
    target.layoutNoData = null;
    target.refreshLayout = null;
    target.rlvContinueSign = null;
  }
}
