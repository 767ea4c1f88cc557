/*
 * Binds each replenishment order row with the buyer name, item count, formatted total and a status
 * label, then fills a nested vertical list with the order's goods through
 * DistributionReplacementOrderDetailAdapter. The row has two click targets. The replenish button
 * opens BookingGoodsActivity with the order's goods list and change_booking_normal set to true.
 * Tapping the buyer area opens DistributionReplacementOrderDetailActivity, keyed by the row's id.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.business.zhi20.BookingGoodsActivity;
import com.business.zhi20.DistributionReplacementOrderDetailActivity;
import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.ReDistributionOrderaBean;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.List;

public class DistributionReplacementOrderAdapter extends CommonAdapter<ReDistributionOrderaBean.ListBean.DataBean> {

    public DistributionReplacementOrderAdapter(Context context, int layoutId, List<ReDistributionOrderaBean.ListBean.DataBean> datas) {
        super(context, layoutId, datas);

    }

    @Override
    protected void convert(ViewHolder holder, final ReDistributionOrderaBean.ListBean.DataBean bean, int position) {
        holder.setText(R.id.tv_buyer, "买家：" + bean.getUser().getUsername());
        holder.setText(R.id.tv_count, "共" + bean.getOrder().getTotal_num() + "件商品");

        // The total is the order's actual_price passed through
        // PriceSubstringUtil.fenToYuan and prefixed with the yuan sign.
        holder.setText(R.id.tv_total_prices, "¥" + PriceSubstringUtil.fenToYuan(bean.getOrder().getActual_price()));
        // Only status 0 writes a label. Any other status clears tv_order_status.
        if (bean.getStatus() == 0) {
            holder.setText(R.id.tv_order_status, "待补货");
        } else {
            holder.setText(R.id.tv_order_status, "");
        }

        holder.setOnClickListener(R.id.tv_replenishment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The goods list is cast to Serializable so it can travel as an Intent extra, so
                // the list object the bean returns must implement Serializable or the cast throws
                // ClassCastException on tap.
                mContext.startActivity(new Intent(mContext, BookingGoodsActivity.class).putExtra("goods", (Serializable) bean.getOrder().getGoods()).putExtra("change_booking_normal", true));
            }
        });
        holder.setOnClickListener(R.id.rlt_buyer, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the row bean's own id, sent under the key goods_id.
                mContext.startActivity(new Intent(mContext, DistributionReplacementOrderDetailActivity.class).putExtra("goods_id", bean.getId()));
            }
        });

        // This reads the same element that arrived as bean. A new layout manager and adapter are
        // installed on every bind, so a recycled row shows only the current order's goods and
        // never a previous one's.
        List<ReDistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean> goods = mDatas.get(position).getOrder().getGoods();
        RecyclerView record_details = holder.getView(R.id.rlv_retail_order);
        record_details.setLayoutManager(new LinearLayoutManager(mContext));
        record_details.setAdapter(new DistributionReplacementOrderDetailAdapter(mContext, R.layout.rlv_item_distribution_order_detail, goods));

    }
}
