/*
 * Binds the four view fields of MarketingToolsActivity and forwards clicks on the back, make-card
 * and personality-analysis rows to its single onViewClicked handler. reset nulls the same fields.
 */
package com.business.zhi20;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MarketingToolsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MarketingToolsActivity target, Object source) {
    View view;
    // Every listener set here calls onViewClicked with the clicked view, so that handler must tell
    // the three rows apart by view id.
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
    // The make-card row gets its own listener instance, but it forwards to the same method as the
    // back button.
    view = finder.findRequiredView(source, R.id.rlt_make_card, "field 'mRltMakeCard' and method 'onViewClicked'");
    target.rltMakeCard = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    // The personality-analysis row is the third and last view routed to onViewClicked.
    view = finder.findRequiredView(source, R.id.rlt_personality_analysis, "field 'mRltPersonalityAnalysis' and method 'onViewClicked'");
    target.rltPersonalityAnalysis = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Clears every field set by inject, including the three clickable rows.
   */
  public static void reset(MarketingToolsActivity target) {
    target.rltBack = null;
    target.tvTitle = null;
    target.rltMakeCard = null;
    target.rltPersonalityAnalysis = null;
  }
}
