/*
 * Binds the views of DistributionReplacementOrderActivity and releases them again. inject looks up
 * each required view by id in source, casts it to the field's type and stores it in the target.
 * The back row and the order-all button also get click listeners that forward to the target's
 * onViewClicked(View), where the view id picks the action. reset clears the same six fields so the
 * activity no longer holds its views.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DistributionReplacementOrderActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.business.zhi20.DistributionReplacementOrderActivity target, Object source) {
        View view;
        // findRequiredView fails with this description text when the id is absent, so a layout
        // without one of these ids stops injection at that view.
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        target.backLayout = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View v) {
                target.onViewClicked(v);
            }
        });
        target.titleView = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.orderRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_distribution_replacement_order, "field 'mRlvDistributionReplacementOrder'");
        target.successLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_success, "field 'mLltSuccess'");
        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.btn_replenishment_all, "field 'mBtnReplenishmentAll' and method 'onViewClicked'");
        target.replenishmentAllButton = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Called when the binding is released; it nulls exactly the fields that inject filled.
     */
    public static void reset(com.business.zhi20.DistributionReplacementOrderActivity target) {
        target.backLayout = null;
        target.titleView = null;
        target.orderRecyclerView = null;
        target.successLayout = null;
        target.refreshLayout = null;
        target.replenishmentAllButton = null;
    }
}
