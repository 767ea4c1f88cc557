/*
 * Binds and unbinds StoreMsgFragment's refresh layout, message list and empty-state layout for
 * ButterKnife. Each is looked up by resource id in source, and reset nulls all three.
 */
package com.business.zhi20.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.business.zhi20.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreMsgFragment$$ViewInjector {
    /**
     * findRequiredView fails when an id is missing, and the quoted text only labels the field in
     * that failure message.
     */
    public static void inject(ButterKnife.Finder finder, final com.business.zhi20.fragment.StoreMsgFragment target, Object source) {
        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.storeMsgList = (RecyclerView) finder.findRequiredView(source, R.id.rlv_store_msg, "field 'recyclerView'");
        target.allLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_all, "field 'llt_all'");
    }

    public static void reset(com.business.zhi20.fragment.StoreMsgFragment target) {
        target.refreshLayout = null;
        target.storeMsgList = null;
        target.allLayout = null;
    }
}
