/*
 * Binds the test activity's title and RecyclerView fields to views found in source and forwards
 * back-area clicks to onCick; a missing view makes findRequiredView fail, naming the field or
 * method in its message.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PersonalityAnalysisTestActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PersonalityAnalysisTestActivity target, Object source) {
    target.titleView = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_per_ana_test, "field 'recyclerView'");
    View view;
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onCick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clickedView
        ) {
          target.onCick(clickedView);
        }
      });
  }

  /**
   * Clears only the two field references; the back listener stays set.
   */
  public static void reset(PersonalityAnalysisTestActivity target) {
    target.titleView = null;
    target.recyclerView = null;
  }
}
