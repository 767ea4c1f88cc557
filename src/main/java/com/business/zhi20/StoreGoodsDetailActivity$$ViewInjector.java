/*
 * Binds the views of StoreGoodsDetailActivity's layout to its fields, wires click handling, and
 * can undo that binding. inject looks up each view by resource id through the ButterKnife finder,
 * casts it to the field's widget type and stores it on the target. Six of these views also get a
 * click listener that forwards to the target's onViewClicked. reset sets every field that inject
 * assigned back to null. inject must run once the layout holding these ids is in place, because
 * every lookup is a required one.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public class StoreGoodsDetailActivity$$ViewInjector {
  /**
   * A single reusable View local is used for the views that need both a field and a listener, so
   * the same looked-up instance is cast and given the listener. The quoted text in each lookup is
   * only the description the finder reports when the id is missing; it does not choose the field.
   * The target is final so that the anonymous listeners can capture it.
   */
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.StoreGoodsDetailActivity target, Object source) {
    View view;
    // findRequiredView fails with an exception instead of returning null when the id is absent, so
    // a layout missing any of these ids stops injection at that lookup.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.backLayout = (RelativeLayout) view;
    // Each listener passes the clicked view through unchanged, and onViewClicked then tells the
    // six sources apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.titleText = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.discountPriceText = (TextView) finder.findRequiredView(source, R.id.tv_goods_price_discount, "field 'mTvGoodsPriceDiscount'");
    target.marketPriceText = (TextView) finder.findRequiredView(source, R.id.tv_goods_price_market, "field 'mTvGoodsPriceMarket'");
    target.goodsPriceLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_goods_price, "field 'mLltGoodsPrice'");
    target.goodsNameText = (TextView) finder.findRequiredView(source, R.id.tv_goods_name, "field 'mTvGoodsName'");
    target.goodsInfoLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_goods_info, "field 'mRltGoodsInfo'");
    // The separator views are cast only to View, so any widget class with that id is accepted.
    target.separatorView1 = (View) finder.findRequiredView(source, R.id.view1, "field 'mView1'");
    target.headImageView = (CircleImageView) finder.findRequiredView(source, R.id.civ_goods_headview, "field 'mCivGoodsHeadview'");
    target.partnerNameText = (TextView) finder.findRequiredView(source, R.id.tv_goods_partner_name, "field 'mTvGoodsPartnerName'");
    target.partnerOthersText = (TextView) finder.findRequiredView(source, R.id.tv_partner_goods_others, "field 'mTvPartnerGoodsOthers'");
    target.partnerGoText = (TextView) finder.findRequiredView(source, R.id.tv_partner_goods_go, "field 'mTvPartnerGoodsGo'");
    view = finder.findRequiredView(source, R.id.rlt_go_partner_store, "field 'mRltGoPartnerStore' and method 'onViewClicked'");
    target.partnerStoreLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.separatorView2 = (View) finder.findRequiredView(source, R.id.view2, "field 'mView2'");
    target.otherGoodsList = (RecyclerView) finder.findRequiredView(source, R.id.rlv_other_goods_list, "field 'mRlvOtherGoodsList'");
    view = finder.findRequiredView(source, R.id.tv_goods_in, "field 'mTvGoodsIn' and method 'onViewClicked'");
    target.goodsInButton = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_shopping_car, "field 'mIvShoppingCar' and method 'onViewClicked'");
    target.shoppingCarIcon = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.shopCarIcon = (ImageView) finder.findRequiredView(source, R.id.iv_shop_car, "field 'mIvShopCar'");
    view = finder.findRequiredView(source, R.id.llt_shop_car, "field 'mLltShopCar' and method 'onViewClicked'");
    target.shopCarLayout = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_add_shop_car, "field 'mTvAddShopCar' and method 'onViewClicked'");
    target.addShopCarButton = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.goodsBanner = (Banner) finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.separatorView10 = (View) finder.findRequiredView(source, R.id.view10, "field 'mView10'");
    target.descWebView = (WebView) finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.contentScrollView = (ScrollView) finder.findRequiredView(source, R.id.scorll_views, "field 'scrollView'");
    target.bottomLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_bottom, "field 'rltBottom'");
    target.successLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_success, "field 'lltNata'");
  }

  /**
   * Clears the same 26 fields that inject sets, in the same order, so the target stops holding the
   * views afterwards. Listeners already attached to those views are not removed.
   */
  public static void reset(com.business.zhi20.StoreGoodsDetailActivity target) {
    target.backLayout = null;
    target.titleText = null;
    target.discountPriceText = null;
    target.marketPriceText = null;
    target.goodsPriceLayout = null;
    target.goodsNameText = null;
    target.goodsInfoLayout = null;
    target.separatorView1 = null;
    target.headImageView = null;
    target.partnerNameText = null;
    target.partnerOthersText = null;
    target.partnerGoText = null;
    target.partnerStoreLayout = null;
    target.separatorView2 = null;
    target.otherGoodsList = null;
    target.goodsInButton = null;
    target.shoppingCarIcon = null;
    target.shopCarIcon = null;
    target.shopCarLayout = null;
    target.addShopCarButton = null;
    target.goodsBanner = null;
    target.separatorView10 = null;
    target.descWebView = null;
    target.contentScrollView = null;
    target.bottomLayout = null;
    target.successLayout = null;
  }
}
