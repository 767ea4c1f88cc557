/*
 * Binds the registration screen's views to fields on the activity and sends their clicks to it.
 * inject looks up each id in source through the ButterKnife finder and casts the result into the
 * matching field on target. For clickable ids it also attaches a listener that forwards to
 * target.onViewClicked, where a switch on the view id picks the action. reset clears the same
 * fields to null. inject must run after the layout is in place, because every lookup is required;
 * reset undoes only the field assignments, not the listeners.
 */
package com.business.zhi20;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DealersInfoRegistrationActivity$$ViewInjector {
  /**
   * Each findRequiredView call throws when the id is not found in source; its third argument only
   * labels that failure. The reused local view lets one lookup serve both the field assignment and
   * the listener for ids that are both fields and click targets.
   */
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.DealersInfoRegistrationActivity target, Object source) {
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    View view;
    // Every listener in this method is the same forwarder. The single onViewClicked tells sources
    // apart by view.getId(), so a new clickable id needs a case there as well as a binding here.
    view = finder.findRequiredView(source, R.id.tv_my_booking, "field 'mTvSubmit' and method 'onViewClicked'");
    target.tvSubmit = (TextView) view;
    // target is declared final so these anonymous listeners can capture it; each call passes the
    // clicked view through unchanged.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // scrollView is bound so the activity can scroll back to the top when an identity tab is
    // chosen.
    target.scrollView = (ScrollView) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.rltAllTop = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_all_top, "field 'rltAllTop'");
    // The three identity tabs below share one handler; onViewClicked maps each id to its own
    // identity type.
    view = finder.findRequiredView(source, R.id.tv_natural_person, "field 'mTvNaturalPerson' and method 'onViewClicked'");
    target.tvNaturalPerson = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_natural_soho, "field 'mTvNaturalSoho' and method 'onViewClicked'");
    target.tvNaturalSoho = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_natural_company, "field 'mTvNaturalCompany' and method 'onViewClicked'");
    target.tvNaturalCompany = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // Plain field bindings follow: containers whose visibility the activity toggles, and inputs it
    // reads in validateForm.
    target.lltPersonalData = (LinearLayout) finder.findRequiredView(source, R.id.llt_personal_data, "field 'lltPersonalData'");
    target.etName = (EditText) finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.tvSelectSex = (TextView) finder.findRequiredView(source, R.id.tv_select_sex, "field 'mTvSex'");
    target.tvSelectNationality = (TextView) finder.findRequiredView(source, R.id.tv_select_nationality, "field 'mTvNationality'");
    target.rltDocumentType = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_document_type, "field 'rltDocumentType'");
    target.etSelectDocumentType = (EditText) finder.findRequiredView(source, R.id.et_select_document_type, "field 'mEvDocumentType'");
    target.etIdCard = (EditText) finder.findRequiredView(source, R.id.et_id_card, "field 'mEtIdCard'");
    target.etPhone = (EditText) finder.findRequiredView(source, R.id.et_tv_phone, "field 'mEtPhone'");
    target.tvSelectAddress = (TextView) finder.findRequiredView(source, R.id.tv_select_address, "field 'mTvSelectAddress'");
    target.etDetailedAddress = (EditText) finder.findRequiredView(source, R.id.et_detailed_address, "field 'mEtDtailedAddress'");
    target.tvIdCard = (TextView) finder.findRequiredView(source, R.id.tv_id_card, "field 'mTvIdCard'");
    target.lltBusinessLicense = (LinearLayout) finder.findRequiredView(source, R.id.llt_business_license, "field 'lltBusinessLicense'");
    target.etCompanyName = (EditText) finder.findRequiredView(source, R.id.et_company_name, "field 'mEtCompanyName'");
    target.etUnifiedSocialCreditCode = (EditText) finder.findRequiredView(source, R.id.et_unified_social_credit_code, "field 'mEtUnifiedSocialCreditCode'");
    target.tvSelectTypes = (TextView) finder.findRequiredView(source, R.id.tv_select_types, "field 'mTvSelectTypes'");
    target.etLegalPerson = (EditText) finder.findRequiredView(source, R.id.et_legal_person, "field 'mEtLegalPerson'");
    target.tvSelectSetUpTheDate = (TextView) finder.findRequiredView(source, R.id.tv_select_set_up_the_date, "field 'mTvLegalPerson'");
    target.tvSelectHome = (TextView) finder.findRequiredView(source, R.id.tv_select_home, "field 'mTvSelectHome'");
    target.lltBankAccount = (LinearLayout) finder.findRequiredView(source, R.id.llt_bank_account, "field 'lltBankAccount'");
    target.etAccountName = (EditText) finder.findRequiredView(source, R.id.et_account_name, "field 'mEtAccountName'");
    target.tvSelectWhere = (TextView) finder.findRequiredView(source, R.id.tv_select_where, "field 'mTvSelectWhere'");
    target.etBankAccount = (EditText) finder.findRequiredView(source, R.id.et_bank_account, "field 'mEtBankAccount'");
    target.lltTishi = (LinearLayout) finder.findRequiredView(source, R.id.llt_tishi, "field 'lltTishi'");
    // From here the ids are click targets only, so no field on target receives them. These rows
    // open pickers or close the screen through onViewClicked.
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.rlt_sex, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.rlt_nationality, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.rlt_address, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.rlt_type, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.rlt_set_up_the_date, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.rlt_home, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.rlt_where, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  /**
   * Nulls all 30 fields that inject set, dropping the activity's references to the view tree.
   * Listeners stay attached to the views themselves, and the eight click-only rows have no field
   * to clear.
   */
  public static void reset(com.business.zhi20.DealersInfoRegistrationActivity target) {
    target.tvTitle = null;
    target.tvSubmit = null;
    target.scrollView = null;
    target.rltAllTop = null;
    target.tvNaturalPerson = null;
    target.tvNaturalSoho = null;
    target.tvNaturalCompany = null;
    target.lltPersonalData = null;
    target.etName = null;
    target.tvSelectSex = null;
    target.tvSelectNationality = null;
    target.rltDocumentType = null;
    target.etSelectDocumentType = null;
    target.etIdCard = null;
    target.etPhone = null;
    target.tvSelectAddress = null;
    target.etDetailedAddress = null;
    target.tvIdCard = null;
    target.lltBusinessLicense = null;
    target.etCompanyName = null;
    target.etUnifiedSocialCreditCode = null;
    target.tvSelectTypes = null;
    target.etLegalPerson = null;
    target.tvSelectSetUpTheDate = null;
    target.tvSelectHome = null;
    target.lltBankAccount = null;
    target.etAccountName = null;
    target.tvSelectWhere = null;
    target.etBankAccount = null;
    target.lltTishi = null;
  }
}
