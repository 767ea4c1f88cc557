/*
 * Binds the contract list screen's views into the target activity's fields and routes clicks on
 * the my-booking text and the back container to its onViewClicked. The source is searched with the
 * finder, and every lookup is required. reset clears the four field references, so inject must run
 * before the fields are used.
 */
package com.business.zhi20;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SignContractActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.SignContractActivity target, Object source) {
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    View view;
    view = finder.findRequiredView(source, R.id.tv_my_booking, "field 'tvAllSign' and method 'onViewClicked'");
    target.tvMyBooking = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    target.tabLayout = (TabLayout) finder.findRequiredView(source, R.id.tablayout, "field 'tableLayout'");
    target.tabViewPager = (ViewPager) finder.findRequiredView(source, R.id.tab_viewpager, "field 'viewPager'");
    // The back container is looked up only to attach its click listener and no field keeps it, so
    // reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
  }

  public static void reset(com.business.zhi20.SignContractActivity target) {
    target.tvTitle = null;
    target.tvMyBooking = null;
    target.tabLayout = null;
    target.tabViewPager = null;
  }
}
