/*
 * Shows one consignment order's details. It reads an order id from the launching Intent, requests
 * that order through the Retrofit service, then fills the price, buyer, timestamp, goods-list,
 * address and shipping sections from the response. initLayout and initData22 override BaseActivity
 * hooks. initData22 uses the injected views, so it relies on the layout from initLayout already
 * being set. The shipping part of the screen is shown or hidden from three inputs: which
 * timestamps are non-zero, whether express data came back, and the order status code. Tapping the
 * sign-for bar or the check-logistics view opens CheckLogisticsActivity for the same order id.
 */
package com.business.zhi20;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.adapter.DistributionOrderDetailRvAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.delagate.DividerItemDecoration;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.DistributionOrderaDetailBean;
import com.business.zhi20.httplib.bean.LogisticsDataAnalysisBean;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;
import com.business.zhi20.util.VeDate;
import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 代销订单详情界面
 **/

public class DistributionOrderDetailActivity extends BaseActivity {


    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.rlv_distribution_order_detail)
    RecyclerView rlvDistributionOrderDetail;
    @InjectView(R.id.tv_order_type)
    TextView tvOrderType;
    @InjectView(R.id.tv_order_type_detail)
    TextView tvOrderTypeDetail;
    @InjectView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @InjectView(R.id.tv_pay_infact)
    TextView tvPayInfact;
    @InjectView(R.id.tv_stock_money)
    TextView tvStockMoney;
    @InjectView(R.id.tv_stock_money_detail)
    TextView tvStockMoneyDetail;
    @InjectView(R.id.tv_profit)
    TextView tvProfit;
    @InjectView(R.id.tv_buyer)
    TextView tvBuyer;
    @InjectView(R.id.tv_order_id)
    TextView tvOrderId;
    @InjectView(R.id.tv_found_time)
    TextView tvFoundTime;
    @InjectView(R.id.tv_pay_time)
    TextView tvPayTime;
    @InjectView(R.id.iv_transation_status)
    ImageView ivTransationStatus;
    @InjectView(R.id.tv_transation_status)
    TextView tvTransationStatus;
    @InjectView(R.id.tv_take_name)
    TextView tvTakeName;
    @InjectView(R.id.tv_take_phone)
    TextView tvTakePhone;
    @InjectView(R.id.tv_take_location)
    TextView tvTakeLocation;
    @InjectView(R.id.tv_sign_for_name)
    TextView tvSignForName;
    @InjectView(R.id.tv_sign_for_time)
    TextView tvSignForTime;
    @InjectView(R.id.rlt_top_states)
    RelativeLayout rltTopStates;
    @InjectView(R.id.rlt_sign_for_status)
    RelativeLayout rltSignForStatus;
    @InjectView(R.id.rlt_top_address)
    RelativeLayout rltTopAddress;
    @InjectView(R.id.iv_top_states)
    ImageView ivTopStates;
    @InjectView(R.id.rlt_btn_logistics)
    RelativeLayout rltBtnLogistics;
    @InjectView(R.id.tv_deliver_time)
    TextView tvDeliverTime;
    @InjectView(R.id.tv_take_time)
    TextView tvTakeTime;


    /**
     * Number of packages whose sign_status is 3. It is recounted from zero each time a trace is
     * shown and only feeds the multi-package summary text.
     */
    private int count;

    /**
     * Goods rows handed to the adapter. The list is replaced by the response's own list rather
     * than filled in place.
     */
    private List<DistributionOrderaDetailBean.DataBean.GoodsBean> mDatas = new ArrayList<>();


    /**
     * Order id taken from the Intent extra "id". It stays -1 when the extra is absent, and that -1
     * is then sent in the request and passed on to CheckLogisticsActivity unchanged.
     */
    private int id = -1;

    private int price = 0;

    /**
     * Raw carrier-trace JSON from the response's express object. It is only read inside the
     * callback that sets it.
     */
    private String content = "";


    /**
     * Shows a loading dialog, requests the detail for id, and does all view updates in the success
     * consumer. Both consumers dismiss the dialog before doing anything else, so it closes
     * whichever way the request ends.
     */
    private void initData() {

        showLoading("加载中...", "请稍候...");
        // The request is composed with RxUtil's scheduler helper before subscribing. The first
        // consumer handles a parsed response and the second handles any Throwable from the chain.
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getDisOrderDetail(id)
                .compose(RxUtil.<DistributionOrderaDetailBean>rxSchedulerHelper())
                .subscribe(new Consumer<DistributionOrderaDetailBean>() {
                    @Override
                    public void accept(DistributionOrderaDetailBean bean) throws Exception {

                        dismissLoading();

                        // A false status means the server answered but refused. Its error_msg is
                        // toasted through showError, and no view is changed.
                        if (bean.isStatus()) {

                            // The two order-type rows appear only when is_comb is 1. Any other
                            // value hides them.
                            if (bean.getData().getIs_comb() == 1) {

                                tvOrderType.setVisibility(View.VISIBLE);
                                tvOrderTypeDetail.setVisibility(View.VISIBLE);

                            } else {

                                tvOrderType.setVisibility(View.GONE);
                                tvOrderTypeDetail.setVisibility(View.GONE);

                            }

                            // Every amount goes through PriceSubstringUtil.fenToYuan before
                            // display. Only goods price and paid price get the ¥ prefix; the
                            // stock-money and profit rows from the earnings object show the bare
                            // figure.
                            tvGoodsPrice.setText("¥"+PriceSubstringUtil.fenToYuan(bean.getData().getActual_price()));

                            tvPayInfact.setText("¥"+PriceSubstringUtil.fenToYuan(bean.getData().getPaid_price()));

                            tvStockMoneyDetail.setText(PriceSubstringUtil.fenToYuan(bean.getData().getEarnings().getGet_money()));

                            tvProfit.setText(PriceSubstringUtil.fenToYuan(bean.getData().getEarnings().getTotal_earnings()));

                            tvBuyer.setText(bean.getData().getUser().getUsername());

                            tvOrderId.setText("订单编号：" + bean.getData().getOrder_sn());

                            tvFoundTime.setText("创建时间：" + VeDate.getStrTime(bean.getData().getCreated_at()));

                            // A zero timestamp means that step has not happened yet, so its row is
                            // hidden. Otherwise the number gets + "" so it can be passed to
                            // VeDate.getStrTime as text, the same way created_at is passed. The
                            // same rule is used for confirm_time and deliver_time below.
                            if (bean.getData().getPay_time() == 0) {

                                tvPayTime.setVisibility(View.GONE);

                            } else {

                                tvPayTime.setVisibility(View.VISIBLE);

                                tvPayTime.setText("付款时间：" + VeDate.getStrTime(bean.getData().getPay_time() + ""));

                            }

                            if (bean.getData().getConfirm_time() == 0) {

                                tvTakeTime.setVisibility(View.GONE);

                            } else {

                                tvTakeTime.setVisibility(View.VISIBLE);

                                tvTakeTime.setText("收货时间: " + VeDate.getStrTime(bean.getData().getConfirm_time() + ""));

                            }


                            if (bean.getData().getDeliver_time() == 0) {

                                tvDeliverTime.setVisibility(View.GONE);

                            } else {

                                tvDeliverTime.setVisibility(View.VISIBLE);

                                tvDeliverTime.setText("发货时间：" + VeDate.getStrTime(bean.getData().getDeliver_time() + ""));

                            }

                            // An empty goods list hides the RecyclerView. A new adapter over the
                            // list is built on every successful load whether or not the list is
                            // empty.
                            mDatas = bean.getData().getGoods();

                            if (mDatas.size() == 0) {

                                rlvDistributionOrderDetail.setVisibility(View.GONE);

                            } else {

                                rlvDistributionOrderDetail.setVisibility(View.VISIBLE);

                            }


                            rlvDistributionOrderDetail.setAdapter(new DistributionOrderDetailRvAdapter
                                    (DistributionOrderDetailActivity.this, R.layout.rlv_item_distribution_order_detail, mDatas));


                            // With no express object, or with a null or empty new_express list,
                            // every shipping view is hidden. That includes the deliver-time and
                            // take-time rows just set above, and in this case the address lines
                            // are not filled. Otherwise the shipping section is shown, and the
                            // status code picks its label and icon.
                            if (bean.getData().getExpress() == null || bean.getData().getNew_express() == null || bean.getData().getNew_express().size() <= 0) {


                                rltBtnLogistics.setVisibility(View.GONE); // 查看物流按钮隐藏


                                rltTopStates.setVisibility(View.GONE); // 上面的发货状态隐藏

                                rltSignForStatus.setVisibility(View.GONE); // 签收状态隐藏

                                rltTopAddress.setVisibility(View.GONE); // 上面的地址状态隐藏

                                ivTopStates.setVisibility(View.GONE); // 上面圆圈状态隐藏


                                tvDeliverTime.setVisibility(View.GONE);

                                tvTakeTime.setVisibility(View.GONE);


                            } else {

                                rltTopStates.setVisibility(View.VISIBLE);

                                rltTopAddress.setVisibility(View.VISIBLE);

                                ivTopStates.setVisibility(View.VISIBLE);

                                rltBtnLogistics.setVisibility(View.VISIBLE); // 查看物流按钮存在

                                // Applies the same zero-means-hidden rule as above, so this branch
                                // sets both time rows explicitly. For example, deliver_time 0
                                // keeps the deliver row hidden.
                                tvDeliverTime.setVisibility(bean.getData().getDeliver_time() == 0 ? View.GONE : View.VISIBLE);

                                tvTakeTime.setVisibility(bean.getData().getConfirm_time() == 0 ? View.GONE : View.VISIBLE);

                                // Read once here and used for the consignee, phone and location
                                // lines after the status chain.
                                final DistributionOrderaDetailBean.DataBean.AddressBean address = bean.getData().getAddress();


                                // Codes 0 to 9 each set the label, and all of them except 4 and 6
                                // also set the icon. Codes 4 and 6 only blank the label. A code
                                // outside 0 to 9 changes neither. Only 2 and 3 go on to fill the
                                // sign-for bar.
                                if (bean.getData().getStatus() == 1) {//待发货  1

                                    tvTransationStatus.setText("待发货");
                                    ivTransationStatus.setImageResource(R.mipmap.wait_default);


                                } else if (bean.getData().getStatus() == 2) { //待收货  2


                                    tvTransationStatus.setText("待收货");
                                    ivTransationStatus.setImageResource(R.mipmap.wait_default);


                                    // For status 2, the sign-for bar is filled only when
                                    // express_status is 2 or 3. With any other express status, the
                                    // bar keeps the visibility the layout gave it.
                                    if (bean.getData().getExpress_status() == 2 || bean.getData().getExpress_status() == 3) {

                                        tvDeliverTime.setVisibility(View.VISIBLE);

                                        rltSignForStatus.setVisibility(View.VISIBLE); // 下面的签收状态显示


                                        final List<DistributionOrderaDetailBean.DataBean.NewExpressBean> new_express = bean.getData().getNew_express();

                                        // getExpress() is non-null here because the outer check
                                        // sends a null express to the hiding branch. data_content
                                        // is the carrier trace as a JSON string. When it is null,
                                        // a grey placeholder is shown instead.
                                        content = bean.getData().getExpress().getData_content();

                                        if (content == null) {

                                            tvSignForName.setText("暂无物流信息");

                                            tvSignForName.setTextColor(getResources().getColor(R.color.black4));

                                        } else {

                                            // The null checks on bean2 and on lastResult send a
                                            // response with no lastResult to the placeholder
                                            // instead of dereferencing null.
                                            LogisticsDataAnalysisBean bean2 = new Gson().fromJson(content, LogisticsDataAnalysisBean.class);

                                            final List<LogisticsDataAnalysisBean.LastResultBean.DataBean> data = bean2 != null && bean2.getLastResult() != null ? bean2.getLastResult().getData() : null;

                                            // A missing or empty trace list also shows the
                                            // placeholder, because the code below reads data.get(0).
                                            if (data == null || data.size() == 0) {

                                                tvSignForName.setText("暂无物流信息");

                                                tvSignForName.setTextColor(getResources().getColor(R.color.black4));

                                            } else {

                                                tvSignForName.setTextColor(getResources().getColor(R.color.base_title_tv_color12));

                                                tvSignForTime.setVisibility(View.VISIBLE);

                                                // Reset before counting, so the figure reflects only
                                                // this response's packages.
                                                count = 0;

                                                // Counts packages whose sign_status is 3. For
                                                // example, three packages with statuses 3, 1 and 3
                                                // give count 2.
                                                for (int i = 0; i < new_express.size(); i++) {


                                                    if (new_express.get(i).getSign_status() == 3) { //已签收3


                                                        count++;

                                                    }


                                                }


                                                String str = "其中" + count + "个已签收，";


                                                // A single package shows the text of the first trace
                                                // entry. Several packages show a summary instead: 3
                                                // packages with count 2 read
                                                // 该订单已拆分为3个包裹发出，其中2个已签收，点击"查看物流"可查看详情。
                                                if (new_express.size() == 1) {

                                                    tvSignForName.setText(data.get(0).getContext());

                                                } else {

                                                    tvSignForName.setText("该订单已拆分为" + new_express.size() + "个包裹发出，" + str + "点击\"查看物流\"可查看详情。");

                                                }


                                                // The time row shows the first trace entry's ftime
                                                // in both cases, including when the text above is
                                                // the multi-package summary.
                                                tvSignForTime.setText(data.get(0).getFtime());


                                            }

                                        }

                                    }

                                } else if (bean.getData().getStatus() == 3) {//已完成  3

                                    tvTransationStatus.setText("已完成");
                                    ivTransationStatus.setImageResource(R.mipmap.complete);

                                    rltSignForStatus.setVisibility(View.VISIBLE); // 下面的签收状态显示


                                    // Completed orders fill the sign-for bar like status 2, but
                                    // without the express_status check. The bar is therefore shown
                                    // whenever the outer express check passed.
                                    final List<DistributionOrderaDetailBean.DataBean.NewExpressBean> new_express = bean.getData().getNew_express();

                                    content = bean.getData().getExpress().getData_content();

                                    if (content == null) {

                                        tvSignForName.setText("暂无物流信息");

                                        tvSignForName.setTextColor(getResources().getColor(R.color.black4));

                                    } else {

                                        LogisticsDataAnalysisBean bean2 = new Gson().fromJson(content, LogisticsDataAnalysisBean.class);

                                        final List<LogisticsDataAnalysisBean.LastResultBean.DataBean> data = bean2 != null && bean2.getLastResult() != null ? bean2.getLastResult().getData() : null;

                                        if (data == null || data.size() == 0) {

                                            tvSignForName.setText("暂无物流信息");

                                            tvSignForName.setTextColor(getResources().getColor(R.color.black4));

                                        } else {

                                            tvSignForTime.setVisibility(View.VISIBLE);

                                            tvSignForName.setTextColor(getResources().getColor(R.color.base_title_tv_color12));

                                            // Counting and the one-versus-many text repeat the
                                            // status 2 branch. A change to either copy needs the
                                            // same change in the other for the two statuses to
                                            // stay alike.
                                            count = 0;

                                            for (int i = 0; i < new_express.size(); i++) {

                                                if (new_express.get(i).getSign_status() == 3) { //已签收3

                                                    count++;

                                                }

                                            }

                                            String str = "其中" + count + "个已签收，";


                                            if (new_express.size() == 1) {

                                                tvSignForName.setText(data.get(0).getContext());

                                            } else {

                                                tvSignForName.setText("该订单已拆分为" + new_express.size() + "个包裹发出，" + str + "点击\"查看物流\"可查看详情。");

                                            }


                                            tvSignForTime.setText(data.get(0).getFtime());


                                        }

                                    }


                                } else if (bean.getData().getStatus() == 4) {

                                    tvTransationStatus.setText("");

                                } else if (bean.getData().getStatus() == 5) { //已关闭  5

                                    tvTransationStatus.setText("已关闭");

                                    ivTransationStatus.setImageResource(R.mipmap.close);

                                } else if (bean.getData().getStatus() == 6) {

                                    tvTransationStatus.setText("");

                                } else if (bean.getData().getStatus() == 7) { //已取消   7

                                    tvTransationStatus.setText("已取消");

                                    ivTransationStatus.setImageResource(R.mipmap.close);


                                } else if (bean.getData().getStatus() == 8) { //待审核    8

                                    tvTransationStatus.setText("待审核");

                                    ivTransationStatus.setImageResource(R.mipmap.wait_check);

                                } else if (bean.getData().getStatus() == 9) { //审核失败   9

                                    tvTransationStatus.setText("审核失败");

                                    ivTransationStatus.setImageResource(R.mipmap.close);

                                } else if (bean.getData().getStatus() == 0) { //待付款   0

                                    tvTransationStatus.setText("待付款");

                                    ivTransationStatus.setImageResource(R.mipmap.wait_default);

                                }

                                // The address parts are joined with no separator into one line.
                                // The phone value gets + "" so it is set as text whatever type the
                                // bean returns.
                                tvTakeName.setText(address.getConsignee());

                                tvTakePhone.setText(address.getPhone() + "");

                                tvTakeLocation.setText(address.getProvince() + address.getCity() + address.getDistrict() + address.getAddress());


                            }


                        } else {

                            showError(bean.getError_msg());

                        }

                    }
                }, new Consumer<Throwable>() {
                    // Failures anywhere in the request chain land here. HttpFailResponse turns the
                    // throwable into a message, which showError toasts.
                    @Override
                    public void accept(Throwable throwable) throws Exception {


                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), DistributionOrderDetailActivity.this));


                    }
                });


    }


    @Override
    public void tokenFailed() {

    }

    /**
     * Sets the title, reads the order id, and gives the list a vertical linear layout with divider
     * lines before starting the load. The adapter is attached later in the callback, so the layout
     * manager is already in place when it arrives.
     */
    @Override
    protected void initData22(Bundle savedInstanceState) {

        tvTitle.setText("订单详情");

        id = getIntent().getIntExtra("id", -1);

        rlvDistributionOrderDetail.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rlvDistributionOrderDetail.addItemDecoration(new DividerItemDecoration(
                this, LinearLayoutManager.VERTICAL));

        initData();


    }

    /**
     * Sets the layout whose ids the view injector looks up. The injected fields exist only after
     * this layout is in place.
     */
    @Override
    protected void initLayout() {

        setContentView(R.layout.activity_distribution_order_detail);

    }

    /**
     * The sign-for bar case falls through to the check-logistics case, so both open
     * CheckLogisticsActivity with the order id under the extra "order_id". The back bar just
     * finishes the activity, and any other id does nothing.
     */
    @OnClick({R.id.rlt_back, R.id.rlt_sign_for_status, R.id.tv_check_logistics})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:

                finish();

                break;
            case R.id.rlt_sign_for_status:

            case R.id.tv_check_logistics:

                Intent intent = new Intent(this, CheckLogisticsActivity.class);

                intent.putExtra("order_id", id);

                startActivity(intent);

                break;
            default:
                break;
        }
    }


    @Override
    public void showSuccess(String res) {

    }

    /**
     * All error text on this screen ends here as a short toast shown on App.INSTANCE. That
     * includes a refused response's error_msg and the message built from a failed request.
     */
    @Override
    public void showError(String error_msg) {

        Util.showTextToast(App.INSTANCE, error_msg);

    }
}
