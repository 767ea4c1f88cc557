/*
 * Binds the picture screen's image and background layout to LookPictureDetailActivity's fields and
 * wires image taps to its no-argument onViewClicked; reset nulls both fields again.
 */
package com.business.zhi20;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

public class LookPictureDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LookPictureDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goods_detail, "field 'mIvGoodsDetail' and method 'onViewClicked'");
    target.goodsImage = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          // The listener drops the clicked view because the target handler takes no argument.
          target.onViewClicked();
        }
      });
    target.rootLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_bg, "field 'mRltBg'");
  }

  public static void reset(LookPictureDetailActivity target) {
    target.goodsImage = null;
    target.rootLayout = null;
  }
}
