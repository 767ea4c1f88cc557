/*
 * Binds PromotionSuitConfirmBookingActivity's view fields to its layout through ButterKnife's
 * Finder. inject looks up each required id in the source, casts the view and stores it on the
 * target. It also wires the back row and the submit button to the target's onViewClicked(View).
 * reset undoes the field assignments by nulling them, so inject has to run after the layout is
 * set, and reset only once the views are no longer needed.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.view.PasswordView;

public class PromotionSuitConfirmBookingActivity$$ViewInjector {
    /**
     * findRequiredView fails with the quoted description when an id is absent from source, so a
     * layout missing any of these nine ids stops injection at that view. Each cast assumes the
     * layout declares the matching widget type.
     */
    public static void inject(ButterKnife.Finder finder, final com.business.zhi20.PromotionSuitConfirmBookingActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        target.rltBack = (RelativeLayout) view;
        // Both click listeners forward the clicked View, so onViewClicked can branch on its id to
        // tell the back row from the submit button.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_stock_tips, "field 'tv_stock_tips'");
        target.tvStockTips = (TextView) view;
        view = finder.findRequiredView(source, R.id.rlv_confirm_booking_good, "field 'mRlvConfirmBookingGood'");
        target.rlvConfirmBookingGood = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.et_remark, "field 'mEtRemark'");
        target.etRemark = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_price_balance, "field 'mTvPriceBalance'");
        target.tvPriceBalance = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_total_prices, "field 'mTvTotalPrices'");
        target.tvTotalPrices = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_submit_order, "field 'mTvSubmitOrder' and method 'onViewClicked'");
        target.tvSubmitOrder = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.passwordview, "field 'mPasswordview'");
        target.passwordView = (PasswordView) view;
    }

    /**
     * Only the field references are cleared; the listeners set in inject stay attached to the
     * views themselves.
     */
    public static void reset(com.business.zhi20.PromotionSuitConfirmBookingActivity target) {
        target.rltBack = null;
        target.tvTitle = null;
        target.tvStockTips = null;
        target.rlvConfirmBookingGood = null;
        target.etRemark = null;
        target.tvPriceBalance = null;
        target.tvTotalPrices = null;
        target.tvSubmitOrder = null;
        target.passwordView = null;
    }
}
