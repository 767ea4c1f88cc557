/*
 * Renders one order line of the earnings detail list, chosen for items whose view type is 1.
 */
package com.business.zhi20.delagate;

import com.business.zhi20.R;
import com.business.zhi20.bean.EarningDetailBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 订单详细的item
 */

public class OrderDetailItemDelagate implements ItemViewDelegate<EarningDetailBean> {


    @Override
    public int getItemViewLayoutId() {
        return R.layout.rlv_item_earning_detail2;
    }

    @Override
    public boolean isForViewType(EarningDetailBean item, int position) {
        return item.getViewType()==1;

    }

    @Override
    public void convert(ViewHolder holder, EarningDetailBean s, int position) {
        // All three fields are set on every bind, so a recycled row shows only the current item's
        // order type, date and amount.
        holder.setText(R.id.tv_order_detail,s.getOrderType());
        holder.setText(R.id.tv_date, s.getDate());
        holder.setText(R.id.tv_money, s.getMoney());

    }
}
