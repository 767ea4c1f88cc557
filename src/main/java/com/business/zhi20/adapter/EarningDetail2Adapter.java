/*
 * Binds one month group of profit records. The group's date goes into tv_month, and its entry list
 * feeds a nested vertical RecyclerView driven by EarningDetailRv2Adapter with the
 * rlv_item_earning_detail_rv row layout.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.ProfitDetailBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class EarningDetail2Adapter extends CommonAdapter<ProfitDetailBean.ListBeanXX.ListBeanX.DataBean> {

    public EarningDetail2Adapter(Context context, int layoutId, List<ProfitDetailBean.ListBeanXX.ListBeanX.DataBean> datas) {
        super(context, layoutId, datas);

    }

    @Override
    protected void convert(ViewHolder holder, final ProfitDetailBean.ListBeanXX.ListBeanX.DataBean bean, int position) {


        holder.setText(R.id.tv_month, bean.getDate());
        List<ProfitDetailBean.ListBeanXX.ListBeanX.DataBean.ListBean> list = bean.getList();
        RecyclerView record_details = holder.getView(R.id.rlv_transation_record_detail);
        // A new LinearLayoutManager and adapter are attached on each bind, so a recycled month row
        // lists only the current group's entries and none left from an earlier month.
        record_details.setLayoutManager(new LinearLayoutManager(mContext));
        record_details.setAdapter(new EarningDetailRv2Adapter(mContext, R.layout.rlv_item_earning_detail_rv, list));
    }
}
