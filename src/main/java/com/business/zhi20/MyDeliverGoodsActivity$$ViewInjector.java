/*
 * Binds MyDeliverGoodsActivity's title, tab layout and view pager for ButterKnife. It also gives
 * the back view a click listener that passes the clicked view to onViewClicked. The back view is
 * looked up but not stored in a field, so reset nulls only the three stored fields.
 */
package com.business.zhi20;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MyDeliverGoodsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyDeliverGoodsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.titleView = (TextView) view;
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tableLayout'");
    target.tabLayout = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.tab_viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(MyDeliverGoodsActivity target) {
    target.titleView = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
