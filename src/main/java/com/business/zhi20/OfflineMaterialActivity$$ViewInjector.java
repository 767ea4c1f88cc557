/*
 * Binds the offline material screen's views. inject looks up five required views by id, casts them
 * and stores them on the target, and routes back-button clicks to onViewClicked, which takes no
 * argument. reset nulls the same five fields. A missing view or a mismatched type stops binding,
 * with an exception from ButterKnife or from the cast.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OfflineMaterialActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OfflineMaterialActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.mRltBack = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked();
        }
      });
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mRltOfflineMaterial = (RecyclerView) finder.findRequiredView(source, R.id.rlt_offline_material, "field 'mRltOfflineMaterial'");
    target.noDataLayout = (RelativeLayout) finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
  }

  public static void reset(OfflineMaterialActivity target) {
    target.mRltBack = null;
    target.mTvTitle = null;
    target.mRltOfflineMaterial = null;
    target.noDataLayout = null;
    target.refreshLayout = null;
  }
}
