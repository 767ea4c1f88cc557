/*
 * Binds the review-status fragment's views from a layout source to its fields, and sends clicks on
 * two of those views to the fragment's onClick. inject must run before the fragment reads any of
 * these fields. reset sets the same fields back to null.
 */
package com.business.zhi20.Infocollection.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.R;
import com.business.zhi20.weight.customview.CenterTextView;

/**
 * Injector for ReviewStatusInfoFragment
 */
public class ReviewStatusInfoFragment$$ViewInjector {
    /**
     * Each findRequiredView call looks up the id in source and casts the result to the field's
     * type. The quoted string names the bound field or method for the finder's error message when
     * the view is missing.
     */
    public static void inject(ButterKnife.Finder finder, final ReviewStatusInfoFragment target, Object source) {
        target.commitSuccessLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_commit_success, "field 'lltCommitSuccess'");
        target.commitFailLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_commit_fail, "field 'lltCommitFail'");
        target.commitUpdateLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_commit_update, "field 'llt_commit_update'");
        target.successLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_success, "field 'lltSuccess'");
        View view;
        // The tv_commit view is both kept in statusText and wired to onClick, so one view shows
        // the action label and also performs the action.
        view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvStatus' and method 'onClick'");
        target.statusText = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                });
        target.auditFailReasonText = (TextView) finder.findRequiredView(source, R.id.tv_audit_fail_reason, "field 'tvAuditFailReason'");
        target.auditWaitingText = (CenterTextView) finder.findRequiredView(source, R.id.tv_audit_waiting, "field 'tvAuditWaiting'");
        target.infoUpdateText = (CenterTextView) finder.findRequiredView(source, R.id.tv_info_update, "field 'tv_info_update'");
        // The tv_kefu view is only wired to a click and never stored, which is why reset has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_kefu, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                });
    }

    /**
     * Clears exactly the eight fields inject assigned. After this runs, the fragment must not
     * touch them until inject runs again.
     */
    public static void reset(ReviewStatusInfoFragment target) {
        target.commitSuccessLayout = null;
        target.commitFailLayout = null;
        target.commitUpdateLayout = null;
        target.successLayout = null;
        target.statusText = null;
        target.auditFailReasonText = null;
        target.auditWaitingText = null;
        target.infoUpdateText = null;
    }
}
