/*
 * Fills one list row for each goods entry in a booking order's detail. It shows the cover image
 * loaded by Glide with a placeholder, the goods name, the sale price turned from fen into a yuan
 * string, and the quantity. CommonAdapter calls convert once per row.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.MyBookingDetailBean;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MyOrderDetailAdapter extends CommonAdapter<MyBookingDetailBean.DataBean.GoodsBean> {

    public MyOrderDetailAdapter(Context context, int layoutId, List<MyBookingDetailBean.DataBean.GoodsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MyBookingDetailBean.DataBean.GoodsBean model, int position) {
        Glide.with(mContext).load(model.getGoods_cover()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.zhi_figure)
                .error(R.mipmap.zhi_figure)
                .crossFade()
                .into((ImageView) holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_title, model.getGoods_name());
        // The price is always shown here, even when sale_price is 0. In that case it reads ¥
        // followed by the yuan string of zero.
        holder.setText(R.id.tv_goods_price, "¥" + PriceSubstringUtil.fenToYuan(model.getSale_price()));
        holder.setText(R.id.tv_buy_count, model.getNum() + "件");
    }
}
