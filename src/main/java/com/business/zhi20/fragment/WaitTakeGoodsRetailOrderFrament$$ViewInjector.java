/*
 * Looks up the refresh layout, the list and the empty view of WaitTakeGoodsRetailOrderFrament by
 * resource id through the ButterKnife finder and assigns them to its fields; reset nulls the same
 * three fields so the views are no longer held.
 */
package com.business.zhi20.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.business.zhi20.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WaitTakeGoodsRetailOrderFrament$$ViewInjector {
    /**
     * Each lookup fails at once when its id is absent from source.
     */
    public static void inject(ButterKnife.Finder finder, final WaitTakeGoodsRetailOrderFrament target, Object source) {
        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.retailList = (RecyclerView) finder.findRequiredView(source, R.id.rlv_retail_all, "field 'mRlvRetailAll'");
        target.emptyLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_all, "field 'mLltAll'");
    }

    public static void reset(WaitTakeGoodsRetailOrderFrament target) {
        target.refreshLayout = null;
        target.retailList = null;
        target.emptyLayout = null;
    }
}
