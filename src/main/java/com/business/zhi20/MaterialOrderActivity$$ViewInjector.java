/*
 * Binds the title, tab strip and pager of MaterialOrderActivity, and sends back-bar clicks to
 * onViewClicked.
 */
package com.business.zhi20;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MaterialOrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MaterialOrderActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tablayout_material, "field 'tableLayout'");
    target.tabLayout = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.tab_viewpager_material, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    // The back bar is looked up only to attach the click listener. No field holds it, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Clears the three view fields set by inject.
   */
  public static void reset(MaterialOrderActivity target) {
    target.tvTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
