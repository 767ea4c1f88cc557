/*
 * Binds UploadMaterialActivity's view fields to the views in its layout and wires its clickable
 * views to the activity's single onClick(View) handler. inject looks up each id through the
 * finder, casts the result to the field's type and assigns it. reset sets every one of those
 * fields back to null. The activity's onClick switches on the clicked view's id, so each listener
 * here simply passes the view along.
 */
package com.business.zhi20;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.widget.customview.TextEditTextView;

public class UploadMaterialActivity$$ViewInjector {
  /**
   * Every lookup is required. The quoted text is what the finder reports if the id is missing from
   * source, and that failure stops the binding at that view.
   */
  public static void inject(ButterKnife.Finder finder, final UploadMaterialActivity target, Object source) {
    target.titleTv = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.tableLayout = (TabLayout) finder.findRequiredView(source, R.id.tablayout, "field 'tableLayout'");
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.tab_viewpager, "field 'viewPager'");
    // Holds each clickable view just long enough to assign its field and attach its listener. The
    // same variable is reused for all five clickable views.
    View view;
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onClick'");
    target.rltBack = (RelativeLayout) view;
    // Passing the clicked view along lets onClick tell rlt_back, rlt_search_friendcircle,
    // tv_search, tv_my_booking and iv_delete apart by id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
    target.etSearch = (TextEditTextView) finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.rlt_search_friendcircle, "field 'mRltSearchFriendcircle' and method 'onClick'");
    target.rltSearchFriendcircle = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
    target.tvSearch = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_my_booking, "field 'mTvMyBooking' and method 'onClick'");
    target.tvMyBooking = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
    target.ivDelete = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
    target.lltSearch = (LinearLayout) finder.findRequiredView(source, R.id.llt_search, "field 'mLltSearch'");
    target.view = finder.findRequiredView(source, R.id.view, "field 'mView'");
  }

  /**
   * Clears the same eleven fields that inject set, so the activity stops referencing its views.
   */
  public static void reset(UploadMaterialActivity target) {
    target.titleTv = null;
    target.tableLayout = null;
    target.viewPager = null;
    target.rltBack = null;
    target.etSearch = null;
    target.rltSearchFriendcircle = null;
    target.tvSearch = null;
    target.tvMyBooking = null;
    target.ivDelete = null;
    target.lltSearch = null;
    target.view = null;
  }
}
