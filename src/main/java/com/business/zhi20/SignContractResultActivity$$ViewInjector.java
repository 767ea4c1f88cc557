/*
 * Binds SignContractResultActivity's back layout, title and check button to its fields. Back and
 * check clicks go to target.onViewClicked. reset clears the three fields, and the listeners stay
 * on their views.
 */
package com.business.zhi20;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SignContractResultActivity$$ViewInjector {
  /**
   * Each id is required in the inflated layout. The quoted text only labels the error when one is
   * missing.
   */
  public static void inject(ButterKnife.Finder finder, final SignContractResultActivity target, Object source) {
    View view;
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
    // The same View is stored as the Button field and given the click listener.
    view = finder.findRequiredView(source, R.id.btn_check, "field 'mBtnCheck' and method 'onViewClicked'");
    target.btnCheck = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only field references are cleared here.
   */
  public static void reset(SignContractResultActivity target) {
    target.rltBack = null;
    target.tvTitle = null;
    target.btnCheck = null;
  }
}
