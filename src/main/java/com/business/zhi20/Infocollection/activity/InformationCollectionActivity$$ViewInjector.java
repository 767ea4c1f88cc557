/*
 * Binds the activity's title text, right-hand text, step list and pager fields to their layout
 * views by id, and routes clicks on the right-hand text and the back area to the activity's
 * onClick. reset sets the four fields back to null.
 */
package com.business.zhi20.Infocollection.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.R;
import com.business.zhi20.widget.customview.CustomViewPager;

public class InformationCollectionActivity$$ViewInjector {
    /**
     * source is the object the finder looks the ids up in. inject has to run before the activity
     * reads titleText, rightText, infoRecyclerView or viewPager, since they stay null until then.
     */
    public static void inject(ButterKnife.Finder finder, final InformationCollectionActivity target, Object source) {
        target.titleText = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        View view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
        target.rightText = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        target.infoRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_info_collection, "field 'rlvInfoCollection'");
        target.viewPager = (CustomViewPager) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        // The back area gets a click listener only. No field keeps it, so reset has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.rlt_back, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears only the four field references. The click listeners set on the views stay in place.
     */
    public static void reset(InformationCollectionActivity target) {
        target.titleText = null;
        target.rightText = null;
        target.infoRecyclerView = null;
        target.viewPager = null;
    }
}
