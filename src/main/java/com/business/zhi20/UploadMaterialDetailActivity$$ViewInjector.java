/*
 * Binds eleven view fields of UploadMaterialDetailActivity to views found by id in the given
 * source, and sends clicks on five of them (back, add photo, select type, submit, share content)
 * to the activity's onViewClicked. reset nulls the same eleven fields.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class UploadMaterialDetailActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView; the quoted text names the field and method and is
   * used in the error raised when a required view is missing. Each cast must match the view type
   * in the layout, or it throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final UploadMaterialDetailActivity target, Object source) {
    View view;
    // The shared local view lets one lookup both fill the field and receive the click listener, so
    // the id is not searched twice.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.rltBack = (RelativeLayout) view;
    // Every listener here forwards the clicked view to onViewClicked, which switches on the view
    // id. One handler method therefore serves all five clickable views.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.tvMyBooking = (TextView) finder.findRequiredView(source, R.id.tv_my_booking, "field 'mTvMyBooking'");
    target.etShareContent = (EditText) finder.findRequiredView(source, R.id.et_share_content, "field 'mEtShareContent'");
    target.tvFrontNumber = (TextView) finder.findRequiredView(source, R.id.tv_front_number, "field 'mTvFrontNumber'");
    view = finder.findRequiredView(source, R.id.rlt_add_photo, "field 'mRltAddPhoto' and method 'onViewClicked'");
    target.rltAddPhoto = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlt_select_type, "field 'mRltSelectType' and method 'onViewClicked'");
    target.rltSelectType = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.btnSubmit = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.rlvUploadPic = (RecyclerView) finder.findRequiredView(source, R.id.rlv_upload_pic, "field 'mRlvUploadPic'");
    target.tvTypeItem = (TextView) finder.findRequiredView(source, R.id.tv_type_item, "field 'mTvTypeItem'");
    view = finder.findRequiredView(source, R.id.rlt_share_content, "field 'mRltShareContent' and method 'onViewClicked'");
    target.rltShareContent = (RelativeLayout) view;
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
   * Clears every field that inject set, so the activity stops holding references to those views.
   * Listeners already attached to the views are left in place.
   */
  public static void reset(UploadMaterialDetailActivity target) {
    target.rltBack = null;
    target.tvTitle = null;
    target.tvMyBooking = null;
    target.etShareContent = null;
    target.tvFrontNumber = null;
    target.rltAddPhoto = null;
    target.rltSelectType = null;
    target.btnSubmit = null;
    target.rlvUploadPic = null;
    target.tvTypeItem = null;
    target.rltShareContent = null;
  }
}
