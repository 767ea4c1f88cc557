/*
 * Binds the wallet screen's layout to its fields. inject looks up each view by id in source, casts
 * it to the field's type and stores it on the target. For the clickable views, it also adds a
 * listener that passes the clicked view to target.onViewClicked. reset undoes the field part by
 * setting every bound field back to null. Every lookup is required, so the layout must already be
 * in place when inject runs; a missing id makes ButterKnife throw, and the quoted field text
 * appears in its message.
 */
package com.business.zhi20;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MyWalletActivity$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, so one absent id stops binding partway, with the
   * earlier fields already set. A view whose class differs from the field's type fails at the cast
   * with ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final MyWalletActivity target, Object source) {
    View view;
    // The description string names both the field and the method, so a lookup failure says what
    // needed this view.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.mRltBack = (RelativeLayout) view;
    // All seven clickable views share this one handler. onViewClicked tells them apart by view id,
    // so the ids bound here must match the cases in its switch.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_bank_card_list, "field 'mIvBankCardList' and method 'onViewClicked'");
    target.mIvBankCardList = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_transation_record, "field 'mIvTransationRecord' and method 'onViewClicked'");
    target.mIvTransationRecord = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    // Plain field bindings like this one get no click listener.
    target.mLlt = (LinearLayout) finder.findRequiredView(source, R.id.llt, "field 'mLlt'");
    view = finder.findRequiredView(source, R.id.llt_withdraw_deposit, "field 'mLltWithdrawDeposit' and method 'onViewClicked'");
    target.mLltWithdrawDeposit = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.llt_recharge, "field 'mLltRecharge' and method 'onViewClicked'");
    target.mLltRecharge = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.mIvEarning = (ImageView) finder.findRequiredView(source, R.id.iv_earning, "field 'mIvEarning'");
    view = finder.findRequiredView(source, R.id.rlt_earning, "field 'mRltEarning' and method 'onViewClicked'");
    target.mRltEarning = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.mTvBalanceAccount = (TextView) finder.findRequiredView(source, R.id.tv_balance_account, "field 'mTvBalanceAccount'");
    target.mTvYearEarning = (TextView) finder.findRequiredView(source, R.id.tv_year_earning, "field 'mTvYearEarning'");
    target.mTvDistributorEarning = (TextView) finder.findRequiredView(source, R.id.tv_distributor_earning, "field 'mTvDistributorEarning'");
    target.mTvShopEarning = (TextView) finder.findRequiredView(source, R.id.tv_shop_earning, "field 'mTvShopEarning'");
    target.mTvShopMoney = (TextView) finder.findRequiredView(source, R.id.tv_shop_money, "field 'mTvShopMoney'");
    target.mTvMyBooking = (TextView) finder.findRequiredView(source, R.id.tv_my_booking, "field 'mTvMyBooking'");
    target.mRltAccountInfo = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_account_info, "field 'mRltAccountInfo'");
    target.mIvBg = (ImageView) finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
    target.mTvFrozen = (TextView) finder.findRequiredView(source, R.id.tv_frozen, "field 'mTvFrozen'");
    // This view only gets a click listener and no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.llt_manual_top, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Nulls each of the eighteen fields that inject assigned, so the target no longer holds
   * references to those views.
   */
  public static void reset(MyWalletActivity target) {
    target.mRltBack = null;
    target.mTvTitle = null;
    target.mIvBankCardList = null;
    target.mIvTransationRecord = null;
    target.mLlt = null;
    target.mLltWithdrawDeposit = null;
    target.mLltRecharge = null;
    target.mIvEarning = null;
    target.mRltEarning = null;
    target.mTvBalanceAccount = null;
    target.mTvYearEarning = null;
    target.mTvDistributorEarning = null;
    target.mTvShopEarning = null;
    target.mTvShopMoney = null;
    target.mTvMyBooking = null;
    target.mRltAccountInfo = null;
    target.mIvBg = null;
    target.mTvFrozen = null;
  }
}
