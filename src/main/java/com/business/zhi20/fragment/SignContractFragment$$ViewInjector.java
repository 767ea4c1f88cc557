/*
 * Binds and unbinds the five view fields of SignContractFragment for ButterKnife. inject looks
 * each field up by resource id in the given source, and reset nulls all five so the fragment no
 * longer holds its destroyed views.
 */
package com.business.zhi20.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.business.zhi20.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SignContractFragment$$ViewInjector {
    /**
     * findRequiredView fails instead of returning null when an id is missing from source, and the
     * quoted text only labels the field in that failure message. signContractView is typed as a
     * plain View, so it needs no cast.
     */
    public static void inject(ButterKnife.Finder finder, final com.business.zhi20.fragment.SignContractFragment target, Object source) {
        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        target.signContractList = (RecyclerView) finder.findRequiredView(source, R.id.rlv_sign_contract, "field 'mRlvSignContract'");
        target.signContractView = finder.findRequiredView(source, R.id.view, "field 'mView'");
        target.hasSignTitle = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_has_sign_title, "field 'mRltHasSignTitle'");
        target.successLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_success, "field 'mLltSuccess'");
    }

    public static void reset(com.business.zhi20.fragment.SignContractFragment target) {
        target.refreshLayout = null;
        target.signContractList = null;
        target.signContractView = null;
        target.hasSignTitle = null;
        target.successLayout = null;
    }
}
