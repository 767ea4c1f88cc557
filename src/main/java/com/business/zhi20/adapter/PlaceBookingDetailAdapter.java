/*
 * Shows a room's time periods as toggle buttons and reports the whole list to a callback whenever
 * a toggle changes. isOn 0 marks a period as unavailable, drawn grey, and it ignores taps. Periods
 * with isOn 1 switch between a selected look and an unselected look.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.business.zhi20.R;
import com.business.zhi20.bean.PlaceBookingDetailInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PlaceBookingDetailAdapter extends CommonAdapter<PlaceBookingDetailInfo> {
	/**
	 * This callback gets the full data list after each toggle, so it must be non-null once an
	 * available period can be tapped.
	 */
	private IProductSelectCallback iProductSelectCallback;

	public PlaceBookingDetailAdapter(Context context, int layoutId, List<PlaceBookingDetailInfo> datas, IProductSelectCallback iProductSelectCallback) {
		super(context, layoutId, datas);
		this.iProductSelectCallback = iProductSelectCallback;
	}

	@Override
	protected void convert(ViewHolder holder, final PlaceBookingDetailInfo bean, int position) {
		holder.setText(R.id.tv_time_period, bean.getTime_period());
		if (bean.getIsOn() == 0) {
			holder.setBackgroundRes(R.id.tv_time_period, R.drawable.shape_btn29);
			holder.setTextColor(R.id.tv_time_period, Color.parseColor("#CCCCCC"));
		} else if (bean.getIsOn() == 1) {
			if (bean.isSelected()) {
				holder.setBackgroundRes(R.id.tv_time_period, R.drawable.shape_btn28);
				holder.setTextColor(R.id.tv_time_period, Color.WHITE);
			} else {
				holder.setBackgroundRes(R.id.tv_time_period, R.drawable.shape_btn27);
				holder.setTextColor(R.id.tv_time_period, Color.parseColor("#333333"));
			}
		}
		holder.setOnClickListener(R.id.tv_time_period, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(bean.getIsOn() == 0){
					return;
				}
				// The flag is flipped on the bean itself before the list is redrawn and handed to
				// the callback, so the callback sees the new state.
				if (bean.getIsOn() == 1) {
					if (!bean.isSelected()) {
						bean.setSelected(true);
					} else {
						bean.setSelected(false);
					}

					notifyDataSetChanged();
					iProductSelectCallback.update(mDatas);
				}
			}
		});
	}


    public interface IProductSelectCallback {
        /**
         * Receives the adapter's whole list, with selected and unselected items alike.
         */
        void update(List<PlaceBookingDetailInfo> list);
    }
}
