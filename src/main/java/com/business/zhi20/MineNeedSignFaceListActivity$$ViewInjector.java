/*
 * Binds MineNeedSignFaceListActivity's views and its back-button click. inject finds each required
 * view by id inside source, casts it to the field's type and stores it on target. reset sets the
 * same four fields back to null, so the activity no longer holds the views.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineNeedSignFaceListActivity$$ViewInjector {


    public static void inject(final ButterKnife.Finder finder, final MineNeedSignFaceListActivity target, Object source) {
        target.titleView = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.noDataLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_success, "field 'layoutNoData'");
        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_continue_sign, "field 'rlvContinueSign'");

        // The back view is not kept in a field; only a listener is set on it. The listener passes
        // the clicked view on to onViewClicked, which switches on the view's id.
        finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.onViewClicked(view);
                    }
                });
    }

    /**
     * This clears only the four view fields. The click listener set on the back view is left in
     * place.
     */
    public static void reset(MineNeedSignFaceListActivity target) {
        target.titleView = null;
        target.noDataLayout = null;
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
