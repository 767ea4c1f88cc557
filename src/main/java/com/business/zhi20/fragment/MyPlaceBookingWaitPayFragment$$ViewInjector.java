/*
 * Binds MyPlaceBookingWaitPayFragment's list, refresh container and empty-state layout to its
 * fields, and clears them again. The fragment calls inject after inflating its view and reset when
 * the view is destroyed.
 */
package com.business.zhi20.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.business.zhi20.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPlaceBookingWaitPayFragment$$ViewInjector {

  /**
   * findRequiredView throws, naming the given description, when an id is absent from source, so
   * each field is non-null afterwards.
   */
  public static void inject(ButterKnife.Finder finder, final MyPlaceBookingWaitPayFragment target, Object source) {
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_my_place_booking, "field 'mRlvMyPlaceBooking'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.noDataLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_no_data, "field 'mRltNoData'");
  }

  public static void reset(MyPlaceBookingWaitPayFragment target) {
    target.recyclerView = null;
    target.refreshLayout = null;
    target.noDataLayout = null;
  }
}
