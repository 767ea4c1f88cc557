/*
 * Binds the registration screen's views to the activity's fields by resource id, and sends taps on
 * the submit text and on the back area to the activity's onViewClicked; reset nulls those fields
 * again.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DealersInfoRegistrationActivity2$$ViewInjector {
  /**
   * findRequiredView fails with the quoted description when the id is absent from the layout; the
   * quoted field names are message text only and differ from the real field names.
   */
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.DealersInfoRegistrationActivity2 target, Object source) {
    target.titleView = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    View view;
    view = finder.findRequiredView(source, R.id.tv_my_booking, "field 'mTvSubmit' and method 'onViewClicked'");
    target.submitView = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.topLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_all_top, "field 'rltAllTop'");
    target.titleRecycler = (RecyclerView) finder.findRequiredView(source, R.id.rlv_top_title, "field 'rlvTopTile'");
    target.contentRecycler = (RecyclerView) finder.findRequiredView(source, R.id.rlv_top_content, "field 'rlvTopContent'");
    // The back area is looked up only to attach the listener, so no field keeps it and reset skips
    // it.
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  public static void reset(com.business.zhi20.DealersInfoRegistrationActivity2 target) {
    target.titleView = null;
    target.submitView = null;
    target.topLayout = null;
    target.titleRecycler = null;
    target.contentRecycler = null;
  }
}
