/*
 * Binds the sales index screen's nine views to the activity's fields and wires the back row.
 * inject looks up each required view by id in source, casts it and stores it on target. Only the
 * back row gets a listener, and it calls the no-argument onViewClicked. reset nulls the same nine
 * fields.
 */
package com.business.zhi20;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SalesIndexActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.SalesIndexActivity target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails with the quoted description if the id is absent from
    // the layout.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.rltBack = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked();
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    // These seven TextViews get no listeners; the activity fills them with amounts after its
    // request succeeds.
    target.tvInventory = (TextView) finder.findRequiredView(source, R.id.tv_inventory, "field 'mTvInventory'");
    target.tvStock = (TextView) finder.findRequiredView(source, R.id.tv_stock, "field 'mTvStock'");
    target.tvResale = (TextView) finder.findRequiredView(source, R.id.tv_resale, "field 'mTvResale'");
    target.tvDistribution = (TextView) finder.findRequiredView(source, R.id.tv_distribution, "field 'mTvDistribution'");
    target.tvSaleFirst = (TextView) finder.findRequiredView(source, R.id.tv_sale_first, "field 'mTvSaleFirst'");
    target.tvSaleSecond = (TextView) finder.findRequiredView(source, R.id.tv_sale_second, "field 'mTvSaleSecond'");
    target.tvAnticipatedIncome = (TextView) finder.findRequiredView(source, R.id.tv_anticipated_income, "field 'mTvAnticipatedIncome'");
  }

  /**
   * Releases the nine view references filled by inject.
   */
  public static void reset(com.business.zhi20.SalesIndexActivity target) {
    target.rltBack = null;
    target.tvTitle = null;
    target.tvInventory = null;
    target.tvStock = null;
    target.tvResale = null;
    target.tvDistribution = null;
    target.tvSaleFirst = null;
    target.tvSaleSecond = null;
    target.tvAnticipatedIncome = null;
  }
}
