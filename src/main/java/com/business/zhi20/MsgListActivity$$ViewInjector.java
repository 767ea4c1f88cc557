/*
 * Binds MsgListActivity's title, tab layout and view pager by id from source into fields on
 * target. It also wires the back view's click to onViewClicked, passing the clicked view. reset
 * sets the three fields back to null.
 */
package com.business.zhi20;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MsgListActivity$$ViewInjector {


    public static void inject(final ButterKnife.Finder finder, final MsgListActivity target, Object source) {
        target.titleView = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.tabLayout = (TabLayout) finder.findRequiredView(source, R.id.tablayout, "field 'tableLayout'");
        target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.tab_viewpager, "field 'viewPager'");

        // The back view has no field; only a listener is attached to it. The listener passes the
        // view so that onViewClicked can switch on its id.
        finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.onViewClicked(view);
                    }
                });
    }

    public static void reset(MsgListActivity target) {
        target.titleView = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
