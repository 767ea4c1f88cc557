/*
 * Turns each order status-button key into the look of one button: a Chinese label, a text color
 * and a background drawable. The keys "pay", "ecipient" and "comment" get the btn_bg14 color with
 * the _red drawable. The keys "cancel", "logistics", "apply_refund" and "del" get blank_bg2 with
 * the plain drawable. EdSignUpTraingOrderListAdapter2 supplies each order's button list and
 * handles the clicks itself, so this adapter only draws.
 */
package com.business.zhi20.fsbtickets.adapter;

import android.content.Context;
import android.widget.TextView;

import com.business.zhi20.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class EdOrderStatusAdapter extends CommonAdapter<String> {
    public EdOrderStatusAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String item, int position) {
        // Fetched once so each case can set its color. The cases that fetch the view again through
        // the holder reach this same TextView.
        TextView tv_confirm_receipt = holder.getView(R.id.tv_confirm_receipt);
        // A key outside these seven cases sets nothing, so a recycled button keeps the label and
        // colors of the key it showed before. A null item throws here, because a switch on a
        // String calls hashCode.
        switch (item) {
            case "pay":
                // "Pay now". The other labels read cancel order, view logistics, confirm receipt,
                // review now, request a return and delete order.
                holder.setText(R.id.tv_confirm_receipt, "立即付款");
                tv_confirm_receipt.setTextColor(mContext.getResources().getColor(R.color.btn_bg14));
                holder.getView(R.id.tv_confirm_receipt).setBackgroundResource(R.drawable.shape_btn_retail_order_red);
                break;
            case "cancel":
                holder.setText(R.id.tv_confirm_receipt, "取消订单");
                tv_confirm_receipt.setTextColor(mContext.getResources().getColor(R.color.blank_bg2));
                tv_confirm_receipt.setBackgroundResource(R.drawable.shape_btn_retail_order);
                break;
            case "logistics":
                holder.setText(R.id.tv_confirm_receipt, "查看物流");
                tv_confirm_receipt.setTextColor(mContext.getResources().getColor(R.color.blank_bg2));
                tv_confirm_receipt.setBackgroundResource(R.drawable.shape_btn_retail_order);
                break;
            case "ecipient":
                holder.setText(R.id.tv_confirm_receipt, "确认收货");
                tv_confirm_receipt.setTextColor(mContext.getResources().getColor(R.color.btn_bg14));
                holder.getView(R.id.tv_confirm_receipt).setBackgroundResource(R.drawable.shape_btn_retail_order_red);
                break;
            case "comment":
                holder.setText(R.id.tv_confirm_receipt, "立即评价");
                tv_confirm_receipt.setTextColor(mContext.getResources().getColor(R.color.btn_bg14));
                holder.getView(R.id.tv_confirm_receipt).setBackgroundResource(R.drawable.shape_btn_retail_order_red);
                break;
            case "apply_refund":
                holder.setText(R.id.tv_confirm_receipt, "申请退货");
                tv_confirm_receipt.setTextColor(mContext.getResources().getColor(R.color.blank_bg2));
                tv_confirm_receipt.setBackgroundResource(R.drawable.shape_btn_retail_order);
                break;
            case "del":
                holder.setText(R.id.tv_confirm_receipt, "删除订单");
                tv_confirm_receipt.setTextColor(mContext.getResources().getColor(R.color.blank_bg2));
                tv_confirm_receipt.setBackgroundResource(R.drawable.shape_btn_retail_order);
                break;
        }


    }

}
