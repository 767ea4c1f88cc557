/*
 * Binds the three booking views of a NormalBookingFragment by resource id from the given source,
 * and makes a click on the booking button call the fragment's onViewClicked; reset sets the same
 * three fields back to null.
 */
package com.business.zhi20.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.R;

public class NormalBookingFragment$$ViewInjector
{
	public static void inject( final ButterKnife.Finder finder, final NormalBookingFragment target, Object source )
	{
		target.goodsRecyclerView = ( RecyclerView )
				finder.findRequiredView( source, R.id.rlv_booking_goods, "field 'mRlvBookingGoods'" );
		target.priceBalanceText = ( TextView )
				finder.findRequiredView( source, R.id.tv_price_balance, "field 'mTvPriceBalance'" );
		// The one looked-up view is both stored as the button field and given the click listener,
		// so both refer to the same widget.
		View view = finder.findRequiredView( source, R.id.btn_booking_now, "field 'mBtnBookingNow' and method 'onViewClicked'" );
		target.bookingButton = ( Button ) view;
		view.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick(
					View p0 )
			{
				target.onViewClicked();
			}
		} );
	}

	public static void reset( NormalBookingFragment target )
	{
		target.goodsRecyclerView = null;
		target.priceBalanceText = null;
		target.bookingButton = null;
	}
}
