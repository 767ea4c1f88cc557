/*
 * Binds the share dialog's RecyclerView by id into rlvShare, failing with the quoted description
 * if the id is absent; reset drops the reference.
 */
package com.business.zhi20.dialog;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.business.zhi20.R;

public class ShareDialog$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.business.zhi20.dialog.ShareDialog target, Object source) {
        target.rlvShare = (RecyclerView) finder.findRequiredView(source, R.id.rlv_dialog_share, "field 'rlvShare'");
    }

    public static void reset(com.business.zhi20.dialog.ShareDialog target) {
        target.rlvShare = null;
    }
}
