/*
 * Binds the three views a place-booking fragment uses, looking each up by id under source, and
 * sets them back to null on reset. ButterKnife.inject in the fragment's onCreateView runs inject
 * here, and ButterKnife.reset in onDestroyView runs reset.
 */
package com.business.zhi20.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.business.zhi20.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPlaceBookingFailureFragment$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final MyPlaceBookingFailureFragment target, Object source) {
        View view;
        // findRequiredView fails if no view with this id exists under source; the quoted text is
        // only used in that failure message.
        view = finder.findRequiredView(source, R.id.rlv_my_place_booking, "field 'mRlvMyPlaceBooking'");
        target.recyclerView = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) view;
        view = finder.findRequiredView(source, R.id.rlt_no_data, "field 'mRltNoData'");
        target.noDataLayout = (RelativeLayout) view;
    }

    public static void reset(MyPlaceBookingFailureFragment target) {
        // After reset, the fragment's view fields hold no reference to the destroyed view tree.
        target.recyclerView = null;
        target.refreshLayout = null;
        target.noDataLayout = null;
    }
}
