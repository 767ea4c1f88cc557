/*
 * Binds LowerOrderInventoryActivity's four view fields to views found by id in the given source,
 * and routes clicks on the back row to the activity's onViewClicked. ButterKnife.inject(activity)
 * reaches this class through the target's class name, and reset clears the same four fields so the
 * activity no longer holds the views.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LowerOrderInventoryActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.business.zhi20.LowerOrderInventoryActivity target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent, so each of
        // these ids must exist in the activity's layout.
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
        target.rlvLowerOrderInventory = (RecyclerView) finder.findRequiredView(source
                , R.id.rlv_lower_order_inventory, "field 'mRlvLowerOrderInventory'");
        target.layoutNoData = (LinearLayout) finder.findRequiredView(source
                , R.id.layout_no_data, "field 'mLayoutNoData'");
    }

    public static void reset(com.business.zhi20.LowerOrderInventoryActivity target) {
        target.rltBack = null;
        target.tvTitle = null;
        target.rlvLowerOrderInventory = null;
        target.layoutNoData = null;
    }
}
