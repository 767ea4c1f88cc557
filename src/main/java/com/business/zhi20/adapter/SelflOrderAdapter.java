/*
 * Shows delivery orders, one card per MyDeliverGoodsBean DataBean, each with a nested list of its
 * goods drawn by SelflOrderRvAdapter. An order's status, and for status 2 its express status,
 * decides the status label and which of the two action buttons appear. Clicks branch on the
 * button's current text. Cancel and delete first store the order in selflOrderBeans and the mode
 * in isDelete, then open a CommonAlertDialog whose answer returns through onClick. Other actions
 * open a screen or call the host's IProductSelectCallback straight away.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.business.zhi20.CheckLogisticsActivity;
import com.business.zhi20.MyDeliverOrderDetailActivity;
import com.business.zhi20.R;
import com.business.zhi20.SelectPayStyleActivity;
import com.business.zhi20.dialog.CommonAlertDialog;
import com.business.zhi20.httplib.bean.MyDeliverGoodsBean;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SelflOrderAdapter extends CommonAdapter<MyDeliverGoodsBean.ListBean.DataBean> implements CommonAlertDialog.setOnClickListener {
    /**
     * A new dialog is created for each cancel or delete confirmation, and onClick dismisses
     * whichever one was created last.
     */
    public CommonAlertDialog dialog;
    /**
     * The order picked by the latest cancel, delete or receive tap; the private helpers read its
     * id, so it must be assigned before any of them runs.
     */
    private MyDeliverGoodsBean.ListBean.DataBean selflOrderBeans;
    private IProductSelectCallback mIProductSelectCallback;//订单回调
    /**
     * Decides what a confirmed dialog does: true deletes, false cancels.
     */
    private boolean isDelete;

    public SelflOrderAdapter(Context context, int layoutId, List<MyDeliverGoodsBean.ListBean.DataBean> datas, IProductSelectCallback iProductSelectCallback) {
        super(context, layoutId, datas);
        this.isDelete = false;
        this.mIProductSelectCallback = iProductSelectCallback;
    }

    /**
     * Supplied by the owning screen; cancel, delete and receive are given the id of the order the
     * user acted on.
     */
    public interface IProductSelectCallback {
        void update();

        void cancel(int id);

        void delete(int id);
        void receive(int id);
    }

    //取消我的订单
    private void cancelMyOrder() {
        mIProductSelectCallback.cancel(selflOrderBeans.getId());
    }

    //删除我的订单
    private void deleteMyOrder() {
        mIProductSelectCallback.delete(selflOrderBeans.getId());
    }
    //确认收货
    private void receiveOrder() {
        mIProductSelectCallback.receive(selflOrderBeans.getId());
    }
    @Override
    protected void convert(final ViewHolder holder, final MyDeliverGoodsBean.ListBean.DataBean dataBean, final int position) {
        holder.setText(R.id.tv_order_id, "订单编号为：" + dataBean.getOrder_sn());
        //记录按钮所属的位置
        ((TextView) holder.getView(R.id.tv_check)).setTag(position);
        ((TextView) holder.getView(R.id.tv_delete)).setTag(position);
        // Status codes: 1, 4, 6, 7, 8, 9, 10 and 0 hide both buttons, 3 shows both, 5 shows only
        // tv_delete, and 2 depends on the express status; 4 and 6 get an empty label. A code
        // outside 0–10 sets neither the label nor the buttons, so the row keeps what its recycled
        // views last showed.
        if (dataBean.getStatus() == 1) {
            holder.setText(R.id.tv_order_status, "待发货");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
        } else if (dataBean.getStatus() == 2) {
            holder.setText(R.id.tv_order_status, "待收货");
            // Express status 0 or 1 hides both buttons, while 2 or 3 shows only tv_check,
            // relabelled "查看物流". Any other value leaves visibility as it was.
            if (dataBean.getExpress_status() == 0 || dataBean.getExpress_status() == 1) {
                holder.setVisible(R.id.tv_check, false);
                holder.setVisible(R.id.tv_delete, false);
            }
            else if (dataBean.getExpress_status() == 2 || dataBean.getExpress_status() == 3) {
                holder.setVisible(R.id.tv_check, true);
                holder.setVisible(R.id.tv_delete, false);
                holder.setText(R.id.tv_check, "查看物流");
            }
        } else if (dataBean.getStatus() == 3) {
            holder.setText(R.id.tv_order_status, "已完成");
            holder.setVisible(R.id.tv_check, true);
            holder.setVisible(R.id.tv_delete, true);
        } else if (dataBean.getStatus() == 4) {
            holder.setText(R.id.tv_order_status, "");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
        } else if (dataBean.getStatus() == 5) {
            holder.setText(R.id.tv_order_status, "已关闭");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, true);
        } else if (dataBean.getStatus() == 6) {
            holder.setText(R.id.tv_order_status, "");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
        } else if (dataBean.getStatus() == 7) {
            holder.setText(R.id.tv_order_status, "已取消");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
        } else if (dataBean.getStatus() == 8) {
            holder.setText(R.id.tv_order_status, "待审核");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
        } else if (dataBean.getStatus() == 9) {
            holder.setText(R.id.tv_order_status, "审核失败");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
        } else if (dataBean.getStatus() == 10) {
            holder.setText(R.id.tv_order_status, "待填运费");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
        } else if (dataBean.getStatus() == 0) {
            holder.setText(R.id.tv_order_status, "待付款");
            holder.setVisible(R.id.tv_delete, false);
            holder.setVisible(R.id.tv_check, false);
        }
        holder.setText(R.id.tv_goods_count, "共" + dataBean.getTotal_num() + "件商品");
        holder.setText(R.id.tv_express, "¥" + PriceSubstringUtil.fenToYuan(dataBean.getActual_price()));
        // A freight of exactly 0 shows "免运费"; any other amount is converted from fen to yuan and
        // prefixed with "运费：".
        if (dataBean.getExpress_price() == 0) {
            holder.setText(R.id.tv_express2, "免运费");
        } else {
            holder.setText(R.id.tv_express2, "运费：" + PriceSubstringUtil.fenToYuan(dataBean.getExpress_price()));
        }
        // This reads back the visibility set by the status branch above, so it must run after it.
        // The base ViewHolder's setVisible(false) sets GONE, which is why GONE is the value
        // compared.
        if (holder.getView(R.id.tv_check).getVisibility() == View.GONE
                && holder.getView(R.id.tv_delete).getVisibility() == View.GONE) {
            holder.setVisible(R.id.rlt_deal_order, false);
        } else {
            holder.setVisible(R.id.rlt_deal_order, true);
        }

        holder.setOnClickListener(R.id.tv_check, new View.OnClickListener() {//第一个按钮 取消订单 查看物流
            @Override
            public void onClick(View v) {
                // The click is acted on only when the tag written during this bind matches the
                // position captured with the listener.
                if ((int) ((TextView) holder.getView(R.id.tv_check)).getTag() == position) {
                    // The button's current text picks the action: "取消订单" asks for confirmation,
                    // and "查看物流" opens the logistics screen with the order id.
                    if ("取消订单".equals(((TextView) holder.getView(R.id.tv_check)).getText())) {
                        // The order is stored and isDelete cleared before the dialog opens, so
                        // confirming in onClick cancels this order.
                        selflOrderBeans = mDatas.get(position);
                        isDelete = false;
                        dialog = new CommonAlertDialog(SelflOrderAdapter.this, mContext);
                        dialog.setVieTile("确定取消该订单？");
                        dialog.tipClick();
                    } else if ("查看物流".equals(((TextView) holder.getView(R.id.tv_check)).getText())) {
                        Intent intent = new Intent(mContext, CheckLogisticsActivity.class);
                        intent.putExtra("order_id", dataBean.getId());  //订单ID
                        mContext.startActivity(intent);
                    }
                }
            }
        });
        holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {//第二个按钮 删除订单 确认收货 付款
            @Override
            public void onClick(View v) {
                // Same tag check as the first button, read through an Integer cast.
                if (((Integer) ((TextView) holder.getView(R.id.tv_delete)).getTag()).intValue() == position) {
                    // "删除订单" asks for confirmation and then deletes, "付款" opens the payment
                    // screen, and "确认收货" calls receive straight away with no dialog.
                    if ("删除订单".equals(((TextView) holder.getView(R.id.tv_delete)).getText())) {
                        selflOrderBeans = mDatas.get(position);
                        isDelete = true;
                        dialog = new CommonAlertDialog(SelflOrderAdapter.this, mContext);
                        dialog.setVieTile("确定删除该订单？");
                        dialog.tipClick();
                    } else if ("付款".equals(((TextView) holder.getView(R.id.tv_delete)).getText())) {
                        Intent intent = new Intent(mContext, SelectPayStyleActivity.class);
                        // The payment screen gets the amount already as a yuan string, type 2, and
                        // the order id of the first goods line; when there are no goods lines, no
                        // order id extra is added.
                        intent.putExtra("goods_price", PriceSubstringUtil.fenToYuan(dataBean.getActual_price()));
                        intent.putExtra("type", 2);
                        if (dataBean.getGoods() != null && dataBean.getGoods().size() > 0) {
                            intent.putExtra("order_id", dataBean.getGoods().get(0).getOrder_id());
                        }
                        mContext.startActivity(intent);
                    } else if ("确认收货".equals(((TextView) holder.getView(R.id.tv_delete)).getText())) {
                        selflOrderBeans = mDatas.get(position);
                        receiveOrder();
                    }
                }
            }
        });
        // A row click reads the order id from mDatas at the clicked position and passes it as
        // "datas_detail2"; this listener is set on the adapter and replaced on each bind.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, MyDeliverOrderDetailActivity.class);
                intent.putExtra("datas_detail2", mDatas.get(position).getId());
                mContext.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Each bind gives the nested list a new layout manager and a new SelflOrderRvAdapter over
        // this order's goods.
        List<MyDeliverGoodsBean.ListBean.DataBean.GoodsBean> goods = dataBean.getGoods();
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rlv_self_order);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        SelflOrderRvAdapter orderRvAdapter = new SelflOrderRvAdapter(mContext, R.layout.rlv_item_self_order_rlv, goods);
        recyclerView.setAdapter(orderRvAdapter);
    }

    /**
     * Dialog answer: 0 dismisses without acting, 1 deletes or cancels according to isDelete and
     * then dismisses, and any other value does nothing.
     */
    @Override
    public void onClick(int position) {
        if (position == 0) {
            dialog.dismiss();
        } else if (position == 1) {
            if (isDelete) {
                deleteMyOrder();
            } else {
                cancelMyOrder();
            }
            dialog.dismiss();
        }
    }
}
