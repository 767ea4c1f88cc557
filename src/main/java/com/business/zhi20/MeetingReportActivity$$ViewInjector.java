/*
 * Binds the title and web view of MeetingReportActivity and forwards back-bar clicks to
 * onViewClicked. reset clears the two view fields.
 */
package com.business.zhi20;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MeetingReportActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MeetingReportActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (WebView) view;
    // The back bar is used only for its listener and has no field.
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  public static void reset(MeetingReportActivity target) {
    target.tvTitle = null;
    target.webView = null;
  }
}
