/*
 * Builds display-only goods rows for an order detail screen, showing cover, name, sale price and
 * quantity with no click handling. The image uses a placeholder while loading and on error.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.DistributionOrderaDetailBean;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DistributionOrderDetailRvAdapter extends CommonAdapter<DistributionOrderaDetailBean.DataBean.GoodsBean> {
    public DistributionOrderDetailRvAdapter(Context context, int layoutId, List<DistributionOrderaDetailBean.DataBean.GoodsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, DistributionOrderaDetailBean.DataBean.GoodsBean goods, int position) {
        Glide.with(mContext)
                .load(goods.getGoods_cover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.zhi_figure)
                .error(R.mipmap.zhi_figure)
                .crossFade()
                .into((ImageView) holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_title, goods.getGoods_name());
        // The sale price is passed through fenToYuan with a currency sign in front, and the
        // quantity gets a unit suffix.
        holder.setText(R.id.tv_goods_price, "¥" + PriceSubstringUtil.fenToYuan(goods.getSale_price()));
        holder.setText(R.id.tv_buy_count, goods.getNum() + "件");
    }
}
