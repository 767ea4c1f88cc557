/*
 * Binds the login screen's views to LoginActivity's fields and sends clicks from six views to its
 * one onViewClicked(View) handler, where the view id picks the action. inject looks up each view
 * by id through the ButterKnife Finder, casts it to the field's type and, for clickable views,
 * attaches a listener that passes the clicked view on. reset sets the nine field references back
 * to null.
 */
package com.business.zhi20;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LoginActivity$$ViewInjector {
  /**
   * findRequiredView fails at once if an id is missing from the source layout; the quoted text
   * names the field or method for that failure's message. The shared view local lets one lookup
   * both fill a field and get a listener.
   */
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llt_back, "field 'mLltBack' and method 'onViewClicked'");
    target.backLayout = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          // The clicked view is passed through so onViewClicked can switch on its id; every
          // listener here does the same.
          target.onViewClicked(clickedView);
        }
      });
    target.logoImage = (ImageView) finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
    target.phoneOrEmailInput = (EditText) finder.findRequiredView(source, R.id.et_input_phone_or_email, "field 'mEtInputPhoneOrEmail'");
    target.passwordInput = (EditText) finder.findRequiredView(source, R.id.et_input_pwd_login, "field 'mEtInputPwdLogin'");
    view = finder.findRequiredView(source, R.id.tv_go_register, "field 'mTvGoRegister' and method 'onViewClicked'");
    target.registerText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_go_around, "field 'mTvGoAround' and method 'onViewClicked'");
    target.goAroundText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.loginButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd' and method 'onViewClicked'");
    target.forgetPwdText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    target.wechatLoginText = (TextView) finder.findRequiredView(source, R.id.tv_login_by_wechat, "field 'mTvLoginByWechat'");
    // The WeChat icon is bound only for clicks and gets no field, unlike the WeChat text bound on
    // the line above.
    view = finder.findRequiredView(source, R.id.iv_login_by_wechat, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
  }

  /**
   * Nulls the nine view fields that inject filled; the click listeners stay attached to the views
   * themselves.
   */
  public static void reset(LoginActivity target) {
    target.backLayout = null;
    target.logoImage = null;
    target.phoneOrEmailInput = null;
    target.passwordInput = null;
    target.registerText = null;
    target.goAroundText = null;
    target.loginButton = null;
    target.forgetPwdText = null;
    target.wechatLoginText = null;
  }
}
