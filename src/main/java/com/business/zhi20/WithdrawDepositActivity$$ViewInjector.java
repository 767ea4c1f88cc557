/*
 * Binds the withdrawal activity's layout views to its fields and sends clicks on four of them to
 * its single onViewClicked handler. inject looks up each id through the Finder in source, casts
 * the view to the field's type and, for clickable views, attaches a listener that passes the
 * clicked view along. reset sets the same nineteen fields back to null. Every lookup is required,
 * so inject must run after the layout holding all these ids is in place.
 */
package com.business.zhi20;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.view.PasswordView;

public class WithdrawDepositActivity$$ViewInjector {
  /**
   * The quoted description names the field or method a view is meant for, so a missing id produces
   * a readable error from findRequiredView instead of a null field.
   */
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.WithdrawDepositActivity target, Object source) {
    // Reused for each view that both fills a field and takes a click listener, so the same
    // reference can be cast and then wired.
    View view;
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.backLayout = (RelativeLayout) view;
    // The listener passes the clicked view through, so onViewClicked can tell the four sources
    // apart by id with one shared handler.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.titleView = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_withdraw_deposit_all, "field 'mTvWithdrawDepositAll' and method 'onViewClicked'");
    target.withdrawAllView = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_confirm_withdraw_deposit, "field 'mBtnConfirmWithdrawDeposit' and method 'onViewClicked'");
    target.confirmButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.passwordView = (PasswordView) finder.findRequiredView(source, R.id.passwordview, "field 'mPasswordview'");
    target.moneyInput = (EditText) finder.findRequiredView(source, R.id.et_input_money, "field 'mEtInputMoney'");
    target.withdrawContentLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_withdraw_deposit, "field 'mLltWithdrawDeposit'");
    target.withdrawRelativeLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_withdraw_deposit, "field 'mRltWithdrawDeposit'");
    target.moneyView = (TextView) finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.nameView = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.bankCardIdView = (TextView) finder.findRequiredView(source, R.id.tv_bank_card_id, "field 'mTvBankCardId'");
    target.bankView = (TextView) finder.findRequiredView(source, R.id.tv_bank, "field 'mTvBank'");
    target.feeView = (TextView) finder.findRequiredView(source, R.id.tv_fee, "field 'mTvFee'");
    target.bankCardCodeLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_bank_card_code, "field 'mRltBankCardCode'");
    target.bankLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_bank, "field 'mRltBank'");
    // The two divider fields are declared as plain View, so no cast is needed here.
    target.divider = finder.findRequiredView(source, R.id.view, "field 'mView'");
    target.dividerRight = finder.findRequiredView(source, R.id.viewr, "field 'mViewr'");
    target.withdrawLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_withdraw, "field 'rlt_withdraw'");
    target.bindBankLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_bing_bank, "field 'rlt_bing_bank'");
    // The bind button only receives a listener and no field holds it, which is why reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_bind, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  /**
   * Nulls every field that inject assigned, in the same order; listeners already attached to the
   * views are left in place.
   */
  public static void reset(com.business.zhi20.WithdrawDepositActivity target) {
    target.backLayout = null;
    target.titleView = null;
    target.withdrawAllView = null;
    target.confirmButton = null;
    target.passwordView = null;
    target.moneyInput = null;
    target.withdrawContentLayout = null;
    target.withdrawRelativeLayout = null;
    target.moneyView = null;
    target.nameView = null;
    target.bankCardIdView = null;
    target.bankView = null;
    target.feeView = null;
    target.bankCardCodeLayout = null;
    target.bankLayout = null;
    target.divider = null;
    target.dividerRight = null;
    target.withdrawLayout = null;
    target.bindBankLayout = null;
  }
}
