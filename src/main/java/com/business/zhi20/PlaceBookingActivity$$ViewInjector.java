/*
 * Binds the views of PlaceBookingActivity by resource id into its fields. Taps on the back layout
 * and on the my-booking text go to the activity's onViewClicked, which tells them apart by view
 * id. reset clears all five field references.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PlaceBookingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.PlaceBookingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.backLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.titleView = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_booking, "field 'mTvMyBooking' and method 'onViewClicked'");
    target.myBookingView = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // The list and the no-data layout are bound as fields only; the activity switches their
    // visibility after loading.
    view = finder.findRequiredView(source, R.id.rlv_place_booking, "field 'mRlvPlaceBooking'");
    target.placeBookingList = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.rlt_no_data, "field 'mRltNoData'");
    target.noDataLayout = (RelativeLayout) view;
  }

  /**
   * The listeners attached in inject are not removed here.
   */
  public static void reset(com.business.zhi20.PlaceBookingActivity target) {
    target.backLayout = null;
    target.titleView = null;
    target.myBookingView = null;
    target.placeBookingList = null;
    target.noDataLayout = null;
  }
}
