/*
 * Binds one goods line on the replenishment order detail screen: name, sale_price formatted by
 * PriceSubstringUtil.fenToYuan behind a yuan sign, quantity followed by 件, and a cover image.
 * Unlike the goods rows in the order list, it shows sale_price rather than unit_price and sets up
 * no click handling.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.ReDistributionOrderaBeanDetail;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DistributionReplacementOrderDetailRvAdapter extends CommonAdapter<ReDistributionOrderaBeanDetail.DataBean.GoodsBean> {

    public DistributionReplacementOrderDetailRvAdapter(Context context, int layoutId, List<ReDistributionOrderaBeanDetail.DataBean.GoodsBean> datas) {
        super(context, layoutId, datas);

    }

    @Override
    protected void convert(ViewHolder holder, final ReDistributionOrderaBeanDetail.DataBean.GoodsBean bean, int position) {

        holder.setText(R.id.tv_title, bean.getGoods_name());
        holder.setText(R.id.tv_goods_price, "¥" + PriceSubstringUtil.fenToYuan(bean.getSale_price()));
        holder.setText(R.id.tv_buy_count, bean.getNum() + "件");


        // As in the order list's goods rows, the cover is center-cropped and disk-cached for all
        // variants, and it falls back to zhi_figure while loading or when loading fails.
        Glide.with(mContext).load(bean.getGoods_cover()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.zhi_figure).error(R.mipmap.zhi_figure).crossFade().into((ImageView) holder.getView(R.id.iv_goods));
    }
}
