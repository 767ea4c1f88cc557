/*
 * Binds the announcement dialog's button by id into tvKnow and nulls it on reset; the quoted name
 * appears only in the failure message when the id is missing.
 */
package com.business.zhi20.dialog;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.R;

public class TransferTicketAnnouncementDialog$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.business.zhi20.dialog.TransferTicketAnnouncementDialog target, Object source) {
        target.tvKnow = (TextView) finder.findRequiredView(source, R.id.tv_know, "field 'tvLytKnow'");
    }

    public static void reset(com.business.zhi20.dialog.TransferTicketAnnouncementDialog target) {
        target.tvKnow = null;
    }
}
