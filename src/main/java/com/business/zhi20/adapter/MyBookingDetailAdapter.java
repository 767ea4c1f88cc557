/*
 * Binds the goods of one booking order: a cover image loaded through Glide, the name, unit price
 * and quantity. Tapping the image opens the goods detail page for that goods id. Tapping elsewhere
 * on a row opens the order detail for the id supplied through setData.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.zhi20.MyOrderDetailActivity;
import com.business.zhi20.R;
import com.business.zhi20.StoreGoodsDetailActivity;
import com.business.zhi20.httplib.bean.MyBookingbean;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MyBookingDetailAdapter extends CommonAdapter<MyBookingbean.ListBean.DataBean.GoodsBean> {
    public MyBookingDetailAdapter(Context context, int layoutId, List<MyBookingbean.ListBean.DataBean.GoodsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final MyBookingbean.ListBean.DataBean.GoodsBean goods, int position) {
        // The same placeholder image is used while loading and when a load fails, and the cover is
        // cropped to fill the view.
        Glide.with(mContext)
                .load(goods.getGoods_cover())
                .centerCrop()
                //磁盘缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.zhi_figure)
                .error(R.mipmap.zhi_figure)
                .crossFade()
                .into((ImageView) holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_title, goods.getGoods_name());
        holder.setText(R.id.tv_goods_price, "¥"+PriceSubstringUtil.fenToYuan(goods.getUnit_price()));
        holder.setText(R.id.tv_buy_count, goods.getNum() + "件");
        holder.setOnClickListener(R.id.iv_goods, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, StoreGoodsDetailActivity.class);
                intent.putExtra("goods_id",goods.getGoods_id());
                mContext.startActivity(intent);
            }
        });
        // As in the parent adapter, this single adapter-wide listener is replaced on every bind.
        // It ignores the clicked position and always sends the stored order id.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, MyOrderDetailActivity.class);
                intent.putExtra("id",id);
                mContext.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Order id shared by every row. It stays 0 until setData is called, which MyBookingAdapter
     * does before attaching this adapter.
     */
    private int id;
    public void setData(int id) {
        this.id = id;
    }
}
