/*
 * Binds ContractDetailActivity2's four views from the source by resource id and routes clicks on
 * the back layout and the download text view to the activity's onViewClicked; reset clears the
 * same four fields back to null.
 */
package com.business.zhi20;

import android.view.View;

import butterknife.ButterKnife;

public class ContractDetailActivity2$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.ContractDetailActivity2 target, Object source) {
    View view;
    // The third argument describes this binding for findRequiredView's error report when the id is
    // missing; the returned view is both cast into the field and given the click listener.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.backLayout = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.titleView = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_my_booking, "field 'tvLoadFile' and method 'onViewClicked'");
    target.loadFileView = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.detailsWebView = (android.webkit.WebView) finder.findRequiredView(source, R.id.webView_details_page, "field 'webView'");
  }

  /**
   * Sets every field that inject filled to null, so the activity keeps no view references
   * afterwards.
   */
  public static void reset(com.business.zhi20.ContractDetailActivity2 target) {
    target.backLayout = null;
    target.titleView = null;
    target.loadFileView = null;
    target.detailsWebView = null;
  }
}
