/*
 * Shows recommended goods with a cover image, a name and a "¥" price, using CommonAdapter, which
 * inflates the given layout and calls convert for each item. Tapping a row opens
 * StoreGoodsDetailActivity with that item's id as goods_id and is_Distribution set to false.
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
import com.business.zhi20.StoreGoodsDetailActivity;
import com.business.zhi20.httplib.bean.StoreOrderDetailBean;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class StoreOtherGoodsAdapter2 extends CommonAdapter<StoreOrderDetailBean.DataBean.RecommendGoodsBean> {
    public StoreOtherGoodsAdapter2(Context context, int layoutId, List<StoreOrderDetailBean.DataBean.RecommendGoodsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, StoreOrderDetailBean.DataBean.RecommendGoodsBean recommendGoodsBean, int position) {
        // The zhi_figure image is shown while the cover loads, and it stays if loading fails.
        Glide.with(mContext).load(recommendGoodsBean.getCover()).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.zhi_figure)
                .error(R.mipmap.zhi_figure).crossFade().into((ImageView) holder.getView(R.id.iv_store_goods));
        holder.setText(R.id.tv_store_goods_description,recommendGoodsBean.getName());
        holder.setText(R.id.tv_goods_price,"¥" + PriceSubstringUtil.fenToYuan(recommendGoodsBean.getSale_price()));
        // This listener belongs to the whole adapter, so each bind replaces it with an equivalent
        // one, and no row responds to taps until at least one row has been bound. The click looks
        // up mDatas by the position the library passes, not by the bean captured in this call, so
        // it always uses the row that was tapped.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, StoreGoodsDetailActivity.class);
                intent.putExtra("goods_id", mDatas.get(position).getId());
                intent.putExtra("is_Distribution", false);
                mContext.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

    }
}
