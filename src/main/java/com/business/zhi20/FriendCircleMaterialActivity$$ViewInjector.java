/*
 * Binds the material screen's views to the activity's fields and sends the clickable ones to a
 * single handler. inject looks up each view by id in the given source, casts it to the field's
 * type and stores it. Four of them (back area, search area, search button, delete icon) also get a
 * listener that forwards the click to target.onClick, which tells them apart by id. reset clears
 * the same nine fields, so the activity no longer holds the views.
 */
package com.business.zhi20;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.widget.customview.TextEditTextView;

public class FriendCircleMaterialActivity$$ViewInjector {
  /**
   * findRequiredView fails with an error naming the quoted field when the layout in source lacks
   * that id, so every id here must exist in it. The casts fail if the layout's view types differ
   * from the field types.
   */
  public static void inject(ButterKnife.Finder finder, final FriendCircleMaterialActivity target, Object source) {
    target.titleTv = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.tabLayout = (TabLayout) finder.findRequiredView(source, R.id.tablayout, "field 'tableLayout'");
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.tab_viewpager, "field 'viewPager'");
    // One local is reused for each clickable view, because it is needed both to fill the field and
    // to attach the listener.
    View view;
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onClick'");
    target.rltBack = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      }
    );
    target.etSearch = (TextEditTextView) finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.rlt_search_friendcircle, "field 'mRltSearchFriendcircle' and method 'onClick'");
    target.rltSearchFriendcircle = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
    target.tvSearch = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      }
    );
    target.tvMyBooking = (TextView) finder.findRequiredView(source, R.id.tv_my_booking, "field 'mTvMyBooking'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
    target.ivDelete = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      }
    );
  }

  public static void reset(FriendCircleMaterialActivity target) {
    target.titleTv = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.rltBack = null;
    target.etSearch = null;
    target.rltSearchFriendcircle = null;
    target.tvSearch = null;
    target.tvMyBooking = null;
    target.ivDelete = null;
  }
}
