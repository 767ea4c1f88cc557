/*
 * Binds LowerOrderInventoryDetailActivity's back row, title and grid views by id, sends back-row
 * clicks to onViewClicked, and reset nulls the three fields again. Each findRequiredView call
 * fails, naming its quoted description, if the layout lacks that id.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LowerOrderInventoryDetailActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.business.zhi20.LowerOrderInventoryDetailActivity target, Object source) {
        View view;
        // The back row is both stored in a field and given a click listener, so one lookup serves
        // both bindings.
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        target.rltBack = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.onViewClicked();
                    }
                });
        target.tvTitle = (TextView) finder.findRequiredView(source
                , R.id.tv_title, "field 'mTvTitle'");
        target.rlvLowerOrderInventoryDetail = (RecyclerView) finder.findRequiredView(source
                , R.id.rlv_lower_order_inventory_detail, "field 'mRlvLowerOrderInventoryDetail'");
    }

    public static void reset(com.business.zhi20.LowerOrderInventoryDetailActivity target) {
        target.rltBack = null;
        target.tvTitle = null;
        target.rlvLowerOrderInventoryDetail = null;
    }
}
