/*
 * Binds the logistics screen's back area, title, list, empty-state text and count text into the
 * activity, and routes back-area clicks to its handler.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CheckLogisticsActivity$$ViewInjector {
    /**
     * Looks up each id inside source and casts it to its field's type, so a missing id fails here.
     * Only the back area gets a listener, and it forwards the clicked View.
     */
    public static void inject(ButterKnife.Finder finder, final CheckLogisticsActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        target.backLayout = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleView = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.logisticsList = (RecyclerView) finder.findRequiredView(source, R.id.rlv_check_logistics, "field 'mRlvCheckLogistics'");
        target.noDataView = (TextView) finder.findRequiredView(source, R.id.tv_no_data, "field 'mTvNoData'");
        target.logisticsInfoView = (TextView) finder.findRequiredView(source, R.id.tv_logistics_information, "field 'mTvLogisticsInformation'");
    }

    /**
     * Nulls all five fields and leaves the back listener in place.
     */
    public static void reset(CheckLogisticsActivity target) {
        target.backLayout = null;
        target.titleView = null;
        target.logisticsList = null;
        target.noDataView = null;
        target.logisticsInfoView = null;
    }
}
