/*
 * Binds LocationManageActivity's views: inject finds each required view by id and casts it into
 * its field. Clicks on both the back row and the add-address button go to onViewClicked(View),
 * which tells them apart by id, and reset nulls the five fields.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LocationManageActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LocationManageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.backLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          // Passes the clicked view through so onViewClicked can switch on getId().
          target.onViewClicked(p0);
        }
      });
    target.titleView = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.noDataLayout = (RelativeLayout) finder.findRequiredView(source, R.id.layout_no_data, "field 'rlvNoData'");
    target.receiverListView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_receiver_list, "field 'mRlvReceiverList'");
    view = finder.findRequiredView(source, R.id.btn_add_address, "field 'mBtnAddAddress' and method 'onViewClicked'");
    target.addAddressButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Drops the activity's view references; the listeners set in inject stay on the views.
   */
  public static void reset(LocationManageActivity target) {
    target.backLayout = null;
    target.titleView = null;
    target.noDataLayout = null;
    target.receiverListView = null;
    target.addAddressButton = null;
  }
}
