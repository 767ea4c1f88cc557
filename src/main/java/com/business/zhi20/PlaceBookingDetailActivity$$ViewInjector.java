/*
 * Binds the activity's view fields to views found in the source by id, and routes taps on three of
 * them to the activity's click handler. inject looks up each id through the finder, casts the
 * result to the field's widget type and assigns it. rltBack, currentDateView and bookingNowView
 * also get a listener that forwards the tapped view to onViewClicked. reset sets every field that
 * inject assigned back to null.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PlaceBookingDetailActivity$$ViewInjector {

  /**
   * The text passed with each id names the field, and where a listener is added, the method that
   * the view serves.
   */
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.PlaceBookingDetailActivity target, Object source) {
    View view;
    // The local view is reused so that one lookup serves both the field assignment and the click
    // listener.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.rltBack = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // The tapped view itself is passed on, so onViewClicked can tell the three sources apart
          // by view id.
          target.onViewClicked(p0);
        }
      });
    target.titleView = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.myBookingView = (TextView) finder.findRequiredView(source, R.id.tv_my_booking, "field 'mTvMyBooking'");
    target.priceView = (TextView) finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_current_date, "field 'mTvCurrentDate' and method 'onViewClicked'");
    target.currentDateView = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.todayView = (TextView) finder.findRequiredView(source, R.id.tv_today, "field 'mTvToday'");
    view = finder.findRequiredView(source, R.id.tv_booking_now, "field 'mTvBookingNow' and method 'onViewClicked'");
    target.bookingNowView = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The RecyclerView shows the time-slot grid that the activity fills after each load.
    target.roomListView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_place_booking_detail, "field 'mRlvPlaceBookingDetail'");
    target.bigBgView = (ImageView) finder.findRequiredView(source, R.id.iv_big_bg, "field 'mIvBigBg'");
    target.descView = (TextView) finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    target.noDataLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_no_data, "field 'mRltNoData'");
    target.webView = (WebView) finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.locationView = (TextView) finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
  }

  /**
   * Nulls all thirteen fields that inject assigned, including the three with listeners. The
   * listeners stay attached to their views.
   */
  public static void reset(com.business.zhi20.PlaceBookingDetailActivity target) {
    target.rltBack = null;
    target.titleView = null;
    target.myBookingView = null;
    target.priceView = null;
    target.currentDateView = null;
    target.todayView = null;
    target.bookingNowView = null;
    target.roomListView = null;
    target.bigBgView = null;
    target.descView = null;
    target.noDataLayout = null;
    target.webView = null;
    target.locationView = null;
  }
}
