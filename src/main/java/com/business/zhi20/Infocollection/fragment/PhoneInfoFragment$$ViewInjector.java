/*
 * Binds PhoneInfoFragment's six view fields to their ids and routes clicks on the area-code row
 * and the commit view to the fragment's single onClick, which tells them apart by view id; reset
 * nulls all six fields.
 */
package com.business.zhi20.Infocollection.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.R;

public class PhoneInfoFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.Infocollection.fragment.PhoneInfoFragment target, Object source) {
    View view;
    // The area-code row is both stored and given a listener, so the shared local view holds it
    // just long enough for both steps.
    view = finder.findRequiredView(source, R.id.rlt_code_la, "field 'rltCodeLa' and method 'onClick'");
    target.codeLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.phoneCodeText = (TextView) finder.findRequiredView(source, R.id.tv_phone_code, "field 'tvPhoneCode'");
    target.titleText = (TextView) finder.findRequiredView(source, R.id.tv_phone_title, "field 'mTvInputPhoneTitle_s'");
    target.contentText = (TextView) finder.findRequiredView(source, R.id.tv_phone_content, "field 'mTvInputPhoneContent_s'");
    target.phoneEdit = (EditText) finder.findRequiredView(source, R.id.activity_edit_phone, "field 'etPhone'");
    // view is reused for the commit view; the earlier row already has its listener, so overwriting
    // the local loses nothing.
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onClick'");
    target.commitText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.business.zhi20.Infocollection.fragment.PhoneInfoFragment target) {
    target.codeLayout = null;
    target.phoneCodeText = null;
    target.titleText = null;
    target.contentText = null;
    target.phoneEdit = null;
    target.commitText = null;
  }
}
