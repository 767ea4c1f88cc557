/*
 * Fills rows of goods in a material order's detail with a cover, a name, a sale price and a
 * quantity, binding each row through CommonAdapter's convert.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.MaterialOrdersDetailBean;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MarerialOrderDetailRvAdapter extends CommonAdapter<MaterialOrdersDetailBean.DataBean.GoodsBean> {

    public MarerialOrderDetailRvAdapter(Context context, int layoutId, List<MaterialOrdersDetailBean.DataBean.GoodsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final MaterialOrdersDetailBean.DataBean.GoodsBean listBean, int position) {
        Glide.with(mContext).load(listBean.getGoods_cover()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into((ImageView) holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_title, listBean.getGoods_name());
        // Shows tv_goods_prices and hides tv_goods_price, so the row displays only the sale price
        // field.
        holder.setVisible(R.id.tv_goods_prices, true);
        holder.setVisible(R.id.tv_goods_price, false);
        // The sale price goes through PriceSubstringUtil.fenToYuan and is prefixed with ¥.
        holder.setText(R.id.tv_goods_prices,  "¥" + PriceSubstringUtil.fenToYuan(listBean.getSale_price()));
        // The unary plus turns the numeric count into the start of a string concatenation, so a
        // num of 3 shows as 3件.
        holder.setText(R.id.tv_buy_count, + listBean.getNum()+"件");
    }
}
