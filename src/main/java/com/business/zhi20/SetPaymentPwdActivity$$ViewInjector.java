/*
 * Binds the payment-password screen's views onto the activity's fields and wires its tap handlers.
 * inject looks up each view by resource id through the ButterKnife Finder, casts it to the field's
 * type and stores it. For eight of the views it also installs a listener that forwards the tap to
 * the activity's single onClick, which tells sources apart by view id. reset nulls the same
 * eighteen fields that inject filled, so inject must come first and reset undoes it.
 */
package com.business.zhi20;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.view.PasswordView;

public class SetPaymentPwdActivity$$ViewInjector {
  /**
   * source is the object the Finder searches for the ids. findRequiredView throws instead of
   * returning null when an id is absent, so a layout missing any of these views fails here rather
   * than at first use. The third argument only names the binding in that error message.
   */
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.SetPaymentPwdActivity target, Object source) {
    // One shared local holds each clickable view, so the same reference is both cast into its
    // field and given its listener.
    View view;
    target.title = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.tvPhone = (TextView) finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.phoneLine = (View) finder.findRequiredView(source, R.id.view_phone_line, "field 'mTvPhoneLine'");
    target.tvEmail = (TextView) finder.findRequiredView(source, R.id.tv_email, "field 'mTvEmail'");
    target.emailLine = (View) finder.findRequiredView(source, R.id.view_email_line, "field 'mTvEmailLine'");
    target.nowPhone = (TextView) finder.findRequiredView(source, R.id.tv_now_phone, "field 'mTvNowPhone'");
    // The code input gets a click listener as well as being editable; its tap lets the activity
    // close any open password keypad.
    view = finder.findRequiredView(source, R.id.activity_edit_bind_phone_code, "field 'ecitCode' and method 'onClick'");
    target.phoneCodeInput = (EditText) view;
    // Each listener captures the final target and passes the tapped view through unchanged, so
    // onClick can switch on its id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_send_phone_code, "field 'sendCode' and method 'onClick'");
    target.sendPhoneCode = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_edit_pay_pwd, "field 'oneNewPwd' and method 'onClick'");
    target.payPwdEdit = (EditText) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_edit_bind_new_pay_pwd, "field 'oneTwoPwd' and method 'onClick'");
    target.newPayPwdEdit = (EditText) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    // The two keypad views get no listener here; the activity registers their finish and hide
    // callbacks itself in initListeners.
    target.passwordView = (PasswordView) finder.findRequiredView(source, R.id.passwordview, "field 'mPasswordview'");
    target.passwordViews = (PasswordView) finder.findRequiredView(source, R.id.passwordviews, "field 'mPasswordviews'");
    view = finder.findRequiredView(source, R.id.layout_email, "field 'layoutEmail' and method 'onClick'");
    target.layoutEmail = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onClick'");
    target.backLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_phone, "field 'mLayoutPhone' and method 'onClick'");
    target.layoutPhone = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    // These two views are only stored; taps on them reach no handler from this class.
    target.layoutTitleTop = (LinearLayout) finder.findRequiredView(source, R.id.layout_title_top, "field 'mLayoutTitleTop'");
    target.sendPhoneCodeLine = (TextView) finder.findRequiredView(source, R.id.tv_send_phone_code_line, "field 'mTvSendPhoneCodeLine'");
    view = finder.findRequiredView(source, R.id.tv_change_pay_pwd, "field 'mTvChangePayPwd' and method 'onClick'");
    target.changePayPwd = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
  }

  /**
   * Listeners set by inject stay on the views themselves; only the activity's references are
   * cleared here.
   */
  public static void reset(com.business.zhi20.SetPaymentPwdActivity target) {
    target.title = null;
    target.tvPhone = null;
    target.phoneLine = null;
    target.tvEmail = null;
    target.emailLine = null;
    target.nowPhone = null;
    target.phoneCodeInput = null;
    target.sendPhoneCode = null;
    target.payPwdEdit = null;
    target.newPayPwdEdit = null;
    target.passwordView = null;
    target.passwordViews = null;
    target.layoutEmail = null;
    target.backLayout = null;
    target.layoutPhone = null;
    target.layoutTitleTop = null;
    target.sendPhoneCodeLine = null;
    target.changePayPwd = null;
  }
}
