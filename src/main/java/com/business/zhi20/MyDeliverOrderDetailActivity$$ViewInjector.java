/*
 * Binds every view of the delivery order detail screen to fields of MyDeliverOrderDetailActivity
 * and wires four of those views to the activity's click handler. inject looks each id up in source
 * through the ButterKnife finder, casts the result to the field's declared type and stores it on
 * the activity. The back layout, the check-logistics label, the delete label and the take-info row
 * each get a listener that forwards the click to activity.onViewClicked. reset clears the same
 * fields afterwards, so inject has to run before the activity reads any of them.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Holds only static methods with no state of its own. inject and reset cover the same set of
 * fields, so a field added to one has to be added to the other or it stays referenced after reset.
 */
public class MyDeliverOrderDetailActivity$$ViewInjector {
    /**
     * findRequiredView fails instead of returning null when an id is missing from source, and the
     * quoted string only names the binding in that failure message. A view whose class differs
     * from the field type throws ClassCastException here, during binding, rather than later during
     * use.
     */
    public static void inject(ButterKnife.Finder finder, final MyDeliverOrderDetailActivity activity, Object source) {
        // The lookup result is kept in a local because it is both stored on the activity and given
        // a listener below.
        View view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        activity.backLayout = (RelativeLayout) view;
        // activity is declared final so the anonymous listener can capture it. The clicked view is
        // passed through unchanged, and onViewClicked tells the four sources apart by view id.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        activity.titleView = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        activity.transationStatusImage = (ImageView) finder.findRequiredView(source, R.id.iv_transation_status, "field 'mIvTransationStatus'");
        activity.transationStatusView = (TextView) finder.findRequiredView(source, R.id.tv_transation_status, "field 'mTvTransationStatus'");
        activity.transationTimeView = (TextView) finder.findRequiredView(source, R.id.tv_transation_time, "field 'mTvTransationTime'");
        activity.locationImage = (ImageView) finder.findRequiredView(source, R.id.iv_location, "field 'mIvLocation'");
        activity.takeNameView = (TextView) finder.findRequiredView(source, R.id.tv_take_name, "field 'mTvTakeName'");
        activity.takePhoneView = (TextView) finder.findRequiredView(source, R.id.tv_take_phone, "field 'mTvTakePhone'");
        activity.takeLocationView = (TextView) finder.findRequiredView(source, R.id.tv_take_location, "field 'mTvTakeLocation'");
        // Only the RecyclerView itself is bound here; the activity sets its layout manager and
        // adapter later.
        activity.distributionOrderDetailList = (RecyclerView) finder.findRequiredView(source, R.id.rlv_distribution_order_detail, "field 'mRlvDistributionOrderDetail'");
        activity.stockMoneyView = (TextView) finder.findRequiredView(source, R.id.tv_stock_money, "field 'mTvStockMoney'");
        activity.stockMoneyDetailView = (TextView) finder.findRequiredView(source, R.id.tv_stock_money_detail, "field 'mTvStockMoneyDetail'");
        activity.proView = (TextView) finder.findRequiredView(source, R.id.tv_pro, "field 'mTvPro'");
        activity.profitView = (TextView) finder.findRequiredView(source, R.id.tv_profit, "field 'mTvProfit'");
        activity.buyerView = (TextView) finder.findRequiredView(source, R.id.tv_buyer, "field 'mTvBuyer'");
        activity.orderIdView = (TextView) finder.findRequiredView(source, R.id.tv_order_id, "field 'mTvOrderId'");
        activity.tvFoundTime = (TextView) finder.findRequiredView(source, R.id.tv_found_time, "field 'mTvFoundTime'");
        activity.tvCheckTime = (TextView) finder.findRequiredView(source, R.id.tv_check_time, "field 'mTvCheckTime'");
        activity.tvDeliverTime = (TextView) finder.findRequiredView(source, R.id.tv_deliver_time, "field 'mTvDeliverTime'");
        activity.tvTakeTime = (TextView) finder.findRequiredView(source, R.id.tv_take_time, "field 'mTvTakeTime'");
        // Same pattern as the back layout. The activity decides from this label's current text
        // whether a click cancels the order or opens logistics.
        View view2 = finder.findRequiredView(source, R.id.tv_check_logistics, "field 'mTvCheckLogistics' and method 'onViewClicked'");
        activity.checkLogisticsView = (TextView) view2;
        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        // Delete label, made clickable the same way; its text later chooses between the delete
        // prompt and confirming receipt.
        View view3 = finder.findRequiredView(source, R.id.tv_delete_order, "field 'mTvDeleteOrder' and method 'onViewClicked'");
        activity.deleteOrderView = (TextView) view3;
        view3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        activity.carImage = (ImageView) finder.findRequiredView(source, R.id.iv_car, "field 'mIvCar'");
        activity.tvTakeInfos = (TextView) finder.findRequiredView(source, R.id.tv_take_infos, "field 'mTvTakeInfos'");
        activity.tvTakeTimeDetail = (TextView) finder.findRequiredView(source, R.id.tv_take_time_detail, "field 'mTvTakeTimeDetail'");
        // The take-info row is the fourth and last clickable view, and all four listeners call the
        // same activity method.
        View view4 = finder.findRequiredView(source, R.id.rlt_take_infos, "field 'mRltTakeInfos' and method 'onViewClicked'");
        activity.rltTakeInfos = (RelativeLayout) view4;
        view4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        // From here on the bindings are plain field assignments with no listener.
        activity.textView5 = (TextView) finder.findRequiredView(source, R.id.textView5, "field 'mTextView5'");
        activity.tvWechatSerialNumber = (TextView) finder.findRequiredView(source, R.id.tv_wechat_serial_number, "field 'mTvWechatSerialNumber'");
        activity.tvPayInfact = (TextView) finder.findRequiredView(source, R.id.tv_pay_infact, "field 'mTvPayInfact'");
        activity.lltRemark = (LinearLayout) finder.findRequiredView(source, R.id.llt_remark, "field 'mLltRemark'");
        activity.tvRemark = (TextView) finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
        activity.tvReason = (TextView) finder.findRequiredView(source, R.id.tv_reason, "field 'mTvReason'");
        activity.rlvPhotos = (RecyclerView) finder.findRequiredView(source, R.id.rlv_photos, "field 'mRlvPhotos'");
        activity.lltReason = (LinearLayout) finder.findRequiredView(source, R.id.llt_reason, "field 'mLltReason'");
        activity.tvFailReason = (TextView) finder.findRequiredView(source, R.id.tv_fail_reason, "field 'mTvFailReason'");
        activity.arrowImage = (ImageView) finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
    }

    /**
     * Sets every field that inject assigned back to null, in the same order, so the activity no
     * longer holds these views. Listeners attached by inject are not touched here.
     */
    public static void reset(MyDeliverOrderDetailActivity activity) {
        activity.backLayout = null;
        activity.titleView = null;
        activity.transationStatusImage = null;
        activity.transationStatusView = null;
        activity.transationTimeView = null;
        activity.locationImage = null;
        activity.takeNameView = null;
        activity.takePhoneView = null;
        activity.takeLocationView = null;
        activity.distributionOrderDetailList = null;
        activity.stockMoneyView = null;
        activity.stockMoneyDetailView = null;
        activity.proView = null;
        activity.profitView = null;
        activity.buyerView = null;
        activity.orderIdView = null;
        activity.tvFoundTime = null;
        activity.tvCheckTime = null;
        activity.tvDeliverTime = null;
        activity.tvTakeTime = null;
        activity.checkLogisticsView = null;
        activity.deleteOrderView = null;
        activity.carImage = null;
        activity.tvTakeInfos = null;
        activity.tvTakeTimeDetail = null;
        activity.rltTakeInfos = null;
        activity.textView5 = null;
        activity.tvWechatSerialNumber = null;
        activity.tvPayInfact = null;
        activity.lltRemark = null;
        activity.tvRemark = null;
        activity.tvReason = null;
        activity.rlvPhotos = null;
        activity.lltReason = null;
        activity.tvFailReason = null;
        activity.arrowImage = null;
    }
}
