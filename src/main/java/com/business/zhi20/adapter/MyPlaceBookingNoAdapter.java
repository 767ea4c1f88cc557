/*
 * Fills one list row for each meeting-room booking, like the place-booking list but without any
 * click callback. It shows the room name, a cover image with a center crop and rounded corners,
 * the actual price in yuan, the first detail's date with every time slot joined by "~", and the
 * address. A status label appears only for unpaid bookings.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.business.zhi20.R;
import com.business.zhi20.bean.GetBookingMeetingroomListInfo;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * @description 我的——场地预定
 */

public class MyPlaceBookingNoAdapter extends CommonAdapter<GetBookingMeetingroomListInfo.DataBeanX.DataBean> {

    public MyPlaceBookingNoAdapter(Context context, int layoutId, List<GetBookingMeetingroomListInfo.DataBeanX.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, GetBookingMeetingroomListInfo.DataBeanX.DataBean model, int position) {
        holder.setText(R.id.tv_title, model.getRoom_name());
        Glide.with(mContext).load(model.getThumb()).centerCrop()
                .bitmapTransform(new CenterCrop(mContext), new RoundedCornersTransformation(mContext,10,0, RoundedCornersTransformation.CornerType.ALL))
                .placeholder(R.mipmap.zhi_figure)
                .error(R.mipmap.zhi_figure)
                .into((ImageView) holder.getView(R.id.iv_place_cover));
        holder.setText(R.id.tv_price, PriceSubstringUtil.fenToYuan(model.getActual_price()));

        List<GetBookingMeetingroomListInfo.DataBeanX.DataBean.DetailsBean> details = model.getDetails();
        // Each slot gets a "~" added after it, and then the last character is cut off. For
        // example, 10:00, 11:00 and 12:00 give "10:00~11:00~12:00". The details list needs at
        // least one entry, for the get(0) date below.
        String times = "";
        for (int i = 0; i < details.size(); i++) {
            String room_time = details.get(i).getRoom_time();
            times += (room_time + "~");
        }
        String afterTime = times.substring(0, times.length() - 1);
        holder.setText(R.id.tv_date, model.getDetails().get(0).getRoom_date() + "  " + afterTime);
        holder.setText(R.id.tv_address, model.getAddress());

        // Status 0 shows the unpaid label. Every other status hides the view, which also clears a
        // label left by a recycled row.
        if (model.getStatus() == 0) {
            holder.setText(R.id.tv_status, "待付款");
            holder.setVisible(R.id.tv_status,true);
        } else {
            holder.setVisible(R.id.tv_status,false);
        }
    }
}
