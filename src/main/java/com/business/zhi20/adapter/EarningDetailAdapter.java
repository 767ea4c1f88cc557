/*
 * Binds one month group of trading records. The date goes into tv_month, and the group's records
 * fill a nested vertical RecyclerView through EarningDetailRvAdapter, using the same row layout as
 * the profit version.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.TradingRecordbean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class EarningDetailAdapter extends CommonAdapter<TradingRecordbean.ListBeanXX.ListBeanX.DataBean> {

    public EarningDetailAdapter(Context context, int layoutId, List<TradingRecordbean.ListBeanXX.ListBeanX.DataBean> datas) {
        super(context, layoutId, datas);

    }

    @Override
    protected void convert(ViewHolder holder, final TradingRecordbean.ListBeanXX.ListBeanX.DataBean bean, int position) {

        holder.setText(R.id.tv_month, bean.getDate());
        List<TradingRecordbean.ListBeanXX.ListBeanX.DataBean.ListBean> list = bean.getList();
        RecyclerView record_details = holder.getView(R.id.rlv_transation_record_detail);
        // The layout manager and adapter are replaced on every bind, so a reused row lists only
        // this group's records.
        record_details.setLayoutManager(new LinearLayoutManager(mContext));
        record_details.setAdapter(new EarningDetailRvAdapter(mContext, R.layout.rlv_item_earning_detail_rv, list));
    }
}
