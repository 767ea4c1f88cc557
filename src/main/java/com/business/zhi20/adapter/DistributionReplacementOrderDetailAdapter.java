/*
 * Binds one goods line of a replenishment order: name, unit_price formatted by
 * PriceSubstringUtil.fenToYuan behind a yuan sign, quantity prefixed with X, and a cover image
 * loaded with Glide. Each bind also replaces the adapter-wide item click listener, which opens
 * StoreGoodsDetailActivity for the clicked item's goods_id.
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
import com.business.zhi20.httplib.bean.ReDistributionOrderaBean;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DistributionReplacementOrderDetailAdapter extends CommonAdapter<ReDistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean> {

    public DistributionReplacementOrderDetailAdapter(Context context, int layoutId, List<ReDistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean> datas) {
        super(context, layoutId, datas);

    }

    @Override
    protected void convert(ViewHolder holder, final ReDistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean bean, int position) {
        holder.setText(R.id.tv_title, bean.getGoods_name());
        holder.setText(R.id.tv_goods_price, "¥" + PriceSubstringUtil.fenToYuan(bean.getUnit_price()));
        holder.setText(R.id.tv_buy_count, "X" + bean.getNum());

        // Glide center-crops the cover into iv_goods and caches it on disk under
        // DiskCacheStrategy.ALL. The zhi_figure mipmap shows both while loading and when loading
        // fails.
        Glide.with(mContext).load(bean.getGoods_cover()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.zhi_figure).error(R.mipmap.zhi_figure).crossFade().into((ImageView) holder.getView(R.id.iv_goods));

        // setOnItemClickListener acts on the whole adapter, not on this row, so every convert call
        // overwrites the same single listener. Because the listener looks items up in mDatas by
        // position instead of using bean, whichever instance is installed last still opens the
        // right goods.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // the listener is shared by all items, so look up the clicked one
                if (position < 0 || position >= mDatas.size()) {
                    // A position outside mDatas, such as a negative one, drops the click instead
                    // of throwing IndexOutOfBoundsException.
                    return;
                }
                Intent intent = new Intent(mContext, StoreGoodsDetailActivity.class);
                intent.putExtra("goods_id", mDatas.get(position).getGoods_id());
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
