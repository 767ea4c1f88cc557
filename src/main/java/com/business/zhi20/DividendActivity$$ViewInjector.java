/*
 * Binds DividendActivity's back button, title text and settlement list from a layout source onto
 * the activity's fields. It also routes clicks on the back button and the dividend-history row to
 * the activity's onViewClicked(View), which tells them apart by the clicked view's id.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DividendActivity$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final DividendActivity target, Object source) {
        View view;
        // The description string is what findRequiredView reports if this id is missing from the
        // layout; the same view is both stored in a field and given a click listener.
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        target.backLayout = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleView = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.settleAccountsList = (RecyclerView) finder.findRequiredView(source, R.id.rlv_settle_accounts, "field 'mRlvSettleAccounts'");
        view = finder.findRequiredView(source, R.id.llt_dividend_history, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears only the three view fields; the listeners set in inject stay on their views.
     */
    public static void reset(DividendActivity target) {
        target.backLayout = null;
        target.titleView = null;
        target.settleAccountsList = null;
    }
}
