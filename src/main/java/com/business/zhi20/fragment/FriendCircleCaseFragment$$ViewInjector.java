/*
 * Binds and releases the fragment's three view fields: inject looks up each required view by id in
 * the source and casts it to the field's type, and reset sets those same fields back to null.
 */
package com.business.zhi20.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.business.zhi20.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendCircleCaseFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final FriendCircleCaseFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) view;
        view = finder.findRequiredView(source, R.id.fragment_rlv_case, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
        target.noDataLayout = (RelativeLayout) view;
    }

    /**
     * Must clear every field that inject sets, so a binding added there needs a matching null
     * assignment here.
     */
    public static void reset(FriendCircleCaseFragment target) {
        target.refreshLayout = null;
        target.recyclerView = null;
        target.noDataLayout = null;
    }
}
