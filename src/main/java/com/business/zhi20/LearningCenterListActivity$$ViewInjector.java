/*
 * Binds the learning-center list screen's views to its fields. inject looks up each required view
 * by id through the ButterKnife Finder, casts it to the field's type and stores it on the target.
 * For the back row, search button, search row and clear icon it also installs a click listener
 * that forwards to target.onViewClicked. reset nulls the same eleven fields.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.widget.customview.TextEditTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LearningCenterListActivity$$ViewInjector {
  /**
   * findRequiredView uses the description string in its error when the id is absent, and each cast
   * assumes the layout view matches the field type, otherwise a ClassCastException is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final LearningCenterListActivity target, Object source) {
    View view;
    // The shared view local lets one lookup both fill the field and receive the click listener.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.backLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          // All four listeners call the same handler, which tells them apart by the clicked view's
          // id.
          target.onViewClicked(clicked);
        }
      });
    target.titleText = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.learningCenterList = (RecyclerView) finder.findRequiredView(source, R.id.rlv_learning_center_list, "field 'mRlvLearningCenterList'");
    target.noDataLayout = (RelativeLayout) finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.myBookingText = (TextView) finder.findRequiredView(source, R.id.tv_my_booking, "field 'mTvMyBooking'");
    target.searchEditText = (TextEditTextView) finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.searchLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_search_friendcircle, "field 'mRltSearchFriendcircle'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.searchButton = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.llt_learning_center, "field 'mLltLearningCenter' and method 'onViewClicked'");
    target.learningCenterLayout = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onViewClicked'");
    target.deleteIcon = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  /**
   * The listeners installed by inject stay attached to their views after the fields are cleared
   * here.
   */
  public static void reset(LearningCenterListActivity target) {
    target.backLayout = null;
    target.titleText = null;
    target.learningCenterList = null;
    target.noDataLayout = null;
    target.refreshLayout = null;
    target.myBookingText = null;
    target.searchEditText = null;
    target.searchLayout = null;
    target.searchButton = null;
    target.learningCenterLayout = null;
    target.deleteIcon = null;
  }
}
