/*
 * Wires TicketTransferProcessActivity's views. inject looks up the title TextView and attaches
 * click listeners to the back and proceed views, and both listeners forward to onViewOnclick.
 * reset clears the stored view reference.
 */
package com.business.zhi20.fsbtickets.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.R;

public class TicketTransferProcessActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final TicketTransferProcessActivity target, Object source)
    {
        // findRequiredView fails when the id is missing, and its last argument names the member
        // for that message.
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");

        finder.findRequiredView(source, R.id.rlt_back, "method 'onViewOnclick'").setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                target.onViewOnclick(view);
            }
        });

        finder.findRequiredView(source, R.id.tv_into, "method 'onViewOnclick'").setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                target.onViewOnclick(view);
            }
        });
    }

    /**
     * Only mTvTitle is cleared here; the click listeners stay attached to their views.
     */
    public static void reset(TicketTransferProcessActivity target)
    {
        target.mTvTitle = null;
    }
}
