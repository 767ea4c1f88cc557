/*
 * Binds one profit entry: its content, a plus-signed amount taken from money and formatted by
 * PriceSubstringUtil.fenToYuan, and the creation time formatted by VeDate.getStrTime. Its parent
 * hands it the same rlv_item_earning_detail_rv layout used for trading records. Here the balance
 * field of that layout is hidden and never filled.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.graphics.Color;

import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.ProfitDetailBean;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.business.zhi20.util.VeDate;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 收益明细
 */

public class EarningDetailRv2Adapter extends CommonAdapter<ProfitDetailBean.ListBeanXX.ListBeanX.DataBean.ListBean> {

    public EarningDetailRv2Adapter(Context context, int layoutId, List<ProfitDetailBean.ListBeanXX.ListBeanX.DataBean.ListBean> datas) {
        super(context, layoutId, datas);

    }

    @Override
    protected void convert(ViewHolder holder, final ProfitDetailBean.ListBeanXX.ListBeanX.DataBean.ListBean bean, int position) {
        holder.setText(R.id.tv_content, bean.getContent());
        // Profit entries are always shown as income in green, the amount in yuan.
        holder.setText(R.id.tv_amount, "+" + PriceSubstringUtil.fenToYuan(bean.getMoney()));
        holder.setTextColor(R.id.tv_amount, Color.parseColor("#8FD93E"));
        holder.setText(R.id.tv_time, VeDate.getStrTime(bean.getCreated_at()));
        // tv_after_amount is hidden on every bind, so anything a recycled view held there stays
        // out of sight.
        holder.setVisible(R.id.tv_after_amount, false);
    }
}
