/*
 * Binds the views of a BindWeiXinActivity layout to its fields and routes clicks to its single
 * onClick handler. inject looks up each view by resource id through the ButterKnife finder against
 * source, casts it to the field's type and stores it on target. Six views get a listener that
 * forwards to target.onClick, where the activity tells them apart by id. reset clears the ten view
 * fields so the activity stops holding them, but leaves the click listeners attached to the views.
 */
package com.business.zhi20;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class BindWeiXinActivity$$ViewInjector {
  /**
   * target is final so the anonymous listeners below can capture it. Every lookup is required, and
   * the string argument only names the binding in the failure reported when an id is absent from
   * source.
   */
  public static void inject(ButterKnife.Finder finder, final BindWeiXinActivity target, Object source) {
    target.titleText = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.titleLayout = (LinearLayout) finder.findRequiredView(source, R.id.layout_title_top, "field 'mLayoutTitleTop'");
    target.phoneText = (TextView) finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.phoneLine = finder.findRequiredView(source, R.id.view_phone_line, "field 'mTvPhoneLine'");
    target.emailText = (TextView) finder.findRequiredView(source, R.id.tv_email, "field 'mTvEmail'");
    target.emailLine = finder.findRequiredView(source, R.id.view_email_line, "field 'mTvEmailLine'");
    target.phoneEdit = (EditText) finder.findRequiredView(source, R.id.edit_phone, "field 'ecitPhone'");
    target.codeEdit = (EditText) finder.findRequiredView(source, R.id.activity_edit_bind_phone_code, "field 'ecitCode'");
    // One local is reused for each clickable view. rlt_code_la is both stored as phoneCodeLayout
    // and made clickable, while the other five clickable views are not kept in fields.
    View view;
    view = finder.findRequiredView(source, R.id.rlt_code_la, "field 'rlltPhoneCode' and method 'onClick'");
    target.phoneCodeLayout = (RelativeLayout) view;
    // Each listener passes the clicked view on unchanged, so the activity's switch on view.getId()
    // picks the action.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onClick(view);
        }
      });
    target.phoneCodeText = (TextView) finder.findRequiredView(source, R.id.tv_phone_code, "field 'tvPhoneCode'");
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_phone, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_email, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_send_phone_code, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_change_pay_pwd, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Nulls exactly the fields inject assigned, in the same order. Views without a field, such as
   * rlt_back, are untouched.
   */
  public static void reset(BindWeiXinActivity target) {
    target.titleText = null;
    target.titleLayout = null;
    target.phoneText = null;
    target.phoneLine = null;
    target.emailText = null;
    target.emailLine = null;
    target.phoneEdit = null;
    target.codeEdit = null;
    target.phoneCodeLayout = null;
    target.phoneCodeText = null;
  }
}
