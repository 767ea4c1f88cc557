/*
 * Binds the confirm dialog's views by id into its package-private fields, so the dialog code can
 * use them. findRequiredView fails with the quoted field description when an id is missing from
 * the inflated layout.
 */
package com.business.zhi20.dialog;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.R;

public class PromotionSuitConfirmDialog$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.business.zhi20.dialog.PromotionSuitConfirmDialog target, Object source) {
        target.tvContent = (TextView) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvCancel = (TextView) finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
        target.tvOk = (TextView) finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
        target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    }

    /**
     * Drops every bound reference so the dialog no longer holds the old views.
     */
    public static void reset(com.business.zhi20.dialog.PromotionSuitConfirmDialog target) {
        target.tvContent = null;
        target.tvCancel = null;
        target.tvOk = null;
        target.view = null;
    }
}
