/*
 * Renders an expandable month dividend row, type 0, of a dividend record list. It fills the month,
 * the month's dividend total, three integral scores and the bonus. It then shows or hides the
 * detail section from the bean's isOpen flag. The open state is kept in the bean rather than in
 * the view, so the row shows it again each time it is bound.
 */
package com.business.zhi20.delagate;

import android.view.View;

import com.business.zhi20.R;
import com.business.zhi20.bean.MonthDividendBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 月度分红的item,可展开
 */

public class RecordShareUutHonusDelagate implements ItemViewDelegate<MonthDividendBean.ListBean.DataBean>

{
    @Override
    public int getItemViewLayoutId() {
        return R.layout.rlv_item_dividend_month;
    }

    @Override
    public boolean isForViewType(MonthDividendBean.ListBean.DataBean item, int position) {
        return item.getType()==0;
    }

    @Override
    public void convert(ViewHolder holder, MonthDividendBean.ListBean.DataBean s, int position) {
        holder.setText(R.id.tv_month,s.getYear_month());
        // Concatenating with "" turns each numeric value into the String that setText takes.
        holder.setText(R.id.tv_dividend,""+s.getBonus_month_total());
        holder.setText(R.id.tv_self_score, s.getSelf_integral() + "");
        holder.setText(R.id.tv_first_score, s.getFirst_integral() + "");
        holder.setText(R.id.tv_second_score, s.getSecond_integral() + "");
        holder.setText(R.id.tv_prize, s.getTalent_scout_bonus() + "");
        View img_drop_down = holder.getView(R.id.img_drop_down);
        View img_drop_down2 = holder.getView(R.id.img_drop_down2);
        // Both branches set all four views, so a recycled row never keeps visibility left from
        // another item. When open, the detail layout, divider and img_drop_down show; when closed,
        // only img_drop_down2 shows.
        if(s.isOpen()){
            //打开状态
            holder.getView(R.id.layout_open).setVisibility(View.VISIBLE);
            holder.getView(R.id.view_line).setVisibility(View.VISIBLE);
            img_drop_down.setVisibility(View.VISIBLE);
            img_drop_down2.setVisibility(View.GONE);
        } else {
            //闭合状态
            holder.getView(R.id.layout_open).setVisibility(View.GONE);
            holder.getView(R.id.view_line).setVisibility(View.GONE);
            img_drop_down.setVisibility(View.GONE);
            img_drop_down2.setVisibility(View.VISIBLE);
        }
    }
}
