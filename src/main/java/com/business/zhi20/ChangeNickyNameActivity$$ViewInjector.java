/*
 * Binds the nickname screen's views to the fields of ChangeNickyNameActivity. Its three clickable
 * views, the back row, the clear icon and the save button, are wired to onViewClicked, which tells
 * them apart by id. reset nulls all five fields, so inject must come first.
 */
package com.business.zhi20;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ChangeNickyNameActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChangeNickyNameActivity target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from source, and the quoted text names the field
    // and method in that failure.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.rltBack = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.etNickyName = (EditText) finder.findRequiredView(source, R.id.et_nicky_name, "field 'mEtNickyName'");
    view = finder.findRequiredView(source, R.id.iv_delete_all, "field 'mIvDeleteAll' and method 'onViewClicked'");
    target.ivDeleteAll = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.btnSave = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
  }

  /**
   * Drops the view references only; the click listeners set in inject stay on the views.
   */
  public static void reset(ChangeNickyNameActivity target) {
    target.rltBack = null;
    target.tvTitle = null;
    target.etNickyName = null;
    target.ivDeleteAll = null;
    target.btnSave = null;
  }
}
