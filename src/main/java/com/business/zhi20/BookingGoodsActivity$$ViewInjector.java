/*
 * Binds the title, tab strip and pager of BookingGoodsActivity into its fields, failing at the
 * first id the layout lacks, and forwards clicks on the back area to onViewClicked. The back view
 * is not kept in a field, so reset clears only the three stored references.
 */
package com.business.zhi20;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.widget.customview.CustomViewPager;

public class BookingGoodsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.BookingGoodsActivity target, Object source) {
    View view;
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.tabLayout = (TabLayout) finder.findRequiredView(source, R.id.tablayout, "field 'tableLayout'");
    target.viewPager = (CustomViewPager) finder.findRequiredView(source, R.id.tab_viewpager, "field 'viewPager'");
    // Looked up only to attach the click listener; it is not stored on the target.
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  public static void reset(com.business.zhi20.BookingGoodsActivity target) {
    target.tvTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
