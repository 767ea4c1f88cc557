/*
 * Binds one goods line of a retail order detail: the cover image, the name, the sale price
 * formatted by PriceSubstringUtil.fenToYuan with a ¥ sign, and the quantity prefixed with X.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.RetailOrderDetailBean;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 零售订单商品列表适配器
 */

public class RetailOrderDetail3Adapter extends CommonAdapter<RetailOrderDetailBean.DataBean.GoodsBean> {
    public RetailOrderDetail3Adapter(Context context, int layoutId, List<RetailOrderDetailBean.DataBean.GoodsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(final ViewHolder holder, final RetailOrderDetailBean.DataBean.GoodsBean s, int position) {

        // Glide center-crops the cover, caches it on disk, fades it in, and shows zhi_figure while
        // loading and after a failed load.
        Glide.with(mContext).load(s.getGoods_cover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.zhi_figure)
                .error(R.mipmap.zhi_figure)
                .crossFade()
                .into((ImageView) holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_title, s.getGoods_name());
        // The unit sale_price is shown, not multiplied by num, so a line showing X3 still shows
        // the price of one item.
        holder.setText(R.id.tv_goods_price, "¥" + PriceSubstringUtil.fenToYuan(s.getSale_price()));
        holder.setText(R.id.tv_buy_count, "X" + s.getNum());

    }
}
