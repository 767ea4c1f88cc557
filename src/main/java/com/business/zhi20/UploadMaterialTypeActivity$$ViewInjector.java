/*
 * Binds UploadMaterialTypeActivity's four view fields by id and sends back-button clicks to its
 * onViewClicked, which closes the screen. reset sets the same four fields back to null.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class UploadMaterialTypeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UploadMaterialTypeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.rltBack = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          // onViewClicked takes no argument, so the clicked view is not passed on. Only rlt_back
          // gets a click listener here.
          target.onViewClicked();
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.tvMyBooking = (TextView) finder.findRequiredView(source, R.id.tv_my_booking, "field 'mTvMyBooking'");
    target.rlvUploadMaterialType = (RecyclerView) finder.findRequiredView(source, R.id.rlv_upload_material_type, "field 'mRlvUploadMaterialType'");
  }

  public static void reset(UploadMaterialTypeActivity target) {
    target.rltBack = null;
    target.tvTitle = null;
    target.tvMyBooking = null;
    target.rlvUploadMaterialType = null;
  }
}
