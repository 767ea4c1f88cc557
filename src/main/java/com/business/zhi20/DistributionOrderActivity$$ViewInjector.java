/*
 * Binds the title, tab layout and view pager of DistributionOrderActivity's layout to its three
 * fields and forwards rlt_back clicks to onViewClicked. reset nulls those fields but leaves the
 * listener in place.
 */
package com.business.zhi20;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DistributionOrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DistributionOrderActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.titleView = (TextView) view;
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tableLayout'");
    target.tabLayout = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.tab_viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    // This is the only clickable id bound, which matches the single case in onViewClicked.
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  public static void reset(DistributionOrderActivity target) {
    target.titleView = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
