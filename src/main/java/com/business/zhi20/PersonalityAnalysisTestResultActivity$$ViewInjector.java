/*
 * Binds the result activity's seventeen TextView fields (a title, a result title, and five type,
 * five score and five ranking views) to views found in source by id, and forwards back-area clicks
 * to onCick; reset nulls the same seventeen fields.
 */
package com.business.zhi20;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PersonalityAnalysisTestResultActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PersonalityAnalysisTestResultActivity target, Object source) {
    // Each lookup fails through findRequiredView if the id is absent from the layout, and the
    // quoted text names the field in that failure message; the quoted names differ from the Java
    // field names, for example 'mTitle' for titleView.
    target.titleView = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.titleResultView = (TextView) finder.findRequiredView(source, R.id.tv_title_result, "field 'mTitleResult'");
    target.typeView1 = (TextView) finder.findRequiredView(source, R.id.tv_type1, "field 'tvType1'");
    target.typeView2 = (TextView) finder.findRequiredView(source, R.id.tv_type2, "field 'tvType2'");
    target.typeView3 = (TextView) finder.findRequiredView(source, R.id.tv_type3, "field 'tvType3'");
    target.typeView4 = (TextView) finder.findRequiredView(source, R.id.tv_type4, "field 'tvType4'");
    target.typeView5 = (TextView) finder.findRequiredView(source, R.id.tv_type5, "field 'tvType5'");
    target.scoreView1 = (TextView) finder.findRequiredView(source, R.id.tv_score1, "field 'tvScore1'");
    target.scoreView2 = (TextView) finder.findRequiredView(source, R.id.tv_score2, "field 'tvScore2'");
    target.scoreView3 = (TextView) finder.findRequiredView(source, R.id.tv_score3, "field 'tvScore3'");
    target.scoreView4 = (TextView) finder.findRequiredView(source, R.id.tv_score4, "field 'tvScore4'");
    target.scoreView5 = (TextView) finder.findRequiredView(source, R.id.tv_score5, "field 'tvScore5'");
    target.rankingView1 = (TextView) finder.findRequiredView(source, R.id.tv_ranking1, "field 'tvRanking1'");
    target.rankingView2 = (TextView) finder.findRequiredView(source, R.id.tv_ranking2, "field 'tvRanking2'");
    target.rankingView3 = (TextView) finder.findRequiredView(source, R.id.tv_ranking3, "field 'tvRanking3'");
    target.rankingView4 = (TextView) finder.findRequiredView(source, R.id.tv_ranking4, "field 'tvRanking4'");
    target.rankingView5 = (TextView) finder.findRequiredView(source, R.id.tv_ranking5, "field 'tvRanking5'");
    // The back view is looked up only for its listener and kept in no field.
    View view;
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onCick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clickedView
        ) {
          // Passes the clicked view so onCick can switch on its id.
          target.onCick(clickedView);
        }
      });
  }

  /**
   * Clears the fields set by inject in the same order; the listener on the back view is left
   * attached.
   */
  public static void reset(PersonalityAnalysisTestResultActivity target) {
    target.titleView = null;
    target.titleResultView = null;
    target.typeView1 = null;
    target.typeView2 = null;
    target.typeView3 = null;
    target.typeView4 = null;
    target.typeView5 = null;
    target.scoreView1 = null;
    target.scoreView2 = null;
    target.scoreView3 = null;
    target.scoreView4 = null;
    target.scoreView5 = null;
    target.rankingView1 = null;
    target.rankingView2 = null;
    target.rankingView3 = null;
    target.rankingView4 = null;
    target.rankingView5 = null;
  }
}
