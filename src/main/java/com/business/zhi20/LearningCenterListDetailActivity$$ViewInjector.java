/*
 * Binds the detail screen's views into LearningCenterListDetailActivity. inject looks up each
 * required view by id in the source, casts it to its field's type and stores it, and wires the
 * back row to call onViewClicked. reset clears the same fields back to null.
 */
package com.business.zhi20;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LearningCenterListDetailActivity$$ViewInjector {
  /**
   * Each lookup fails with its description string when the id is absent from source; the strings
   * only feed that message and are not matched against the field names.
   */
  public static void inject(ButterKnife.Finder finder, final LearningCenterListDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.backLayout = (RelativeLayout) view;
    // The listener captures target, so a click that comes after reset still calls onViewClicked on
    // the same activity.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked();
        }
      });
    target.titleView = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.articleTitleView = (TextView) finder.findRequiredView(source, R.id.tv_article_title, "field 'mTvArticleTitle'");
    target.articleTimeView = (TextView) finder.findRequiredView(source, R.id.tv_article_time, "field 'mTvArticleTime'");
    target.webView = (WebView) finder.findRequiredView(source, R.id.webView_learning, "field 'webView'");
    target.noDataLayout = (RelativeLayout) finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
    target.scrollView = (ScrollView) finder.findRequiredView(source, R.id.scorll_view_s, "field 'scrollView'");
    target.progressBar = (ProgressBar) finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.webViewLayout = (LinearLayout) finder.findRequiredView(source, R.id.layout_webview_data, "field 'getWebViewLayout'");
  }

  public static void reset(LearningCenterListDetailActivity target) {
    target.backLayout = null;
    target.titleView = null;
    target.articleTitleView = null;
    target.articleTimeView = null;
    target.webView = null;
    target.noDataLayout = null;
    target.scrollView = null;
    target.progressBar = null;
    target.webViewLayout = null;
  }
}
