/*
 * Binds PictureMaterialActivity's four injected views from the given source by resource id and
 * routes clicks on the back button to onViewClicked. findRequiredView is given a description of
 * each field or method for its error when a view is absent.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PictureMaterialActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final PictureMaterialActivity target, Object source) {
        target.titleView = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_picture_material, "field 'recyclerView'");
        target.noDataLayout = (RelativeLayout) finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
        target.smartRefreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        // The back button view is not stored; only its click listener is set.
        finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'")
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                target.onViewClicked(view);
                            }
                        });
    }

    /**
     * Clears the four view fields so the activity drops its references; the click listener set in
     * inject is left in place.
     */
    public static void reset(PictureMaterialActivity target) {
        target.titleView = null;
        target.recyclerView = null;
        target.noDataLayout = null;
        target.smartRefreshLayout = null;
    }
}
