/*
 * Binds the branch-search screen's views by resource id onto the activity's fields, and sends
 * clicks from four views to the activity's one onClick method. inject must run after the layout is
 * set, because every lookup searches source for the id. reset clears only the four view fields;
 * the click listeners stay attached to their views.
 */
package com.business.zhi20.Infocollection.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.R;
import com.business.zhi20.widget.customview.TextEditTextView;

/**
 * Finds views for {@link InfoSubBankListActivity}
 */
public class InfoSubBankListActivity$$ViewInjector {
    /**
     * findRequiredView throws when the id is missing from source, and uses the quoted description
     * in that error message, so a layout without any of these ids fails here rather than later.
     */
    public static void inject(ButterKnife.Finder finder, final InfoSubBankListActivity target, Object source) {
        target.titleView = ((TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"));
        target.searchEditText = ((TextEditTextView) finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'"));
        // One local is reused for each view that needs a click listener.
        View view;
        // The delete icon is both kept as a field and given a listener, so one lookup serves both.
        view = finder.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
        target.deleteIcon = ((ImageView) view);
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onClick(v);
                    }
                });
        target.subBankRecycler = ((RecyclerView) finder.findRequiredView(source, R.id.rlv_sub_bank_list, "field 'recyclerView'"));
        // Back, the search button and the search area get listeners only and are not stored; the
        // activity's onClick tells them apart by view id.
        view = finder.findRequiredView(source, R.id.rlt_back, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.rlt_search_friendcircle, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onClick(v);
                    }
                });
    }

    /**
     * Drops the view references held by the target.
     */
    public static void reset(InfoSubBankListActivity target) {
        target.titleView = null;
        target.searchEditText = null;
        target.deleteIcon = null;
        target.subBankRecycler = null;
    }
}
