/*
 * Binds each goods line of a MyOrders order into one row: cover image through Glide, name, unit
 * price converted from fen to yuan with a "¥" prefix, and quantity prefixed with "X". Tapping the
 * cover opens the goods detail screen with the goods id and a distributor flag read from shared
 * preferences. Tapping a row opens the retail order detail screen for the goods' order id. Apart
 * from what CommonAdapter holds, the adapter keeps no state of its own.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.zhi20.R;
import com.business.zhi20.RetailOrderDetailActivity;
import com.business.zhi20.StoreGoodsDetailActivity;
import com.business.zhi20.httplib.bean.MyOrders;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.SpUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RetailOrderDetailAdapter extends CommonAdapter<MyOrders.ListBean.DataBean.GoodsBean> {
    public RetailOrderDetailAdapter(Context context, int layoutId, List<MyOrders.ListBean.DataBean.GoodsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final MyOrders.ListBean.DataBean.GoodsBean goodsBean, int position) {
        // Glide centre-crops the cover and caches both source and resized images on disk;
        // zhi_figure shows while loading and again if the load fails.
        Glide.with(mContext)
                .load(goodsBean.getGoods_cover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.zhi_figure)
                .error(R.mipmap.zhi_figure)
                .crossFade()
                .into((ImageView) holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_title, goodsBean.getGoods_name());
        holder.setText(R.id.tv_goods_price, "¥" + PriceSubstringUtil.fenToYuan(goodsBean.getUnit_price()));
        holder.setText(R.id.tv_buy_count, "X"+ goodsBean.getNum());
        holder.setOnClickListener(R.id.iv_goods, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,StoreGoodsDetailActivity.class);
                intent.putExtra("goods_id",goodsBean.getGoods_id());
                //判断身份，是否为分销员
                if (SpUtils.getBoolean(App.INSTANCE, "isDistribution", false)) {
                    intent.putExtra("is_Distribution", true);
                } else {
                    intent.putExtra("is_Distribution", false);
                }
                mContext.startActivity(intent);
            }
        });
        // This listener belongs to the adapter as a whole, not to the row, so each call to convert
        // replaces the one set by the previous bind.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext,RetailOrderDetailActivity.class);
                intent.putExtra("order_id",goodsBean.getOrder_id());
                mContext.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }
}
