/*
 * Fills one list row for each goods entry in a delivery order's detail. CommonAdapter calls
 * convert once per row. Each row shows the cover image loaded by Glide, with a placeholder also
 * used on error, plus the goods name, the sale price turned from fen into a yuan string, and the
 * bought quantity.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.MyDeliverOrderDetailBean;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MyDeliverOrderDetailAdapter extends CommonAdapter<MyDeliverOrderDetailBean.DataBean.GoodsBean> {
    public MyDeliverOrderDetailAdapter(Context context, int layoutId, List<MyDeliverOrderDetailBean.DataBean.GoodsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MyDeliverOrderDetailBean.DataBean.GoodsBean model, int position) {
        Glide.with(mContext).load(model.getGoods_cover()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.zhi_figure)
                .error(R.mipmap.zhi_figure)
                .crossFade()
                .into((ImageView) holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_title, model.getGoods_name());
        // A sale price of 0 hides the price view. Both branches set visibility because
        // RecyclerView reuses row views, so a hidden view from an earlier row must be shown again.
        if(model.getSale_price()!=0){
            holder.getView(R.id.tv_goods_price).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_goods_price, "¥" + PriceSubstringUtil.fenToYuan(model.getSale_price()));
        }else {
            holder.getView(R.id.tv_goods_price).setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_buy_count, model.getNum() + "件");
    }
}
