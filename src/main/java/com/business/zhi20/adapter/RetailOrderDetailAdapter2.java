/*
 * Binds each goods line of a MyRetailOrder order into one row, much as the MyOrders version does,
 * with three differences: it hides tv_goods_price and shows tv_goods_prices instead, it writes the
 * quantity with a "件" suffix, and the cover click passes only the goods id with no distributor
 * flag. Tapping a row opens the retail order detail screen for the goods' order id.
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
import com.business.zhi20.httplib.bean.MyRetailOrder;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RetailOrderDetailAdapter2 extends CommonAdapter<MyRetailOrder.ListBean.DataBean.GoodsBean> {
    public RetailOrderDetailAdapter2(Context context, int layoutId, List<MyRetailOrder.ListBean.DataBean.GoodsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final MyRetailOrder.ListBean.DataBean.GoodsBean goodsBean, int position) {
        Glide.with(mContext)
                .load(goodsBean.getGoods_cover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.zhi_figure)
                .error(R.mipmap.zhi_figure)
                .crossFade()
                .into((ImageView) holder.getView(R.id.iv_goods));
        // The row layout has two price views. Setting both visibilities on every bind keeps a
        // recycled row from showing the other one.
        holder.setVisible(R.id.tv_goods_price,false);
        holder.setVisible(R.id.tv_goods_prices,true);
        holder.setText(R.id.tv_title, goodsBean.getGoods_name());
        // The unit price goes through PriceSubstringUtil.fenToYuan, the same
        // formatting the delivery order adapters use.
        holder.setText(R.id.tv_goods_prices, "¥" + PriceSubstringUtil.fenToYuan( goodsBean.getUnit_price()));
        // For example, a num of 3 is shown as "3件".
        holder.setText(R.id.tv_buy_count, goodsBean.getNum() + "件");
        holder.setOnClickListener(R.id.iv_goods, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,StoreGoodsDetailActivity.class);
                intent.putExtra("goods_id",goodsBean.getGoods_id());
                mContext.startActivity(intent);
            }
        });
        // The listener is set on the adapter itself, so each bind overwrites the previous one, and
        // it reads the order id from the goodsBean captured at that bind.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext,RetailOrderDetailActivity.class);
                intent.putExtra("order_id",goodsBean.getOrder_id());
                mContext.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long presses are not consumed.
                return false;
            }
        });
    }

}
