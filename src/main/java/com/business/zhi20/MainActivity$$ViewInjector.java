/*
 * Binds MainActivity's tab host to the view with id android.R.id.tabhost through ButterKnife's
 * finder, which fails when the view is missing, and clears that reference again on reset.
 */
package com.business.zhi20;

import android.support.v4.app.FragmentTabHost;
import android.view.View;

import butterknife.ButterKnife;

public class MainActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MainActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, android.R.id.tabhost, "field 'mTabhost'");
        target.tabHost = (FragmentTabHost) view;
    }

    public static void reset(MainActivity target) {
        target.tabHost = null;
    }
}
