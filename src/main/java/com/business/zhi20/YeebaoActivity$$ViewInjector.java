/*
 * Binds the three views YeebaoActivity uses from the layout given as source, and reset clears the
 * same three fields. The ButterKnife finder fails inject if any of the ids is missing from that
 * source.
 */
package com.business.zhi20;

import butterknife.ButterKnife;

public class YeebaoActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.business.zhi20.YeebaoActivity target, Object source) {
        target.webView = (android.webkit.WebView) finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
        target.rltBack = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack'");
        target.tvTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    }

    public static void reset(com.business.zhi20.YeebaoActivity target) {
        target.webView = null;
        target.rltBack = null;
        target.tvTitle = null;
    }
}
