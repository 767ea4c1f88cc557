/*
 * Shows one retail order on screen: status and icon, consignee, goods list, amounts, times and a
 * parcel-tracking summary. initData22 reads the user's levelId through SpUtils and the order_id
 * extra, then initData picks one of two server calls by level and fills the injected views from
 * the response. The order id from the response is kept in orderId and the paid amount in price.
 * onViewClicked passes these to the pay screen or the logistics screen, or calls receiveOrder,
 * which confirms receipt and then reruns initData to refresh the page. The pay/confirm button's
 * label decides what its click does, so the labels written in initData and the text checks in
 * onViewClicked must match.
 */
package com.business.zhi20;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.adapter.RetailOrderDetail2Adapter;
import com.business.zhi20.adapter.RetailOrderDetail3Adapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.LogisticsDataAnalysisBean;
import com.business.zhi20.httplib.bean.OrderDetailBean;
import com.business.zhi20.httplib.bean.ResponseInfo;
import com.business.zhi20.httplib.bean.RetailOrderDetailBean;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.SpUtils;
import com.business.zhi20.util.Util;
import com.business.zhi20.util.VeDate;
import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class RetailOrderDetailActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.iv_transation_status)
    ImageView mIvTransationStatus;
    @InjectView(R.id.tv_transation_status)
    TextView mTvTransationStatus;
    @InjectView(R.id.tv_transation_time)
    TextView mTvTransationTime;
    @InjectView(R.id.iv_location)
    ImageView mIvLocation;
    @InjectView(R.id.tv_take_name)
    TextView mTvTakeName;
    @InjectView(R.id.tv_take_phone)
    TextView mTvTakePhone;
    @InjectView(R.id.tv_take_location)
    TextView mTvTakeLocation;
    @InjectView(R.id.rlv_distribution_order_detail)
    RecyclerView mRlvDistributionOrderDetail;
    /**
     * Goods of the level 0/1 response. The list reference is replaced by the response's own list
     * rather than appended to, so the empty list only exists before the first successful load.
     */
    private List<OrderDetailBean.DataBean.GoodsBean> mDatas = new ArrayList<>();
    /**
     * Goods of the level 2–5 response, replaced in the same way as mDatas.
     */
    private List<RetailOrderDetailBean.DataBean.GoodsBean> mDatas2 = new ArrayList<>();
    @InjectView(R.id.tv_stock_money)
    TextView mTvStockMoney;
    @InjectView(R.id.tv_stock_money_detail)
    TextView mTvStockMoneyDetail;
    @InjectView(R.id.tv_pro)
    TextView mTvPro;
    @InjectView(R.id.tv_profit)
    TextView mTvProfit;
    @InjectView(R.id.textView5)
    TextView mTextView5;
    @InjectView(R.id.tv_price_spread)
    TextView mTvPriceSpread;
    @InjectView(R.id.tv_price_spread_detail)
    TextView mTvPriceSpreadDetail;
    @InjectView(R.id.tv_buyer)
    TextView mTvBuyer;
    @InjectView(R.id.tv_order_id)
    TextView mTvOrderId;
    @InjectView(R.id.tv_wechat_serial_number)
    TextView mTvWechatSerialNumber;
    @InjectView(R.id.tv_found_time)
    TextView mTvFoundTime;
    @InjectView(R.id.tv_check_time)
    TextView mTvCheckTime;
    @InjectView(R.id.tv_deliver_time)
    TextView mTvDeliverTime;
    @InjectView(R.id.tv_take_time)
    TextView mTvTakeTime;
    /**
     * A new adapter is created on each successful level 0/1 load, replacing the one from any
     * earlier load.
     */
    private RetailOrderDetail2Adapter mRetailGoodsAdapter;
    /**
     * Level 2–5 counterpart of mRetailGoodsAdapter, also rebuilt on every successful load.
     */
    private RetailOrderDetail3Adapter mRetailGoodsAdapter2;
    @InjectView(R.id.iv_sign_for)
    ImageView mIvSignFor;
    @InjectView(R.id.tv_sign_for_name)
    TextView mTvSignForName;
    @InjectView(R.id.tv_sign_for_status)
    TextView mTvSignForStatus;
    @InjectView(R.id.tv_sign_for_time)
    TextView mTvSignForTime;
    @InjectView(R.id.rlt_sign_for_status)
    RelativeLayout mRltSignForStatus;
    @InjectView(R.id.tv_pay_actual)
    TextView mTvPayActual;
    @InjectView(R.id.rlt_price_spread)
    RelativeLayout mRltPriceSpread;
    @InjectView(R.id.rlt_buyer)
    RelativeLayout mRltBuyer;
    @InjectView(R.id.tv_remark)
    TextView mTvRemark;
    @InjectView(R.id.llt_remark)
    LinearLayout mLltRemark;
    @InjectView(R.id.tv_check_logistics)
    TextView mTvCheckLogistics;
    @InjectView(R.id.tv_delete_order)
    TextView mTvDeleteOrder;

    /**
     * Request key read from the intent. It is -1 when the extra is absent, and that -1 is sent to
     * the server unchanged.
     */
    private int order_id;
    /**
     * User level read from preferences. Only 0 through 5 trigger a request; any other value,
     * including the default -1, leaves everything but the title as the layout defines it.
     */
    private int levelId = -1;
    /**
     * Order id taken from the response and used by the pay, logistics and confirm-receipt actions.
     * It stays -1 until a load succeeds, so a click before then passes -1.
     */
    private int orderId = -1;
    /**
     * Raw logistics JSON of the last parsed response. It is overwritten on every load that has an
     * express object.
     */
    private String content = "";
    /**
     * Number of parcels whose sign_status is 3. It is reset to 0 before each count because
     * receiveOrder reloads into the same activity.
     */
    private int count;
    @InjectView(R.id.iv_arrow)
    ImageView mIvArrow;
    /**
     * Paid amount in yuan as formatted by fenToYuan, passed to the pay screen. It is null until a
     * load succeeds.
     */
    private String price;
    /**
     * Set to true only by the level 0/1 branch and never set back to false. The logistics screen
     * receives it to tell the two order kinds apart.
     */
    private boolean isretail = false;

    @Override
    protected void initLayout() {
        // This layout must contain every id the injector requires, or injection fails.
        setContentView(R.layout.activity_retail_order_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the fields and click listeners. Since every lookup is required, the content view
        // from initLayout must already be set when this runs.
        ButterKnife.inject(this);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        mTvTitle.setText("订单详情");
        // levelId selects which endpoint and which bean type initData uses.
        levelId = SpUtils.getInt(RetailOrderDetailActivity.this, "levelId", -1);

        Intent data = getIntent();
        // -1 when the launching intent carries no order_id.
        order_id = data.getIntExtra("order_id", -1);
        initData();
    }

    // Levels 0 and 1 load the retail order detail, levels 2 to 5 load their own retail order detail
    private void initData() {
        // Levels 0 and 1 call getRetailOrdersDetail, which yields an OrderDetailBean. The first
        // consumer handles the result and the second handles any failure.
        if (levelId == 0 || levelId == 1) {
            // Each showLoading is matched by a dismissLoading in both the success and the error
            // consumer.
            showLoading();
            RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                    .getRetailOrdersDetail(order_id)
                    .compose(RxUtil.<OrderDetailBean>rxSchedulerHelper())
                    .subscribe(new Consumer<OrderDetailBean>() {
                                   @Override
                                   public void accept(OrderDetailBean responseInfo) {
                                       // The loader is dismissed before the status check, so a
                                       // response with status false also clears it.
                                       dismissLoading();
                                       // When status is false nothing else is updated and the
                                       // views keep whatever they showed before.
                                       if (responseInfo.isStatus()) {
                                           mDatas = responseInfo.getData().getGoods();
                                           orderId = responseInfo.getData().getId();
                                           // Marks this as a level 0/1 order for the logistics
                                           // screen opened from onViewClicked.
                                           isretail = true;
                                           final OrderDetailBean.DataBean.AddressBean address = responseInfo.getData().getAddress();
                                           // Status codes map to a label and an icon. Codes 4 and
                                           // 6 blank the label but keep the previous icon, and
                                           // codes outside 0–9 change neither.
                                           if (responseInfo.getData().getStatus() == 1) {
                                               mTvTransationStatus.setText("待发货");
                                               mIvTransationStatus.setImageResource(R.mipmap.wait_default);
                                           } else if (responseInfo.getData().getStatus() == 2) {
                                               mTvTransationStatus.setText("待收货");
                                               mIvTransationStatus.setImageResource(R.mipmap.wait_default);
                                               // With status 2, the confirm-receipt button and the
                                               // tracking row appear only when express_status is 2
                                               // or 3. Any other value leaves them as they were.
                                               if (responseInfo.getData().getExpress_status() == 2 || responseInfo.getData().getExpress_status() == 3) {
                                                   mTvDeleteOrder.setVisibility(View.VISIBLE);
                                                   // This exact label is what onViewClicked compares
                                                   // against to call receiveOrder.
                                                   mTvDeleteOrder.setText("确认收货");
                                                   // Forced visible here, but the deliver_time check
                                                   // further down sets its visibility again, so that
                                                   // check decides in the end.
                                                   mTvDeliverTime.setVisibility(View.VISIBLE);
                                                   mRltSignForStatus.setVisibility(View.VISIBLE);
                                                   final List<OrderDetailBean.DataBean.NewExpressBean> new_express = responseInfo.getData().getNew_express();
                                                   // The tracking summary needs both the new_express
                                                   // list and the express object. Without either, the
                                                   // grey no-logistics message is shown.
                                                   if (new_express != null && responseInfo.getData().getExpress() != null) {
                                                       content = responseInfo.getData().getExpress().getData_content();
                                                       if (content == null) {
                                                           mTvSignForName.setText("暂无物流信息");
                                                           mTvSignForName.setTextColor(getResources().getColor(R.color.black4));

                                                       } else {
                                                           Gson gson = new Gson();
                                                           // Gson returns null for blank input, and the next
                                                           // line turns a null result or a missing lastResult
                                                           // into a null list.
                                                           LogisticsDataAnalysisBean logisticsDataAnalysisBean = gson.fromJson(content, LogisticsDataAnalysisBean.class);
                                                           final List<LogisticsDataAnalysisBean.LastResultBean.DataBean> data = logisticsDataAnalysisBean != null && logisticsDataAnalysisBean.getLastResult() != null ? logisticsDataAnalysisBean.getLastResult().getData() : null;
                                                           // A null or empty event list shows the same grey
                                                           // no-logistics message as a missing express.
                                                           if (data == null || data.size() == 0) {
                                                               mTvSignForName.setText("暂无物流信息");
                                                               mTvSignForName.setTextColor(getResources().getColor(R.color.black4));

                                                           } else {
                                                               mTvSignForName.setTextColor(getResources().getColor(R.color.base_title_tv_color12));
                                                               mTvSignForTime.setVisibility(View.VISIBLE);
                                                               // Recounted from zero on every load, because the
                                                               // field survives a reload started by receiveOrder.
                                                               count = 0;

                                                               // Counts parcels with sign_status 3. For example,
                                                               // three parcels with statuses 3, 1, 3 give count 2.
                                                               for (int i = 0; i < new_express.size(); i++) {
                                                                   if (new_express.get(i).getSign_status() == 3) {
                                                                       count = count + 1;
                                                                   }
                                                               }
                                                               String s = "其中" + count + "个已签收，";
                                                               // A single parcel shows the text of the first
                                                               // tracking event. Several parcels show a summary
                                                               // instead; with 3 parcels and count 2, the message
                                                               // says the order was split into 3 packages, 2 of
                                                               // them signed, and points to the logistics button.
                                                               if (new_express.size() == 1) {
                                                                   mTvSignForName.setText(data.get(0).getContext());
                                                               } else {
                                                                   mTvSignForName.setText("该订单已拆分为" + new_express.size() + "个包裹发出，"
                                                                           + s + "点击\"查看物流\"可查看详情。");
                                                               }
                                                               // The time shown is that of the first event in the
                                                               // list, the same entry whose text a single parcel
                                                               // displays.
                                                               mTvSignForTime.setText(data.get(0).getFtime());
                                                           }
                                                       }
                                                   } else {
                                                       mTvSignForName.setText("暂无物流信息");
                                                       mTvSignForName.setTextColor(getResources().getColor(R.color.black4));

                                                   }
                                               }
                                           } else if (responseInfo.getData().getStatus() == 3) {
                                               // Status 3 hides the button. After receiveOrder
                                               // succeeds and the page reloads, the confirm-receipt
                                               // label disappears this way.
                                               mTvDeleteOrder.setVisibility(View.GONE);
                                               mTvTransationStatus.setText("已完成");
                                               mIvTransationStatus.setImageResource(R.mipmap.complete);
                                               mRltSignForStatus.setVisibility(View.VISIBLE);
                                               // Same tracking summary as status 2, but without the
                                               // express_status condition.
                                               final List<OrderDetailBean.DataBean.NewExpressBean> new_express = responseInfo.getData().getNew_express();
                                               if (new_express != null && responseInfo.getData().getExpress() != null) {
                                                   content = responseInfo.getData().getExpress().getData_content();
                                                   if (content == null) {
                                                       mTvSignForName.setText("暂无物流信息");
                                                       mTvSignForName.setTextColor(getResources().getColor(R.color.black4));

                                                   } else {
                                                       Gson gson = new Gson();
                                                       LogisticsDataAnalysisBean logisticsDataAnalysisBean = gson.fromJson(content, LogisticsDataAnalysisBean.class);
                                                       final List<LogisticsDataAnalysisBean.LastResultBean.DataBean> data = logisticsDataAnalysisBean != null && logisticsDataAnalysisBean.getLastResult() != null ? logisticsDataAnalysisBean.getLastResult().getData() : null;
                                                       if (data == null || data.size() == 0) {
                                                           mTvSignForName.setText("暂无物流信息");
                                                           mTvSignForName.setTextColor(getResources().getColor(R.color.black4));

                                                       } else {
                                                           mTvSignForTime.setVisibility(View.VISIBLE);
                                                           mTvSignForName.setTextColor(getResources().getColor(R.color.base_title_tv_color12));
                                                           count = 0;

                                                           for (int i = 0; i < new_express.size(); i++) {
                                                               if (new_express.get(i).getSign_status() == 3) {
                                                                   count = count + 1;
                                                               }
                                                           }
                                                           String s = "其中" + count + "个已签收，";
                                                           if (new_express.size() == 1) {
                                                               mTvSignForName.setText(data.get(0).getContext());
                                                           } else {
                                                               mTvSignForName.setText("该订单已拆分为" + new_express.size() + "个包裹发出，"
                                                                       + s + "点击\"查看物流\"可查看详情。");

                                                           }
                                                           mTvSignForTime.setText(data.get(0).getFtime());
                                                       }
                                                   }
                                               } else {
                                                   mTvSignForName.setText("暂无物流信息");
                                                   mTvSignForName.setTextColor(getResources().getColor(R.color.black4));

                                               }
                                           } else if (responseInfo.getData().getStatus() == 4) {
                                               // Status 4, like 6, clears the label text and leaves
                                               // the icon as it was.
                                               mTvTransationStatus.setText("");
                                           } else if (responseInfo.getData().getStatus() == 5) {
                                               mTvTransationStatus.setText("已关闭");
                                               mIvTransationStatus.setImageResource(R.mipmap.close);
                                           } else if (responseInfo.getData().getStatus() == 6) {
                                               mTvTransationStatus.setText("");
                                           } else if (responseInfo.getData().getStatus() == 7) {
                                               mTvTransationStatus.setText("已取消");
                                               mIvTransationStatus.setImageResource(R.mipmap.close);
                                           } else if (responseInfo.getData().getStatus() == 8) {
                                               mTvTransationStatus.setText("待审核");
                                               mIvTransationStatus.setImageResource(R.mipmap.wait_check);
                                           } else if (responseInfo.getData().getStatus() == 9) {
                                               mTvTransationStatus.setText("审核失败");
                                               mIvTransationStatus.setImageResource(R.mipmap.close);
                                           } else if (responseInfo.getData().getStatus() == 0) {
                                               // Unpaid orders get the button labelled for payment,
                                               // which onViewClicked matches to open the pay
                                               // screen.
                                               mTvTransationStatus.setText("待付款");
                                               mIvTransationStatus.setImageResource(R.mipmap.wait_default);
                                               mTvDeleteOrder.setVisibility(View.VISIBLE);
                                               mTvDeleteOrder.setText("付款");
                                           }
                                           // Phone is concatenated with an empty string so setText
                                           // always receives a CharSequence, whatever type
                                           // getPhone returns.
                                           mTvTakeName.setText(address.getConsignee());
                                           mTvTakePhone.setText("" + address.getPhone());
                                           // Province, city, district and street are joined with
                                           // no separator between them.
                                           mTvTakeLocation.setText(address.getProvince() + address.getCity() + address.getDistrict() + address.getAddress());
                                           // The goods row shows goods_price, the profit row shows
                                           // express_price and the paid row shows actual_price.
                                           // Each is formatted through fenToYuan.
                                           mTvStockMoneyDetail.setText("¥" + PriceSubstringUtil.fenToYuan(responseInfo.getData().getGoods_price()));
                                           mTvProfit.setText("¥" + PriceSubstringUtil.fenToYuan(responseInfo.getData().getExpress_price()));
                                           // Kept in a field because the pay button passes it to
                                           // the next screen.
                                           price = PriceSubstringUtil.fenToYuan(responseInfo.getData().getActual_price());
                                           mTvPayActual.setText("¥" + price);
                                           // Header and info section both show the creation time.
                                           // created_at goes to VeDate as it is, while the numeric
                                           // times below are turned into strings first.
                                           mTvTransationTime.setText("创建时间: " + VeDate.getStrTime(responseInfo.getData().getCreated_at()));
                                           mTvOrderId.setText("订单编号: " + responseInfo.getData().getOrder_sn());
                                           mTvFoundTime.setText("创建时间: " + VeDate.getStrTime(responseInfo.getData().getCreated_at()));

                                            // Level 0/1 orders hide the price-spread and buyer
                                            // rows; the level 2–5 branch shows them.
                                            mRltPriceSpread.setVisibility(View.GONE);
                                            mRltBuyer.setVisibility(View.GONE);

                                           // The serial-number row is hidden in both branches.
                                           mTvWechatSerialNumber.setVisibility(View.GONE);
                                           // TextUtils.isEmpty treats null and "" alike, so the
                                           // remark block appears only for a non-empty desc.
                                           if (TextUtils.isEmpty(responseInfo.getData().getDesc())) {
                                               mLltRemark.setVisibility(View.GONE);
                                           } else {
                                               mLltRemark.setVisibility(View.VISIBLE);
                                               mTvRemark.setText(responseInfo.getData().getDesc());
                                           }
                                           // pay_status 0 hides the pay time and 1 shows it. Any
                                           // other value leaves the visibility unchanged.
                                           if (responseInfo.getData().getPay_status() == 0) {
                                               mTvCheckTime.setVisibility(View.GONE);
                                           } else if (responseInfo.getData().getPay_status() == 1) {
                                               mTvCheckTime.setVisibility(View.VISIBLE);
                                           }

                                           // A confirm_time of 0 means no receipt time yet, so
                                           // that row is hidden.
                                           if (responseInfo.getData().getConfirm_time() == 0) {
                                               mTvTakeTime.setVisibility(View.GONE);
                                           } else {
                                               mTvTakeTime.setVisibility(View.VISIBLE);
                                           }
                                           // A deliver_time of 0 hides the row even when the
                                           // status 2 branch above made it visible.
                                           if (responseInfo.getData().getDeliver_time() == 0) {
                                               mTvDeliverTime.setVisibility(View.GONE);
                                           } else {
                                               mTvDeliverTime.setVisibility(View.VISIBLE);
                                           }
                                           // The three time texts are set even when their rows are
                                           // hidden. Converting with "" + lets VeDate.getStrTime
                                           // take its string argument.
                                           mTvCheckTime.setText("付款时间: "  + VeDate.getStrTime("" + responseInfo.getData().getPay_time()));
                                           mTvTakeTime.setText("收货时间: " + VeDate.getStrTime("" + responseInfo.getData().getConfirm_time()));
                                           mTvDeliverTime.setText("发货时间: " + VeDate.getStrTime("" + responseInfo.getData().getDeliver_time()));
                                           // The goods list sits inside the page's own scrolling, so it does not scroll itself
                                           LinearLayoutManager l = new LinearLayoutManager(RetailOrderDetailActivity.this, LinearLayoutManager.VERTICAL, false) {
                                               @Override
                                               public boolean canScrollVertically() {
                                                   return false;
                                               }
                                           };

                                           // The layout manager and adapter are rebuilt on every
                                           // successful load, so a reload shows only the fresh
                                           // goods list.
                                           mRlvDistributionOrderDetail.setLayoutManager(l);
                                           // The adapter gets the list reference taken from this
                                           // response.
                                           mRetailGoodsAdapter = new RetailOrderDetail2Adapter(RetailOrderDetailActivity.this, R.layout.rlv_item_distribution_order_detail, mDatas);
                                           mRlvDistributionOrderDetail.setAdapter(mRetailGoodsAdapter);
                                       }
                                   }
                               }, new Consumer<Throwable>() {
                                   @Override
                                   public void accept(Throwable throwable) {
                                       // showError is overridden empty in this class, so a failed
                                       // request only hides the loader.
                                       dismissLoading();
                                       showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), RetailOrderDetailActivity.this));
                                   }
                               }
                    );
        } else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
            // Levels 2 to 5 call getMyRetailOrdersDetal, which yields a RetailOrderDetailBean. The
            // views are filled in the same order as in the first branch.
            showLoading();
            RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                    .getMyRetailOrdersDetal(order_id)
                    .compose(RxUtil.<RetailOrderDetailBean>rxSchedulerHelper())
                    .subscribe(new Consumer<RetailOrderDetailBean>() {
                                   @Override
                                   public void accept(RetailOrderDetailBean responseInfo) {
                                       dismissLoading();
                                       // A false status returns right after the loader is
                                       // dismissed, leaving the views untouched.
                                       if (!responseInfo.isStatus()) {
                                           return;
                                       }
                                       mDatas2 = responseInfo.getData().getGoods();
                                       final RetailOrderDetailBean.DataBean.AddressBean address = responseInfo.getData().getAddress();
                                       orderId = responseInfo.getData().getId();
                                       // Same status mapping as above, with three differences:
                                       // status 8 uses the wait_default icon, status 0 gets no pay
                                       // button, and status 2 gets no confirm-receipt button.
                                       if (responseInfo.getData().getStatus() == 1) {
                                           mTvTransationStatus.setText("待发货");
                                           mIvTransationStatus.setImageResource(R.mipmap.wait_default);
                                       } else if (responseInfo.getData().getStatus() == 2) {
                                           mTvTransationStatus.setText("待收货");
                                           mIvTransationStatus.setImageResource(R.mipmap.wait_default);
                                           // Shows the tracking row for express_status 2 or 3
                                           // without touching mTvDeleteOrder.
                                           if (responseInfo.getData().getExpress_status() == 2 || responseInfo.getData().getExpress_status() == 3) {
                                               mTvDeliverTime.setVisibility(View.VISIBLE);
                                               mRltSignForStatus.setVisibility(View.VISIBLE);
                                               final List<RetailOrderDetailBean.DataBean.NewExpressBean> new_express = responseInfo.getData().getNew_express();
                                               if (new_express != null && responseInfo.getData().getExpress() != null) {
                                                   content = responseInfo.getData().getExpress().getData_content();
                                                   if (content == null) {
                                                       mTvSignForName.setText("暂无物流信息");
                                                       mTvSignForName.setTextColor(getResources().getColor(R.color.black4));

                                                   } else {
                                                       Gson gson = new Gson();
                                                       LogisticsDataAnalysisBean logisticsDataAnalysisBean = gson.fromJson(content, LogisticsDataAnalysisBean.class);
                                                       final List<LogisticsDataAnalysisBean.LastResultBean.DataBean> data = logisticsDataAnalysisBean != null && logisticsDataAnalysisBean.getLastResult() != null ? logisticsDataAnalysisBean.getLastResult().getData() : null;
                                                       if (data == null || data.size() == 0) {
                                                           mTvSignForName.setText("暂无物流信息");
                                                           mTvSignForName.setTextColor(getResources().getColor(R.color.black4));

                                                       } else {
                                                           mTvSignForTime.setVisibility(View.VISIBLE);
                                                           mTvSignForName.setTextColor(getResources().getColor(R.color.base_title_tv_color12));
                                                           count = 0;

                                                           // Counts signed parcels with the same sign_status 3
                                                           // rule as the level 0/1 branch.
                                                           for (int i = 0; i < new_express.size(); i++) {
                                                               if (new_express.get(i).getSign_status() == 3) {
                                                                   count = count + 1;
                                                               }
                                                           }
                                                           String s = "其中" + count + "个已签收，";
                                                           if (new_express.size() == 1) {
                                                               mTvSignForName.setText(data.get(0).getContext());
                                                           } else {
                                                               mTvSignForName.setText("该订单已拆分为" + new_express.size() + "个包裹发出，"
                                                                       + s + "点击\"查看物流\"可查看详情。");
                                                           }
                                                           mTvSignForTime.setText(data.get(0).getFtime());
                                                       }                            }
                                               } else {
                                                   mTvSignForName.setText("暂无物流信息");
                                                   mTvSignForName.setTextColor(getResources().getColor(R.color.black4));

                                               }
                                           }
                                       } else if (responseInfo.getData().getStatus() == 3) {
                                           // Unlike the first branch, status 3 here does not hide
                                           // mTvDeleteOrder; it stays as the layout defines it.
                                           mTvTransationStatus.setText("已完成");
                                           mIvTransationStatus.setImageResource(R.mipmap.complete);
                                           mRltSignForStatus.setVisibility(View.VISIBLE);
                                           final List<RetailOrderDetailBean.DataBean.NewExpressBean> new_express = responseInfo.getData().getNew_express();
                                           if (new_express != null && responseInfo.getData().getExpress() != null) {
                                               content = responseInfo.getData().getExpress().getData_content();
                                               if (content == null) {
                                                   mTvSignForName.setText("暂无物流信息");
                                                   mTvSignForName.setTextColor(getResources().getColor(R.color.black4));

                                               } else {
                                                   Gson gson = new Gson();
                                                   LogisticsDataAnalysisBean logisticsDataAnalysisBean = gson.fromJson(content, LogisticsDataAnalysisBean.class);
                                                   final List<LogisticsDataAnalysisBean.LastResultBean.DataBean> data = logisticsDataAnalysisBean != null && logisticsDataAnalysisBean.getLastResult() != null ? logisticsDataAnalysisBean.getLastResult().getData() : null;
                                                   if (data == null || data.size() == 0) {
                                                       mTvSignForName.setText("暂无物流信息");
                                                       mTvSignForName.setTextColor(getResources().getColor(R.color.black4));

                                                   } else {
                                                       mTvSignForTime.setVisibility(View.VISIBLE);
                                                       mTvSignForName.setTextColor(getResources().getColor(R.color.base_title_tv_color12));
                                                       count = 0;

                                                       for (int i = 0; i < new_express.size(); i++) {
                                                           if (new_express.get(i).getSign_status() == 3) {
                                                               count = count + 1;
                                                           }
                                                       }
                                                       String s = "其中" + count + "个已签收，";
                                                       if (new_express.size() == 1) {
                                                           mTvSignForName.setText(data.get(0).getContext());
                                                       } else {
                                                           mTvSignForName.setText("该订单已拆分为" + new_express.size() + "个包裹发出，"
                                                                   + s + "点击\"查看物流\"可查看详情。");
                                                       }
                                                       mTvSignForTime.setText(data.get(0).getFtime());
                                                   }
                                               }
                                           } else {
                                               mTvSignForName.setText("暂无物流信息");
                                               mTvSignForName.setTextColor(getResources().getColor(R.color.black4));

                                           }
                                       } else if (responseInfo.getData().getStatus() == 4) {
                                           mTvTransationStatus.setText("");
                                       } else if (responseInfo.getData().getStatus() == 5) {
                                           mTvTransationStatus.setText("已关闭");
                                           mIvTransationStatus.setImageResource(R.mipmap.close);
                                       } else if (responseInfo.getData().getStatus() == 6) {
                                           mTvTransationStatus.setText("");
                                       } else if (responseInfo.getData().getStatus() == 7) {
                                           mTvTransationStatus.setText("已取消");
                                           mIvTransationStatus.setImageResource(R.mipmap.close);
                                       } else if (responseInfo.getData().getStatus() == 8) {
                                           mTvTransationStatus.setText("待审核");
                                           mIvTransationStatus.setImageResource(R.mipmap.wait_default);
                                       } else if (responseInfo.getData().getStatus() == 9) {
                                           mTvTransationStatus.setText("审核失败");
                                           mIvTransationStatus.setImageResource(R.mipmap.close);
                                       } else if (responseInfo.getData().getStatus() == 0) {
                                           mTvTransationStatus.setText("待付款");
                                           mIvTransationStatus.setImageResource(R.mipmap.wait_default);
                                       }
                                       mTvTakeName.setText(address.getConsignee());
                                       mTvTakePhone.setText("" + address.getPhone());
                                       mTvTakeLocation.setText(address.getProvince() + address.getCity() + address.getDistrict() + address.getAddress());
                                       mTvStockMoneyDetail.setText("¥" + PriceSubstringUtil.fenToYuan(responseInfo.getData().getGoods_price()));
                                       mTvProfit.setText("¥" + PriceSubstringUtil.fenToYuan(responseInfo.getData().getExpress_price()));
                                       // This branch shows paid_price, while the first branch
                                       // shows actual_price.
                                       price = PriceSubstringUtil.fenToYuan(responseInfo.getData().getPaid_price());
                                       mTvPayActual.setText("¥" + price);
                                       mTvOrderId.setText("订单编号: " + responseInfo.getData().getOrder_sn());
                                       mTvTransationTime.setText("创建时间: " + VeDate.getStrTime(responseInfo.getData().getCreated_at()));
                                       mTvFoundTime.setText("创建时间: " + VeDate.getStrTime(responseInfo.getData().getCreated_at()));
                                       // The price-spread row shows the order's total_earnings,
                                       // converted from fen like the other amounts.
                                       mTvPriceSpreadDetail.setText("¥"+PriceSubstringUtil.fenToYuan(responseInfo.getData().getEarnings().getTotal_earnings()));
                                       // Sets the price-spread label to a fixed dark grey.
                                       mTvPriceSpread.setTextColor(Color.parseColor("#333333"));
                                       // The buyer name is written only when a user object is
                                       // present; otherwise the row keeps its previous text.
                                       if (responseInfo.getData().getUser() != null) {
                                           mTvBuyer.setText(responseInfo.getData().getUser().getUsername());
                                       }

                                       // Level 2–5 orders show the price-spread and buyer rows.
                                       mRltPriceSpread.setVisibility(View.VISIBLE);
                                       mRltBuyer.setVisibility(View.VISIBLE);

                                       mTvWechatSerialNumber.setVisibility(View.GONE);
                                       if (TextUtils.isEmpty(responseInfo.getData().getDesc())) {
                                           mLltRemark.setVisibility(View.GONE);
                                       } else {
                                           mLltRemark.setVisibility(View.VISIBLE);
                                           mTvRemark.setText(responseInfo.getData().getDesc());
                                       }
                                       if (responseInfo.getData().getPay_status() == 0) {
                                           mTvCheckTime.setVisibility(View.GONE);
                                       } else if (responseInfo.getData().getPay_status() == 1) {
                                           mTvCheckTime.setVisibility(View.VISIBLE);
                                       }

                                       if (responseInfo.getData().getConfirm_time() == 0) {
                                           mTvTakeTime.setVisibility(View.GONE);
                                       } else {
                                           mTvTakeTime.setVisibility(View.VISIBLE);
                                       }
                                       if (responseInfo.getData().getDeliver_time() == 0) {
                                           mTvDeliverTime.setVisibility(View.GONE);
                                       } else {
                                           mTvDeliverTime.setVisibility(View.VISIBLE);
                                       }
                                       mTvCheckTime.setText("付款时间: " + VeDate.getStrTime("" + responseInfo.getData().getPay_time()));
                                       mTvTakeTime.setText("收货时间: " + VeDate.getStrTime("" + responseInfo.getData().getConfirm_time()));
                                       mTvDeliverTime.setText("发货时间: " + VeDate.getStrTime("" + responseInfo.getData().getDeliver_time()));
                                       LinearLayoutManager l = new LinearLayoutManager(RetailOrderDetailActivity.this, LinearLayoutManager.VERTICAL, false) {
                                           @Override
                                           public boolean canScrollVertically() {
                                               return false;
                                           }
                                       };

                                       mRlvDistributionOrderDetail.setLayoutManager(l);
                                       // Uses RetailOrderDetail3Adapter for this bean's goods
                                       // type, with the same item layout as the first branch.
                                       mRetailGoodsAdapter2 = new RetailOrderDetail3Adapter(RetailOrderDetailActivity.this, R.layout.rlv_item_distribution_order_detail, mDatas2);
                                       mRlvDistributionOrderDetail.setAdapter(mRetailGoodsAdapter2);
                                   }
                               }, new Consumer<Throwable>() {
                                   @Override
                                   public void accept(Throwable throwable) {
                                       dismissLoading();
                                       // Same failure handling as the first branch: the loader is
                                       // hidden and the empty showError is called.
                                       showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), RetailOrderDetailActivity.this));
                                   }
                               }
                    );
        }
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void tokenFailed() {

    }

    /**
     * Lists the same four ids the injector wires to this method, so each click arrives here
     * exactly once.
     */
    @OnClick({R.id.rlt_back, R.id.tv_delete_order, R.id.rlt_sign_for_status, R.id.tv_check_logistics})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                // Closes the screen without any result.
                finish();
                break;
            case R.id.tv_delete_order:
                // The action depends on the button's current text. Both labels are set only in the
                // level 0/1 branch; with any other text the click does nothing.
                if ("付款".equals(mTvDeleteOrder.getText())) {
                    // The pay screen receives the yuan string as goods_price, the orderId from the
                    // response, and type 2.
                    Intent intent = new Intent(this, SelectPayStyleActivity.class);
                    intent.putExtra("goods_price", price).putExtra("order_id", orderId)
                            .putExtra("type",2);
                    startActivity(intent);
                } else if ("确认收货".equals(mTvDeleteOrder.getText())) {
                    // Confirms receipt. The page reloads itself if the server accepts it.
                    receiveOrder();
                }
                break;
            // The check-logistics text and the sign-for row both open the logistics screen with
            // orderId and the retail flag.
            case R.id.tv_check_logistics:
            case R.id.rlt_sign_for_status:
                Intent i2 = new Intent(this, CheckLogisticsActivity.class);
                i2.putExtra("order_id", orderId);
                i2.putExtra("isretail", isretail);
                startActivity(i2);
                break;
        }
    }

    private void receiveOrder() {
        // Sends orderId, so a click before any successful load sends -1. No loading indicator is
        // shown for this request.
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .confirmReceiveMyDeliverOrder(orderId)
                .compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                               @Override
                               public void accept(ResponseInfo responseInfo) {
                                   // On success it shows a toast and reruns initData; with status
                                   // 3 that reload hides the button. A false status changes
                                   // nothing.
                                   if (responseInfo.isStatus()) {
                                       Util.showTextToast(RetailOrderDetailActivity.this, "确认收货成功！");
                                       initData();
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) {
                                   // Failures go to the empty showError and have no visible
                                   // effect.
                                   showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), RetailOrderDetailActivity.this));
                               }
                           }
                );
    }

}
