/*
 * Binds the views of PromotionalMterialFragment by id and wires both sort tabs to its
 * onViewClicked. inject looks up two labels, the article list, both tab layouts, the empty-state
 * layout and the refresh layout. It fails on any missing id. reset nulls all seven fields.
 */
package com.business.zhi20.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PromotionalMterialFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.fragment.PromotionalMterialFragment target, Object source) {
    View view;
    target.defaultTextView = (TextView) finder.findRequiredView(source, R.id.tv_default, "field 'mTvDefault'");
    target.pageViewTextView = (TextView) finder.findRequiredView(source, R.id.tv_page_view, "field 'mTvPageView'");
    target.articleRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_reduced_fat_learning, "field 'mRlvReducedFatLearning'");
    // The view is stored as the tab field and given a click listener that passes the clicked view
    // on. onViewClicked can then switch on its id.
    view = finder.findRequiredView(source, R.id.rlt_default, "field 'mRltDefault' and method 'onViewClicked'");
    target.defaultLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The second tab forwards clicks the same way, so both tabs share one handler.
    view = finder.findRequiredView(source, R.id.rlt_page_view, "field 'mRltPageView' and method 'onViewClicked'");
    target.pageViewLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.noDataLayout = (RelativeLayout) finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
  }

  public static void reset(com.business.zhi20.fragment.PromotionalMterialFragment target) {
    target.defaultTextView = null;
    target.pageViewTextView = null;
    target.articleRecyclerView = null;
    target.defaultLayout = null;
    target.pageViewLayout = null;
    target.noDataLayout = null;
    target.refreshLayout = null;
  }
}
