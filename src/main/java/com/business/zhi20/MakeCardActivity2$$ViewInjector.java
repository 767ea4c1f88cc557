/*
 * Binds MakeCardActivity2's title and web view by id and sends back-row clicks to its
 * onClick(View). The back row is not stored, so reset nulls just the two fields.
 */
package com.business.zhi20;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MakeCardActivity2$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.business.zhi20.MakeCardActivity2 target, Object source) {
        View view;
        target.tvTitle = (TextView) finder.findRequiredView(source
                , R.id.tv_title, "field 'mTitleTv'");
        target.webView = (WebView) finder.findRequiredView(source
                , R.id.webView_mark, "field 'webView'");
        // Only the click is bound here; findRequiredView still fails, naming the quoted
        // description, if the layout lacks this id.
        view = finder.findRequiredView(source, R.id.rlt_back, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.onClick(v);
                    }
                });
    }

    public static void reset(com.business.zhi20.MakeCardActivity2 target) {
        target.tvTitle = null;
        target.webView = null;
    }
}
