/*
 * Binds the ticket transfer list fragment's six views by id, sends the submit button's clicks to
 * its onViewOnClick handler, and clears the same fields in reset.
 */
package com.business.zhi20.fsbtickets.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.R;

public class EdTicketTransferStateListFragment$$ViewInjector {
    /**
     * Each lookup uses findRequiredView, which fails with the quoted description if the id is
     * absent. Each result is then cast to the field's type, so a layout whose view at that id has
     * another type makes the cast throw.
     */
    public static void inject(ButterKnife.Finder finder, final EdTicketTransferStateListFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.llt_ticket_number, "field 'lltTicketNumber'");
        target.ticketNumberLayout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_ticket_number, "field 'tvTicketNumber'");
        target.ticketNumberText = (TextView) view;
        view = finder.findRequiredView(source, R.id.rlv_retail_order, "field 'rlvTicketTransfer'");
        target.ticketRecyclerView = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.tv_no_data, "field 'rltNoData'");
        target.noDataLayout = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_transfer_state, "field 'tvTransferState'");
        target.transferStateText = (TextView) view;
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'tvSubmit' and method 'onViewOnClick'");
        target.submitButton = (TextView) view;
        // The click is forwarded with the clicked view, and onViewOnClick then switches on its id.
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            View clickedView
                    ) {
                        target.onViewOnClick(clickedView);
                    }
                });
    }

    /**
     * Nulls exactly the fields that inject filled, so the fragment must not touch them afterwards
     * unless inject runs again.
     */
    public static void reset(EdTicketTransferStateListFragment target) {
        target.ticketNumberLayout = null;
        target.ticketNumberText = null;
        target.ticketRecyclerView = null;
        target.noDataLayout = null;
        target.transferStateText = null;
        target.submitButton = null;
    }
}
