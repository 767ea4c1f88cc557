/*
 * Binds the back layout, title, my-booking text and WebView of PlaceBookingPriceActivity by
 * resource id. Only the back layout gets a click listener, which calls the activity's no-argument
 * onViewClicked. reset clears the four fields.
 */
package com.business.zhi20;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PlaceBookingPriceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.PlaceBookingPriceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.backLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.titleView = (TextView) view;
    // Bound as a field only; the activity code does not use it.
    view = finder.findRequiredView(source, R.id.tv_my_booking, "field 'mTvMyBooking'");
    target.myBookingView = (TextView) view;
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.webView = (WebView) view;
  }

  public static void reset(com.business.zhi20.PlaceBookingPriceActivity target) {
    target.backLayout = null;
    target.titleView = null;
    target.myBookingView = null;
    target.webView = null;
  }
}
