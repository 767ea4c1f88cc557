/*
 * Renders each material order as a card with its order number, a status label, up to two action
 * buttons, the totals and a nested list of its goods. convert picks the labels and button
 * visibility from status and express_status. The two click handlers then branch on each button's
 * current label text, so the label set during binding decides what a click does. Confirming
 * receipt opens a dialog, and on confirm receiveOrder calls the server, marks the row as status 3
 * and redraws the list. receiveOrder finds the order by position in the adapter's shared mDatas
 * list.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.business.zhi20.CheckLogisticsActivity;
import com.business.zhi20.R;
import com.business.zhi20.dialog.CommonAlertDialog;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.MaterialOrdersBean;
import com.business.zhi20.httplib.bean.ResponseInfo;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.Util;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.List;

public class MaterialOrderAdapter extends CommonAdapter<MaterialOrdersBean.ListBean.DataBean> {


    private MaterialOrdersBean.ListBean.DataBean materialOrderBeans;
    public CommonAlertDialog dialog;
    private boolean isDelete = false;

    public MaterialOrderAdapter(Context context, int layoutId, List<MaterialOrdersBean.ListBean.DataBean> materialOrderBeans) {
        super(context, layoutId, materialOrderBeans);
    }

    @Override
    protected void convert(final ViewHolder holder, final MaterialOrdersBean.ListBean.DataBean bean, final int position) {
        materialOrderBeans = bean;
        // After the order number is set, both buttons get this row's position as their tag, and
        // each click handler compares that tag with the position captured in this bind before it
        // acts.
        holder.setText(R.id.tv_order_id, "订单编号为：" + bean.getOrder_sn());
        ((TextView)holder.getView(R.id.tv_check)).setTag(position);
        ((TextView)holder.getView(R.id.tv_delete)).setTag(position);

        // Each status value sets the status label and which buttons show. For example, status 0
        // shows only the right-hand button, relabelled 付款, while 1 and 4 through 9 hide both
        // buttons. Statuses 4 and 6 set an empty label.
        if (bean.getStatus() == 1) {
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
            holder.setText(R.id.tv_order_status, "待发货");
        } else if (bean.getStatus() == 2) {
            holder.setText(R.id.tv_order_status, "待收货");
            if (bean.getExpress_status() == 0 || bean.getExpress_status() == 1) {
                // express states 0 and 1 hide both buttons
                holder.setVisible(R.id.tv_check, false);
                holder.setVisible(R.id.tv_delete, false);
            } else if (bean.getExpress_status() == 2) {
                holder.setVisible(R.id.tv_check, true);
                holder.setVisible(R.id.tv_delete, true);
                holder.setText(R.id.tv_check, "查看物流");
                holder.setText(R.id.tv_delete, "确认收货");
            } else if (bean.getExpress_status() == 3) {
                holder.setVisible(R.id.tv_check, true);
                holder.setVisible(R.id.tv_delete, false);
                holder.setText(R.id.tv_check, "查看物流");
            }
        } else if (bean.getStatus() == 3) {
            holder.setText(R.id.tv_order_status, "已完成");
            holder.setVisible(R.id.tv_check, true);
            holder.setVisible(R.id.tv_delete, false);
            holder.setText(R.id.tv_check, "查看物流");
        } else if (bean.getStatus() == 4) {
            holder.setText(R.id.tv_order_status, "");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
        } else if (bean.getStatus() == 5) {
            holder.setText(R.id.tv_order_status, "已关闭");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
        } else if (bean.getStatus() == 6) {
            holder.setText(R.id.tv_order_status, "");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
        } else if (bean.getStatus() == 7) {
            holder.setText(R.id.tv_order_status, "已取消");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
        } else if (bean.getStatus() == 8) {
            holder.setText(R.id.tv_order_status, "待审核");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
        } else if (bean.getStatus() == 9) {
            holder.setText(R.id.tv_order_status, "审核失败");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
        } else if (bean.getStatus() == 0) {
            holder.setText(R.id.tv_order_status, "待付款");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, true);
            holder.setText(R.id.tv_delete, "付款");

        }
        // This runs after the status branches so it sees their final visibility. With both buttons
        // GONE, as for status 5, the whole action bar rlt_deal_order is hidden. Status 2 with
        // express state 2 leaves the bar shown.
        if (holder.getView(R.id.tv_check).getVisibility()==View.GONE&&
                holder.getView(R.id.tv_delete).getVisibility()==View.GONE){
            holder.setVisible(R.id.rlt_deal_order , false);
        }else{
            holder.setVisible(R.id.rlt_deal_order , true);
        }

        holder.setText(R.id.tv_count, "共" + bean.getTotal_num() + "件商品");
        holder.setText(R.id.tv_total, "实际付费：");
        // The paid amount and the freight amount pass through fenToYuan before display, and only
        // the label prefixes are fixed text.
        holder.setText(R.id.tv_total_prices, "¥" + PriceSubstringUtil.fenToYuan(bean.getPaid_price()));
        holder.setText(R.id.tv_carriage, "运费：" + PriceSubstringUtil.fenToYuan(bean.getExpress_price()));
        holder.setOnClickListener(R.id.tv_check, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler acts only when the button's tag still equals the captured position,
                // and then only when its label is 查看物流. The activity receives the order id and
                // isretail set to true.
                if ((int)((TextView)holder.getView(R.id.tv_check)).getTag() == position){
                    if ("查看物流".equals(((TextView)holder.getView(R.id.tv_check)).getText())){
                        Intent intent = new Intent(mContext, CheckLogisticsActivity.class);
                        intent.putExtra("order_id", bean.getId());
                        intent.putExtra("isretail", true);
                        mContext.startActivity(intent);
                    }
                }
            }
        });



        holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if ((int)((TextView)holder.getView(R.id.tv_delete)).getTag() == position){
                    // The right-hand button serves both 付款 and 确认收货, and its current text picks
                    // which branch runs.
                    if ("付款".equals(((TextView)holder.getView(R.id.tv_delete)).getText())){
                        // payment is not handled from this list
                    }else if ("确认收货".equals(((TextView)holder.getView(R.id.tv_delete)).getText())){
                        // A new dialog is built on each click. receiveOrder runs only when the
                        // callback reports i == 1, and any other value sends no request.
                        CommonAlertDialog dialog = new CommonAlertDialog(new CommonAlertDialog.setOnClickListener() {
                            @Override
                            public void onClick(int i) {
                                if(i==1){
                                    receiveOrder(position);
                                    //收货
                                }
                            }
                        },mContext);
                        dialog.setVieTile("确认收货");
                        dialog.tipClick("取消","确认");
                    }
                }
            }
        });
        List<MaterialOrdersBean.ListBean.DataBean.GoodsBean> goods = bean.getGoods();
        RecyclerView rlv_material_order = holder.getView(R.id.rlv_retail_order);
        // The goods list gets a new layout manager and a new adapter on every bind, so a recycled
        // row shows this order's goods.
        rlv_material_order.setLayoutManager(new LinearLayoutManager(mContext));
        MarerialOrderRvAdapter adapter = new MarerialOrderRvAdapter(mContext, R.layout.rlv_item_self_order_rlv, goods);
        rlv_material_order.setAdapter(adapter);
    }

    /**
     * The order id comes from mDatas at the given position, and the receive request is sent
     * through the scheduler helper. A response with status true shows a success toast, sets the
     * row to status 3 and calls notifyDataSetChanged, so convert redraws the row as completed. A
     * response with status false changes nothing, and an error shows 收货失败.
     */
    private void receiveOrder(final int position) {
        RetrofitManager.getInstance(mContext).getApiService(ShoubaServerce.class).materialOrdersReceive(mDatas.get(position).getId()).compose(RxUtil.<ResponseInfo>rxSchedulerHelper()).subscribe(new Consumer<ResponseInfo>() {
            @Override
            public void accept(ResponseInfo responseInfo) throws Exception {
                if (responseInfo.isStatus()) {
                    Util.showTextToast(mContext, "确认收货成功！");
                    mDatas.get(position).setStatus(3);
                    notifyDataSetChanged();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Util.showTextToast(mContext, "收货失败");
            }
        });
    }
}
