/*
 * Lists bookable meeting rooms with a rounded cover and a description. A tap on a room becomes an
 * EventBus IsAgreePlacePriceEvent carrying that room's id, so any subscriber receives the choice.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.business.zhi20.R;
import com.business.zhi20.bean.GetMeetingroomListInfo;
import com.business.zhi20.eventbus.IsAgreePlacePriceEvent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;

public class PlaceBookingAdapter extends CommonAdapter<GetMeetingroomListInfo.DataBean> {
    public PlaceBookingAdapter(Context context, int layoutId, List<GetMeetingroomListInfo.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, GetMeetingroomListInfo.DataBean dataBean, int position) {

        // The cover is center-cropped and given 10-pixel rounded corners on all sides. place_bg
        // shows if loading fails.
        Glide.with(mContext)
                .load(dataBean.getCover())
                .error(R.mipmap.place_bg)
                .centerCrop()
                .bitmapTransform(new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) holder.getView(R.id.iv_place_cover));
        holder.setText(R.id.tv_place_booking, dataBean.getText());

		// Every bind installs a new adapter-wide listener in place of the last one. A tap looks
		// the room up by the clicked position, and a long press is not consumed.
		setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
				EventBus.getDefault().post(new IsAgreePlacePriceEvent(mDatas.get(position).getId()));
			}

			@Override
			public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
				return false;
			}
		});
    }

	public void setData(List<GetMeetingroomListInfo.DataBean> datas) {
		// Only the list reference changes, so the caller must call notifyDataSetChanged to redraw.
		this.mDatas = datas;
	}
}
