/*
 * Checks the frozen flag, then the amount, then the chosen payment way, and only then sends one
 * create-order request. The reply drives the WeChat SDK, the Alipay SDK or the Yeepay POS screen.
 * payStyle is the state shared between the three choice rows and the recharge button. WeChat
 * results arrive outside this screen and the POS screen handles its own payment. Only the Alipay
 * path comes back here: the SDK's blocking call runs on a worker thread and posts its result to
 * mHandler, which on success returns RESULT_OK and closes.
 */
package com.business.zhi20;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.business.zhi20.alipay.PayResult;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.PayInfo2;
import com.business.zhi20.httplib.bean.RechargeBean;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.Map;

/**
 * 充值: tops up the wallet balance. The amount typed in yuan is sent in fen. WeChat and Alipay
 * recharge through submitRecharge (types "wechatpay" and "alipay", as for orders) and the reply's
 * payment data; Yeepay POS creates its order through yibaoPos (type "yeepay_pos") and shows its QR
 * code in YibaoPosPayActivity. The wallet passes "isFrozen": a frozen account is told so and
 * cannot recharge.
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The what code that marks an Alipay result message for mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Values of payStyle; each one is also a selector in selectPayStyle and in recharge.
     */
    private static final int PAY_STYLE_WECHAT = 1;
    private static final int PAY_STYLE_ALIPAY = 2;
    private static final int PAY_STYLE_YIBAO_POS = 3;

    private RelativeLayout rltBack;
    private TextView tvTitle;
    private TextView tvFrozen;
    private EditText editAmount;
    private RelativeLayout rltPayWechat;
    private RelativeLayout rltPayAlipay;
    private RelativeLayout rltPayYibaoPos;
    private ImageView ivPayWechat;
    private ImageView ivPayAlipay;
    private ImageView ivPayYibaoPos;
    private TextView tvRecharge;

    /**
     * -1 until a way is picked.
     */
    private int payStyle = -1;
    /**
     * Read once from the intent in initData22 and checked before any request is made.
     */
    private boolean isFrozen;
    /**
     * Created with no app id; the id from each WeChat reply is registered just before the request
     * is sent.
     */
    private IWXAPI wxApi;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_recharge);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WeChat API object is made after super.onCreate and is used only later, from the
        // reply to a WeChat recharge.
        wxApi = WXAPIFactory.createWXAPI(this, null);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        rltBack = findViewById(R.id.rlt_back);
        tvTitle = findViewById(R.id.tv_title);
        tvFrozen = findViewById(R.id.tv_recharge_frozen);
        editAmount = findViewById(R.id.edit_recharge_amount);
        rltPayWechat = findViewById(R.id.rlt_pay_wechat);
        rltPayAlipay = findViewById(R.id.rlt_pay_alipay);
        rltPayYibaoPos = findViewById(R.id.rlt_pay_yibao_pos);
        ivPayWechat = findViewById(R.id.iv_pay_wechat);
        ivPayAlipay = findViewById(R.id.iv_pay_alipay);
        ivPayYibaoPos = findViewById(R.id.iv_pay_yibao_pos);
        tvRecharge = findViewById(R.id.tv_recharge);
        tvTitle.setText("充值");

        isFrozen = getIntent().getBooleanExtra("isFrozen", false);
        // The notice is shown up front, but recharging is also blocked in recharge() when the user
        // taps.
        tvFrozen.setVisibility(isFrozen ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        rltBack.setOnClickListener(this);
        rltPayWechat.setOnClickListener(this);
        rltPayAlipay.setOnClickListener(this);
        rltPayYibaoPos.setOnClickListener(this);
        tvRecharge.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.rlt_pay_wechat:
                selectPayStyle(PAY_STYLE_WECHAT);
                break;
            case R.id.rlt_pay_alipay:
                selectPayStyle(PAY_STYLE_ALIPAY);
                break;
            case R.id.rlt_pay_yibao_pos:
                selectPayStyle(PAY_STYLE_YIBAO_POS);
                break;
            case R.id.tv_recharge:
                recharge();
                break;
        }
    }

    private void selectPayStyle(int style) {
        payStyle = style;
        // Exactly one icon gets the selected image and the other two get the empty circle, so
        // picking a row undoes the previous pick.
        ivPayWechat.setImageResource(style == PAY_STYLE_WECHAT ? R.mipmap.selected : R.drawable.shape_circle6);
        ivPayAlipay.setImageResource(style == PAY_STYLE_ALIPAY ? R.mipmap.selected : R.drawable.shape_circle6);
        ivPayYibaoPos.setImageResource(style == PAY_STYLE_YIBAO_POS ? R.mipmap.selected : R.drawable.shape_circle6);
    }

    /**
     * The typed yuan amount in fen ("12.5" gives 1250; digits past the second decimal are
     * dropped), or -1 when it is empty, not a number or not above zero.
     */
    private long amountInFen() {
        String text = editAmount.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return -1;
        }
        try {
            // movePointRight(2) turns yuan into fen and ROUND_DOWN drops the rest: "0.009" gives
            // 0.9, then 0, which is not above zero and so returns -1; "-5" gives -500 and also
            // returns -1.
            long fen = new BigDecimal(text).movePointRight(2).setScale(0, BigDecimal.ROUND_DOWN).longValue();
            return fen > 0 ? fen : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private void recharge() {
        // The checks run in this order, so a frozen account sees only the frozen message, whatever
        // the amount or payment way.
        if (isFrozen) {
            Util.showTextToast(App.INSTANCE, "当前账户已被冻结，暂时不能充值");
            return;
        }
        long amount = amountInFen();
        // amountInFen returns either a positive fen amount or -1, so this one test covers every
        // invalid input.
        if (amount == -1) {
            Util.showTextToast(App.INSTANCE, "请输入正确的充值金额");
            return;
        }
        switch (payStyle) {
            case PAY_STYLE_WECHAT:
                rechargeWechat(amount);
                break;
            case PAY_STYLE_ALIPAY:
                rechargeAli(amount);
                break;
            case PAY_STYLE_YIBAO_POS:
                rechargeYibaoPos(amount);
                break;
            // payStyle is still -1 until a row is tapped, which lands here.
            default:
                Util.showTextToast(App.INSTANCE, "请选择支付方式");
                break;
        }
    }

    /**
     * 微信充值. The result comes back to WXPayEntryActivity, which opens the wallet again for a
     * top-up: PAY_TYPE_IN 0 and not a business school payment.
     */
    private void rechargeWechat(long amount) {
        showLoading("提交中...", "请稍候...");
        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                .submitRecharge("wechatpay", "app", amount, 1)
                .compose(RxUtil.<RechargeBean>rxSchedulerHelper())
                .subscribe(new Consumer<RechargeBean>() {
                    @Override
                    public void accept(RechargeBean rechargeBean) {
                        dismissLoading();
                        // A reply without a success status or data gets a fixed message; the
                        // server's error text is not shown on this path.
                        if (rechargeBean.isStatus() && rechargeBean.getData() != null) {
                            // The two flags are set before the request is sent, so they are in
                            // place when WXPayEntryActivity gets the result.
                            Constants.isSBPay = false;
                            Constants.PAY_TYPE_IN = 0;
                            PayReq req = new PayReq();
                            req.appId = rechargeBean.getData().getAppid();
                            req.partnerId = rechargeBean.getData().getPartnerid();
                            req.prepayId = rechargeBean.getData().getPrepayid();
                            req.packageValue = rechargeBean.getData().getPackageX();
                            req.nonceStr = rechargeBean.getData().getNoncestr();
                            req.timeStamp = rechargeBean.getData().getTimestamp();
                            req.sign = rechargeBean.getData().getSign();
                            // The app id is registered from the reply right before sendReq, since
                            // wxApi was created without one.
                            wxApi.registerApp(req.appId);
                            wxApi.sendReq(req);
                        } else {
                            showError("充值下单失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), RechargeActivity.this));
                    }
                });
    }

    /**
     * 支付宝充值: payV2 blocks, so it runs on its own thread and reports through mHandler.
     */
    private void rechargeAli(long amount) {
        showLoading("提交中...", "请稍候...");
        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                .submitRecharge("alipay", "app", amount, 1)
                .compose(RxUtil.<RechargeBean>rxSchedulerHelper())
                .subscribe(new Consumer<RechargeBean>() {
                    @Override
                    public void accept(RechargeBean rechargeBean) {
                        dismissLoading();
                        if (rechargeBean.isStatus() && rechargeBean.getData() != null) {
                            // The reply's sign field is passed to payV2 as the whole order string.
                            final String sign = rechargeBean.getData().getSign();
                            // payV2 blocks until the Alipay flow ends, so it runs on a new thread
                            // and hands its result map to mHandler instead of touching views.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(RechargeActivity.this);
                                    Map<String, String> result = alipay.payV2(sign, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            }).start();
                        } else {
                            showError("充值下单失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), RechargeActivity.this));
                    }
                });
    }

    /**
     * 易宝POS充值: the created order's id goes to YibaoPosPayActivity, which shows the QR code to
     * pay and closes itself once the order is paid.
     */
    private void rechargeYibaoPos(long amount) {
        showLoading("提交中...", "请稍候...");
        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                .yibaoPos("yeepay_pos", "app", amount)
                .compose(RxUtil.<PayInfo2>rxSchedulerHelper())
                .subscribe(new Consumer<PayInfo2>() {
                    @Override
                    public void accept(PayInfo2 payInfo) {
                        dismissLoading();
                        // The order is accepted only when it has an id to hand on; otherwise the
                        // server's error_msg is shown, or 充值下单失败 when that is empty.
                        if (payInfo.isStatus() && payInfo.getData() != null && !TextUtils.isEmpty(payInfo.getData().getId())) {
                            // This screen stays open and sets no result; the POS screen handles
                            // the payment.
                            startActivity(new Intent(RechargeActivity.this, YibaoPosPayActivity.class)
                                    .putExtra("order_id", payInfo.getData().getId()));
                        } else {
                            showError(TextUtils.isEmpty(payInfo.getError_msg()) ? "充值下单失败" : payInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), RechargeActivity.this));
                    }
                });
    }

    /**
     * Created on the main thread along with the activity, so handleMessage runs there and may show
     * toasts and finish the screen.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Other message codes are ignored; only SDK_PAY_FLAG is ever sent here.
            if (msg.what != SDK_PAY_FLAG) {
                return;
            }
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            // 9000 paid, 8000 still being confirmed, anything else failed or cancelled.
            if (TextUtils.equals(resultStatus, "9000")) {
                Util.showTextToast(App.INSTANCE, "充值成功");
                // Only a confirmed 9000 returns RESULT_OK; 8000 keeps the screen open with a
                // notice.
                setResult(RESULT_OK);
                finish();
            } else if (TextUtils.equals(resultStatus, "8000")) {
                Util.showTextToast(App.INSTANCE, "支付结果确认中");
            } else {
                Util.showTextToast(App.INSTANCE, "充值失败");
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any result still queued so it is not handled after the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void showError(String errorMsg) {
        // Empty messages are dropped so no blank toast appears.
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
