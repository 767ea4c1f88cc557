/*
 * Binds the confirm-order activity's views. inject looks up each required view by resource id in
 * the given source, casts it to the type of the matching activity field and stores it there. It
 * also attaches click listeners to the back, recipient and submit views, and all three forward to
 * the activity's onViewClicked. reset later nulls each field that inject assigned, so it only
 * makes sense after inject has run.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class StoreGoodsDetailConfirmOrderActivity$$ViewInjector {
  /**
   * Finder abstracts how views are found in source. findRequiredView fails instead of returning
   * null when an id is absent, and the quoted description names the field, plus the handler where
   * one is bound, in that failure. target is final so the anonymous listeners below can capture
   * it.
   */
  public static void inject(ButterKnife.Finder finder, final StoreGoodsDetailConfirmOrderActivity target, Object source) {
    View view;
    // Back button: stored as backLayout and also wired to the shared click handler, which calls
    // finish for this id.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.backLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.titleText = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.addLocationLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_add_location, "field 'mLltAddLocation'");
    target.nameText = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.phoneText = (TextView) finder.findRequiredView(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'");
    target.infoLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_info, "field 'mLltInfo'");
    target.defaultLocationText = (TextView) finder.findRequiredView(source, R.id.tv_default_location, "field 'mTvDefaultLocation'");
    target.arrowImage = (ImageView) finder.findRequiredView(source, R.id.imageView2, "field 'mImageView2'");
    target.locationDetailText = (TextView) finder.findRequiredView(source, R.id.tv_location_detail, "field 'mTvLocationDetail'");
    target.infoDetailLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_info_detail, "field 'mRltInfoDetail'");
    // Recipient row: its click opens address management for a result, so it is both stored and
    // given a listener.
    view = finder.findRequiredView(source, R.id.rlt_infos, "field 'mRltInfos' and method 'onViewClicked'");
    target.infosLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.backgroundImage = (ImageView) finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
    target.goodsRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_material_goods_deliver, "field 'mRlvMaterialGoodsDeliver'");
    target.leaveWordEdit = (EditText) finder.findRequiredView(source, R.id.et_leave_word, "field 'mEtLeaveWord'");
    target.bottomLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt, "field 'mLlt'");
    // dividerView is declared as a plain View, so the found view is stored without a cast.
    target.dividerView = finder.findRequiredView(source, R.id.view2, "field 'mView2'");
    target.carriageText = (TextView) finder.findRequiredView(source, R.id.tv_carriage, "field 'mTvCarriage'");
    target.payActualText = (TextView) finder.findRequiredView(source, R.id.tv_pay_infact, "field 'mTvPayInfact'");
    target.countText = (TextView) finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.freightText = (TextView) finder.findRequiredView(source, R.id.tv_freight, "field 'mTvFreight'");
    // Submit order: for this id the shared handler checks the parent flag before starting payment.
    view = finder.findRequiredView(source, R.id.tv_submit_order, "field 'mTvSubmitOrder' and method 'onViewClicked'");
    target.submitOrderText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Drops every view reference that inject set, field for field, so the activity holds none of
   * them after teardown.
   */
  public static void reset(StoreGoodsDetailConfirmOrderActivity target) {
    target.backLayout = null;
    target.titleText = null;
    target.addLocationLayout = null;
    target.nameText = null;
    target.phoneText = null;
    target.infoLayout = null;
    target.defaultLocationText = null;
    target.arrowImage = null;
    target.locationDetailText = null;
    target.infoDetailLayout = null;
    target.infosLayout = null;
    target.backgroundImage = null;
    target.goodsRecyclerView = null;
    target.leaveWordEdit = null;
    target.bottomLayout = null;
    target.dividerView = null;
    target.carriageText = null;
    target.payActualText = null;
    target.countText = null;
    target.freightText = null;
    target.submitOrderText = null;
  }
}
