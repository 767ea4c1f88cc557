/*
 * Binds each retail order to a list row: order number, status label, item count, paid price,
 * shipping fee, up to two action buttons and a nested list of the order's goods. Button text and
 * visibility follow status and, for status 2, express_status. A click handler picks its action by
 * reading the button's current text: open logistics, open payment, confirm receipt, or show a
 * confirmation dialog. The adapter is that dialog's listener, so mDataBean and isDelete must be
 * set before the dialog shows, because onClick(int) reads them. A successful request shows a toast
 * and calls IProductSelectCallback.update so the owner can reload.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.business.zhi20.CheckLogisticsActivity;
import com.business.zhi20.R;
import com.business.zhi20.SelectPayStyleActivity;
import com.business.zhi20.dialog.CommonAlertDialog;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.MyOrders;
import com.business.zhi20.httplib.bean.ResponseInfo;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.MLog;
import com.business.zhi20.util.Util;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 零售订单列表适配器
 */

public class RetailOrderAdapter extends CommonAdapter<MyOrders.ListBean.DataBean> implements CommonAlertDialog.setOnClickListener {
    /**
     * Owner callback, called after a cancel, delete or receipt request reports a true status.
     */
    private IProductSelectCallback mIProductSelectCallback;
    /**
     * Tells onClick(int) which request to send when the dialog is confirmed: true sends the delete
     * request, false sends the cancel request.
     */
    private boolean isDelete = false;
    /**
     * The order that cancelMyOrder, deleteMyOrder and receiveOrder act on. It is read when the
     * request is built, so it must point at the clicked order first.
     */
    private MyOrders.ListBean.DataBean mDataBean;
    /**
     * The dialog currently shown; onClick(int) dismisses it, so it must be assigned before
     * tipClick is called.
     */
    public CommonAlertDialog dialog;

    public RetailOrderAdapter(Context context, int layoutId, List<MyOrders.ListBean.DataBean> datas, IProductSelectCallback mIProductSelectCallback) {
        super(context, layoutId, datas);
        this.mIProductSelectCallback = mIProductSelectCallback;
    }

    @Override
    protected void convert(final ViewHolder holder, final MyOrders.ListBean.DataBean s, final int position) {
        // Every bind overwrites this with the row just bound, so it usually holds the last row
        // drawn, not the one the user clicks.
        mDataBean = s;
        holder.setText(R.id.tv_order_id, "订单号:" + s.getOrder_sn());
        if (s.getStatus() == 1) {
            holder.setText(R.id.tv_order_status, "待发货");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
        } else if (s.getStatus() == 2) {
            holder.setText(R.id.tv_order_status, "待收货");
            // express_status 0 and 1 hide both buttons, 2 shows logistics plus confirm receipt,
            // and 3 shows only logistics. Any other value sets no visibility, so the row keeps
            // what its view had from an earlier bind.
            if (s.getExpress_status() != 0 && s.getExpress_status() != 1) {
                if (s.getExpress_status() == 2) {
                    holder.setVisible(R.id.tv_check, true);
                    holder.setVisible(R.id.tv_delete, true);
                    holder.setText(R.id.tv_check, "查看物流");
                    holder.setText(R.id.tv_delete, "确认收货");
                    // Rows are recycled, and a status 0 order turns this button red with
                    // shape_btn23. Each branch resets the grey text and shape_btn9 so a reused
                    // view does not keep the pay styling.
                    holder.setTextColor(R.id.tv_delete, Color.parseColor("#666666"));
                    holder.setBackgroundRes(R.id.tv_delete, R.drawable.shape_btn9);
                } else if (s.getExpress_status() == 3) {
                    holder.setVisible(R.id.tv_check, true);
                    holder.setVisible(R.id.tv_delete, false);
                    holder.setText(R.id.tv_check, "查看物流");
                    holder.setTextColor(R.id.tv_delete, Color.parseColor("#666666"));
                    holder.setBackgroundRes(R.id.tv_delete, R.drawable.shape_btn9);
                }
            } else {
                holder.setVisible(R.id.tv_check, false);
                holder.setVisible(R.id.tv_delete, false);
            }
        } else if (s.getStatus() == 3) {
            holder.setText(R.id.tv_order_status, "已完成");
            holder.setVisible(R.id.tv_check, true);
            holder.setVisible(R.id.tv_delete, false);
            holder.setText(R.id.tv_check, "查看物流");
            holder.setTextColor(R.id.tv_delete, Color.parseColor("#666666"));
            holder.setBackgroundRes(R.id.tv_delete, R.drawable.shape_btn9);
        } else if (s.getStatus() == 4) {
            // Statuses 4 and 6 show an empty status label and no buttons.
            holder.setText(R.id.tv_order_status, "");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
            holder.setTextColor(R.id.tv_delete, Color.parseColor("#666666"));
            holder.setBackgroundRes(R.id.tv_delete, R.drawable.shape_btn9);
        } else if (s.getStatus() == 5) {
            holder.setText(R.id.tv_order_status, "已关闭");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
            holder.setTextColor(R.id.tv_delete, Color.parseColor("#666666"));
            holder.setBackgroundRes(R.id.tv_delete, R.drawable.shape_btn9);
        } else if (s.getStatus() == 6) {
            holder.setText(R.id.tv_order_status, "");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
            holder.setTextColor(R.id.tv_delete, Color.parseColor("#666666"));
            holder.setBackgroundRes(R.id.tv_delete, R.drawable.shape_btn9);
        } else if (s.getStatus() == 7) {
            holder.setText(R.id.tv_order_status, "已取消");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
            holder.setTextColor(R.id.tv_delete, Color.parseColor("#666666"));
            holder.setBackgroundRes(R.id.tv_delete, R.drawable.shape_btn9);
        } else if (s.getStatus() == 8) {
            holder.setText(R.id.tv_order_status, "待审核");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
            holder.setTextColor(R.id.tv_delete, Color.parseColor("#666666"));
            holder.setBackgroundRes(R.id.tv_delete, R.drawable.shape_btn9);
        } else if (s.getStatus() == 9) {
            holder.setText(R.id.tv_order_status, "审核失败");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
            holder.setTextColor(R.id.tv_delete, Color.parseColor("#666666"));
            holder.setBackgroundRes(R.id.tv_delete, R.drawable.shape_btn9);
        } else if (s.getStatus() == 0) {
            // Unpaid orders get the only red action: cancel on the left and pay on the right.
            holder.setText(R.id.tv_order_status, "待付款");
            holder.setVisible(R.id.tv_check, true);
            holder.setVisible(R.id.tv_delete, true);
            holder.setText(R.id.tv_check, "取消订单");
            holder.setText(R.id.tv_delete, "付款");
            holder.setTextColor(R.id.tv_delete, Color.RED);
            holder.setBackgroundRes(R.id.tv_delete, R.drawable.shape_btn23);
        }

        holder.setText(R.id.tv_count, "共" + s.getTotal_num() + "件商品");
        // Both amounts go through PriceSubstringUtil.fenToYuan before display; the total uses
        // actual_price, not a sum of the goods.
        holder.setText(R.id.tv_total_prices, "¥" + PriceSubstringUtil.fenToYuan(s.getActual_price()));
        // A shipping fee of exactly 0 shows the free-shipping label instead of a formatted amount.
        if (s.getExpress_price() == 0) {
            holder.setText(R.id.tv_carriage, "免运费");
        } else {
            holder.setText(R.id.tv_carriage, "运费：" + PriceSubstringUtil.fenToYuan(s.getExpress_price()));
        }

        // The divider and action bar appear only when at least one button is visible. This depends
        // on the visibility set earlier in this same bind, so the check must stay after the status
        // branches.
        if (holder.getView(R.id.tv_check).getVisibility() == View.VISIBLE || holder.getView(R.id.tv_delete).getVisibility() == View.VISIBLE) {
            holder.setVisible(R.id.view5, true);
            holder.setVisible(R.id.rlt_deal_order, true);
        } else {
            holder.setVisible(R.id.view5, false);
            holder.setVisible(R.id.rlt_deal_order, false);
        }

        ((TextView) holder.getView(R.id.tv_check)).setTag(position);
        ((TextView) holder.getView(R.id.tv_delete)).setTag(position);

        holder.setOnClickListener(R.id.tv_check, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag and the captured position are both written in this bind, so a click only
                // acts when the view still belongs to the position this listener was made for.
                if (((int) ((TextView) holder.getView(R.id.tv_check)).getTag()) == position) {
                    // The action is chosen from the label, so these strings must match exactly the
                    // texts set in the status branches above.
                    if ("查看物流".equals(((TextView) holder.getView(R.id.tv_check)).getText())) {
                        Intent intent = new Intent(mContext, CheckLogisticsActivity.class);
                        // The order's own id goes to the logistics screen, with isretail set to
                        // true.
                        intent.putExtra("order_id", s.getId());
                        intent.putExtra("isretail", true);
                        mContext.startActivity(intent);
                    } else if ("取消订单".equals(((TextView) holder.getView(R.id.tv_check)).getText())) {
                        // the dialog callback acts on the clicked order, not the last bound one
                        mDataBean = s;
                        // false routes the dialog's confirm to cancelMyOrder.
                        isDelete = false;
                        dialog = new CommonAlertDialog(RetailOrderAdapter.this, mContext);
                        dialog.setVieTile("确定取消该订单？");
                        // The user's choice comes back through onClick(int) on this adapter.
                        dialog.tipClick();
                    }
                }
            }
        });

        holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((int) ((TextView) holder.getView(R.id.tv_delete)).getTag()) == position) {
                    if ("删除订单".equals(((TextView) holder.getView(R.id.tv_delete)).getText())) {
                        mDataBean = s;
                        // true routes the dialog's confirm to deleteMyOrder.
                        isDelete = true;
                        dialog = new CommonAlertDialog(RetailOrderAdapter.this, mContext);
                        dialog.setVieTile("确定删除该订单？");
                        dialog.tipClick();
                    } else if ("付款".equals(((TextView) holder.getView(R.id.tv_delete)).getText())) {
                        Intent intent = new Intent(mContext, SelectPayStyleActivity.class);
                        // The payment screen gets the formatted price and type 2. Its order_id
                        // comes from the first goods item's order_id rather than s.getId(). With a
                        // null or empty goods list, no order_id extra is added.
                        intent.putExtra("goods_price", PriceSubstringUtil.fenToYuan(s.getActual_price()));
                        intent.putExtra("type",2);
                        if (s.getGoods() != null && s.getGoods().size() > 0) {
                            intent.putExtra("order_id", s.getGoods().get(0).getOrder_id());
                        }
                        mContext.startActivity(intent);
                    } else if ("确认收货".equals(((TextView) holder.getView(R.id.tv_delete)).getText())) {
                        //确认收货
                        mDataBean = s;
                        // Confirming receipt sends the request at once, with no dialog.
                        receiveOrder();
                    }

                }
            }
        });

        List<MyOrders.ListBean.DataBean.GoodsBean> goods = s.getGoods();

        // Each bind gives the nested list a new layout manager and a new RetailOrderDetailAdapter
        // built over this order's goods list.
        RecyclerView rlv_retail_order = holder.getView(R.id.rlv_retail_order);
        rlv_retail_order.setLayoutManager(new LinearLayoutManager(mContext));
        RetailOrderDetailAdapter adapter = new RetailOrderDetailAdapter(mContext, R.layout.rlv_item_distribution_order_detail,goods);
        rlv_retail_order.setAdapter(adapter);
    }


    /**
     * Called after any successful cancel, delete or receipt request so the owner can refresh the
     * list.
     */
    public interface IProductSelectCallback {
        void update();
    }

    /**
     * 取消订单
     */
    private void cancelMyOrder() {
        // Cancels the order whose id is in mDataBean when this runs. A false status is ignored
        // without a message, and an error is only logged.
        RetrofitManager.getInstance(mContext).getApiService(ShoubaServerce.class)
                .cancelRetailOrder(mDataBean.getId())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) throws Exception {
                        if (responseInfo.isStatus()) {
                            Util.showTextToast(mContext, "取消订单成功！");
                            mIProductSelectCallback.update();

                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.e(throwable.toString());
                    }
                });
    }

    /**
     * 删除订单
     */
    private void deleteMyOrder() {
        // Deletes the order in mDataBean. Only a true status triggers the toast and refresh; any
        // error shows the not-deletable toast.
        RetrofitManager.getInstance(mContext).getApiService(ShoubaServerce.class)
                .deleteRetailOrder(mDataBean.getId())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) throws Exception {
                        if (responseInfo.isStatus()) {
                            Util.showTextToast(mContext, "删除订单成功！");
                            mIProductSelectCallback.update();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Util.showTextToast(mContext, "订单不可删除！");
                    }
                });
    }

    @Override
    public void onClick(int witch) {
        if (witch == 0) {
            dialog.dismiss();
        } else if (witch == 1) {
            if (isDelete) {
                deleteMyOrder();
            } else {
                cancelMyOrder();
            }
            dialog.dismiss();
        }
    }

    /**
     * 收货确认
     */
    private void receiveOrder() {
        // Confirms receipt of the order in mDataBean. Only a true status shows a toast and
        // triggers a refresh; errors are only logged.
        RetrofitManager.getInstance(mContext).getApiService(ShoubaServerce.class)
                .confirmReceiveMyDeliverOrder(mDataBean.getId())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) throws Exception {
                        if (responseInfo.isStatus()) {
                            Util.showTextToast(mContext, "确认收货成功！");
                            mIProductSelectCallback.update();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.e(throwable.toString());
                    }
                });
    }
}
