/*
 * Binds the views of the email binding screen into BindingEmailActivity's fields and routes their
 * clicks back to it. inject looks each id up through the finder in the given source, casts it to
 * the widget type the field expects and stores it. The four clickable views also get a listener
 * that forwards to target.onClick, where the activity switches on the view id. reset clears the
 * same twelve fields and belongs after inject, once the views are no longer in use.
 */
package com.business.zhi20;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class BindingEmailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.BindingEmailActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so a layout lacking any of these ids stops injection at that view rather than leaving a null
    // field behind.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onClick'");
    target.rltBack = (RelativeLayout) view;
    // Every listener here hands the clicked view to the same onClick, so the activity tells the
    // four buttons apart only by id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.tvNowEmail = (TextView) finder.findRequiredView(source, R.id.tv_now_email, "field 'mTvNowEmail'");
    target.etEmailCode = (EditText) finder.findRequiredView(source, R.id.et_email_code, "field 'mEtEmailCode'");
    target.tvSendPhoneCodeLine = (TextView) finder.findRequiredView(source, R.id.tv_send_phone_code_line, "field 'mTvSendPhoneCodeLine'");
    view = finder.findRequiredView(source, R.id.tv_send_email_code, "field 'mTvSendEmailCode' and method 'onClick'");
    target.tvSendEmailCode = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
    target.rltEmailCode = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_email_code, "field 'mRltEmailCode'");
    target.etEmailNew = (EditText) finder.findRequiredView(source, R.id.et_email_new, "field 'mEtEmailNew'");
    target.etEmailCodeNew = (EditText) finder.findRequiredView(source, R.id.et_email_code_new, "field 'mEtEmailCodeNew'");
    target.tvSendNewPhoneCodeLine = (TextView) finder.findRequiredView(source, R.id.tv_send_new_phone_code_line, "field 'mTvSendNewPhoneCodeLine'");
    view = finder.findRequiredView(source, R.id.tv_send_new_phone_code, "field 'mTvSendNewPhoneCode' and method 'onClick'");
    target.tvSendNewPhoneCode = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_bind_email, "field 'mTvBindEmail' and method 'onClick'");
    target.tvBindEmail = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
  }

  /**
   * Only the field references are cleared; the listeners set by inject stay attached to the views.
   */
  public static void reset(com.business.zhi20.BindingEmailActivity target) {
    target.rltBack = null;
    target.tvTitle = null;
    target.tvNowEmail = null;
    target.etEmailCode = null;
    target.tvSendPhoneCodeLine = null;
    target.tvSendEmailCode = null;
    target.rltEmailCode = null;
    target.etEmailNew = null;
    target.etEmailCodeNew = null;
    target.tvSendNewPhoneCodeLine = null;
    target.tvSendNewPhoneCode = null;
    target.tvBindEmail = null;
  }
}
