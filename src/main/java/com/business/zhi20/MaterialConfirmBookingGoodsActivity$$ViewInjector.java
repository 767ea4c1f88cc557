/*
 * Binds the back-row and title views of MaterialConfirmBookingGoodsActivity; no click listeners
 * are attached here, and reset nulls both fields.
 */
package com.business.zhi20;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MaterialConfirmBookingGoodsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MaterialConfirmBookingGoodsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack'");
    target.rltBack = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.tvTitle = (TextView) view;
  }

  public static void reset(MaterialConfirmBookingGoodsActivity target) {
    target.rltBack = null;
    target.tvTitle = null;
  }
}
