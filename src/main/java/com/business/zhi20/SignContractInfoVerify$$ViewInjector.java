/*
 * Binds the views of SignContractInfoVerify to its fields and routes clicks. inject finds each
 * view by id in source, casts it to the field's type and stores it. The back and submit views also
 * get listeners that pass the click to target.onViewClicked. reset clears the same five fields.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SignContractInfoVerify$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so each id must exist in the inflated layout. The quoted
   * text only labels the error ButterKnife raises when a view is missing.
   */
  public static void inject(ButterKnife.Finder finder, final SignContractInfoVerify target, Object source) {
    View view;
    // One View variable holds each result so the same object can be stored in the field and also
    // given a listener.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.rltBack = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.btnSubmit = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.rlvSignData = (RecyclerView) finder.findRequiredView(source, R.id.rlv_sign_data, "field 'rlySign'");
    target.lltSuccess = (LinearLayout) finder.findRequiredView(source, R.id.llt_success, "field 'llyNoData'");
  }

  /**
   * Clears only the five fields. The click listeners set in inject stay on the views.
   */
  public static void reset(SignContractInfoVerify target) {
    target.rltBack = null;
    target.tvTitle = null;
    target.btnSubmit = null;
    target.rlvSignData = null;
    target.lltSuccess = null;
  }
}
