/*
 * Binds RegisterByEmailFragment's email form from a source by id, routes four clickable views to
 * its onViewClicked, and reset nulls the same fields. The email field is the view with id
 * et_phone_number. The code-sending control at llt_get_verification_code_email is cast to
 * TextView, so the layout must declare a TextView or subclass there.
 */
package com.business.zhi20.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.R;

public class RegisterByEmailFragment$$ViewInjector {
  /**
   * Each required lookup fails, naming the quoted binding, when the id is absent from the source.
   */
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.fragment.RegisterByEmailFragment target, Object source) {
    target.etEmail = (EditText) finder.findRequiredView(source, R.id.et_phone_number, "field 'mEtPhoneNumber'");
    View view;
    // The local view is reused: it is first stored in the field, then given a listener that passes
    // the clicked view on so onViewClicked can dispatch on its id. The same pattern repeats for
    // the register link, the tv_go_around view and the register button.
    view = finder.findRequiredView(source, R.id.llt_get_verification_code_email, "field 'mLltGetVerificationCode' and method 'onViewClicked'");
    target.tvGetVerificationCode = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    // The password, confirmation and invite-code fields are plain bindings with no listeners.
    target.etVerificationCode = (EditText) finder.findRequiredView(source, R.id.et_verification_code, "field 'mEtVerificationCode'");
    target.etLoginPwd = (EditText) finder.findRequiredView(source, R.id.et_login_pwd, "field 'mEtLoginPwd'");
    target.etLoginPwdConfirm = (EditText) finder.findRequiredView(source, R.id.et_login_pwd_confirm, "field 'mEtLoginPwdConfirm'");
    target.etInviteCode = (EditText) finder.findRequiredView(source, R.id.et_invite_code, "field 'mEtInviteCode'");
    view = finder.findRequiredView(source, R.id.tv_go_register, "field 'mTvGoRegister' and method 'onViewClicked'");
    target.tvGoRegister = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_go_around, "field 'mTvGoAround' and method 'onViewClicked'");
    target.tvGoAround = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onViewClicked'");
    target.btnRegister = (Button) view;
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
   * Clears fields only; listeners already set stay attached to the views.
   */
  public static void reset(com.business.zhi20.fragment.RegisterByEmailFragment target) {
    target.etEmail = null;
    target.tvGetVerificationCode = null;
    target.etVerificationCode = null;
    target.etLoginPwd = null;
    target.etLoginPwdConfirm = null;
    target.etInviteCode = null;
    target.tvGoRegister = null;
    target.tvGoAround = null;
    target.btnRegister = null;
  }
}
