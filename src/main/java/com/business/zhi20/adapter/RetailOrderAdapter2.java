/*
 * Binds each retail order in a read-only list: buyer name in place of the order number, status
 * label, item count, paid price, shipping fee and a nested goods list. Only status 3 makes the
 * logistics button visible. No click here cancels, pays, deletes or confirms. A tap on the
 * logistics button opens the logistics screen, and a tap on the row opens the order detail screen,
 * both with the order id.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.business.zhi20.CheckLogisticsActivity;
import com.business.zhi20.R;
import com.business.zhi20.RetailOrderDetailActivity;
import com.business.zhi20.httplib.bean.MyRetailOrder;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 零售订单列表适配器
 */

public class RetailOrderAdapter2 extends CommonAdapter<MyRetailOrder.ListBean.DataBean> {
    public RetailOrderAdapter2(Context context, int layoutId, List<MyRetailOrder.ListBean.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(final ViewHolder holder, final MyRetailOrder.ListBean.DataBean s, final int position) {
        // With no user object the buyer field is cleared, so a recycled row does not show an
        // earlier buyer.
        if (s.getUser() != null) {
            holder.setText(R.id.tv_order_id, "买家:" + s.getUser().getUsername());
        }else {
            holder.setText(R.id.tv_order_id, "");
        }

        // Both are hidden first, then set again further down from the buttons' visibility.
        holder.setVisible(R.id.view5, false);
        holder.setVisible(R.id.rlt_deal_order, false);

        if (s.getStatus() == 1) {
            holder.setText(R.id.tv_order_status, "待发货");
            holder.setVisible(R.id.tv_check, false);
        } else if (s.getStatus() == 2) {
            holder.setText(R.id.tv_order_status, "待收货");
            holder.setVisible(R.id.tv_check, false);
        } else if (s.getStatus() == 3) {
            holder.setText(R.id.tv_order_status, "已完成");
            // Completed orders are the only status that shows the logistics button.
            holder.setVisible(R.id.tv_check, true);
        } else if (s.getStatus() == 4) {
            // Statuses 4 and 6 show an empty status label.
            holder.setText(R.id.tv_order_status, "");
            holder.setVisible(R.id.tv_check, false);
        } else if (s.getStatus() == 5) {
            holder.setText(R.id.tv_order_status, "已关闭");
            holder.setVisible(R.id.tv_check, false);
        } else if (s.getStatus() == 6) {
            holder.setText(R.id.tv_order_status, "");
            holder.setVisible(R.id.tv_check, false);
        } else if (s.getStatus() == 7) {
            holder.setText(R.id.tv_order_status, "已取消");
            holder.setVisible(R.id.tv_check, false);
        } else if (s.getStatus() == 8) {
            holder.setText(R.id.tv_order_status, "待审核");
            holder.setVisible(R.id.tv_check, false);
        } else if (s.getStatus() == 9) {
            holder.setText(R.id.tv_order_status, "审核失败");
            holder.setVisible(R.id.tv_check, false);
        } else if (s.getStatus() == 0) {
            holder.setText(R.id.tv_order_status, "待付款");
            holder.setVisible(R.id.tv_check, false);
        }

        holder.setText(R.id.tv_count, "共" + s.getTotal_num() + "件商品");
        holder.setText(R.id.tv_total_prices, "¥" + PriceSubstringUtil.fenToYuan(s.getActual_price()));
        // Unlike RetailOrderAdapter, a fee of 0 is still shown as a formatted amount, not as free
        // shipping.
        holder.setText(R.id.tv_carriage, "运费：" + PriceSubstringUtil.fenToYuan(s.getExpress_price()));

        // This adapter never sets tv_delete's visibility, so that half of the check reflects
        // whatever state the view already has.
        if (holder.getView(R.id.tv_check).getVisibility() == View.VISIBLE || holder.getView(R.id.tv_delete).getVisibility() == View.VISIBLE) {
            holder.setVisible(R.id.view5, true);
            holder.setVisible(R.id.rlt_deal_order, true);
        } else {
            holder.setVisible(R.id.view5, false);
            holder.setVisible(R.id.rlt_deal_order, false);
        }
        holder.setOnClickListener(R.id.tv_check, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Only order_id is sent; no isretail extra is added here.
                intent = new Intent(mContext, CheckLogisticsActivity.class);
                intent.putExtra("order_id", s.getId());
                mContext.startActivity(intent);
            }
        });
        // The row listener is set on the adapter as a whole and is replaced on every bind. It
        // looks up mDatas by the clicked position instead of using the captured s.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                mContext.startActivity(new Intent(mContext, RetailOrderDetailActivity.class)
                        .putExtra("order_id", mDatas.get(position).getId()));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        List<MyRetailOrder.ListBean.DataBean.GoodsBean> goods = s.getGoods();

        RecyclerView rlv_retail_order = holder.getView(R.id.rlv_retail_order);
        rlv_retail_order.setLayoutManager(new LinearLayoutManager(mContext));
        // A new layout manager and RetailOrderDetailAdapter2 are built on every bind for this
        // order's goods.
        RetailOrderDetailAdapter2 adapter = new RetailOrderDetailAdapter2(mContext, R.layout.rlv_item_distribution_order_detail,goods);
        rlv_retail_order.setAdapter(adapter);
    }
}
