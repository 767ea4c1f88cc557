/*
 * Binds the views of StoreGoodsDetailActivity2 to its fields and wires its click handlers. inject
 * looks up each required view by id in source, casts it and stores it on target. Three views
 * (rlt_back, tv_goods_in, rlt_go_partner_store) also get a listener that forwards the tapped view
 * to target.onViewClicked, which switches on the view's id. reset clears only the stored fields,
 * so views found through inject should not be touched after it.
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

public class StoreGoodsDetailActivity2$$ViewInjector {
    /**
     * source must already hold the inflated layout, because each findRequiredView call fails for
     * an id it cannot find. The declared types must match the layout, or the casts throw
     * ClassCastException.
     */
    public static void inject(final ButterKnife.Finder finder, final StoreGoodsDetailActivity2 target, Object source) {
        View view;
        // The quoted text is used only in the error message when the view is missing, so it can
        // differ from the real field name.
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        target.rltBack = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.tvDiscountPrice = (TextView) finder.findRequiredView(source, R.id.tv_goods_price_discount, "field 'mTvGoodsPriceDiscount'");
        target.tvMarketPrice = (TextView) finder.findRequiredView(source, R.id.tv_goods_price_market, "field 'mTvGoodsPriceMarket'");
        target.tvGoodsName = (TextView) finder.findRequiredView(source, R.id.tv_goods_name, "field 'mTvGoodsName'");
        target.civHeadView = (CircleImageView) finder.findRequiredView(source, R.id.civ_goods_headview, "field 'mCivGoodsHeadview'");
        target.tvPartnerName = (TextView) finder.findRequiredView(source, R.id.tv_goods_partner_name, "field 'mTvGoodsPartnerName'");
        target.tvPartnerOtherGoods = (TextView) finder.findRequiredView(source, R.id.tv_partner_goods_others, "field 'mTvPartnerGoodsOthers'");
        target.rlvOtherGoods = (RecyclerView) finder.findRequiredView(source, R.id.rlv_other_goods_list, "field 'mRlvOtherGoodsList'");
        view = finder.findRequiredView(source, R.id.tv_goods_in, "field 'mTvGoodsIn' and method 'onViewClicked'");
        target.tvGoodsIn = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivShoppingCar = (ImageView) finder.findRequiredView(source, R.id.iv_shopping_car, "field 'mIvShoppingCar'");
        target.lltShopCar = (LinearLayout) finder.findRequiredView(source, R.id.llt_shop_car, "field 'mLltShopCar'");
        target.tvAddShopCar = (TextView) finder.findRequiredView(source, R.id.tv_add_shop_car, "field 'mTvAddShopCar'");
        target.banner = (Banner) finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
        target.webView = (WebView) finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
        target.scrollView = (ScrollView) finder.findRequiredView(source, R.id.scorll_views, "field 'scrollView'");
        target.rltBottom = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_bottom, "field 'rltBottom'");
        target.lltSuccess = (LinearLayout) finder.findRequiredView(source, R.id.llt_success, "field 'lltNata'");
        // This view is looked up only to attach the listener and is not kept in a field, so reset
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.rlt_go_partner_store, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Sets each field that inject filled back to null. The click listeners set in inject stay on
     * their views.
     */
    public static void reset(StoreGoodsDetailActivity2 target) {
        target.rltBack = null;
        target.tvTitle = null;
        target.tvDiscountPrice = null;
        target.tvMarketPrice = null;
        target.tvGoodsName = null;
        target.civHeadView = null;
        target.tvPartnerName = null;
        target.tvPartnerOtherGoods = null;
        target.rlvOtherGoods = null;
        target.tvGoodsIn = null;
        target.ivShoppingCar = null;
        target.lltShopCar = null;
        target.tvAddShopCar = null;
        target.banner = null;
        target.webView = null;
        target.scrollView = null;
        target.rltBottom = null;
        target.lltSuccess = null;
    }
}
