/*
 * Lists the goods contained in a promotion suit, with each row showing cover, name and sale price.
 * Tapping a row opens the goods detail screen for that item. The sale price is converted from fen
 * to yuan for display through PriceSubstringUtil.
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
import com.business.zhi20.httplib.bean.PromotionSuitDetailBean;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 促销套装详情
 *
 */
public class PromotionSuitDetailAdapter extends CommonAdapter<PromotionSuitDetailBean.ListBean> {

    public PromotionSuitDetailAdapter(Context context, int layoutId, List<PromotionSuitDetailBean.ListBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(ViewHolder holder, PromotionSuitDetailBean.ListBean bean, final int position) {

        Glide.with(mContext).load(bean.getCover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.zhi_figure)
                .error(R.mipmap.zhi_figure)
                .crossFade()
                .into((ImageView) holder.getView(R.id.iv_store_goods));
        holder.setText(R.id.tv_store_goods_description, bean.getName());
        // The yuan sign is prefixed here, so fenToYuan supplies only the numeric part.
        holder.setText(R.id.tv_goods_price, "¥" + PriceSubstringUtil.fenToYuan(bean.getSale_price()));

        // Each bind replaces the single adapter-wide click listener with an equivalent one. The
        // listener reads the row from the callback's position argument rather than the captured
        // one, so the most recent listener serves every row.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, StoreGoodsDetailActivity.class);
                intent.putExtra("goods_id", mDatas.get(position).getId());
                // Every suit item opens the detail screen with is_Distribution set to true, keyed
                // by the goods id.
                intent.putExtra("is_Distribution", true);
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
