/*
 * Draws one goods line inside an order card built by SelflOrderAdapter: Glide cover, name, unit
 * price converted from fen to yuan with a "¥" prefix, and quantity with a "件" suffix. Tapping the
 * cover opens the goods detail screen for the goods id. Tapping the row opens the delivery order
 * detail screen with the goods' order id under "datas_detail2", the same key the parent list uses
 * for its order id.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.zhi20.MyDeliverOrderDetailActivity;
import com.business.zhi20.R;
import com.business.zhi20.StoreGoodsDetailActivity;
import com.business.zhi20.httplib.bean.MyDeliverGoodsBean;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SelflOrderRvAdapter extends CommonAdapter<MyDeliverGoodsBean.ListBean.DataBean.GoodsBean> {
    public SelflOrderRvAdapter(Context context, int layoutId, List<MyDeliverGoodsBean.ListBean.DataBean.GoodsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final MyDeliverGoodsBean.ListBean.DataBean.GoodsBean goodsBean, int position) {
        // Centre crop, full disk caching, and zhi_figure both while loading and on error.
        Glide.with(mContext)
                .load(goodsBean.getGoods_cover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.zhi_figure)
                .error(R.mipmap.zhi_figure)
                .crossFade()
                .into((ImageView) holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_title, goodsBean.getGoods_name());
        holder.setText(R.id.tv_goods_price, "¥" + PriceSubstringUtil.fenToYuan( goodsBean.getUnit_price()));
        // For example, a num of 2 is shown as "2件".
        holder.setText(R.id.tv_buy_count, goodsBean.getNum() + "件");
        holder.setOnClickListener(R.id.iv_goods, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,StoreGoodsDetailActivity.class);
                intent.putExtra("goods_id",goodsBean.getGoods_id());
                mContext.startActivity(intent);
            }
        });
        // The listener is set on this nested adapter as a whole, so each bind replaces it with one
        // bound to that bind's goodsBean.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, MyDeliverOrderDetailActivity.class);
                intent.putExtra("datas_detail2", goodsBean.getOrder_id());
                mContext.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long presses are left unconsumed.
                return false;
            }
        });
    }
}
