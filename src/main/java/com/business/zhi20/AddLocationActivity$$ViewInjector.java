/*
 * Binds the views of AddLocationActivity's layout to its fields and routes clicks on three of them
 * to onViewClicked, and reset clears those fields again. ButterKnife.Finder looks up each id in
 * source, and findRequiredView fails with the quoted description when a view is absent. So every
 * id listed here must exist in the layout that is searched.
 */
package com.business.zhi20;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.view.MyClickButton;

public class AddLocationActivity$$ViewInjector {
  /**
   * Each click listener calls back into target, which is why target is final. The single View
   * local is reused for each view that needs both a field and a listener.
   */
  public static void inject(ButterKnife.Finder finder, final AddLocationActivity target, Object source) {
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.toggleButton = (MyClickButton) finder.findRequiredView(source, R.id.slideSwitch_toggle, "field 'mSlideSwitchToggle'");
    View view;
    view = finder.findRequiredView(source, R.id.btn_confirm_add, "field 'mBtnConfirmAdd' and method 'onViewClicked'");
    target.confirmButton = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view
        ) {
          target.onViewClicked(view);
        }
      });
    target.inlandOverseasText = (TextView) finder.findRequiredView(source, R.id.tv_inland_or_overseas, "field 'mTvInlandOrOverseas'");
    target.areaView = finder.findRequiredView(source, R.id.view_area, "field 'mViewArea'");
    view = finder.findRequiredView(source, R.id.rlt_area, "field 'mRltArea' and method 'onViewClicked'");
    target.areaLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view
        ) {
          target.onViewClicked(view);
        }
      });
    target.areaText = (TextView) finder.findRequiredView(source, R.id.tv_area, "field 'mTvArea'");
    target.receiverEdit = (EditText) finder.findRequiredView(source, R.id.et_receiver, "field 'mEtReceiver'");
    target.phoneEdit = (EditText) finder.findRequiredView(source, R.id.et_phone_number, "field 'mEtPhoneNumber'");
    target.detailEdit = (EditText) finder.findRequiredView(source, R.id.et_location_detail, "field 'mEtLocationDetail'");
    // The back row gets only a click listener, so the activity keeps no field for it.
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view
        ) {
          target.onViewClicked(view);
        }
      });
  }

  /**
   * Nulls the ten fields set by inject. The click listeners stay attached to the views and still
   * hold the target.
   */
  public static void reset(AddLocationActivity target) {
    target.tvTitle = null;
    target.toggleButton = null;
    target.confirmButton = null;
    target.inlandOverseasText = null;
    target.areaView = null;
    target.areaLayout = null;
    target.areaText = null;
    target.receiverEdit = null;
    target.phoneEdit = null;
    target.detailEdit = null;
  }
}
