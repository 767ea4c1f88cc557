/*
 * Wires CommercialInfoFragment to its layout using twelve findRequiredView lookups in source. Each
 * lookup either fills one of eleven fields, casting to RecyclerView, TextView, ImageView or
 * LinearLayout, or attaches a click listener. A missing id fails with the quoted label. Four views
 * forward their clicks to target.onClick: the commit button, the two business-licence choices and
 * the audit-info area. reset nulls the eleven fields.
 */
package com.business.zhi20.Infocollection.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.R;

public class CommercialInfoFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.Infocollection.fragment.CommercialInfoFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlv_personal_info, "field 'recyclerView'");

    target.personalInfoRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");

    target.titleText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvTContent'");

    target.contentText = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_common_iv_left, "field 'ivCommonLeft'");

    target.leftIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_common_iv_left, "field 'mTvCommonLeft'");

    target.leftText = (TextView) view;
    view = finder.findRequiredView(source, R.id.rlv_id_card_info, "field 'rlvIdCardInfo'");

    target.idCardRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onClick'");

    target.commitText = (TextView) view;
    // Each listener passes the clicked view itself, so one target.onClick receives all four clicks
    // and only the view's id distinguishes them.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llt_business_licenses, "field 'lltBusinessLicenses'");

    target.businessLicensesLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_business_licenses, "field 'mTvBusinessLicenses' and method 'onClick'");

    target.businessLicensesText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_un_business_licenses, "field 'mTvUnBusinessLicenses' and method 'onClick'");

    target.unBusinessLicensesText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llt_commercial_list, "field 'llt_commercial_list'");

    // This view is kept as a plain View with no cast, so a view of any type with this id fits.
    target.commercialListLayout = view;
    // This view is looked up only to attach a click listener. No field keeps it, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.llt_audit_info, "method 'onClick'");

    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * This drops the eleven view references; the click listeners stay on the views themselves.
   */
  public static void reset(com.business.zhi20.Infocollection.fragment.CommercialInfoFragment target) {
    target.personalInfoRecyclerView = null;
    target.titleText = null;
    target.contentText = null;
    target.leftIcon = null;
    target.leftText = null;
    target.idCardRecyclerView = null;
    target.commitText = null;
    target.businessLicensesLayout = null;
    target.businessLicensesText = null;
    target.unBusinessLicensesText = null;
    target.commercialListLayout = null;
  }
}
