/*
 * Binds ReducedFatLearningFragment's views from a source by resource id and wires its two sort
 * tabs to onViewClicked, while reset undoes the field binding. inject must run once the layout
 * exists. reset leaves the fields null, and the fragment's network callbacks check for that.
 */
package com.business.zhi20.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReducedFatLearningFragment$$ViewInjector {
  /**
   * Each lookup requires the view to exist under that id, and the quoted text only names the
   * binding in the failure message. A cast fails if the layout puts a different widget type at
   * that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.fragment.ReducedFatLearningFragment target, Object source) {
    target.tvDefault = (TextView) finder.findRequiredView(source, R.id.tv_default, "field 'mTvDefault'");
    target.tvPageView = (TextView) finder.findRequiredView(source, R.id.tv_page_view, "field 'mTvPageView'");
    target.rlvReducedFatLearning = (RecyclerView) finder.findRequiredView(source, R.id.rlv_reduced_fat_learning, "field 'mRlvReducedFatLearning'");
    View view;
    // The local view is reused: it is first stored in the field, then given a listener that passes
    // the clicked view on, so onViewClicked can switch on its id.
    view = finder.findRequiredView(source, R.id.rlt_default, "field 'mRltDefault' and method 'onViewClicked'");
    target.rltDefault = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.rlt_page_view, "field 'mRltPageView' and method 'onViewClicked'");
    target.rltPageView = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    // The empty-state container is the view with id llt_all, bound as a RelativeLayout.
    target.noDataLayout = (RelativeLayout) finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Only clears fields; listeners already attached stay on the views.
   */
  public static void reset(com.business.zhi20.fragment.ReducedFatLearningFragment target) {
    target.tvDefault = null;
    target.tvPageView = null;
    target.rlvReducedFatLearning = null;
    target.rltDefault = null;
    target.rltPageView = null;
    target.noDataLayout = null;
    target.refreshLayout = null;
  }
}
