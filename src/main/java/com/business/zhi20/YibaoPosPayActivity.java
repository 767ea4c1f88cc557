/*
 * Shows a POS top-up order: its number, its amount and a QR image, all fetched by order_id. It
 * then polls the payment status every two seconds until the order is paid and the screen closes.
 * The polling runs as a loop through the Handler. Message 0 sends a status request, and the reply
 * schedules either another 0 or, once paid, a 1 that finishes the activity. The destroyed flag and
 * onDestroy's message purge stop the loop once the activity is gone.
 */
package com.business.zhi20;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.bean.YibaoPostBean;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.YibaoPayBean;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.Base64Utils;
import com.business.zhi20.util.Util;

import io.reactivex.functions.Consumer;

public class YibaoPosPayActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.imageView)
    ImageView imageView;
    @InjectView(R.id.iv_ma)
    ImageView ivMa;
    @InjectView(R.id.tv_id)
    TextView tvId;
    @InjectView(R.id.tv_pay)
    TextView tvPay;
    @InjectView(R.id.rlt2)
    RelativeLayout rltContent;
    /**
     * Each status reply stores its next step in nextCheckMessage and posts it after 2000 ms. For
     * example, is_paid 0 posts message 0, which triggers another request; is_paid 1 posts message
     * 1, which finishes the activity. A failed request posts nothing, so polling stops after
     * showing the error.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Pending messages are cleared before finishing so that no queued poll runs
                    // against a closing activity.
                    handler.removeCallbacksAndMessages(null);
                    finish();
                    break;

                case 0:

                    RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                            .getYibaooOrderPay(order_id)
                            .compose(RxUtil.<YibaoPostBean>rxSchedulerHelper())
                            .subscribe(new Consumer<YibaoPostBean>() {
                                @Override
                                public void accept(YibaoPostBean yibaoPostBean) {
                                    if (yibaoPostBean.getIs_paid() == 0) {
                                        // If is_paid is neither 0 nor 1, nextCheckMessage keeps
                                        // its previous value; it starts at 0, so polling
                                        // continues.
                                        nextCheckMessage = 0;
                                    } else if (yibaoPostBean.getIs_paid() == 1) {
                                        nextCheckMessage = 1;
                                    }
                                    // A reply can arrive after onDestroy has already purged the
                                    // queue. This check keeps that late reply from starting the
                                    // loop again.
                                    if (!destroyed) {
                                        handler.sendEmptyMessageDelayed(nextCheckMessage, 2000);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), YibaoPosPayActivity.this));
                                }
                            });
                    break;
            }
        }
    };
    /**
     * Holds the next message to post: 0 polls again and 1 finishes. It starts at 0 and is shared
     * by both status-reply handlers.
     */
    private int nextCheckMessage;
    private String order_id;
    private boolean destroyed;

    @Override
    protected void initData22(Bundle savedInstanceState) {
        tvTitle.setText("易宝POS充值");
        order_id = getIntent().getStringExtra("order_id");
        // With an empty or absent order_id, a toast is shown and the method returns before any
        // request, so no polling starts.
        if (!TextUtils.isEmpty(order_id)) {
            payYibaoPos(order_id);
        } else {
           Util.showTextToast(this,"支付错误");
           return;
        }
        // This first status check follows the same logic as case 0 of the handler and starts the
        // polling loop. It runs alongside the order-details request, and neither waits for the
        // other.
        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class).getYibaooOrderPay(order_id)
                .compose(RxUtil.<YibaoPostBean>rxSchedulerHelper())
                .subscribe(new Consumer<YibaoPostBean>() {
                    @Override
                    public void accept(YibaoPostBean yibaoPostBean) {
                        if (yibaoPostBean.getIs_paid() == 0) {
                            nextCheckMessage = 0;
                        } else if (yibaoPostBean.getIs_paid() == 1) {
                            nextCheckMessage = 1;
                        }
                        if (!destroyed) {
                            handler.sendEmptyMessageDelayed(nextCheckMessage, 2000);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), YibaoPosPayActivity.this));
                    }
                });
    }

    private void payYibaoPos(String order_id) {
        RetrofitManager.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .getYibao(order_id)
                .compose(RxUtil.<YibaoPayBean>rxSchedulerHelper())
                .subscribe(new Consumer<YibaoPayBean>() {
                    @Override
                    public void accept(YibaoPayBean yibaoPayBean) {
                        tvId.setText("订单号：" + yibaoPayBean.getOut_trade_no());
                        // The raw amount goes through PriceSubstringUtil.fenToYuan before it is
                        // shown after the ¥ sign.
                        tvPay.setText("订单金额：¥" + PriceSubstringUtil.fenToYuan(yibaoPayBean.getAmount()));


                        // code_img is a Base64 string. It is decoded to bytes, and the bytes are
                        // turned into the bitmap shown in ivMa.
                        ivMa.setImageBitmap(Base64Utils.Bytes2Bimap(Base64Utils.decode(yibaoPayBean.getCode_img())));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), YibaoPosPayActivity.this));
                    }
                });
    }

    @Override
    public void showError(String errorMsg) {
        // Both the order-details request and every status request report failures here as a toast.
        Util.showTextToast(this, errorMsg);
    }

    @Override
    public void showSuccess(String tag) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_yibao_pos_pay);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Together with the destroyed flag, this stops any poll or finish that is still queued.
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        // Called from the listener that the view injector attaches to rlt_back.
        finish();
    }
}
