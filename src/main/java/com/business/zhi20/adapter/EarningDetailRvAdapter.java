/*
 * Binds one trading record with its content, a signed amount coloured by direction, the time
 * formatted with VeDate.getStrTime, and the balance left after the record.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.graphics.Color;

import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.TradingRecordbean;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.business.zhi20.util.VeDate;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 文件名: EarningDetailRvAdapter  收益明细
 */

public class EarningDetailRvAdapter extends CommonAdapter<TradingRecordbean.ListBeanXX.ListBeanX.DataBean.ListBean> {

    public EarningDetailRvAdapter(Context context, int layoutId, List<TradingRecordbean.ListBeanXX.ListBeanX.DataBean.ListBean> datas) {
        super(context, layoutId, datas);

    }

    @Override
    protected void convert(ViewHolder holder, final TradingRecordbean.ListBeanXX.ListBeanX.DataBean.ListBean bean, int position) {
        holder.setText(R.id.tv_content, bean.getContent());
        // An is_plus of 1 shows "+" in the green hex colour and 0 shows "-" in red; the amount is
        // formatted the same way in both cases. Any other value sets neither text nor colour, so
        // tv_amount keeps what a previous record bound into the recycled view.
        if (bean.getIs_plus() == 1) {
            holder.setText(R.id.tv_amount, "+" + PriceSubstringUtil.fenToYuan(bean.getAmount()));
            holder.setTextColor(R.id.tv_amount, Color.parseColor("#8FD93E"));
        } else if (bean.getIs_plus() == 0) {
            holder.setText(R.id.tv_amount, "-" + PriceSubstringUtil.fenToYuan(bean.getAmount()));
            holder.setTextColor(R.id.tv_amount, Color.RED);
        }

        holder.setText(R.id.tv_time, VeDate.getStrTime(bean.getCreated_at()));
        // Unlike the profit entries, the balance after the record is always filled in here,
        // formatted with fenToYuan behind the 余额：¥ prefix.
        holder.setText(R.id.tv_after_amount, "余额：¥" + PriceSubstringUtil.fenToYuan(bean.getAfter_amount()));
    }
}
