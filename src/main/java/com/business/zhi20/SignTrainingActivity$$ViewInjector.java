/*
 * Binds SignTrainingActivity's WebView and ProgressBar fields to their layout ids through
 * ButterKnife's Finder; reset nulls both fields again.
 */
package com.business.zhi20;

import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

public class SignTrainingActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SignTrainingActivity target, Object source) {
        target.webView = (WebView) finder.findRequiredView(source, R.id.webView_learnings, "field 'webView'");
        target.progressBar = (ProgressBar) finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    }

    public static void reset(SignTrainingActivity target) {
        target.webView = null;
        target.progressBar = null;
    }
}
