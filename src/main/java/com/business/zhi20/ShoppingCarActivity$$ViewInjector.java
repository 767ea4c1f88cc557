/*
 * Binds the shopping cart screen's views onto a ShoppingCarActivity and clears them again. inject
 * asks the finder for each required view by id, casts it and stores it in the matching activity
 * field. Six of these views also get a click listener that passes the clicked view to the
 * activity's onViewClicked, which then switches on the view id. reset sets the same nineteen
 * fields back to null, so any field added to inject also needs a line in reset.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * ButterKnife对绑定的处理
 */
public class ShoppingCarActivity$$ViewInjector {
    /**
     * source is the object the finder searches for the ids, and target receives the views; both
     * are the activity when ButterKnife.inject(this) is called from the activity. findRequiredView
     * throws instead of returning null, so a missing id stops binding at that view.
     */
    public static void inject(ButterKnife.Finder finder, ShoppingCarActivity target, Object source) {
        // The shared local is used only for views that need both a field and a click listener, so
        // the same lookup serves both.
        View view;
        // The quoted text only feeds the error raised when the id is absent and need not match the
        // field name. If the layout holds a different widget type under this id, the cast throws
        // ClassCastException.
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        target.rltBack = (RelativeLayout) view;
        // Each listener captures target and calls its onViewClicked, so all six clickable views
        // end up in the single switch on view id in the activity.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are found, cast and assigned in one step.
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.tvCircleBg = (ImageView) finder.findRequiredView(source, R.id.tv_circle_bg, "field 'mTvCircleBg'");
        view = finder.findRequiredView(source, R.id.llt_select_all, "field 'mLltSelectAll' and method 'onViewClicked'");
        target.lltSelectAll = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onViewClicked'");
        target.tvEdit = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Only the reference is bound here; the layout manager and adapter are attached later,
        // once cart data arrives.
        target.rlvShoppingCar = (RecyclerView) finder.findRequiredView(source, R.id.rlv_shopping_car, "field 'mRlvShoppingCar'");
        target.tvCircleBg2 = (ImageView) finder.findRequiredView(source, R.id.tv_circle_bg2, "field 'mTvCircleBg2'");
        target.tvSelectAll = (TextView) finder.findRequiredView(source, R.id.tv_select_all, "field 'mTvSelectAll'");
        view = finder.findRequiredView(source, R.id.llt_select_all2, "field 'mLltSelectAll2' and method 'onViewClicked'");
        target.lltSelectAll2 = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTotalPrices = (TextView) finder.findRequiredView(source, R.id.tv_total_prices, "field 'mTvTotalPrices'");
        target.tvTotalPricesDetail = (TextView) finder.findRequiredView(source, R.id.tv_total_prices_detail, "field 'mTvTotalPricesDetail'");
        view = finder.findRequiredView(source, R.id.tv_settle_accounts, "field 'mTvSettleAccounts' and method 'onViewClicked'");
        target.tvSettleAccounts = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.lltShopCar = (LinearLayout) finder.findRequiredView(source, R.id.llt_shop_car, "field 'mLltShopCar'");
        target.ivEmpty = (ImageView) finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
        target.tvEmpty = (TextView) finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
        view = finder.findRequiredView(source, R.id.tv_go_around, "field 'mTvGoAround' and method 'onViewClicked'");
        target.tvGoAround = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rltEmpty = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_empty, "field 'mRltEmpty'");
        target.rltSelect = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_select, "field 'mRltSelect'");
        target.rltSettleAccount = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_settle_account, "field 'mRltSettleAccount'");
    }

    /**
     * Clears every field set by inject and leaves the click listeners on the views untouched.
     */
    public static void reset(ShoppingCarActivity target) {
        target.rltBack = null;
        target.tvTitle = null;
        target.tvCircleBg = null;
        target.lltSelectAll = null;
        target.tvEdit = null;
        target.rlvShoppingCar = null;
        target.tvCircleBg2 = null;
        target.tvSelectAll = null;
        target.lltSelectAll2 = null;
        target.tvTotalPrices = null;
        target.tvTotalPricesDetail = null;
        target.tvSettleAccounts = null;
        target.lltShopCar = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
        target.tvGoAround = null;
        target.rltEmpty = null;
        target.rltSelect = null;
        target.rltSettleAccount = null;
    }
}
