/*
 * Shows a confirm-purchase screen for a promotion kit. initData22 reads the kit id, name and
 * balance from the Intent, requests the kit's goods and total price, and for level 1 users also
 * requests a stock notice. Tapping submit opens a bottom pay dialog whose mode depends on balance
 * versus price. In balance mode its confirm button toggles the PasswordView, and finishing input
 * there calls commitOrder, which sends the MD5 of the password with the kit id and an optional
 * remark. The fields id, price, balance, type and isShowDialog are shared across these callbacks,
 * so the order in which responses arrive decides what the dialog and the order screen see.
 */
package com.business.zhi20;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.adapter.PromotionSuitConfirmBookingAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.dialog.CustomDialog;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.AgrncyReplenishTakemsgBean;
import com.business.zhi20.httplib.bean.ConfirmBookingPromotionBean;
import com.business.zhi20.httplib.bean.MyInfos;
import com.business.zhi20.httplib.bean.PayInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.Md5Utils;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.interf.OnPasswordInputFinish;
import com.business.zhi20.util.App;
import com.business.zhi20.util.MLog;
import com.business.zhi20.util.Util;
import com.business.zhi20.view.PasswordView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PromotionSuitConfirmBookingActivity extends BaseActivity {


    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_stock_tips)
    TextView tvStockTips;
    @InjectView(R.id.rlv_confirm_booking_good)
    RecyclerView rlvConfirmBookingGood;
    @InjectView(R.id.et_remark)
    EditText etRemark;
    @InjectView(R.id.tv_price_balance)
    TextView tvPriceBalance;
    @InjectView(R.id.tv_total_prices)
    TextView tvTotalPrices;
    @InjectView(R.id.tv_submit_order)
    TextView tvSubmitOrder;


    /**
     * Kit id taken from the Intent extra "id", -1 when absent; it is sent as-is to both the goods
     * request and the order request.
     */
    private int id = -1;
    private String name = "";
    private List<ConfirmBookingPromotionBean.ListBean> mListBeanList = new ArrayList<>();
    CustomDialog payDialog = null;
    /**
     * balance and price stay -1 until the Intent and the goods response fill them. beganPaceOrder
     * compares them as raw numbers and only runs them through fenToYuan for display.
     */
    private long balance = -1;
    private long price = -1;
    /**
     * Set by beganPaceOrder on every submit tap and read later by the confirm button's click
     * handler inside the pay dialog.
     */
    private int type = -1;//0可用余额 1充值
    @InjectView(R.id.passwordview)
    PasswordView passwordView;
    private int is_exist_password = -1;
    /**
     * Becomes true only when a visible stock notice with id 2 arrives; it is forwarded to
     * MyOrderDetailActivity after a successful order placed without a remark.
     */
    private boolean isShowDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_promotion_suit_confirm_booking);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {

        tvTitle.setText("确认进货");

        // The layout manager refuses vertical scrolling, so the goods RecyclerView never scrolls
        // its items itself.
        rlvConfirmBookingGood.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        id = getIntent().getIntExtra("id", -1);
        name = getIntent().getStringExtra("name");
        balance = getIntent().getLongExtra("balance", -1);
        is_exist_password = getIntent().getIntExtra("is_exist_password", -1);
        // getUserInfo and initGoodsData start independent requests whose responses can arrive in
        // either order.
        getUserInfo();
        initGoodsData();

        // On complete input the panel is hidden, its input reset and the window alpha restored to
        // 1 before the password string is read and handed to commitOrder.
        passwordView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                passwordView.setVisibility(View.GONE);
                passwordView.setPasswordEmpty();
                Util.setBackgroundAlpha(PromotionSuitConfirmBookingActivity.this, 1f);
                String passWork = passwordView.getStrPassword();
                commitOrder(passWork);
            }
        });

    }


    private void initGoodsData() {
        showLoading("加载中...", "请稍候...");
        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                .ConfirmBookingPromotion(id)
                .compose(RxUtil.<ConfirmBookingPromotionBean>rxSchedulerHelper())
                .subscribe(new Consumer<ConfirmBookingPromotionBean>() {
                    @Override
                    public void accept(ConfirmBookingPromotionBean confirmBookingPromotionBean) {
                        dismissLoading();
                        // Until this response runs, price is still -1, so a submit tapped earlier
                        // compares the balance against -1.
                        mListBeanList = confirmBookingPromotionBean.getList();
                        price = confirmBookingPromotionBean.getData().getTotal_price();
                        tvTotalPrices.setText("¥" + PriceSubstringUtil.fenToYuan(price));

                        // The checks run in order and the first match wins: a name containing both
                        // 董事 and VIP gets only the 董事 text. A name matching none leaves
                        // tvPriceBalance unchanged.
                        if (name.contains("董事")) {
                            tvPriceBalance.setText("购买后可升级成为董事服务商");
                        } else if (name.contains("总代") || name.contains("总分销")) {
                            tvPriceBalance.setText("购买后可升级成为总分销服务商");
                        } else if (name.contains("省代") || name.contains("省级分销")) {
                            tvPriceBalance.setText("购买后可升级成为省级分销服务商");
                        } else if (name.contains("市代") || name.contains("VIP")) {
                            tvPriceBalance.setText("购买后可升级成为VIP顾客");
                        }

                        rlvConfirmBookingGood.setAdapter(new PromotionSuitConfirmBookingAdapter(PromotionSuitConfirmBookingActivity.this,
                                R.layout.rlv_item_promotion_suit_confirm_booking, mListBeanList));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure the loading dialog closes and the HttpFailResponse text is
                        // toasted through showError; price stays -1 and no adapter is set.
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PromotionSuitConfirmBookingActivity.this));
                    }
                });
    }

    /**
     * Fetches the user's profile and requests the stock notice only when level_id is 1. A failure
     * is only logged, so the notice simply never appears.
     */
    private void getUserInfo() {
        RetrofitManager.getInstance(App.INSTANCE).getApiService(ShoubaServerce.class).getMyInfos()
                .compose(RxUtil.<MyInfos>rxSchedulerHelper())
                .subscribe(new Consumer<MyInfos>() {
                    @Override
                    public void accept(MyInfos myInfos) throws Exception {
                        if (myInfos.getData().getLevel_id() == 1) {
                            agencyReplenishTakeMsg();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.e(throwable.toString());
                    }
                });
    }

    private void agencyReplenishTakeMsg() {
        // Reset before the request, so a true left from an earlier call cannot survive a response
        // that has no visible notice.
        isShowDialog = false;
        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                .agrncyReplenishTakemsg()
                .compose(RxUtil.<AgrncyReplenishTakemsgBean>rxSchedulerHelper())
                .subscribe(new Consumer<AgrncyReplenishTakemsgBean>() {
                    @Override
                    public void accept(AgrncyReplenishTakemsgBean agrncyReplenishTakemsgBean) {
                        dismissLoading();
                        if (agrncyReplenishTakemsgBean.isStatus()) {
                            List<AgrncyReplenishTakemsgBean.DataBean> data = agrncyReplenishTakemsgBean.getData();
                            if (data != null && data.size() > 0) {
                                // Every entry with id 2 and is_show true overwrites the tip text,
                                // so with several matches the last one's content is what stays
                                // displayed.
                                for (int i = 0; i < data.size(); i++) {
                                    if (data.get(i).getId() == 2) {
                                        if (data.get(i).isIs_show()) {
                                            isShowDialog = true;
                                            tvStockTips.setVisibility(View.VISIBLE);
                                            // Concatenating with an empty string turns a null
                                            // content into the text "null" rather than throwing.
                                            tvStockTips.setText(data.get(i).getContent() + "");
                                        }
                                    }
                                }

                            }
                        } else {
                            // When status is false the server's error_msg is toasted and the tip
                            // stays hidden.
                            Util.showTextToast(App.INSTANCE, agrncyReplenishTakemsgBean.getError_msg());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PromotionSuitConfirmBookingActivity.this));
                    }
                });
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        // The PasswordView's own hide callback resets it the same way as the other hide paths:
        // gone, emptied, and window alpha back to 1.
        passwordView.setHideViewCallBack(new PasswordView.HideViewCallBack() {
            @Override
            public void hideView() {
                passwordView.setVisibility(View.GONE);

                Util.setBackgroundAlpha(PromotionSuitConfirmBookingActivity.this, 1);
                passwordView.setPasswordEmpty();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches that no child view consumed. The hide is
        // further gated on some view holding focus with a window token.
        if (MotionEvent.ACTION_DOWN == event.getAction()) {//点击空白处时隐藏密码输入框
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                passwordView.setVisibility(View.GONE);
                Util.setBackgroundAlpha(this, 1);
                passwordView.setPasswordEmpty();
            }
        }
        return super.onTouchEvent(event);
    }


    @OnClick({R.id.rlt_back, R.id.tv_submit_order})
    public void onViewClicked(View view) {
        // Back finishes the activity and submit opens the pay dialog; any other id passes through
        // the switch with no effect.
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_submit_order:
                beganPaceOrder();
                break;
        }
    }

    private void beganPaceOrder() {
        // Example: a balance of 5000 against a price of 3000 gives type 0, while a balance of 2000
        // against the same price gives type 1. Equal values choose 0.
        if (balance >= price) {
            type = 0;
        } else {
            type = 1;
        }
        // A new dialog is built on every tap and stored in payDialog, which the handlers below
        // dismiss. The labels show balance and price through fenToYuan, and type selects the
        // dialog's pay mode.
        payDialog = new CustomDialog.Builder(this)
                .style(R.style.MyDialogStyle)
                .heightDimenRes(R.dimen.dialog_loginerror_height)
                .widthDimenRes(0)
                .cancelTouchout(true)
                .view(R.layout.dialog_pay_style, "(余额¥" + PriceSubstringUtil.fenToYuan(balance) + ")", "需要支付¥" + PriceSubstringUtil.fenToYuan(price), type)
                .addViewOnclick(R.id.iv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payDialog.dismiss();
                    }
                })
                .addViewOnclick(R.id.rlt_pay_style, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .addViewOnclick(R.id.btn_confirm_pay, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In type 0 the confirm button toggles the PasswordView: a visible panel
                        // is hidden and cleared, while a hidden one is shown with the window
                        // dimmed to 0.8. In type 1 it opens RechargeActivity instead. The dialog
                        // closes in both cases.
                        if (type == 0) {
                            if (passwordView.isShown()) {
                                passwordView.setVisibility(View.GONE);
                                passwordView.setPasswordEmpty();
                                Util.setBackgroundAlpha(PromotionSuitConfirmBookingActivity.this, 1f);
                            } else {
                                passwordView.setVisibility(View.VISIBLE);
                                Util.setBackgroundAlpha(PromotionSuitConfirmBookingActivity.this, 0.8f);
                            }
                        } else if (type == 1) {
                            Intent intent = new Intent(PromotionSuitConfirmBookingActivity.this, RechargeActivity.class);
                            startActivity(intent);
                        }
                        payDialog.dismiss();

                    }
                })
                .build();

        // Gravity and animation are applied after build and before show, so the dialog appears
        // anchored to the bottom using the mystyle animation.
        Window window = payDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);
        payDialog.show();
    }

    private void commitOrder(String strPassword) {
        // The remark decides which overload of confirmPromotionKit is called, and an empty remark
        // omits that argument. Both calls send the MD5 of the entered password rather than the
        // password itself.
        String remark = etRemark.getText().toString();
        if (TextUtils.isEmpty(remark)) {
            showLoading("加载中...", "请稍候...");
            RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                    .confirmPromotionKit(Md5Utils.md5(strPassword), id)
                    .compose(RxUtil.<PayInfo>rxSchedulerHelper())
                    .subscribe(new Consumer<PayInfo>() {
                        @Override
                        public void accept(PayInfo payInfo) {
                            dismissLoading();
                            // On success, the order id from PayInfo opens MyOrderDetailActivity
                            // together with isShowDialog, then this screen finishes. A false
                            // status only toasts a failure and keeps the screen open for another
                            // attempt.
                            if (payInfo.isStatus()) {
                                Util.showTextToast(PromotionSuitConfirmBookingActivity.this, "购买成功");

                                Intent intent = new Intent(PromotionSuitConfirmBookingActivity.this, MyOrderDetailActivity.class);
                                intent.putExtra("id", Integer.valueOf(payInfo.getData().getOrder_id()));
                                intent.putExtra("isShowDialog",isShowDialog);
                                startActivity(intent);
                                finish();
                            } else {
                                Util.showTextToast(PromotionSuitConfirmBookingActivity.this, "购买失败");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            dismissLoading();
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PromotionSuitConfirmBookingActivity.this));
                        }
                    });
        } else {
            showLoading("加载中...", "请稍候...");
            RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                    .confirmPromotionKit(Md5Utils.md5(strPassword), id, remark)
                    .compose(RxUtil.<PayInfo>rxSchedulerHelper())
                    .subscribe(new Consumer<PayInfo>() {
                        @Override
                        public void accept(PayInfo payInfo) {
                            dismissLoading();
                            // With a remark, success only toasts and finishes, without opening the
                            // order detail screen.
                            if (payInfo.isStatus()) {
                                Util.showTextToast(PromotionSuitConfirmBookingActivity.this, "购买成功");
                                finish();
                            } else {
                                Util.showTextToast(PromotionSuitConfirmBookingActivity.this, "购买失败");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            dismissLoading();
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PromotionSuitConfirmBookingActivity.this));
                        }
                    });
        }


    }

    /**
     * Every request error path in this class routes through here, so errors surface as toasts.
     */
    @Override
    public void showError(String content) {
        Util.showTextToast(this, content);
    }

    /**
     * showSuccess and tokenFailed override BaseActivity hooks with empty bodies, so both calls do
     * nothing on this screen.
     */
    @Override
    public void showSuccess(String content) {

    }

    @Override
    public void tokenFailed() {

    }
}
