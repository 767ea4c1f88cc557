/*
 * Renders the type 1 footer row of the dividend record list as a load-more prompt. It uses the
 * learning center load-more layout and sets the prompt text on each bind.
 */
package com.business.zhi20.delagate;

import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.bean.MonthDividendBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 加载更多的item
 */

public class RecordShareUutHonusDelagate2 implements ItemViewDelegate<MonthDividendBean.ListBean.DataBean>

{
    @Override
    public int getItemViewLayoutId() {
        return R.layout.rlv_item_learning_center_load_more_list;
    }

    @Override
    public boolean isForViewType(MonthDividendBean.ListBean.DataBean item, int position) {
        // Type 0 rows in the same list go to RecordShareUutHonusDelagate.
        return item.getType()==1;
    }

    @Override
    public void convert(ViewHolder holder, MonthDividendBean.ListBean.DataBean s, int position) {
        TextView tv = holder.getView(R.id.tv_load_more);
        tv.setText("上拉显示更多");

    }
}
