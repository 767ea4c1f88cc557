/*
 * Binds cart items as read-only order rows showing the cover image, the title, the sale price run
 * through PriceSubstringUtil.fenToYuan with a ¥ prefix, and the quantity; it has no listeners and
 * keeps no state beyond the base adapter's list.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.zhi20.R;
import com.business.zhi20.bean.ShoppingCarBean;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ShoppingCarOrderAdapter extends CommonAdapter<ShoppingCarBean.ListBean.DataBean> {

    public ShoppingCarOrderAdapter(Context context, int layoutId, List<ShoppingCarBean.ListBean.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ShoppingCarBean.ListBean.DataBean bean, int position) {
        // Unlike the cart list, no placeholder or error image is set here.
        Glide.with(mContext)
                .load(bean.getCover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .into((ImageView) holder.getView(R.id.iv_goods));

        holder.setText(R.id.tv_title, bean.getGoods_title());
        holder.setText(R.id.tv_goods_price, "\u00A5" + PriceSubstringUtil.fenToYuan(bean.getSale_price()));
        // A count of 3 shows as "X3".
        holder.setText(R.id.tv_buy_count, "X" + bean.getNum());
    }
}
