/*
 * Lists distribution orders with order number, status, buyer, item count, combo and freight tags,
 * and total price. Each row also holds a nested RecyclerView of that order's goods, filled by
 * DistributionOrderDetailAdapter. Tapping a row opens DistributionOrderDetailActivity with the
 * order's id. The same id is handed to the nested adapter so that tapping a goods line opens the
 * same screen.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.business.zhi20.DistributionOrderDetailActivity;
import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.DistributionOrderaBean;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DistributionOrderAdapter extends CommonAdapter<DistributionOrderaBean.ListBean.DataBean> {
    public DistributionOrderAdapter(Context context, int layoutId, List<DistributionOrderaBean.ListBean.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final DistributionOrderaBean.ListBean.DataBean orderInfo, int position) {
        // Rows missing user or order data are cleared, so a recycled view does not show the
        // previous order.
        if (null == orderInfo.getUser() || null == orderInfo.getOrder()) {
            holder.setText(R.id.tv_order_number, "");
            holder.setText(R.id.tv_status, "");
            holder.setText(R.id.tv_buyer, "");
            holder.setText(R.id.tv_total_count, "");
            holder.setVisible(R.id.tv_special, false);
            holder.setVisible(R.id.tv_freight, false);
            holder.setText(R.id.tv_total_prices, "");
            RecyclerView emptyList = holder.getView(R.id.rlv_distribution_order);
            emptyList.setAdapter(null);
            return;
        }
        holder.setText(R.id.tv_order_number, "订单编号：" + orderInfo.getOrder().getOrder_sn());
        // Status 1 and 2 get one label each; any other value leaves the status blank, so a
        // recycled view does not keep an older label.
        if (orderInfo.getStatus() == 1) {
            holder.setText(R.id.tv_status, "已完成");
        } else if (orderInfo.getStatus() == 2) {
            holder.setText(R.id.tv_status, "已过期");
        } else {
            holder.setText(R.id.tv_status, "");
        }

        holder.setText(R.id.tv_buyer, "买家：" + orderInfo.getUser().getUsername());
        holder.setText(R.id.tv_total_count, "共" + orderInfo.getOrder().getTotal_num() + "件商品");
        // The special tag is shown only when is_comb is exactly 1.
        if (orderInfo.getOrder().getIs_comb() == 1) {
            holder.setVisible(R.id.tv_special, true);
        } else {
            holder.setVisible(R.id.tv_special, false);
        }
        // The free-freight tag is shown only when the express price is 0. Otherwise it is
        // hidden.
        if (orderInfo.getOrder().getExpress_price() == 0) {
            holder.setVisible(R.id.tv_freight, true);
            holder.setText(R.id.tv_freight, "(免运费)");
        } else {
            holder.setVisible(R.id.tv_freight, false);
        }
        // The actual price passes through fenToYuan, and a currency sign is put in front of the
        // result.
        holder.setText(R.id.tv_total_prices, "¥" + PriceSubstringUtil.fenToYuan(orderInfo.getOrder().getActual_price()));

        // Set again on every bind, each call replacing the last with an equivalent listener; the
        // position comes from the tapped view, so mDatas.get(position) reads the tapped order.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, DistributionOrderDetailActivity.class);
                intent.putExtra("id", mDatas.get(position).getId());
                mContext.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        List<DistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean> mData =
                orderInfo.getOrder().getGoods();
        RecyclerView rlvDistributionOrder = holder.getView(R.id.rlv_distribution_order);
        // A new layout manager and adapter are made on each bind, so the nested list is rebuilt
        // from scratch whenever the row is recycled.
        rlvDistributionOrder.setLayoutManager(new LinearLayoutManager(mContext));
        DistributionOrderDetailAdapter adapter =
                new DistributionOrderDetailAdapter(mContext, R.layout.rlv_item_distribution_order_detail, mData);
        // The order id is handed over before the adapter is attached, so goods rows open the right
        // order detail.
        adapter.setData(orderInfo.getId());
        rlvDistributionOrder.setAdapter(adapter);
    }


}
