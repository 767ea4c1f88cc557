/*
 * Binds ContractDetailActivity's eleven views for ButterKnife. inject finds each required view in
 * source by id and casts it into the matching field of target. It attaches click listeners to the
 * back layout, the check-detail text and the send-email text. Each listener forwards the clicked
 * view to target.onViewClicked, which tells them apart by id. reset sets the same eleven fields
 * back to null.
 */
package com.business.zhi20;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;

public class ContractDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.ContractDetailActivity target, Object source) {
    View view;
    // The view local is reused for the three click-bound lookups. Each listener captures only
    // target, so reassigning view later does not change earlier listeners.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.backLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.titleView = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.nameView = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.timeView = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.statusView = (TextView) finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.detailLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_detail, "field 'mLltDetail'");
    // The view with id R.id.view needs no narrower type, so it is stored as a plain View.
    target.dividerView = (View) finder.findRequiredView(source, R.id.view, "field 'mView'");
    view = finder.findRequiredView(source, R.id.tv_check_detail, "field 'mTvCheckDetail' and method 'onViewClicked'");
    target.checkDetailView = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    // The send-email listener is attached regardless of contract status. Whether a click gets
    // through depends on the clickable and enabled flags the activity sets after loading the
    // contract.
    view = finder.findRequiredView(source, R.id.tv_send_email, "field 'mTvSendEmail' and method 'onViewClicked'");
    target.sendEmailView = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.contractTitleView = (TextView) finder.findRequiredView(source, R.id.tv_contract_title, "field 'mTvContractTitle'");
    // The activity later fills this viewer from the downloaded file, through its handler on the
    // main thread.
    target.pdfView = (PDFView) finder.findRequiredView(source, R.id.pdfview, "field 'mPdfview'");
  }

  /**
   * Leaves listeners in place; only the activity's references to the views are cleared.
   */
  public static void reset(com.business.zhi20.ContractDetailActivity target) {
    target.backLayout = null;
    target.titleView = null;
    target.nameView = null;
    target.timeView = null;
    target.statusView = null;
    target.detailLayout = null;
    target.dividerView = null;
    target.checkDetailView = null;
    target.sendEmailView = null;
    target.contractTitleView = null;
    target.pdfView = null;
  }
}
