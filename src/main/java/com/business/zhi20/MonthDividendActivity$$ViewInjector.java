/*
 * Binds MonthDividendActivity's views and its back button. inject finds each required view by id
 * in source, casts it and assigns it to a field on target. reset sets the same four fields back to
 * null. The back listener calls the no-argument onViewClicked, so the clicked view is not passed
 * along.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MonthDividendActivity$$ViewInjector {


    public static void inject(final ButterKnife.Finder finder, final MonthDividendActivity target, Object source) {
        target.titleView = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_month_dividend, "field 'mRlvMonthDividend'");
        target.noDataLayout = (LinearLayout) finder.findRequiredView(source, R.id.layout_no_data, "field 'linearLayout'");
        // The back view is not stored; only its click listener is attached.
        finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.onViewClicked();
                    }
                });
    }

    public static void reset(MonthDividendActivity target) {
        target.titleView = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.noDataLayout = null;
    }
}
