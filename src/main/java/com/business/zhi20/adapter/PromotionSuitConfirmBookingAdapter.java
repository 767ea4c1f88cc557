/*
 * Binds each promotion-suit line of an order confirmation to a read-only row showing the cover
 * image loaded through Glide, the goods name and the ordered quantity. No listeners are attached,
 * so the adapter only displays the list it was given.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.ConfirmBookingPromotionBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 促销套装确认订单
 *
 */
public class PromotionSuitConfirmBookingAdapter extends CommonAdapter<ConfirmBookingPromotionBean.ListBean> {

    public PromotionSuitConfirmBookingAdapter(Context context, int layoutId, List<ConfirmBookingPromotionBean.ListBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(ViewHolder holder, ConfirmBookingPromotionBean.ListBean bean, int position) {

        Glide.with(mContext).load(bean.getGoods_cover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.zhi_figure)
                .error(R.mipmap.zhi_figure)
                .crossFade()
                .into((ImageView) holder.getView(R.id.iv_material_goods));

        holder.setText(R.id.tv_goods_name, bean.getGoods_name());

        // Concatenating with an empty string turns the numeric count into the String that setText
        // takes.
        holder.setText(R.id.tv_goods_count, "" + bean.getNum());
    }
}
