/*
 * Assigns EarningsDetailActivity's back button, title, refresh container, earnings list and
 * no-data layout from the source by id. It also makes a click on the back button call the
 * activity's no-argument onViewClicked.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EarningsDetailActivity$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final EarningsDetailActivity target, Object source) {
        View view;
        // The back button is both stored in backLayout and given the listener, which is why its
        // lookup description names a field and a method.
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        target.backLayout = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                // Calls onViewClicked with no view, matching that activity's parameterless
                // handler; the back button is the only click target here.
                target.onViewClicked();
            }
        });
        target.titleView = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.earningDetailList = (RecyclerView) finder.findRequiredView(source, R.id.rlv_earning_detail, "field 'mRlvEarningDetail'");
        target.noDataLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_no_data, "field 'mLltNoData'");
    }

    /**
     * Clears all five view fields; the back button's listener stays attached.
     */
    public static void reset(EarningsDetailActivity target) {
        target.backLayout = null;
        target.titleView = null;
        target.refreshLayout = null;
        target.earningDetailList = null;
        target.noDataLayout = null;
    }
}
