/*
 * Binds the views of the partner detail layout to PartnerDetailActivity's fields and clears them
 * again, in ButterKnife's injector form. inject looks up each required view by id in the source,
 * casts it onto the matching target field and also routes clicks on the back row to onViewClicked.
 * reset nulls the same eleven fields, so the activity stops holding the views.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class PartnerDetailActivity$$ViewInjector {
  /**
   * The string passed to findRequiredView only describes the binding for the error raised when the
   * id is not found. Each cast must match the widget type in the layout, or a ClassCastException
   * is thrown here.
   */
  public static void inject(ButterKnife.Finder finder, final PartnerDetailActivity target, Object source) {
    View view;
    // The view goes into a local first because it is used twice: stored as the field and given the
    // click listener.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.mRltBack = (RelativeLayout) view;
    // The anonymous listener captures the final target, so every click on the back row calls
    // onViewClicked on this same activity instance.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked();
        }
      });
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mCivHeadviewSuperior = (CircleImageView) finder.findRequiredView(source, R.id.civ_headview_superior, "field 'mCivHeadviewSuperior'");
    target.mTvMyBossName = (TextView) finder.findRequiredView(source, R.id.tv_my_boss_name, "field 'mTvMyBossName'");
    target.mTvMyBossLevel = (TextView) finder.findRequiredView(source, R.id.tv_my_boss_level, "field 'mTvMyBossLevel'");
    target.mTvMyBossDetail = (TextView) finder.findRequiredView(source, R.id.tv_my_boss_detail, "field 'mTvMyBossDetail'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.mRlvPartnerList = (RecyclerView) finder.findRequiredView(source, R.id.rlv_partner_list, "field 'mRlvPartnerList'");
    target.mRltMineInfo = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_mine_info, "field 'mRltMineInfo'");
    target.mTvPartnerList = (TextView) finder.findRequiredView(source, R.id.tv_partner_list, "field 'mTvPartnerList'");
    target.noDataLayout = (RelativeLayout) finder.findRequiredView(source, R.id.layout_no_data, "field 'noDataLayout'");
  }

  /**
   * Nulls every field that inject set, back row included; the click listener stays attached to
   * that view.
   */
  public static void reset(PartnerDetailActivity target) {
    target.mRltBack = null;
    target.mTvTitle = null;
    target.mCivHeadviewSuperior = null;
    target.mTvMyBossName = null;
    target.mTvMyBossLevel = null;
    target.mTvMyBossDetail = null;
    target.refreshLayout = null;
    target.mRlvPartnerList = null;
    target.mRltMineInfo = null;
    target.mTvPartnerList = null;
    target.noDataLayout = null;
  }
}
