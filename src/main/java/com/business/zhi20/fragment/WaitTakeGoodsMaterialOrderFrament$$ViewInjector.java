/*
 * Binds the three view fields of WaitTakeGoodsMaterialOrderFrament from a source through the
 * ButterKnife finder by resource id, and reset sets them back to null. inject has to run before
 * the fragment uses those fields.
 */
package com.business.zhi20.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.business.zhi20.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WaitTakeGoodsMaterialOrderFrament$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final WaitTakeGoodsMaterialOrderFrament target, Object source) {
        // The string only labels the field in the error findRequiredView raises when the id is
        // missing from source.
        target.materialOrderList = (RecyclerView) finder.findRequiredView(source, R.id.rlv_material_order, "field 'mRlvMaterialOrder'");
        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.emptyLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_all, "field 'llt_all'");
    }

    public static void reset(WaitTakeGoodsMaterialOrderFrament target) {
        target.materialOrderList = null;
        target.refreshLayout = null;
        target.emptyLayout = null;
    }
}
