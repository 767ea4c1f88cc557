/*
 * Binds the contract-sign activity's web view, back row and title fields to their views, and sends
 * back-row clicks to onViewClicked; reset sets the same three fields back to null.
 */
package com.business.zhi20;

import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class FaDaDaContractSignActivity$$ViewInjector {
  /**
   * findRequiredView fails when an id is missing from the inflated layout, so all three ids must
   * exist in it before inject runs.
   */
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.FaDaDaContractSignActivity target, Object source) {
    View view;
    target.webView = (android.webkit.WebView) finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.rltBack = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onViewClicked();
        }
      });
    target.tvTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
  }

  public static void reset(com.business.zhi20.FaDaDaContractSignActivity target) {
    target.webView = null;
    target.rltBack = null;
    target.tvTitle = null;
  }
}
