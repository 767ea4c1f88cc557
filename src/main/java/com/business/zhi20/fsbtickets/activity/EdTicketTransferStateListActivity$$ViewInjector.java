/*
 * Binds the three view fields of EdTicketTransferStateListActivity from its layout and routes
 * back-layout clicks to onViewOnClick; reset clears those fields.
 */
package com.business.zhi20.fsbtickets.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.R;

public class EdTicketTransferStateListActivity$$ViewInjector {
    /**
     * Each findRequiredView call fails with the quoted description if its id is missing from
     * source. The click listener keeps a reference to target.
     */
    public static void inject(ButterKnife.Finder finder, final com.business.zhi20.fsbtickets.activity.EdTicketTransferStateListActivity target, Object source) {
        target.titleView = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tabLayout = (TabLayout) finder.findRequiredView(source, R.id.tablayout, "field 'tabLayout'");
        target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.vp_exercise_course, "field 'viewPager'");
        finder.findRequiredView(source, R.id.rlt_back, "method 'onViewOnClick'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View view
                    ) {
                        target.onViewOnClick(view);
                    }
                });
    }

    /**
     * Nulls only the injected view references; the back layout keeps its click listener.
     */
    public static void reset(com.business.zhi20.fsbtickets.activity.EdTicketTransferStateListActivity target) {
        target.titleView = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
