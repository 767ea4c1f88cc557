/*
 * Binds the bank-card screen's views to the fields of ChangeBankCardActivity and wires up its
 * clicks. inject finds each view by id in source through the Finder, casts it to the field's type
 * and stores it. The back row, the bank-selection row and the confirm button also get a listener
 * that passes the clicked view to onViewClicked, which tells them apart by id. reset clears every
 * field again, so inject must run before the activity touches any of them.
 */
package com.business.zhi20;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.view.MyClickButton;

public class ChangeBankCardActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChangeBankCardActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field and method in that failure message.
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
    target.rltName = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_name, "field 'mRltName'");
    target.tvBank = (TextView) finder.findRequiredView(source, R.id.tv_bank, "field 'mTvBank'");
    view = finder.findRequiredView(source, R.id.rlt_select_bank, "field 'mRltSelectBank' and method 'onViewClicked'");
    target.rltSelectBank = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    target.rltBankCard = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_bank_card, "field 'mRltBankCard'");
    view = finder.findRequiredView(source, R.id.btn_confirm_add, "field 'mBtnConfirmAdd' and method 'onViewClicked'");
    target.btnConfirmAdd = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.etBankCardId = (EditText) finder.findRequiredView(source, R.id.et_bank_card_id, "field 'mEtBankCardId'");
    // The view with layout id view is stored as separatorView; the activity hides it along with
    // the name row on a first binding.
    target.separatorView = finder.findRequiredView(source, R.id.view, "field 'mView'");
    target.tvIsBank = (TextView) finder.findRequiredView(source, R.id.tv_is_bank, "field 'mTvIsBank'");
    target.rltShowBank = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_show_bank, "field 'mRltShowBank'");
    // The switch is cast to the app's MyClickButton; the activity attaches its own checked-change
    // listener to it later, not here.
    target.bankListSwitch = (MyClickButton) finder.findRequiredView(source, R.id.slideswitch_bank_list, "field 'mSlideswitchBankList'");
    target.tvIsPaypal = (TextView) finder.findRequiredView(source, R.id.tv_is_paypal, "field 'mTvIsPaypal'");
  }

  /**
   * Sets all fourteen fields back to null, dropping the view references; the click listeners set
   * in inject are not removed.
   */
  public static void reset(ChangeBankCardActivity target) {
    target.rltBack = null;
    target.tvTitle = null;
    target.rltName = null;
    target.tvBank = null;
    target.rltSelectBank = null;
    target.rltBankCard = null;
    target.btnConfirmAdd = null;
    target.tvName = null;
    target.etBankCardId = null;
    target.separatorView = null;
    target.tvIsBank = null;
    target.rltShowBank = null;
    target.bankListSwitch = null;
    target.tvIsPaypal = null;
  }
}
