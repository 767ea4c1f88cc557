/*
 * Binds four view fields of SignFaDadaContractActivity by id through ButterKnife's Finder. Clicks
 * on the back layout and on the copy-link text both go to target.onViewClicked, which tells them
 * apart by view id. reset nulls the same four fields again.
 */
package com.business.zhi20;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SignFaDadaContractActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SignFaDadaContractActivity target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout, and the quoted text names
        // the field and method in that error.
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        target.backLayout = (RelativeLayout) view;
        // Each listener captures the final target, so a click always reaches the activity instance
        // passed to inject.
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            View clicked
                    ) {
                        target.onViewClicked(clicked);
                    }
                });
        target.titleView = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_my_booking, "field 'mTvBooking' and method 'onViewClicked'");
        target.bookingView = (TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            View clicked
                    ) {
                        target.onViewClicked(clicked);
                    }
                });
        target.webView = (WebView) finder.findRequiredView(source, R.id.webView, "field 'webView'");
    }

    public static void reset(SignFaDadaContractActivity target) {
        target.backLayout = null;
        target.titleView = null;
        target.bookingView = null;
        target.webView = null;
    }
}
