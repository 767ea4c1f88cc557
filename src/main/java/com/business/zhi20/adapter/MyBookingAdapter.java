/*
 * Binds each booking order with its order number, a status label derived from the status code, the
 * goods count and paid total, and a nested list of the order's goods. Tapping a row opens
 * MyOrderDetailActivity with that order's id. The nested adapter gets the same id, so taps on its
 * goods rows open the same order.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.business.zhi20.MyOrderDetailActivity;
import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.MyBookingbean;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MyBookingAdapter extends CommonAdapter<MyBookingbean.ListBean.DataBean> {
    public MyBookingAdapter(Context context, int layoutId, List<MyBookingbean.ListBean.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final MyBookingbean.ListBean.DataBean dataBean, int position) {
        holder.setText(R.id.tv_order_number,"订单编号："+dataBean.getOrder_sn());
        // Codes 1 through 9 each set a label, with 4 and 6 setting an empty one. No other code
        // sets the label.
        if (dataBean.getStatus()==1){
            holder.setText(R.id.tv_status,"待发货");
        }else if (dataBean.getStatus()==2){
            holder.setText(R.id.tv_status,"待收货");
        }else if (dataBean.getStatus()==3){
            holder.setText(R.id.tv_status,"已完成");
        }else if (dataBean.getStatus()==4){
            holder.setText(R.id.tv_status,"");
        }else if (dataBean.getStatus()==5){
            holder.setText(R.id.tv_status,"已关闭");
        }else if (dataBean.getStatus()==6){
            holder.setText(R.id.tv_status,"");
        }else if (dataBean.getStatus()==7){
            holder.setText(R.id.tv_status,"已取消");
        }else if (dataBean.getStatus()==8){
            holder.setText(R.id.tv_status,"待审核");
        }else if (dataBean.getStatus()==9){
            holder.setText(R.id.tv_status,"审核失败");
        }

        // The buyer field is hidden in every row, whatever the data holds.
        holder.setVisible(R.id.tv_buyer,false);
        holder.setText(R.id.tv_total_count,"共" + dataBean.getTotal_num() + "件商品");
        holder.setText(R.id.tv_total_prices, "¥"+ PriceSubstringUtil.fenToYuan(dataBean.getPaid_price()));
        // The adapter holds a single item listener, so each bind replaces it with an equivalent
        // one. That listener reads mDatas at the clicked position rather than using this bind's
        // dataBean.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                mContext.startActivity(new Intent(mContext,MyOrderDetailActivity.class)
                        .putExtra("id",mDatas.get(position).getId()));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        List<MyBookingbean.ListBean.DataBean.GoodsBean> goods = dataBean.getGoods();
        RecyclerView rlv_material_order = holder.getView(R.id.rlv_distribution_order);
        rlv_material_order.setLayoutManager(new LinearLayoutManager(mContext));
        MyBookingDetailAdapter adapter = new MyBookingDetailAdapter(mContext, R.layout.rlv_item_distribution_order_detail, goods);
        // The order id is passed in before the nested adapter is attached, so its row taps know
        // which order to open.
        adapter.setData(dataBean.getId());
        rlv_material_order.setAdapter(adapter);

    }
}
