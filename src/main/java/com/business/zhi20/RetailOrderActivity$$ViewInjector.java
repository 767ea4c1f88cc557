/*
 * Binds the retail order screen's title, tab layout and pager to RetailOrderActivity fields and
 * sends back-row clicks to onViewClicked. The back row has no field, so reset clears only the
 * three fields.
 */
package com.business.zhi20;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class RetailOrderActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final RetailOrderActivity target, Object source) {
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.tabLayout = (TabLayout) finder.findRequiredView(source, R.id.tablayout, "field 'tableLayout'");
        target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.tab_viewpager, "field 'viewPager'");
        // The back row is looked up only to attach its listener; its string names just the method.
        finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onViewClicked(v);
                    }
                }
        );
    }

    public static void reset(RetailOrderActivity target) {
        target.tvTitle = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
