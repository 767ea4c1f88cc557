/*
 * Binds the stock-detail screen's views to MyInventoryDetailActivity's fields and sends clicks on
 * the back and filter rows to its onViewClicked. inject finds each view by id in source, casts it
 * to the field's type and assigns it. Only those two rows get a click listener. reset nulls every
 * field it assigned.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyInventoryDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.MyInventoryDetailActivity target, Object source) {
    View view;
    // findRequiredView fails if the inflated layout lacks the id. The quoted text is only used in
    // that failure message.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.rltBack = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.tvAll = (TextView) finder.findRequiredView(source, R.id.tv_all, "field 'mTvAll'");
    // The filter row's listener opens the drop-down menu through onViewClicked.
    view = finder.findRequiredView(source, R.id.rlt_all, "field 'mRltAll' and method 'onViewClicked'");
    target.rltAll = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.ivAll = (ImageView) finder.findRequiredView(source, R.id.iv_all, "field 'mIvAll'");
    // Typed as SmartRefreshLayout because the activity installs its refresh and load-more
    // listeners on this view.
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.rlvTransationRecord = (RecyclerView) finder.findRequiredView(source, R.id.rlv_transation_record, "field 'mRlvTransationRecord'");
    target.rltNoData = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_no_data, "field 'mRltNoData'");
  }

  /**
   * Only the fields are cleared. Listeners set in inject remain on the views.
   */
  public static void reset(com.business.zhi20.MyInventoryDetailActivity target) {
    target.rltBack = null;
    target.tvTitle = null;
    target.tvAll = null;
    target.rltAll = null;
    target.ivAll = null;
    target.refreshLayout = null;
    target.rlvTransationRecord = null;
    target.rltNoData = null;
  }
}
