/*
 * Shows the goods inside one distribution order, each with cover, name, unit price and quantity.
 * Tapping the cover opens StoreGoodsDetailActivity for that goods id. Tapping anywhere else on the
 * row opens DistributionOrderDetailActivity with the order id, which the owner passes in through
 * setData.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.zhi20.DistributionOrderDetailActivity;
import com.business.zhi20.R;
import com.business.zhi20.StoreGoodsDetailActivity;
import com.business.zhi20.httplib.bean.DistributionOrderaBean;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DistributionOrderDetailAdapter extends CommonAdapter<DistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean> {
    /**
     * The order id shared by every row; it stays 0 until setData is called.
     */
    private int id;

    public DistributionOrderDetailAdapter(Context context, int layoutId, List<DistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final DistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean goods, int position) {
        // Shows a placeholder while loading and the same image if the load fails, and caches
        // results on disk.
        Glide.with(mContext)
                .load(goods.getGoods_cover())
                .centerCrop()
                .placeholder(R.mipmap.zhi_figure)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.zhi_figure)
                .crossFade()
                .into((ImageView) holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_title, goods.getGoods_name());
        holder.setText(R.id.tv_goods_price, "¥" + PriceSubstringUtil.fenToYuan(goods.getUnit_price()));
        holder.setText(R.id.tv_buy_count, goods.getNum() + "件");
        // The cover has its own listener, so it opens the goods screen rather than the order
        // screen.
        holder.setOnClickListener(R.id.iv_goods, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, StoreGoodsDetailActivity.class);
                intent.putExtra("goods_id", goods.getGoods_id());
                mContext.startActivity(intent);
            }
        });


        // Re-registered on each bind, replacing the previous listener; it reads the id field, so
        // every row opens the same order.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, DistributionOrderDetailActivity.class);
                intent.putExtra("id", id);
                mContext.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    /**
     * Stores only the order id used by row taps; the goods list itself comes from the constructor.
     */
    public void setData(int id) {
        this.id = id;
    }
}
