/*
 * Shows one order's details and, when the order has express data, a logistics header with the
 * delivery address and a sign-for summary. initData22 reads the order id and a dialog flag from
 * the launching Intent, then starts two requests that run independently: the order detail request
 * and a contract check. The contract check may open a dialog leading to customer service or to
 * SignContractActivity; only when no contract is required and the flag is set does it chain a
 * third request that may offer DeliverGoodsActivity. Clicks on the sign-for bar and on the
 * check-logistics text both open CheckLogisticsActivity with the same order id. The fields id,
 * goodsList, count and content are shared state written by the detail response.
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

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.adapter.MyOrderDetailAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.dialog.PromotionSuitConfirmDialog;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.AgrncyReplenishGetTakeFirstOrderStatusBean;
import com.business.zhi20.httplib.bean.CheckContractBean;
import com.business.zhi20.httplib.bean.LogisticsDataAnalysisBean;
import com.business.zhi20.httplib.bean.MyBookingDetailBean;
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
 * 订单详情
 */

public class MyOrderDetailActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.iv_transation_status)
    ImageView transationStatusImage;
    @InjectView(R.id.tv_transation_status)
    TextView transationStatusText;
    @InjectView(R.id.tv_transation_time)
    TextView transationTime;
    @InjectView(R.id.rlv_distribution_order_detail)
    RecyclerView distributionOrderList;//订单商品
    @InjectView(R.id.tv_stock_money)
    TextView stockMoney;
    @InjectView(R.id.tv_stock_money_detail)
    TextView stockMoneyDetail;
    @InjectView(R.id.textView5)
    TextView textView5;
    @InjectView(R.id.tv_pay_actual)
    TextView payActual;
    @InjectView(R.id.tv_order_id)
    TextView orderId;
    @InjectView(R.id.tv_found_time)
    TextView foundTime;
    @InjectView(R.id.tv_check_time)
    TextView checkTime;
    @InjectView(R.id.tv_take_name)
    TextView takeName;
    @InjectView(R.id.tv_take_phone)
    TextView takePhone;
    @InjectView(R.id.tv_take_location)
    TextView takeLocation;//详细收货地址
    @InjectView(R.id.tv_sign_for_name)
    TextView signForName;
    @InjectView(R.id.tv_sign_for_time)
    TextView signForTime;
    @InjectView(R.id.rlt_sign_for_status)
    RelativeLayout signForStatusLayout;
    @InjectView(R.id.rlt_top_address)
    RelativeLayout topAddressLayout;
    @InjectView(R.id.iv_top_states)
    ImageView topStatesImage;
    @InjectView(R.id.rlt_btn_logistics)
    RelativeLayout logisticsButtonLayout;
    @InjectView(R.id.tv_deliver_time)
    TextView deliverTime;
    @InjectView(R.id.tv_take_time)
    TextView takeTime;

    /**
     * -1 is also the default passed to getIntExtra, so an Intent without "id" requests detail -1
     * and forwards -1 to CheckLogisticsActivity.
     */
    private int id = -1;
    /**
     * Replaced by the response's own list rather than filled, so the clear in initData only
     * empties whatever list was held before.
     */
    List<MyBookingDetailBean.DataBean.GoodsBean> goodsList=new ArrayList<>();
    /**
     * Number of packages whose sign_status is 3; reset to 0 before each recount so a repeated
     * response does not add to the old total.
     */
    private int count;

    /**
     * Raw tracking JSON taken from the express object; parsed with Gson only in the status 2 and
     * status 3 branches.
     */
    private String content = "";
    /**
     * Gates the follow-up request in checkContract; false when the Intent has no "isShowDialog"
     * extra.
     */
    private boolean isShowDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The required lookups need the layout set in initLayout to already be in place when this
        // runs.
        ButterKnife.inject(this);


    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        titleText.setText("订单详情");
        id = getIntent().getIntExtra("id", -1);
        isShowDialog = getIntent().getBooleanExtra("isShowDialog", false);
        // The detail request and the contract check are not chained, so their responses may arrive
        // in either order; each success and failure path calls dismissLoading.
        initData();
        checkContract();
    }

    /**
     * Asks the server whether a contract is required. A false status shows error_msg as a toast;
     * is_require 1 opens the confirm dialog; any other value moves on to the first-order check,
     * but only when isShowDialog is true.
     */
    private void checkContract() {
        Consumer<CheckContractBean> action1 = new Consumer<CheckContractBean>() {
            @Override
            public void accept(CheckContractBean contract) {
                dismissLoading();
                if (contract.isStatus()) {
                    if (contract.getList().getIs_require()==1) {

                        final PromotionSuitConfirmDialog dialog = new PromotionSuitConfirmDialog();
                        dialog.setPromotionSuitConfirmCallBack(new PromotionSuitConfirmDialog.PromotionSuitConfirmCallBack() {
                            @Override
                            public void post(int postition) {
                                // Position 0 goes to startKeFu without dismissing the dialog; any
                                // other position acts on the button code and then dismisses.
                                if (postition == 0) {
                                    startKeFu();
                                } else {
                                    if (contract.getList().getButton()==1){
                                        startKeFu();
                                    }else if (contract.getList().getButton()==2){
//                                        签约
                                        startActivity(new Intent(MyOrderDetailActivity.this,SignContractActivity.class).putExtra("isRetitle",contract.getList().getTips()));
                                    }
                                    dialog.dismiss();
                                }
                            }
                        });
                        // Button code 1 hides cancel and leaves one customer-service button; code
                        // 2 shows both a customer-service button and a sign-now button, matching
                        // the branch taken in post above.
                        if (contract.getList().getButton()==1){
                            dialog.setHideCancel(true);
                            dialog.setIsOutClose(true);
                            dialog.setContent(""+contract.getList().getTips(),
                                    "", "联系客服");
                        }else if (contract.getList().getButton()==2){
                            dialog.setHideCancel(false);
                            dialog.setIsOutClose(true);
                            dialog.setContent(""+contract.getList().getTips(),
                                    "联系客服", "马上签署");
                        }

                        // fragmentManager comes from BaseActivity; it is not declared in this
                        // class.
                        dialog.showDialog(MyOrderDetailActivity.this, fragmentManager);
                    }else {
                        if (isShowDialog){
                            isAgrncyReplenishGetTakeFirstOrderStatus();
                        }
                    }
                } else {
                    // Uses App.INSTANCE as the toast context, unlike the first-order check, which
                    // uses this activity.
                    Util.showTextToast(App.INSTANCE, contract.getError_msg());
                }
            }
        };
        Consumer<Throwable> action11 = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                dismissLoading();
                // showError is empty in this class, so a failed request only dismisses the loading
                // indicator.
                showError(HttpFailResponse.INSTANCE.exceptionInfo(
                        throwable, MyApplication.getInstance(), MyOrderDetailActivity.this));
            }
        };
        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class).getCheckContract()
                .compose(RxUtil.<CheckContractBean>rxSchedulerHelper()).subscribe(action1, action11);
    }

    /**
     * Shows a dialog only when the server reports status true and is_new_order; a false status
     * shows error_msg as a toast. The dialog's confirm button does nothing for type 1, while type
     * 2 opens DeliverGoodsActivity and finishes this screen, so Back does not return to this
     * order.
     */
    private void isAgrncyReplenishGetTakeFirstOrderStatus() {
        Consumer<AgrncyReplenishGetTakeFirstOrderStatusBean> action1 = new Consumer<AgrncyReplenishGetTakeFirstOrderStatusBean>() {
            @Override
            public void accept(AgrncyReplenishGetTakeFirstOrderStatusBean bean) {
                dismissLoading();
                if (bean.isStatus()) {
                    if (bean.getData().isIs_new_order()) {

                        final PromotionSuitConfirmDialog dialog = new PromotionSuitConfirmDialog();
                        dialog.setPromotionSuitConfirmCallBack(new PromotionSuitConfirmDialog.PromotionSuitConfirmCallBack() {
                            @Override
                            public void post(int postition) {
                                if (postition == 0) {
                                    startKeFu();
                                } else {
                                    if (bean.getData().getType()==2) {
                                        startActivity(new Intent(MyOrderDetailActivity.this,
                                                DeliverGoodsActivity.class));
                                        finish();
                                    }
                                }
                            }
                        });

                        // Both types hide the cancel button and differ only in the confirm label;
                        // the cancel-side position 0 still goes to startKeFu.
                        if (bean.getData().getType()==1){
                            dialog.setHideCancel(true);
                            dialog.setContent(""+bean.getData().getContent(),
                                    "", "我知道了");
                        }else if (bean.getData().getType()==2){
                            dialog.setHideCancel(true);
                            dialog.setContent(""+bean.getData().getContent(),
                                    "", "马上提货");
                        }
                        dialog.showDialog(MyOrderDetailActivity.this, fragmentManager);
                    }
                } else {
                    Util.showTextToast(MyOrderDetailActivity.this, bean.getError_msg());
                }
            }
        };
        Consumer<Throwable> action11 = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                dismissLoading();
                showError(HttpFailResponse.INSTANCE.exceptionInfo(
                        throwable, MyApplication.getInstance(), MyOrderDetailActivity.this));
            }
        };
        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class).agrncyReplenishGetTakeFirstOrderStatus()
                .compose(RxUtil.<AgrncyReplenishGetTakeFirstOrderStatusBean>rxSchedulerHelper())
                .subscribe(action1, action11);
    }

    /**
     * Shows the loading dialog, requests the order by id and, on success, fills every section of
     * the screen from one response.
     */
    private void initData() {
        goodsList.clear();
        Consumer<MyBookingDetailBean> action1 = new Consumer<MyBookingDetailBean>() {
            @Override
            public void accept(MyBookingDetailBean bean) {
                dismissLoading();
                goodsList = bean.getData().getGoods();
                // A new layout manager and a new adapter are set on each response, with the
                // adapter wrapping the list just returned.
                distributionOrderList.setLayoutManager(new LinearLayoutManager(MyOrderDetailActivity.this));
                distributionOrderList.setAdapter(new MyOrderDetailAdapter(MyOrderDetailActivity.this, R.layout.rlv_item_distribution_order_detail, goodsList));

                // Maps the status code to a label and icon: 1, 2 and 8 use the waiting icon, 3 the
                // complete icon, and 5, 7 and 9 the close icon. Codes 4 and 6 blank the label and
                // leave the icon unchanged, and any other code changes neither.
                if (bean.getData().getStatus() == 1) {
                    transationStatusText.setText("待发货");
                    transationStatusImage.setImageResource(R.mipmap.wait_default);
                } else if (bean.getData().getStatus() == 2) {
                    transationStatusText.setText("待收货");
                    transationStatusImage.setImageResource(R.mipmap.wait_default);
                } else if (bean.getData().getStatus() == 3) {
                    transationStatusText.setText("已完成");
                    transationStatusImage.setImageResource(R.mipmap.complete);
                } else if (bean.getData().getStatus() == 4) {
                    transationStatusText.setText("");
                } else if (bean.getData().getStatus() == 5) {
                    transationStatusText.setText("已关闭");
                    transationStatusImage.setImageResource(R.mipmap.close);
                } else if (bean.getData().getStatus() == 6) {
                    transationStatusText.setText("");
                } else if (bean.getData().getStatus() == 7) {
                    transationStatusText.setText("已取消");
                    transationStatusImage.setImageResource(R.mipmap.close);
                } else if (bean.getData().getStatus() == 8) {
                    transationStatusText.setText("待审核");
                    transationStatusImage.setImageResource(R.mipmap.wait_default);
                } else if (bean.getData().getStatus() == 9) {
                    transationStatusText.setText("审核失败");
                    transationStatusImage.setImageResource(R.mipmap.close);
                }

                // The same creation time is written both here and to foundTime further down.
                transationTime.setText("创建时间：" + VeDate.getStrTime(bean.getData().getCreated_at()));

                int stockPrice = 0;
                for (int i = 0; i < goodsList.size(); i++) {
                    stockPrice = stockPrice + goodsList.get(i).getSale_total_price();
                }

                // Both amounts are converted with fenToYuan and shown with a ¥ prefix; the goods
                // price goes to the detail line and the paid price to the actual-payment line.
                stockMoneyDetail.setText("¥" + PriceSubstringUtil.fenToYuan(bean.getData().getGoods_price()));
                payActual.setText("¥" + PriceSubstringUtil.fenToYuan(bean.getData().getPaid_price()));

                orderId.setText("订单编号：" + bean.getData().getOrder_sn());
                foundTime.setText("创建时间：" + VeDate.getStrTime(bean.getData().getCreated_at()));
                // The "" + prefix turns the numeric pay time into a String before it is formatted;
                // the confirm and deliver times below use the same step.
                checkTime.setText("付款时间：" + VeDate.getStrTime("" + bean.getData().getPay_time()));


                // A time of 0 means the event has not happened, so its row is hidden instead of
                // showing a formatted zero.
                if (bean.getData().getConfirm_time() == 0) {
                    takeTime.setVisibility(View.GONE);
                } else {
                    takeTime.setVisibility(View.VISIBLE);
                    takeTime.setText("收货时间: " + VeDate.getStrTime("" + bean.getData().getConfirm_time()));
                }

                if (bean.getData().getDeliver_time() == 0) {
                    deliverTime.setVisibility(View.GONE);
                } else {
                    deliverTime.setVisibility(View.VISIBLE);
                    deliverTime.setText("发货时间：" + VeDate.getStrTime("" + bean.getData().getDeliver_time()));
                }

                //展示物流单
                if (bean.getData().getExpress() != null
                        && bean.getData().getNew_express() != null
                        && bean.getData().getNew_express().size() > 0) {
                    // Runs only when express is non-null and new_express has at least one entry;
                    // the else branch below tests the exact negation, so exactly one of the two
                    // always runs.
                    topAddressLayout.setVisibility(View.VISIBLE);
                    topStatesImage.setVisibility(View.VISIBLE);
                    logisticsButtonLayout.setVisibility(View.VISIBLE);

                    // Shows each time row only when its time is non-zero, matching the zero checks
                    // above.
                    deliverTime.setVisibility(bean.getData().getDeliver_time() == 0 ? View.GONE : View.VISIBLE);
                    takeTime.setVisibility(bean.getData().getConfirm_time() == 0 ? View.GONE : View.VISIBLE);

                    // Read before the status branches and used after all of them to fill name,
                    // phone and the full address.
                    MyBookingDetailBean.DataBean.AddressBean addressBean = bean.getData().getAddress();

                    /**
                     * 待发货
                     */
                    if (bean.getData().getStatus() == 1) {


                    }

                    /**
                     * 待收货
                     */
                    else if (bean.getData().getStatus() == 2) {
                        // Within the header only status 2 with express_status 2 or 3, and status
                        // 3, fill the sign-for bar; every other status branch leaves it untouched.
                        if (bean.getData().getExpress_status() == 2 || bean.getData().getExpress_status() == 3) {
                            //发货时间
                            deliverTime.setVisibility(View.VISIBLE);

                            //显示签收状态栏
                            signForStatusLayout.setVisibility(View.VISIBLE);

                            List<MyBookingDetailBean.DataBean.NewExpressBean>
                                    newExpressBeen = bean.getData().getNew_express();
                            // getExpress() cannot be null here because the outer condition has
                            // already checked it.
                            content = bean.getData().getExpress().getData_content();
                            if (content == null) {
                                signForName.setText("暂无物流信息");
                                signForName.setTextColor(getResources().getColor(R.color.black4));
                            } else {
                                // A parsed object without lastResult or its data list is shown
                                // like an empty tracking list.
                                LogisticsDataAnalysisBean logisticsDataAnalysisBean =
                                        new Gson().fromJson(content,
                                                LogisticsDataAnalysisBean.class);
                                List<LogisticsDataAnalysisBean.LastResultBean.DataBean>
                                        dataList = logisticsDataAnalysisBean != null && logisticsDataAnalysisBean.getLastResult() != null ? logisticsDataAnalysisBean.getLastResult().getData() : null;
                                // Size 0 and a missing list share the "no logistics info" text; in
                                // the default case the list holds at least one entry, so reading
                                // index 0 is in range.
                                switch (dataList == null ? 0 : dataList.size()) {
                                    case 0:
                                        signForName.setText("暂无物流信息");
                                        signForName.setTextColor(getResources().getColor(R.color.black4));
                                        break;
                                    default:
                                        signForName.setTextColor(getResources().getColor(R.color.base_title_tv_color12));
                                        signForTime.setVisibility(View.VISIBLE);
                                        count = 0;
                                        // For example, new_express sign statuses [3, 1, 3] give
                                        // count 2, and with three packages the bar reads that the
                                        // order was split into 3 packages, 2 of them signed.
                                        for (int i = 0; i < newExpressBeen.size(); i++) {
                                            if (newExpressBeen.get(i).getSign_status() == 3) {
                                                count++;
                                            }
                                        }
                                        String signedCountText = "其中" + count + "个已签收，";
                                        if (newExpressBeen.size() == 1) {
                                            // With one package the bar shows the context text of
                                            // the first tracking entry instead of the
                                            // split-package summary.
                                            signForName.setText(dataList.get(0).getContext());
                                        } else {
                                            signForName.setText("该订单已拆分为" + newExpressBeen.size() + "个包裹发出，"
                                                    + signedCountText + "点击\"查看物流\"可查看详情。");
                                        }
                                        // The time shown is the ftime of the same first entry,
                                        // whether one or several packages exist.
                                        signForTime.setText(dataList.get(0).getFtime());
                                        break;
                                }
                            }


                        }
                    }

                    /**
                     * 已完成
                     */
                    else if (bean.getData().getStatus() == 3) {
                        //显示签收状态栏
                        signForStatusLayout.setVisibility(View.VISIBLE);

                        // Same logic as the status 2 block but without the express_status check,
                        // so any change to the sign-for text must be made in both places.
                        List<MyBookingDetailBean.DataBean.NewExpressBean>
                                newExpressBeen = bean.getData().getNew_express();
                        content = bean.getData().getExpress().getData_content();
                        if (content == null) {
                            signForName.setText("暂无物流信息");
                            signForName.setTextColor(getResources().getColor(R.color.black4));
                        } else {
                            LogisticsDataAnalysisBean logisticsDataAnalysisBean =
                                    new Gson().fromJson(content,
                                            LogisticsDataAnalysisBean.class);
                            List<LogisticsDataAnalysisBean.LastResultBean.DataBean>
                                    dataList = logisticsDataAnalysisBean != null && logisticsDataAnalysisBean.getLastResult() != null ? logisticsDataAnalysisBean.getLastResult().getData() : null;
                            switch (dataList == null ? 0 : dataList.size()) {
                                case 0:
                                    signForName.setText("暂无物流信息");
                                    signForName.setTextColor(getResources().getColor(R.color.black4));
                                    break;
                                default:
                                    signForTime.setVisibility(View.VISIBLE);
                                    signForName.setTextColor(getResources().getColor(R.color.base_title_tv_color12));
                                    count = 0;
                                    for (int i = 0; i < newExpressBeen.size(); i++) {
                                        if (newExpressBeen.get(i).getSign_status() == 3) {
                                            count++;
                                        }
                                    }
                                    String signedCountText = "其中" + count + "个已签收，";
                                    if (newExpressBeen.size() == 1) {
                                        signForName.setText(dataList.get(0).getContext());
                                    } else {
                                        signForName.setText("该订单已拆分为" + newExpressBeen.size() + "个包裹发出，"
                                                + signedCountText + "点击\"查看物流\"可查看详情。");
                                    }
                                    signForTime.setText(dataList.get(0).getFtime());
                                    break;
                            }
                        }

                    }

                    /**
                     * 已关闭
                     */
                    else if (bean.getData().getStatus() == 5) {

                    }

                    /**
                     * 已取消
                     */
                    else if (bean.getData().getStatus() == 7) {

                    }
                    /**
                     * 待审核
                     */
                    else if (bean.getData().getStatus() == 8) {

                    }

                    /**
                     * 审核失败
                     */
                    else if (bean.getData().getStatus() == 9) {

                    }
                    else if (bean.getData().getStatus() == 4 || bean.getData().getStatus() == 6 || bean.getData().getStatus() == 0) {

                    }

                    //收货人姓名
                    takeName.setText(addressBean.getConsignee());
                    //联系电话
                    takePhone.setText("" + addressBean.getPhone());
                    //详细收货地址
                    takeLocation.setText(addressBean.getProvince()
                            + addressBean.getCity()
                            + addressBean.getDistrict()
                            + addressBean.getAddress());

                }
                //不显示任何关于物流信息的头部布局
                else if (bean.getData().getExpress() == null
                        || bean.getData().getNew_express() == null
                        || bean.getData().getNew_express().size() == 0) {
                    // Hides the whole logistics header and both time rows, overriding the
                    // visibility set by the zero checks above.
                    logisticsButtonLayout.setVisibility(View.GONE);
                    signForStatusLayout.setVisibility(View.GONE);
                    topAddressLayout.setVisibility(View.GONE);
                    topStatesImage.setVisibility(View.GONE);

                    deliverTime.setVisibility(View.GONE);
                    takeTime.setVisibility(View.GONE);
                }
            }
        };
        Consumer<Throwable> action11 = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                dismissLoading();
                showError(HttpFailResponse.INSTANCE.exceptionInfo(
                        throwable, MyApplication.getInstance(), MyOrderDetailActivity.this));
            }
        };
        // Shown before subscribing; both the success and failure consumers call dismissLoading.
        showLoading("加载中...", "请稍候...");
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).getMyBookingDetail(id)
                .compose(RxUtil.<MyBookingDetailBean>rxSchedulerHelper())
                .subscribe(action1, action11);
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showSuccess(String msg) {
    }


    @Override
    public void tokenFailed() {

    }

    @Override
    protected void initLayout() {
        // Provides the layout that the view lookups during inject depend on.
        setContentView(R.layout.activity_my_order_detail);
    }

    /**
     * Shared click handler for the three views that get listeners bound in inject.
     */
    @OnClick({R.id.rlt_back, R.id.rlt_sign_for_status,R.id.tv_check_logistics})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.rlt_sign_for_status:
            // Both views open the logistics screen, passing this order's id under "order_id".
            case R.id.tv_check_logistics:
                Intent intent = new Intent(this, CheckLogisticsActivity.class);
                intent.putExtra("order_id", id);
                startActivity(intent);
                break;
        }
    }
}
