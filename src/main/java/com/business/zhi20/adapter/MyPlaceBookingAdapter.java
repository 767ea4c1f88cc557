/*
 * Fills one list row for each meeting-room booking. It shows the room name, a rounded cover image,
 * the actual price in yuan, the first detail's date followed by every detail's time slot joined
 * with "~", and the address. The status view is filled from the booking status, and a tap on it
 * reports the booking to the callback given in the constructor.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.view.View;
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

public class MyPlaceBookingAdapter extends CommonAdapter<GetBookingMeetingroomListInfo.DataBeanX.DataBean> {

    /**
     * Set once in the constructor and called without a null check when the status view is tapped,
     * so it must not be null.
     */
    private IProductSelectCallback mIProductSelectCallback;

    public MyPlaceBookingAdapter(Context context, int layoutId, List<GetBookingMeetingroomListInfo.DataBeanX.DataBean> data, IProductSelectCallback iProductSelectCallback) {
        super(context, layoutId, data);
        mIProductSelectCallback=iProductSelectCallback;

    }

    @Override
    protected void convert(ViewHolder holder, GetBookingMeetingroomListInfo.DataBeanX.DataBean model, int position) {
        holder.setText(R.id.tv_title, model.getRoom_name());
        // Glide applies a center crop and then rounded corners with radius 10 and margin 0 on all
        // corners, so the cover keeps rounded edges after cropping.
        Glide.with(mContext).load(model.getThumb()).centerCrop()
                .bitmapTransform(new CenterCrop(mContext), new RoundedCornersTransformation(mContext,10,0, RoundedCornersTransformation.CornerType.ALL))
                .placeholder(R.mipmap.zhi_figure)
                .error(R.mipmap.zhi_figure)
                .into((ImageView) holder.getView(R.id.iv_place_cover));
        holder.setText(R.id.tv_price, PriceSubstringUtil.fenToYuan(model.getActual_price()));

        List<GetBookingMeetingroomListInfo.DataBeanX.DataBean.DetailsBean> details = model.getDetails();
        // The time slots are joined by adding "~" after each one and then cutting off the last
        // character. For example, slots 09:00 and 14:00 give "09:00~14:00~", which becomes
        // "09:00~14:00". There must be at least one detail entry, because get(0) below reads the
        // first entry's date.
        String times = "";
        for (int i = 0; i < details.size(); i++) {
            String room_time = details.get(i).getRoom_time();
            times += (room_time + "~");
        }
        String afterTime = times.substring(0, times.length() - 1);
        holder.setText(R.id.tv_date, model.getDetails().get(0).getRoom_date() + "  " + afterTime);
        holder.setText(R.id.tv_address, model.getAddress());

        // Status 0 (待付款) shows the status view; status 3 and all other statuses hide it.
        if (model.getStatus() == 0) {
            holder.setText(R.id.tv_status, "待付款");
            holder.setVisible(R.id.tv_status,true);
        } else if (model.getStatus() == 3) {
            holder.setText(R.id.tv_status, "已完成");
            holder.setVisible(R.id.tv_status,false);
        } else {
            holder.setVisible(R.id.tv_status,false);
        }

        // The payload is the room id as a string, the first detail's order id, the price as a yuan
        // string and a fixed room count of 1. Only status 0 leaves the view visible, so only
        // unpaid bookings can be tapped in practice.
        holder.setOnClickListener(R.id.tv_status, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIProductSelectCallback.click(""+model.getRoom_id(), model.getDetails().get(0).getOrder_id(), PriceSubstringUtil.fenToYuan(model.getActual_price()),1);
            }
        });
    }

    /**
     * The adapter's owner implements this to receive taps on a booking's status view.
     */
    public interface IProductSelectCallback {
        void click(String roomId, int oderId, String price, int room_num);
    }
}
