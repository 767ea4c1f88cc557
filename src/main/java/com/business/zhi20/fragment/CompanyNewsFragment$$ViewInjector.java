/*
 * Binds the news fragment's view fields from a layout source and routes clicks on the two sort
 * tabs to the fragment's onViewClicked. inject fills every field and attaches the listeners; reset
 * sets the same seven fields back to null. The fragment calls inject once its view exists and
 * reset when that view is destroyed, so the fields are only usable between those two calls.
 */
package com.business.zhi20.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CompanyNewsFragment$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which in ButterKnife fails with the quoted
   * description if the id is absent from the source, so a layout missing any of these ids stops
   * the binding.
   */
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.fragment.CompanyNewsFragment target, Object source) {
    target.tvDefault = (TextView) finder.findRequiredView(source, R.id.tv_default, "field 'mTvDefault'");
    target.tvPageView = (TextView) finder.findRequiredView(source, R.id.tv_page_view, "field 'mTvPageView'");
    target.articleRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_reduced_fat_learning, "field 'mRlvReducedFatLearning'");
    View view;
    // The found view is held in a local so the same instance can be stored in the field and given
    // a click listener.
    view = finder.findRequiredView(source, R.id.rlt_default, "field 'mRltDefault' and method 'onViewClicked'");
    target.rltDefault = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          // Passes the clicked view on unchanged; onViewClicked decides which tab was hit by
          // switching on its id.
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.rlt_page_view, "field 'mRltPageView' and method 'onViewClicked'");
    target.rltPageView = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // The no-data placeholder is bound to the llt_all id.
    target.noDataLayout = (RelativeLayout) finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  public static void reset(com.business.zhi20.fragment.CompanyNewsFragment target) {
    target.tvDefault = null;
    target.tvPageView = null;
    target.articleRecyclerView = null;
    target.rltDefault = null;
    target.rltPageView = null;
    target.noDataLayout = null;
    target.refreshLayout = null;
  }
}
