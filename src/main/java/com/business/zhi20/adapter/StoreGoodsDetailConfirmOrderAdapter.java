/*
 * Fills each row of an order-confirmation goods list with a cover image, a title, a price and a
 * quantity. The base CommonAdapter inflates the given layout and calls convert for each item of
 * the list passed to the constructor.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.ConfirmOrder;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class StoreGoodsDetailConfirmOrderAdapter extends CommonAdapter<ConfirmOrder.DataBean.GoodsListBean> {

    public StoreGoodsDetailConfirmOrderAdapter(Context context, int layoutId, List<ConfirmOrder.DataBean.GoodsListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ConfirmOrder.DataBean.GoodsListBean goodsListBean, int position) {
        Glide.with(mContext).load(goodsListBean.getCover()).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade().into((ImageView) holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_title,goodsListBean.getGoods_title());
        // The layout has two price views; this row hides tv_goods_price and shows the formatted
        // price in tv_goods_prices.
        holder.setVisible(R.id.tv_goods_price,false);
        holder.setVisible(R.id.tv_goods_prices,true);
        holder.setText(R.id.tv_goods_prices,"¥" + PriceSubstringUtil.fenToYuan(goodsListBean.getSale_price()));
        // The quantity is shown with an "X" prefix, e.g. a num of 2 gives "X2".
        holder.setText(R.id.tv_buy_count,"X"+goodsListBean.getNum());
    }
}
