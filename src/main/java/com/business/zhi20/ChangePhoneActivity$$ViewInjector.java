/*
 * Binds the change-phone screen's views. inject finds each id in source with the finder and stores
 * eight of them on target fields. Clicks on both send-code labels, the back area, the change
 * button and the country-code row all go to target.onClick, which then switches on the clicked id.
 * reset sets those eight fields back to null.
 */
package com.business.zhi20;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ChangePhoneActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChangePhoneActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.titleText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_now_phone, "field 'tvNowPhone'");
    target.nowPhoneText = (TextView) view;
    // findRequiredView throws if an id is missing from source, and names the binding in its error
    // using the quoted text.
    view = finder.findRequiredView(source, R.id.tv_send_phone_code, "field 'tv_send_phone_code' and method 'onClick'");
    target.sendPhoneCodeText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_send_new_phone_code, "field 'tv_send_new_phone_code' and method 'onClick'");
    target.sendNewPhoneCodeText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onClick(v);
        }
      });
    // Each view goes to the field named in the assignment. The quoted description strings only
    // feed the error text.
    view = finder.findRequiredView(source, R.id.activity_edit_bind_phone_code, "field 'activityEditBindPhoneCode'");
    target.phoneCodeEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.activity_edit_bind_email, "field 'activityEditBindEmail'");
    target.newPhoneEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.activity_edit_bind_new_phone_code, "field 'activityEditBindNewPhoneCode'");
    target.newPhoneCodeEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_phone_code, "field 'tvPhoneCode'");
    target.phoneCodeText = (TextView) view;
    // These last three ids get only a click listener and no field, so reset has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_change_phone, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rlt_code_la, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onClick(v);
        }
      });
  }

  /**
   * Only the field references are cleared; the listeners attached in inject are not removed here.
   */
  public static void reset(ChangePhoneActivity target) {
    target.titleText = null;
    target.nowPhoneText = null;
    target.sendPhoneCodeText = null;
    target.sendNewPhoneCodeText = null;
    target.phoneCodeEdit = null;
    target.newPhoneEdit = null;
    target.newPhoneCodeEdit = null;
    target.phoneCodeText = null;
  }
}
