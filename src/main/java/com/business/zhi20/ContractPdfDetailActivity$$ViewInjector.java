/*
 * Binds ContractPdfDetailActivity's five views from the source by resource id and sends clicks on
 * the back layout and the submit view to the activity's onViewClicked; reset sets all five fields
 * back to null.
 */
package com.business.zhi20;

import android.view.View;

import butterknife.ButterKnife;

public class ContractPdfDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.ContractPdfDetailActivity target, Object source) {
    View view;
    // Fetched once into view so that the same instance receives both the field assignment and the
    // click listener.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.backLayout = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.titleView = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    // The cast to PDFView fails with a ClassCastException if the layout holds a different view
    // type under this id.
    target.pdfView = (com.github.barteksc.pdfviewer.PDFView) finder.findRequiredView(source, R.id.pdfview, "field 'mPdfview'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.submitView = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.successLayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.llt_success, "field 'layoutNoData'");
  }

  /**
   * Drops every view reference that inject set, leaving no views held by the activity.
   */
  public static void reset(com.business.zhi20.ContractPdfDetailActivity target) {
    target.backLayout = null;
    target.titleView = null;
    target.pdfView = null;
    target.submitView = null;
    target.successLayout = null;
  }
}
