/*
 * Binds the confirm-booking activity's view fields through ButterKnife's Finder and routes clicks
 * on three views to the activity's single onViewClicked handler. inject looks up each id in source
 * and casts it to the field's type. reset sets to null every field that inject assigned. inject
 * must run only once the layout holding these ids is in place, because every lookup is required.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.view.PasswordView;

public class PromotionSuitConfirmBookingActivity2$$ViewInjector {
    /**
     * Each findRequiredView call fails if the id is absent from source, and the quoted text is
     * used in the error. A mismatch between the layout and the field types shows up here as a
     * ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final PromotionSuitConfirmBookingActivity2 target, Object source) {
        target.addLocationLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_add_location, "field 'mLltAddLocation'");
        target.infoDetailLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_info_detail, "field 'mRltInfoDetail'");
        target.nameView = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.phoneView = (TextView) finder.findRequiredView(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'");
        target.locationView = (TextView) finder.findRequiredView(source, R.id.tv_location_detail, "field 'mTvLocationDetail'");
        target.goodsPriceView = (TextView) finder.findRequiredView(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'");
        target.freightView = (TextView) finder.findRequiredView(source, R.id.tv_goods_freight, "field 'mTvFreight'");
        target.goodsTotalPriceView = (TextView) finder.findRequiredView(source, R.id.tv_goods_total_price, "field 'mTvGoodsTotalPrice'");
        target.overseasTipView = (TextView) finder.findRequiredView(source, R.id.tv_overseas_tip, "field 'tvOverseas'");
        target.stockTipsView = (TextView) finder.findRequiredView(source, R.id.tv_stock_tips, "field 'mTvStockTips'");
        // The view local is reused for the views that need both a field and a click listener, so
        // each is looked up only once.
        View view;
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        target.backLayout = (RelativeLayout) view;
        // The listener forwards the clicked view itself, so onViewClicked can choose its branch by
        // the view's id.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleView = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.goodsRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_confirm_booking_good, "field 'mRlvConfirmBookingGood'");
        target.remarkView = (EditText) finder.findRequiredView(source, R.id.et_remark, "field 'mEtRemark'");
        target.priceBalanceView = (TextView) finder.findRequiredView(source, R.id.tv_price_balance, "field 'mTvPriceBalance'");
        target.totalPricesView = (TextView) finder.findRequiredView(source, R.id.tv_total_prices, "field 'mTvTotalPrices'");
        view = finder.findRequiredView(source, R.id.tv_submit_order, "field 'mTvSubmitOrder' and method 'onViewClicked'");
        target.submitOrderView = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.passwordView = (PasswordView) finder.findRequiredView(source, R.id.passwordview, "field 'mPasswordview'");
        // rlt_infos is not stored in any field; it only gets the click listener.
        finder.findRequiredView(source, R.id.rlt_infos, "method 'onViewClicked'")
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Only the field references are cleared. The listeners set in inject stay attached to the view
     * objects.
     */
    public static void reset(PromotionSuitConfirmBookingActivity2 target) {
        target.addLocationLayout = null;
        target.infoDetailLayout = null;
        target.nameView = null;
        target.phoneView = null;
        target.locationView = null;
        target.goodsPriceView = null;
        target.freightView = null;
        target.goodsTotalPriceView = null;
        target.overseasTipView = null;
        target.stockTipsView = null;
        target.backLayout = null;
        target.titleView = null;
        target.goodsRecyclerView = null;
        target.remarkView = null;
        target.priceBalanceView = null;
        target.totalPricesView = null;
        target.submitOrderView = null;
        target.passwordView = null;
    }
}
