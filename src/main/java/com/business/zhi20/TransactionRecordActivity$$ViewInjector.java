/*
 * Finds the activity's views by resource id in a source, casts each one to its field type and
 * stores it, and sends clicks on the back row and the filter row to the activity's click handler.
 * inject must run before the activity reads any of these fields, and reset nulls the same eight
 * fields so the activity stops holding the views.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TransactionRecordActivity$$ViewInjector {
  /**
   * Every lookup is required, so a layout without one of these ids fails during injection instead
   * of leaving a null field; the quoted text only names the view in that failure.
   */
  public static void inject(ButterKnife.Finder finder, final TransactionRecordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.rltBack = (RelativeLayout) view;
    // Both clickable rows call the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.tvAll = (TextView) finder.findRequiredView(source, R.id.tv_all, "field 'mTvAll'");
    view = finder.findRequiredView(source, R.id.rlt_all, "field 'mRltAll' and method 'onViewClicked'");
    target.rltAll = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.ivAll = (ImageView) finder.findRequiredView(source, R.id.iv_all, "field 'mIvAll'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.rlvTransactionRecord = (RecyclerView) finder.findRequiredView(source, R.id.rlv_transation_record, "field 'mRlvRetailAll'");
    target.rltNoData = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_no_data, "field 'mRltNoData'");
  }

  /**
   * Clears each field that inject set; the click listeners stay attached to the views themselves.
   */
  public static void reset(TransactionRecordActivity target) {
    target.rltBack = null;
    target.tvTitle = null;
    target.tvAll = null;
    target.rltAll = null;
    target.ivAll = null;
    target.refreshLayout = null;
    target.rlvTransactionRecord = null;
    target.rltNoData = null;
  }
}
