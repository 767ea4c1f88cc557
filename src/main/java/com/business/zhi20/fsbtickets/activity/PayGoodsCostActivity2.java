/*
 * Shows a school order and pays it. initData22 takes the name, amount and order number from
 * whichever extra matches shopTypeOrder. It then either uses the pay ways embedded in that extra
 * or fetches them, and showPayWays builds one row per way and preselects the first. The confirm
 * button calls pay, which asks the server for payment data for the chosen way. startPay then
 * routes that data to WeChat, a web page or Alipay, writing Constants first. Alipay's result comes
 * back through mHandler on the main thread.
 */
package com.business.zhi20.fsbtickets.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.alipay.PayResult;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.httplib.RetrofitManagerSB;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.ConfirmExerciseCourseOrderInfo;
import com.business.zhi20.httplib.bean.EdPayWayListInfo;
import com.business.zhi20.httplib.bean.EdSignTrainingDetailOrderInfo;
import com.business.zhi20.httplib.bean.EdSignUpTrainingOrderListInfo;
import com.business.zhi20.httplib.bean.WechatPayInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.httplib.utils.SPUtils;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 付款 for a business school order: picks a pay way and pays the order. "shopTypeOrder" says what
 * came with the intent: 2 a confirmed course ("confirmExerciseCourseOrderInfoS"), 3 a training
 * ticket order just created ("edSignTrainingDetailOrderInfo", with its own pay ways), 4 an unpaid
 * order of the ticket order list ("listBean"). "payType" (4 course, 3 ticket, 5 listed order) and
 * "isSBPay" go to Constants for WXPayEntryActivity, which shows the result of a WeChat payment in
 * EdAplyStatuesActivity; an Alipay result is shown there from here. Once the payment is handed to
 * its pay way this screen closes, so a caller waiting for a result (the order list) reloads.
 */
public class PayGoodsCostActivity2 extends BaseActivity implements View.OnClickListener {

    /**
     * The what value used to recognise the Alipay result message in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    private RelativeLayout rltBack;
    private TextView tvTitle;
    private TextView tvGoodsName;
    private TextView tvGoodsMoney;
    private TextView tvOrderNo;
    private LinearLayout lltPayWayList;
    private TextView tvConfirmPay;

    private int shopTypeOrder;
    private int payType;
    private boolean isSBPay;
    /**
     * Set only in initData22; if it stays empty, pay refuses to start.
     */
    private String orderNo;

    /**
     * Starts as an empty list, so the bounds check in pay works before any pay ways have loaded.
     */
    private List<EdPayWayListInfo.DataBean> payWays = new ArrayList<>();
    /**
     * Index into payWays; -1 until a way is picked.
     */
    private int selectedPayWay = -1;
    /**
     * Used only in startPay, which runs after a network reply, so it has been created by then.
     */
    private IWXAPI wxApi;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_pay_goods_cost2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, null);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        rltBack = findViewById(R.id.rlt_back);
        tvTitle = findViewById(R.id.tv_title);
        tvGoodsName = findViewById(R.id.tv_pay_goods_name);
        tvGoodsMoney = findViewById(R.id.tv_pay_goods_money);
        tvOrderNo = findViewById(R.id.tv_pay_order_no);
        lltPayWayList = findViewById(R.id.llt_pay_way_list);
        tvConfirmPay = findViewById(R.id.tv_confirm_pay);
        tvTitle.setText("付款");

        Intent intent = getIntent();
        // The default 0 matches no branch below, so all texts stay blank, orderNo stays null and
        // pay stops at "订单号有误".
        shopTypeOrder = intent.getIntExtra("shopTypeOrder", 0);
        payType = intent.getIntExtra("payType", 0);
        isSBPay = intent.getBooleanExtra("isSBPay", false);

        String goodsName = null;
        String money = null;
        List<EdSignTrainingDetailOrderInfo.DataBean.PayListBean> embeddedPayWays = null;
        if (shopTypeOrder == 2) {
            ConfirmExerciseCourseOrderInfo info = (ConfirmExerciseCourseOrderInfo) intent.getSerializableExtra("confirmExerciseCourseOrderInfoS");
            if (info != null && info.getData() != null) {
                goodsName = info.getData().getTitle();
                // A confirmed course takes its amount from fee; the two order cases below use
                // total_money.
                money = info.getData().getFee();
                orderNo = info.getData().getOrder_no();
            }
        } else if (shopTypeOrder == 3) {
            EdSignTrainingDetailOrderInfo info = (EdSignTrainingDetailOrderInfo) intent.getSerializableExtra("edSignTrainingDetailOrderInfo");
            if (info != null && info.getData() != null) {
                goodsName = info.getData().getTitle();
                money = info.getData().getTotal_money();
                orderNo = info.getData().getOrder_no();
                embeddedPayWays = info.getData().getPay_list();
            }
        } else if (shopTypeOrder == 4) {
            EdSignUpTrainingOrderListInfo.DataBean.ListBean listBean = (EdSignUpTrainingOrderListInfo.DataBean.ListBean) intent.getSerializableExtra("listBean");
            if (listBean != null) {
                goodsName = listBean.getGoods_name();
                money = listBean.getTotal_money();
                orderNo = listBean.getOrder_no();
            }
        }
        tvGoodsName.setText(goodsName);
        // An amount of "99.00" shows as "¥99.00"; a missing amount shows as blank rather than a
        // lone "¥".
        tvGoodsMoney.setText(TextUtils.isEmpty(money) ? "" : "¥" + money);
        tvOrderNo.setText(TextUtils.isEmpty(orderNo) ? "" : "订单号：" + orderNo);

        // Embedded ways are copied into the fetched type so showPayWays handles both sources the
        // same way. Only code, name and image are copied. An empty embedded list falls back to the
        // request.
        if (embeddedPayWays != null && embeddedPayWays.size() > 0) {
            List<EdPayWayListInfo.DataBean> ways = new ArrayList<>();
            for (EdSignTrainingDetailOrderInfo.DataBean.PayListBean payListBean : embeddedPayWays) {
                EdPayWayListInfo.DataBean way = new EdPayWayListInfo.DataBean();
                way.setPay_code(payListBean.getPay_code());
                way.setPay_name(payListBean.getPay_name());
                way.setPay_img(payListBean.getPay_img());
                ways.add(way);
            }
            showPayWays(ways);
        } else {
            requestPayWays();
        }
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        rltBack.setOnClickListener(this);
        tvConfirmPay.setOnClickListener(this);
    }

    /**
     * 支付方式列表
     */
    @SuppressLint("CheckResult")
    private void requestPayWays() {
        // Each of the two callbacks below calls dismissLoading, so the spinner closes on success,
        // on a server error and on a network failure.
        showLoading();
        RetrofitManagerSB.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                .getPayWayList()
                .compose(RxUtil.<EdPayWayListInfo>rxSchedulerHelper())
                .subscribe(new Consumer<EdPayWayListInfo>() {
                    @Override
                    public void accept(EdPayWayListInfo info) {
                        dismissLoading();
                        // Code 0 with data counts as success; anything else shows the server's
                        // message, and an empty message shows nothing.
                        if (info.getCode() == 0 && info.getData() != null) {
                            showPayWays(info.getData());
                        } else {
                            showError(info.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PayGoodsCostActivity2.this));
                    }
                });
    }

    /**
     * One row per pay way; a tap marks it as the one to pay with. The first way starts picked.
     */
    private void showPayWays(List<EdPayWayListInfo.DataBean> ways) {
        // Replaces the list wholesale. The old rows are removed first, so a second call does not
        // leave duplicate rows.
        payWays = ways;
        lltPayWayList.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < payWays.size(); i++) {
            // Rows are added in list order, so a row's child index equals its index in payWays;
            // selectPayWay and pay both rely on this.
            final int position = i;
            View row = inflater.inflate(R.layout.item_pay_goods_cost2_way, lltPayWayList, false);
            TextView tvName = row.findViewById(R.id.tv_pay_way_name);
            ImageView ivIcon = row.findViewById(R.id.iv_pay_way_icon);
            tvName.setText(payWays.get(i).getPay_name());
            if (!TextUtils.isEmpty(payWays.get(i).getPay_img())) {
                // The icon is loaded only when an address is given; otherwise the row keeps the
                // layout's image.
                Glide.with(this).load(payWays.get(i).getPay_img()).dontAnimate().into(ivIcon);
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPayWay(position);
                }
            });
            lltPayWayList.addView(row);
        }
        // With no ways, nothing is picked, and pay then asks the user to choose one.
        if (payWays.size() > 0) {
            selectPayWay(0);
        }
    }

    private void selectPayWay(int position) {
        selectedPayWay = position;
        // Every row is repainted, so exactly one row shows the checked icon.
        for (int i = 0; i < lltPayWayList.getChildCount(); i++) {
            ImageView ivSelect = lltPayWayList.getChildAt(i).findViewById(R.id.iv_pay_way_select);
            ivSelect.setImageResource(i == position ? R.mipmap.selected : R.drawable.shape_circle6);
        }
    }

    /**
     * 支付: asks the server for the chosen way's payment data, then hands it to that way.
     */
    @SuppressLint("CheckResult")
    private void pay() {
        if (TextUtils.isEmpty(orderNo)) {
            Util.showTextToast(App.INSTANCE, "订单号有误");
            return;
        }
        // The index is checked against the current list, since showPayWays may have replaced it.
        if (selectedPayWay < 0 || selectedPayWay >= payWays.size()) {
            Util.showTextToast(App.INSTANCE, "请选择支付方式");
            return;
        }
        String payCode = payWays.get(selectedPayWay).getPay_code();
        String token = (String) SPUtils.getParam("token", getApplicationContext(), "token", "");
        showLoading("提交中...", "请稍候...");
        // The same request serves every pay way; the server picks the payment form from payCode,
        // and startPay reads the reply's shape.
        RetrofitManagerSB.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                .wechatPay(payCode, orderNo, token)
                .compose(RxUtil.<WechatPayInfo>rxSchedulerHelper())
                .subscribe(new Consumer<WechatPayInfo>() {
                    @Override
                    public void accept(WechatPayInfo info) {
                        dismissLoading();
                        if (info.getCode() == 0 && info.getData() != null) {
                            startPay(info.getData());
                        } else {
                            showError(TextUtils.isEmpty(info.getMessage()) ? "支付失败" : info.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PayGoodsCostActivity2.this));
                    }
                });
    }

    /**
     * The reply says which way it is: a prepay id is WeChat, a page address is a web payment
     * (Yeepay), otherwise the signed text is an Alipay order.
     */
    private void startPay(WechatPayInfo.DataBean data) {
        // These are written before any hand-off, because WXPayEntryActivity reads them after this
        // screen has already finished.
        Constants.isSBPay = isSBPay;
        Constants.PAY_TYPE = payType;
        Constants.ORDER_ID = orderNo;
        // Order matters here: WeChat replies also carry a sign, so prepayid has to be checked
        // before sign, or a WeChat payment would go to Alipay.
        if (!TextUtils.isEmpty(data.getPrepayid())) {
            PayReq req = new PayReq();
            req.appId = data.getAppid();
            req.partnerId = data.getPartnerid();
            req.prepayId = data.getPrepayid();
            req.packageValue = data.getPackageX();
            req.nonceStr = data.getNoncestr();
            req.timeStamp = data.getTimestamp();
            req.sign = data.getSign();
            // The app is registered with the appid from the reply, because wxApi was created
            // without one.
            wxApi.registerApp(req.appId);
            wxApi.sendReq(req);
            // The screen closes at once; WXPayEntryActivity shows the outcome.
            finish();
        } else if (!TextUtils.isEmpty(data.getUrl())) {
            startActivity(new Intent(this, YibaoPayActivity.class).putExtra("yibao_url", data.getUrl()));
            finish();
        } else if (!TextUtils.isEmpty(data.getSign())) {
            final String sign = data.getSign();
            // payV2 waits for the payment to finish, so it runs on a separate thread and posts its
            // result to mHandler. The screen stays open until that result arrives.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(PayGoodsCostActivity2.this);
                    Map<String, String> result = alipay.payV2(sign, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            }).start();
        } else {
            // A reply with none of the three forms cannot be paid, so an error is shown and the
            // screen stays open.
            showError("支付失败");
        }
    }

    /**
     * Created on the main thread, so handleMessage runs there and may start activities and show
     * toasts.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != SDK_PAY_FLAG) {
                return;
            }
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            // 8000: the result is still being confirmed, so the screen stays for another try.
            if (TextUtils.equals(resultStatus, "8000")) {
                Util.showTextToast(App.INSTANCE, "支付结果确认中");
                return;
            }
            // Only 9000 counts as paid. Every other status except 8000 reaches the status screen
            // as not paid, with the same type and order number as the WeChat path.
            startActivity(new Intent(PayGoodsCostActivity2.this, EdAplyStatuesActivity.class)
                    .putExtra("type", payType)
                    .putExtra("isPayStatues", TextUtils.equals(resultStatus, "9000"))
                    .putExtra("order_id", orderNo));
            finish();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_confirm_pay:
                pay();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops an Alipay result still queued for mHandler, so no status screen opens after this
        // activity is gone; the payment thread itself keeps running.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void showError(String errorMsg) {
        // Empty messages are ignored, so a failure without text shows no toast.
        if (!TextUtils.isEmpty(errorMsg)) {
            Util.showTextToast(App.INSTANCE, errorMsg);
        }
    }

    @Override
    public void showSuccess(String successMsg) {

    }

    @Override
    public void tokenFailed() {

    }
}
