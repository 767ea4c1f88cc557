/*
 * Binds the signature-editing screen's views to its fields once the layout is set. inject looks up
 * each id in source through the finder, casts the view and stores it on target. Clicks on the back
 * area and on the save button both go to target.onViewClicked. reset later sets the same six
 * fields to null.
 */
package com.business.zhi20;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ChangePersonalSignActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChangePersonalSignActivity target, Object source) {
    View view;
    // findRequiredView throws when the id is not found in source, and the quoted text only names
    // the binding in that error.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.backLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.titleText = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_change_signature, "field 'mEtChangeSignature'");
    target.signEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.llt_change_signature, "field 'mLltChangeSignature'");
    target.signLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_word_count, "field 'mTvWordCount'");
    target.wordCountText = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.saveButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Clears only the field references; nothing here removes the click listeners set in inject.
   */
  public static void reset(ChangePersonalSignActivity target) {
    target.backLayout = null;
    target.titleText = null;
    target.signEdit = null;
    target.signLayout = null;
    target.wordCountText = null;
    target.saveButton = null;
  }
}
