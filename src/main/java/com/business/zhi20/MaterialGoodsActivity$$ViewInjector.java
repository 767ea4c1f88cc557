/*
 * Binds the views of MaterialGoodsActivity to its fields and routes their clicks: inject fills
 * four fields from the inflated layout and hooks two click listeners, and reset clears the fields
 * again.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MaterialGoodsActivity$$ViewInjector {
  /**
   * Each id is looked up through the finder, which fails with the quoted description if the view
   * is absent. The back bar and the buy button both forward clicks to onViewClicked, which tells
   * them apart by view id.
   */
  public static void inject(ButterKnife.Finder finder, final MaterialGoodsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.rltBack = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rlv_material_goods, "field 'mRlvMaterialGoods'");
    target.rlvMaterialGoods = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.btn_buy_now, "field 'mBtnBuyNow' and method 'onViewClicked'");
    target.btnBuyNow = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Drops the four view references; the click listeners set in inject are left in place.
   */
  public static void reset(MaterialGoodsActivity target) {
    target.rltBack = null;
    target.tvTitle = null;
    target.rlvMaterialGoods = null;
    target.btnBuyNow = null;
  }
}
