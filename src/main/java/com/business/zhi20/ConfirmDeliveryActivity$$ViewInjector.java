/*
 * Binds every view field of ConfirmDeliveryActivity to the view with the matching id in the
 * activity's layout, and gives three of those views a click listener that calls onViewClicked.
 * inject must run before the activity touches any of these fields, and reset clears the same
 * fields again.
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

import com.business.zhi20.view.PasswordView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConfirmDeliveryActivity$$ViewInjector {
  /**
   * findRequiredView raises an error instead of returning null when an id is absent, so every id
   * listed here must exist in the layout. The quoted text only labels that error, which is why
   * names such as mTv1 differ from the field names like overLimitTitle.
   */
  public static void inject(ButterKnife.Finder finder, final ConfirmDeliveryActivity target, Object source) {
    View view;
    // The local view is reused for the three clickable views, because each needs both a typed
    // field and a listener on the same object.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.rltBack = (RelativeLayout) view;
    // rlt_back, tv_deliver_goods and rlt_location all forward to the single onViewClicked, which
    // tells them apart by view id, so a new clickable id must be added to that switch as well.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Plain fields are cast straight to their declared types; a layout element of another type at
    // the same id fails here with a ClassCastException.
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.tvPhone = (TextView) finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.tvStatus = (TextView) finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.lltInfo = (LinearLayout) finder.findRequiredView(source, R.id.llt_info, "field 'mLltInfo'");
    target.tvLocation = (TextView) finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
    target.rlvConfirmDelivery = (RecyclerView) finder.findRequiredView(source, R.id.rlv_confirm_delivery, "field 'mRlvConfirmDelivery'");
    target.tvExpress = (TextView) finder.findRequiredView(source, R.id.tv_express, "field 'mTvExpress'");
    target.tvCarriage = (TextView) finder.findRequiredView(source, R.id.tv_carriage, "field 'mTvCarriage'");
    target.tvRemaining = (TextView) finder.findRequiredView(source, R.id.tv_remaining, "field 'mTvRemaining'");
    target.tvGoRecharge = (TextView) finder.findRequiredView(source, R.id.tv_go_recharge, "field 'mTvGoRecharge'");
    view = finder.findRequiredView(source, R.id.tv_deliver_goods, "field 'mTvDeliverGoods' and method 'onViewClicked'");
    target.tvDeliverGoods = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.lltAddLocation = (LinearLayout) finder.findRequiredView(source, R.id.llt_add_location, "field 'mLltAddLocation'");
    view = finder.findRequiredView(source, R.id.rlt_location, "field 'mRltLocation' and method 'onViewClicked'");
    target.rltLocation = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.rltInfoDetail = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_info_detail, "field 'mRltInfoDetail'");
    // passwordView is the activity's own PasswordView, and its input-finished and hide callbacks
    // are set later by the activity.
    target.passwordView = (PasswordView) finder.findRequiredView(source, R.id.passwordview, "field 'mPasswordview'");
    target.lltMark = (LinearLayout) finder.findRequiredView(source, R.id.llt_mark, "field 'mLltMark'");
    // The generic ids tv1, tv2 and tv3 fill overLimitTitle, overLimitDetail and reasonTitle.
    target.overLimitTitle = (TextView) finder.findRequiredView(source, R.id.tv1, "field 'mTv1'");
    target.tvGoodsName = (TextView) finder.findRequiredView(source, R.id.tv_goods_name, "field 'mTvGoodsName'");
    target.rltBeyondInfos = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_beyond_infos, "field 'mRltBeyondInfos'");
    target.overLimitDetail = (TextView) finder.findRequiredView(source, R.id.tv2, "field 'mTv2'");
    target.etReason = (EditText) finder.findRequiredView(source, R.id.et_reason, "field 'mEtReason'");
    target.tvNum = (TextView) finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.rltReason = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_reason, "field 'mRltReason'");
    target.reasonTitle = (TextView) finder.findRequiredView(source, R.id.tv3, "field 'mTv3'");
    target.rltUploadPhotos = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_upload_photos, "field 'mRltUploadPhotos'");
    target.rlvImgList = (RecyclerView) finder.findRequiredView(source, R.id.rlv_img_list, "field 'rlvImgList'");
    target.imgLoad = (ImageView) finder.findRequiredView(source, R.id.iv_add_photo, "field 'imgLoad'");
    target.editTextBeizhu = (EditText) finder.findRequiredView(source, R.id.edit_beizhu, "field 'editTextBeizhu'");
    target.tvOverseasTip = (TextView) finder.findRequiredView(source, R.id.tv_overseas_tip, "field 'mTvOverseasTip'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
  }

  /**
   * Sets to null every field that inject assigned, one for one, so a field added to inject needs
   * its line here too. The click listeners stay on the views themselves.
   */
  public static void reset(ConfirmDeliveryActivity target) {
    target.rltBack = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvStatus = null;
    target.lltInfo = null;
    target.tvLocation = null;
    target.rlvConfirmDelivery = null;
    target.tvExpress = null;
    target.tvCarriage = null;
    target.tvRemaining = null;
    target.tvGoRecharge = null;
    target.tvDeliverGoods = null;
    target.lltAddLocation = null;
    target.rltLocation = null;
    target.rltInfoDetail = null;
    target.passwordView = null;
    target.lltMark = null;
    target.overLimitTitle = null;
    target.tvGoodsName = null;
    target.rltBeyondInfos = null;
    target.overLimitDetail = null;
    target.etReason = null;
    target.tvNum = null;
    target.rltReason = null;
    target.reasonTitle = null;
    target.rltUploadPhotos = null;
    target.rlvImgList = null;
    target.imgLoad = null;
    target.editTextBeizhu = null;
    target.tvOverseasTip = null;
    target.refreshLayout = null;
  }
}
