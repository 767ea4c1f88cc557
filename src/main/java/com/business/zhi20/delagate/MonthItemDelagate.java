/*
 * Renders the month heading row of an earnings detail list. The multi-type adapter picks this
 * delegate for items whose view type is 0 and fills tv_month from the bean.
 */
package com.business.zhi20.delagate;

import com.business.zhi20.R;
import com.business.zhi20.bean.EarningDetailBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 标题的item
 */

public class MonthItemDelagate implements ItemViewDelegate<EarningDetailBean>

{

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rlv_item_earning_detail;
    }

    @Override
    public boolean isForViewType(EarningDetailBean item, int position) {
        // View type 1 rows in the same list go to OrderDetailItemDelagate.
        return item.getViewType()==0;
    }

    @Override
    public void convert(ViewHolder holder, EarningDetailBean s, int position) {
        holder.setText(R.id.tv_month,s.getMonth());
    }
}
