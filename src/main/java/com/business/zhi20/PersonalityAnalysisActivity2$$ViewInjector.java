/*
 * Binds the activity's title and WebView fields to views looked up in source and forwards clicks
 * on the back area to onViewClicked; reset undoes only the field binding.
 */
package com.business.zhi20;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PersonalityAnalysisActivity2$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PersonalityAnalysisActivity2 target, Object source) {
    target.titleView = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.webView = (WebView) finder.findRequiredView(source, R.id.webview_personality, "field 'webView'");
    View view;
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
  }

  /**
   * Leaves the click listener in place on the back view; only the two field references are
   * cleared.
   */
  public static void reset(PersonalityAnalysisActivity2 target) {
    target.titleView = null;
    target.webView = null;
  }
}
