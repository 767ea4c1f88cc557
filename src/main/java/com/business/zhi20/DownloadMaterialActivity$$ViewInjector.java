/*
 * Finds DownloadMaterialActivity's title, material title and content text views, file list and
 * empty-state layout in the source by id and assigns them to its fields. Clicks on the back button
 * and the download button are then sent to the activity's onViewClicked(View).
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DownloadMaterialActivity$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final DownloadMaterialActivity target, Object source) {
        View view;
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.tvPictures = (TextView) finder.findRequiredView(source, R.id.tv_pictures, "field 'tvPictures'");
        target.tvTitles = (TextView) finder.findRequiredView(source, R.id.tv_titles, "field 'mTvTitles'");
        target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_pictures_content, "field 'recyclerView'");
        target.noDataLayout = (RelativeLayout) finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
        // The back and download views are not kept in fields; each is looked up only to attach a
        // listener, and the local variable is reused for both.
        view = finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_download, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears the five stored view fields; the click listeners set by inject remain on their views.
     */
    public static void reset(DownloadMaterialActivity target) {
        target.tvTitle = null;
        target.tvPictures = null;
        target.tvTitles = null;
        target.recyclerView = null;
        target.noDataLayout = null;
    }
}
