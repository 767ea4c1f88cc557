/*
 * Shows the amount to pay and lets the user pick WeChat Pay or Alipay. The pay button asks the
 * server for a signed payment order and hands it to the chosen SDK. Intent extras read in
 * initData22 choose between a normal order and a meeting-room booking, kept in type, and that
 * choice selects both the server endpoint and what happens after payment. The WeChat path ends
 * once the request is sent to the WeChat app. The Alipay path runs PayTask on a worker thread and
 * posts its result map to mHandler, which opens the status screen or finishes the activity.
 */
package com.business.zhi20;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.business.zhi20.alipay.PayResult;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.RechargeBean;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * 选择付款方式
 * 1.微信 2.支付宝
 */

public class SelectPayStyleActivity extends BaseActivity {
    /**
     * Value of Message.what for Alipay results posted to mHandler; handleMessage ignores any other
     * value.
     */
    private static final int SDK_PAY_FLAG = 1;
    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.iv_wechat)
    ImageView wechatIcon;
    @InjectView(R.id.iv_pay_wechat)
    ImageView payWechatIcon;
    @InjectView(R.id.rlt_pay_wechat)
    RelativeLayout wechatPayLayout;
    @InjectView(R.id.iv_alipay)
    ImageView alipayIcon;
    @InjectView(R.id.iv_pay_alipay)
    ImageView payAlipayIcon;
    @InjectView(R.id.rlt_pay_alipay)
    RelativeLayout alipayPayLayout;
    @InjectView(R.id.btn_pay)
    Button payButton;
    @InjectView(R.id.tv_pay_money)
    TextView payMoneyView;
    @InjectView(R.id.tv_my_booking)
    TextView myBookingView;
    @InjectView(R.id.rlt_pay_money)
    RelativeLayout payMoneyLayout;

    /**
     * Created and registered in onCreate; both WeChat methods send their PayReq through it.
     */
    private IWXAPI wxApi;
    /**
     * Amount text from the goods_price extra; shown unchanged in payMoneyView and parsed as a
     * double by payAli and payWechat.
     */
    private String price;
    /**
     * -1 until a row is tapped, then 1 for WeChat or 2 for Alipay; only the two pay rows change
     * it.
     */
    private int payStyle = -1;//支付方式
    private String meeting_room = "";//用于判断是否是预定会议室订单
    private int order_id = -1;//订单号
    /**
     * Read by the pay button to pick the endpoint and by mHandler to pick the follow-up after
     * payment.
     */
    private int type = -1; //预定会议室订单为1，否则为-1

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_select_pay_style);
    }

    /**
     * Reads the intent extras and sets type, e.g. meeting_room "A" with order_id 12 gives type 1,
     * while an empty meeting_room or a missing order_id (default -1) leaves type at -1.
     */
    @Override
    protected void initData22(Bundle savedInstanceState) {
        titleView.setText("付款");
        price = getIntent().getStringExtra("goods_price");
        meeting_room = getIntent().getStringExtra("meeting_room");
        order_id = getIntent().getIntExtra("order_id", -1);
        // Writes the type extra (0 when absent) and the order id as text into static Constants
        // fields that other screens can read; a missing order_id is stored as "-1".
        Constants.PAY_TYPE_IN = getIntent().getIntExtra("type", 0);
        Constants.ZHI_ORDER_ID = order_id + "";

        if (!TextUtils.isEmpty(meeting_room) && order_id != -1) {
            type = 1;
        }
        payMoneyView.setText(price);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        // The WeChat API object is created without an app id and then registered with one; both
        // WeChat pay methods need it ready before sendReq.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Taps on the rows only record the choice and swap the two check icons. The pay button
     * dispatches on payStyle and then on type. For example, payStyle 2 with type -1 and order_id
     * 12 calls payAli, while type 1 goes to payAliBookingRoom with no further order_id check,
     * because initData22 set type 1 only when order_id was not -1.
     */
    @OnClick({R.id.rlt_pay_wechat, R.id.rlt_pay_alipay, R.id.btn_pay, R.id.rlt_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_pay_wechat:
                payWechatIcon.setImageResource(R.mipmap.selected);
                payAlipayIcon.setImageResource(R.drawable.shape_circle6);
                payStyle = 1;
                break;
            case R.id.rlt_pay_alipay:
                payWechatIcon.setImageResource(R.drawable.shape_circle6);
                payAlipayIcon.setImageResource(R.mipmap.selected);
                payStyle = 2;
                break;
            case R.id.btn_pay:
                // Nothing chosen yet: only a toast is shown and no request is made.
                if (payStyle == -1) {
                    Util.showTextToast(this, "请选择支付方式");
                } else if (payStyle == 1) {
                    // A normal order needs a real order id; with -1 the user gets a toast and no
                    // request is sent.
                    if (type == -1) {
                        if (order_id != -1) {
                            payWechat();
                        } else {
                            Util.showTextToast(App.INSTANCE, "订单号有误");
                        }

                    } else {
                        payWechatBookingRoom();
                    }

                } else if (payStyle == 2) {
                    if (type == -1) {
                        if (order_id != -1) {
                            payAli();
                        } else {
                            Util.showTextToast(App.INSTANCE, "订单号有误");
                        }
                    } else {
                        payAliBookingRoom();
                    }
                }
                break;
            // Back closes the screen without setting a result.
            case R.id.rlt_back:
                finish();
                break;
        }
    }

    /**
     * 支付宝支付接口
     */
    private void payAli() {
        // prices is price times 100, e.g. "12.5" gives 1250.0; the request below is built from
        // order_id and fixed channel values only.
        double dd = new Double(price);
        final Double prices = dd * 100;
        // Asks the server for an Alipay order for order_id; rxSchedulerHelper sets the threads for
        // the call, and on success data.sign carries the signed order string for the SDK.
        RetrofitManager.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .payOrder(order_id, "alipay", "app", 1)
                .compose(RxUtil.<RechargeBean>rxSchedulerHelper())
                .subscribe(new Consumer<RechargeBean>() {
                    @Override
                    public void accept(RechargeBean rechargeBean) throws Exception {
                        final String sign = rechargeBean.getData().getSign();
                        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new
                        // thread, and its result map goes back through mHandler so the UI work
                        // happens on the main thread.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(SelectPayStyleActivity.this);
                                Map<String, String> result = alipay.payV2(sign, true);
                                Log.i("msp", result.toString());
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                // mHandler is built in a field initializer when the activity is
                                // constructed, which ties it to the main looper, so handleMessage
                                // runs on the main thread.
                                mHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Turns the failure into a message text and passes it to showError.
                        String err = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), SelectPayStyleActivity.this);
                        showError(err);
                    }
                });


    }

    /**
     * 开会预定支付支付宝支付接口
     */
    private void payAliBookingRoom() {
        // Works like payAli but also sends meeting_room to the meeting-room endpoint; on success
        // mHandler sees type 1, so the activity returns RESULT_OK and finishes.
        RetrofitManager.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .payMeetingroomOrder(meeting_room, order_id, "alipay", "app", 1)
                .compose(RxUtil.<RechargeBean>rxSchedulerHelper())
                .subscribe(new Consumer<RechargeBean>() {
                    @Override
                    public void accept(RechargeBean rechargeBean) throws Exception {
                        final String sign = rechargeBean.getData().getSign();
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(SelectPayStyleActivity.this);
                                Map<String, String> result = alipay.payV2(sign, true);
                                Log.i("msp", result.toString());
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        String err = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), SelectPayStyleActivity.this);
                        showError(err);
                    }
                });
    }

    /**
     * 微信支付接口
     */
    private void payWechat() {
        // Same derivation as in payAli, e.g. "8" gives 800.0.
        double dd = new Double(price);
        final Double prices = dd * 100;
        // Asks the server for WeChat prepay data for order_id, whose fields are copied one by one
        // into a PayReq.
        RetrofitManager.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .payOrder(order_id, "wechatpay", "app", 1)
                .compose(RxUtil.<RechargeBean>rxSchedulerHelper()).subscribe(new Consumer<RechargeBean>() {
            @Override
            public void accept(RechargeBean rechargeBean) throws Exception {
                // Only a response with status true becomes a PayReq; otherwise nothing is sent and
                // no message is shown.
                if (rechargeBean.isStatus()) {
                    PayReq req = new PayReq();
                    req.appId = rechargeBean.getData().getAppid();
                    req.partnerId = rechargeBean.getData().getPartnerid(); // 商户号
                    req.prepayId = rechargeBean.getData().getPrepayid(); // 预支付订单
                    req.packageValue = rechargeBean.getData().getPackageX(); // 扩展字段
                    req.nonceStr = rechargeBean.getData().getNoncestr(); // 随机字符串
                    req.timeStamp = rechargeBean.getData().getTimestamp(); // 时间戳
                    req.sign = rechargeBean.getData().getSign(); // 签名
                    // Hands the request to the WeChat app; nothing in this class receives the
                    // WeChat outcome, since mHandler handles only Alipay results.
                    wxApi.sendReq(req);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                String err = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), SelectPayStyleActivity.this);
                showError(err);
            }
        });

    }

    /**
     * 开会预定微信支付接口
     */
    private void payWechatBookingRoom() {
        // Same as payWechat but uses the meeting-room endpoint with meeting_room included; the
        // PayReq is built only when status is true.
        RetrofitManager.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .payMeetingroomOrder(meeting_room, order_id, "wechatpay", "app", 1)
                .compose(RxUtil.<RechargeBean>rxSchedulerHelper()).subscribe(new Consumer<RechargeBean>() {
            @Override
            public void accept(RechargeBean rechargeBean) throws Exception {
                if (rechargeBean.isStatus()) {
                    PayReq req = new PayReq();
                    req.appId = rechargeBean.getData().getAppid();
                    req.partnerId = rechargeBean.getData().getPartnerid(); // 商户号
                    req.prepayId = rechargeBean.getData().getPrepayid(); // 预支付订单
                    req.packageValue = rechargeBean.getData().getPackageX(); // 扩展字段
                    req.nonceStr = rechargeBean.getData().getNoncestr(); // 随机字符串
                    req.timeStamp = rechargeBean.getData().getTimestamp(); // 时间戳
                    req.sign = rechargeBean.getData().getSign(); // 签名
                    wxApi.sendReq(req);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                String err = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), SelectPayStyleActivity.this);
                showError(err);
            }
        });
    }

    /**
     * Decodes the Alipay result map through PayResult and branches on resultStatus and type. For a
     * normal order (type -1), success opens ZhiEdAplyStatuesActivity with isPayStatues true and
     * failure opens it with false, leaving this screen open. For a booking (type 1), success
     * toasts, sets RESULT_OK and finishes, while failure only toasts. Status "8000" shows only the
     * pending toast in both cases.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回的信息
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为9000代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (type == -1) {
                            startActivity(new Intent(SelectPayStyleActivity.this, ZhiEdAplyStatuesActivity.class)
                                    .putExtra("isPayStatues", true));
                        } else {
                            Toast.makeText(SelectPayStyleActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                            // Lets a caller that started this screen for a result know the booking
                            // was paid; no result is set on failure or on "8000".
                            setResult(RESULT_OK);
                            finish();
                        }

                    } else {
                        // "8000" 代表支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(SelectPayStyleActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值视为支付失败
                            if (type == -1) {
                                startActivity(new Intent(SelectPayStyleActivity.this, ZhiEdAplyStatuesActivity.class)
                                        .putExtra("isPayStatues", false));
                            } else {
                                Toast.makeText(SelectPayStyleActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    public void showSuccess(String msg) {

    }


    /**
     * The body is empty, so the text passed in by the error consumers of the four pay methods is
     * not shown on this screen.
     */
    @Override
    public void showError(String msgError) {
    }

    @Override
    public void tokenFailed() {
    }
}
