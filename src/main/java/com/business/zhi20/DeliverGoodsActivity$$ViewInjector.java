/*
 * Binds DeliverGoodsActivity's views and clears them again. inject looks up each required view by
 * id through the ButterKnife Finder and casts it into the matching target field. It sends clicks
 * on the back area and on the deliver button to target.onViewClicked. reset nulls the same seven
 * fields, so the activity stops holding those views.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DeliverGoodsActivity$$ViewInjector {
    /**
     * source is the object the Finder searches for the ids. All lookups use findRequiredView, so
     * each of these ids must be present in the layout.
     */
    public static void inject(ButterKnife.Finder finder, final DeliverGoodsActivity target, Object source) {
        View view;
        // The description string names the field and the method for ButterKnife's error message
        // when the view is missing.
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        target.mRltBack = (RelativeLayout) view;
        // Both clickable views share one handler, and onViewClicked tells them apart by view id.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_deliver_goods, "field 'mTvDeliverGoods' and method 'onViewClicked'");
        target.mTvDeliverGoods = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.mRlvDeliverGoods = (RecyclerView) finder.findRequiredView(source, R.id.rlv_deliver_goods, "field 'mRlvDeliverGoods'");
        target.mLltNoData = (LinearLayout) finder.findRequiredView(source, R.id.llt_no_data, "field 'mLltNoData'");
        target.mTvCarriage = (TextView) finder.findRequiredView(source, R.id.tv_carriage, "field 'mTvCarriage'");
    }

    /**
     * Clears only the fields; the click listeners set in inject stay on the views.
     */
    public static void reset(DeliverGoodsActivity target) {
        target.mRltBack = null;
        target.mTvTitle = null;
        target.mTvDeliverGoods = null;
        target.refreshLayout = null;
        target.mRlvDeliverGoods = null;
        target.mLltNoData = null;
        target.mTvCarriage = null;
    }
}
