/*
 * Binds every view of the material-goods order screen to its field on the activity, looking each
 * one up by resource id in the source. Clicks on the back bar, the address row and the submit
 * button all go to the activity's single onViewClicked handler. inject has to run after the layout
 * is in place, because each lookup is made against the source. reset undoes the field half of
 * inject by nulling the same fields.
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

public class MaterialGoodsOrderDetailActivity$$ViewInjector {
  /**
   * The local view is reused for the three clickable views, because each of them needs both the
   * field cast and a click listener. The quoted description is the text ButterKnife reports when a
   * required id is absent from the source.
   */
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.MaterialGoodsOrderDetailActivity target, Object source) {
    View view;
    // target is final so the anonymous listener can capture it. p0 is the clicked view, which lets
    // onViewClicked switch on its id to tell the three sources apart.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.mRltBack = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mLltAddLocation = (LinearLayout) finder.findRequiredView(source, R.id.llt_add_location, "field 'mLltAddLocation'");
    target.mTvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvPhoneNumber = (TextView) finder.findRequiredView(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'");
    target.mLltInfo = (LinearLayout) finder.findRequiredView(source, R.id.llt_info, "field 'mLltInfo'");
    target.mTvDefaultLocation = (TextView) finder.findRequiredView(source, R.id.tv_default_location, "field 'mTvDefaultLocation'");
    target.mImageView2 = (ImageView) finder.findRequiredView(source, R.id.imageView2, "field 'mImageView2'");
    target.mTvLocationDetail = (TextView) finder.findRequiredView(source, R.id.tv_location_detail, "field 'mTvLocationDetail'");
    target.mRltInfoDetail = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_info_detail, "field 'mRltInfoDetail'");
    // The address row shares the same handler as the back bar. It is told apart there only by its
    // id, rlt_infos.
    view = finder.findRequiredView(source, R.id.rlt_infos, "field 'mRltInfos' and method 'onViewClicked'");
    target.mRltInfos = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    target.mIvBg = (ImageView) finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
    target.mRlvMaterialGoodsDeliver = (RecyclerView) finder.findRequiredView(source, R.id.rlv_material_goods_deliver, "field 'mRlvMaterialGoodsDeliver'");
    target.mEtLeaveWord = (EditText) finder.findRequiredView(source, R.id.et_leave_word, "field 'mEtLeaveWord'");
    target.mLlt = (LinearLayout) finder.findRequiredView(source, R.id.llt, "field 'mLlt'");
    // mView2 is kept as a plain View, so this line has no cast and accepts any view type in the
    // layout.
    target.mView2 = finder.findRequiredView(source, R.id.view2, "field 'mView2'");
    target.mTvCarriage = (TextView) finder.findRequiredView(source, R.id.tv_carriage, "field 'mTvCarriage'");
    target.mTvPayInfact = (TextView) finder.findRequiredView(source, R.id.tv_pay_infact, "field 'mTvPayInfact'");
    target.mTvCount = (TextView) finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.mTvFreight = (TextView) finder.findRequiredView(source, R.id.tv_freight, "field 'mTvFreight'");
    view = finder.findRequiredView(source, R.id.tv_submit_order, "field 'mTvSubmitOrder' and method 'onViewClicked'");
    target.mTvSubmitOrder = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    // The cast makes the layout's passwordview a PasswordView. If the layout holds another widget
    // type under that id, the cast throws ClassCastException.
    target.mPasswordview = (PasswordView) finder.findRequiredView(source, R.id.passwordview, "field 'mPasswordview'");
  }

  /**
   * Nulls all 22 fields that inject assigned, so the activity no longer refers to the views. The
   * click listeners set on the views are not removed here.
   */
  public static void reset(com.business.zhi20.MaterialGoodsOrderDetailActivity target) {
    target.mRltBack = null;
    target.mTvTitle = null;
    target.mLltAddLocation = null;
    target.mTvName = null;
    target.mTvPhoneNumber = null;
    target.mLltInfo = null;
    target.mTvDefaultLocation = null;
    target.mImageView2 = null;
    target.mTvLocationDetail = null;
    target.mRltInfoDetail = null;
    target.mRltInfos = null;
    target.mIvBg = null;
    target.mRlvMaterialGoodsDeliver = null;
    target.mEtLeaveWord = null;
    target.mLlt = null;
    target.mView2 = null;
    target.mTvCarriage = null;
    target.mTvPayInfact = null;
    target.mTvCount = null;
    target.mTvFreight = null;
    target.mTvSubmitOrder = null;
    target.mPasswordview = null;
  }
}
