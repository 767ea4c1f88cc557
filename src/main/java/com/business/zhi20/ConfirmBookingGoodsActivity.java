/*
 * Shows the stock order a user picked on the previous screen, prices it at the tier that the
 * user's level and order amount qualify for, and submits it after a balance payment password.
 * initData22 reads the picked rows and user data from the Intent and SharedPreferences, starts the
 * price-standard request and sums a sale-price subtotal. The price-standard response, and every
 * later adapter callback through updateData, run the same tier rules to set priceLevel, the
 * tier-priced actualPrice and the SKU list. Tapping submit opens a payment sheet that either shows
 * the PasswordView, when the balance covers actualPrice, or goes to recharge. Finishing the
 * password posts the order with actualPrice, the password's MD5 and the SKU list, then opens the
 * order detail screen.
 */
package com.business.zhi20;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.adapter.ConfirmBookingGoodsAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.dialog.CustomDialog;
import com.business.zhi20.dialog.PromotionSuitConfirmDialog;
import com.business.zhi20.eventbus.BookingGoodsEvent;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.ConfirmBookingGoodsSubmitBean;
import com.business.zhi20.httplib.bean.ConfirmBookingNormalBean;
import com.business.zhi20.httplib.bean.ConfirmBookingPromotionBean2;
import com.business.zhi20.httplib.bean.DeliverGoodsExpressBean;
import com.business.zhi20.httplib.bean.NormalBookingInfo;
import com.business.zhi20.httplib.bean.PayInfo;
import com.business.zhi20.httplib.bean.PriceStandardBean;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.Md5Utils;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.interf.OnPasswordInputFinish;
import com.business.zhi20.util.App;
import com.business.zhi20.util.SpUtils;
import com.business.zhi20.util.Util;
import com.business.zhi20.view.PasswordView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认进货
 */
public class ConfirmBookingGoodsActivity extends BaseActivity implements ConfirmBookingGoodsAdapter.IProductSelectCallback {

    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.tv_stock_tips)
    TextView stockTipsView;
    @InjectView(R.id.rlv_confirm_booking_goods)
    RecyclerView goodsRecyclerView;
    @InjectView(R.id.tv_price_balance)
    TextView priceBalanceView;
    @InjectView(R.id.tv_total_prices)
    TextView totalPricesView;
    @InjectView(R.id.tv_discount)
    TextView discountView;
    private ConfirmBookingGoodsAdapter mConfirmBookingGoodsAdapter;
    private int priceLevel = -1; //进货价格档位：1零售价，2市级价，3省级价，4总分销价，5董事价

    //传递过来的数据
    private List<NormalBookingInfo.ListBean.DataBean> mDatas = new ArrayList<>();

    /**
     * Read from SharedPreferences under "levelId"; only values 1 to 5 pick a tier, and any other
     * value leaves priceLevel as it was (-1 at first, which keeps submit inert).
     */
    private int levelId = -1; //用户等级

    /**
     * Threshold settings from the price-standard response; null until it arrives, and while null
     * updateData leaves priceLevel unchanged.
     */
    PriceStandardBean.DataBean.SettingBean settingBean;

    private String stringIds = "";
    private List<ConfirmBookingNormalBean.ListBean> listBeanList = new ArrayList<>();
    /**
     * SKU id and count pairs sent with the order and, filtered to positive counts, with the
     * promotion check; rebuilt from map whenever the selection changes.
     */
    private List<ConfirmBookingGoodsSubmitBean.SkuIdBean> mSkuIdBeanList = new ArrayList<>();

    /**
     * Selected SKU id mapped to its selected count, both as strings; keyed by id, so each SKU
     * appears once.
     */
    private Map<String, String> map = new HashMap<>();

    @InjectView(R.id.tv_submit_order)
    TextView submitOrderView;
    @InjectView(R.id.passwordview)
    PasswordView passwordView;

    /**
     * Order total from the price-standard response, added to the current order's amount when
     * testing most tier thresholds; like every amount here it is shown through fenToYuan.
     */
    private long totalPrice = 0;
    /**
     * Sale-price subtotal of the rows selected on entry; initData's response handler reads it,
     * while later changes use updateData's local tPrice instead.
     */
    private long price = 0;

    private static final int RESULT_CODE = 998;

    private int type = -1;
    /**
     * Account balance from the Intent; -1 when the extra is absent, which is below any
     * non-negative actualPrice and so leads to the recharge option.
     */
    private long balance = -1;
    private int is_exist_password = -1;
    /**
     * Tier-priced total of the selected rows; the amount sent with the order and compared against
     * balance.
     */
    private long actualPrice = 0;
    private int num = 0;
    /**
     * Rebuilt on each beganPaceOrder call; its button handlers dismiss whatever sheet this field
     * holds at that moment.
     */
    CustomDialog payDialog = null;
    private Disposable priceStandardDisposable;

    private boolean isShowDialog; //传给订单详情页


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the onViewClicked handler through the generated
        // injector; the views must already be in the content view by this point.
        ButterKnife.inject(this);

    }

    @Override
    protected void initLayout() {
        // ADJUST_PAN keeps the window size when the soft keyboard opens and pans the content
        // instead.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_confirm_booking_goods);
    }

    @Override
    protected void initData22(Bundle bundle) {
        titleView.setText("确认进货");
        levelId = SpUtils.getInt(this, "levelId", -1);

        stringIds = getIntent().getStringExtra("string_ids");
        // The Intent must carry this extra: the loops below and the adapter use mDatas without a
        // null check.
        mDatas = (List<NormalBookingInfo.ListBean.DataBean>) getIntent().getSerializableExtra("NormalBookingInfo");
        balance = getIntent().getLongExtra("balance", -1);
        is_exist_password = getIntent().getIntExtra("is_exist_password", -1);
        isShowDialog = getIntent().getBooleanExtra("isShowDialog",false);
        //库存提示
        String sotcktips = getIntent().getStringExtra("tv_stock_tips");
        if (!TextUtils.isEmpty(sotcktips) && sotcktips != null) {
            stockTipsView.setVisibility(View.VISIBLE);
            stockTipsView.setText(sotcktips);
        }

        // Starts the price-standard request; its handler reads price and
        // mConfirmBookingGoodsAdapter, both set further down, so it depends on the response
        // arriving after this method returns.
        initData();
        // Fetches the booking details for stringIds; the result is only stored in listBeanList.
        initData2();

        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mConfirmBookingGoodsAdapter = new ConfirmBookingGoodsAdapter(this, R.layout.rlv_item_confirm_booking, mDatas, this);
        goodsRecyclerView.setAdapter(mConfirmBookingGoodsAdapter);

        // Sale-price subtotal of the selected rows, e.g. two rows at 1200 × 3 and 500 × 2 give
        // 4600; unselected rows add nothing and stay out of map.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).isSelected()) {
                price += mDatas.get(i).getSale_price() * mDatas.get(i).getSelectCount();
                map.put(mDatas.get(i).getSku_id() + "", mDatas.get(i).getSelectCount() + "");
            }
        }

        // Rebuilt from map, which holds each selected SKU with its latest count; updateData
        // refills it from the list on every change, so deselected or deleted rows drop out.
        // Integer.parseInt requires each key and count to fit in an int.
        mSkuIdBeanList.clear();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String skuid = entry.getKey();
            String num = entry.getValue();
            mSkuIdBeanList.add(new ConfirmBookingGoodsSubmitBean.SkuIdBean(Integer.parseInt(skuid), Integer.parseInt(num)));
        }

        // Shows the sale-price subtotal; the tier-priced total goes into totalPricesView once the
        // price standard arrives.
        discountView.setText("特惠总价：¥" + PriceSubstringUtil.fenToYuan(price));
        // 密码输入完成后提交订单
        passwordView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                // Hides and clears the keypad and restores the full window alpha that the payment
                // sheet's confirm button dimmed to 0.8, then hands the password to commitOrder.
                passwordView.setVisibility(View.GONE);
                passwordView.setPasswordEmpty();
                Util.setBackgroundAlpha(ConfirmBookingGoodsActivity.this, 1f);
                String strPassword = passwordView.getStrPassword();
                commitOrder(strPassword);
            }
        });
    }

    @Override
    protected void initListeners(Bundle bundle) {
        super.initListeners(bundle);
        // Closing the keypad from inside the PasswordView resets it the same way as finishing
        // input, but submits nothing.
        passwordView.setHideViewCallBack(new PasswordView.HideViewCallBack() {
            @Override
            public void hideView() {
                passwordView.setVisibility(View.GONE);
                passwordView.setPasswordEmpty();
                Util.setBackgroundAlpha(ConfirmBookingGoodsActivity.this, 1f);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that reaches the activity while some view holds focus closes the password keypad
        // and clears what was typed; every event still goes on to the default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN && this.getCurrentFocus() != null) {
            if (this.getCurrentFocus().getWindowToken() != null) {
                passwordView.setVisibility(View.GONE);
                Util.setBackgroundAlpha(this, 1f);
                passwordView.setPasswordEmpty();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 查询促销信息，有提示时让用户选择重新选择或继续下单
     */
    private void checkConfirm() {
        showLoading("加载中...", "请稍候...");
        List<DeliverGoodsExpressBean.GoodsBean> goodsList = new ArrayList<>();
        if (mSkuIdBeanList != null && mSkuIdBeanList.size() > 0) {
            for (int i = 0; i < mSkuIdBeanList.size(); i++) {
                // Rows with a count of 0 are left out of the promotion request, which carries only
                // SKU ids and counts.
                if (mSkuIdBeanList.get(i).getNum() > 0) {
                    goodsList.add(new DeliverGoodsExpressBean.GoodsBean(mSkuIdBeanList.get(i).getSku_id(), mSkuIdBeanList.get(i).getNum()));
                }
            }
        }

        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                .ordinaryConfirmBookingPromotionDetail(new DeliverGoodsExpressBean(goodsList))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ConfirmBookingPromotionBean2>() {
                    @Override
                    public void accept(@NonNull ConfirmBookingPromotionBean2 promotionBean) throws Exception {
                        dismissLoading();
                        // A true status means there is a warning to show: choice 0 posts
                        // BookingGoodsEvent(0) and closes this screen, any other choice opens the
                        // payment sheet; a false status only shows the error message.
                        if (promotionBean.isStatus()) {
                            PromotionSuitConfirmDialog dialog = new PromotionSuitConfirmDialog();
                            dialog.setPromotionSuitConfirmCallBack(new PromotionSuitConfirmDialog.PromotionSuitConfirmCallBack() {
                                @Override
                                public void post(int i) {
                                    if (i == 0) {
                                        //重新选择
                                        EventBus.getDefault().post(new BookingGoodsEvent(0));
                                        ConfirmBookingGoodsActivity.this.finish();
                                    } else {
                                        //继续下单
                                        beganPaceOrder();
                                    }
                                }
                            });
                            dialog.setContent(promotionBean.getData().getWarn_msg(), "重新选择", "继续下单");
                            dialog.showDialog(ConfirmBookingGoodsActivity.this, fragmentManager);
                        } else {
                            Util.showTextToast(App.INSTANCE, promotionBean.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),
                                ConfirmBookingGoodsActivity.this));
                    }
                });
    }

    /**
     * 提交订单功能
     */
    private void commitOrder(String s) {
        showLoading("加载中", "请稍候...");
        // actualPrice goes as a decimal string, the password only as its MD5 hash, and the SKU
        // list as it stood after the last selection change.
        ConfirmBookingGoodsSubmitBean mConfirmBookingGoodsSubmitBean = new ConfirmBookingGoodsSubmitBean("" + actualPrice, Md5Utils.md5(s), mSkuIdBeanList);

        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                .BookingNormalSubmitOrder(mConfirmBookingGoodsSubmitBean)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<PayInfo>() {
                    @Override
                    public void accept(@NonNull PayInfo payInfo) throws Exception {
                        dismissLoading();
                        // On success the new order id is parsed with Integer.valueOf, so it must
                        // be numeric text; isShowDialog is passed on to the detail screen before
                        // this one closes.
                        if (payInfo.isStatus()) {
                            Util.showTextToast(ConfirmBookingGoodsActivity.this, "付款成功");
                            Intent intent = new Intent(ConfirmBookingGoodsActivity.this, MyOrderDetailActivity.class);
                            intent.putExtra("id", Integer.valueOf(payInfo.getData().getOrder_id()));
                            intent.putExtra("isShowDialog", isShowDialog);
                            startActivity(intent);
                            ConfirmBookingGoodsActivity.this.finish();
                        } else {
                            Util.showTextToast(ConfirmBookingGoodsActivity.this, payInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),
                                ConfirmBookingGoodsActivity.this));
                    }
                });
    }

    /**
     * 开始下单
     */
    private void beganPaceOrder() {
        // Equal amounts count as covered: balance 5000 with actualPrice 5000 gives type 0, while
        // balance 4999 gives type 1.
        if (balance >= actualPrice) {
            type = 0;
        } else {
            type = 1;
        }

        // type is handed to the sheet's view together with the balance text and the amount-due
        // text.
        payDialog = new CustomDialog.Builder(this)
                .style(R.style.MyDialogStyle) //设置 dialog的style
                .heightDimenRes(R.dimen.dialog_loginerror_height) //dialog高度
                .widthDimenRes(0) //dialog宽度
                .cancelTouchout(true)  //触摸外部区域是否消失
                .view(R.layout.dialog_pay_style, "(余额¥" + PriceSubstringUtil.fenToYuan(balance) + ")", "需要支付¥" + PriceSubstringUtil.fenToYuan(actualPrice), type)  //设置弹出框内容
                .addViewOnclick(R.id.iv_cancel, new View.OnClickListener() {  //设置 内容中的控件事件
                    @Override
                    public void onClick(View v) {
                        payDialog.dismiss();
                    }
                })
                .addViewOnclick(R.id.rlt_pay_style, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .addViewOnclick(R.id.btn_confirm_pay, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // type is read when the button is pressed and holds the value set when
                        // this sheet was built.
                        payDialog.dismiss();
                        if (type == 0) {
                            //余额支付
                            if (passwordView.isShown()) {
                                passwordView.setVisibility(View.GONE);
                                passwordView.setPasswordEmpty();
                                Util.setBackgroundAlpha(ConfirmBookingGoodsActivity.this, 1f);
                            } else {
                                passwordView.setVisibility(View.VISIBLE);
                                Util.setBackgroundAlpha(ConfirmBookingGoodsActivity.this, 0.8f);
                            }
                        } else if (type == 1) {
                            //充值
                            ConfirmBookingGoodsActivity.this.startActivity(new Intent(ConfirmBookingGoodsActivity.this, RechargeActivity.class));
                        }
                    }
                })
                .build();

        // The sheet sits at the bottom of the screen and uses the mystyle window animations.
        Window window = payDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);
        payDialog.show();
    }

    @OnClick({R.id.tv_submit_order, R.id.rlt_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit_order:
                // priceLevel stays -1 until a price-standard response with settings and a levelId
                // from 1 to 5 has picked a tier, so earlier taps do nothing.
                if (priceLevel == -1) {
                    break;
                }
                beganPaceOrder();
                break;
            case R.id.rlt_back:
                finish();
                break;
        }
    }

    private void initData2() {
        // substring drops the final character of stringIds, so it must hold at least one character
        // or substring throws before any request is made.
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .ConfirmBookingNormal(stringIds.substring(0, stringIds.length() - 1))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ConfirmBookingNormalBean>() {
                    @Override
                    public void accept(@NonNull ConfirmBookingNormalBean confirmBookingNormalBean) throws Exception {

                        listBeanList = confirmBookingNormalBean.getList();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),
                                ConfirmBookingGoodsActivity.this));

                    }
                });

    }


    private void initData() {
        // The subscription is kept so that onDestroy can dispose it.
        priceStandardDisposable = RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).getPriceStandard()
                .compose(RxUtil.<PriceStandardBean>rxSchedulerHelper())
                .subscribe(new Consumer<PriceStandardBean>() {
                    @Override
                    public void accept(@NonNull PriceStandardBean priceStandardBean) throws Exception {
                        //得到价格标准配置
                        settingBean = priceStandardBean.getData().getSetting();
                        // The adapter receives the settings and redraws before the tier is worked
                        // out; rows are redrawn again once their tier is set.
                        mConfirmBookingGoodsAdapter.setData(settingBean);
                        mConfirmBookingGoodsAdapter.notifyDataSetChanged();

                        // Cumulative total from the server; added to this order's subtotal when
                        // testing thresholds.
                        totalPrice = priceStandardBean.getData().getTotal_order_price();

                        // Without settings nothing below runs, so priceLevel, actualPrice and the
                        // totals keep their earlier values. Level 5 climbs the province, sum and
                        // manager thresholds on price + totalPrice; levels 4 and 3 first test this
                        // order's price alone; level 2 tests only the province minimum; level 1
                        // tests the city minimum.
                        if (settingBean != null) {
                            if (levelId == 5) {
                                // E.g. price 30000, totalPrice 50000 and a province minimum of
                                // 100000: 80000 falls short, the text shows the 20000 gap through
                                // fenToYuan, and priceLevel becomes 2, the city price.
                                if (price + totalPrice < settingBean.getProvince_price().getMin_amount()) {  //省
                                    priceBalanceView.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getProvince_price().getMin_amount() - price - totalPrice) + "特惠价可定省级分销服务商进货价格");
                                    priceLevel = 2;
                                } else if (price + totalPrice < settingBean.getSum_price().getMin_amount()) {  //总
                                    priceBalanceView.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getSum_price().getMin_amount() - price - totalPrice) + "特惠价可定总分销服务商进货价格");
                                    priceLevel = 3;
                                } else if (price + totalPrice < settingBean.getManager_price().getMin_amount()) {  //董
                                    priceBalanceView.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getManager_price().getMin_amount() - price - totalPrice) + "特惠价可定董事服务商进货价格");
                                    priceLevel = 4;
                                } else {
                                    priceBalanceView.setText("当前为董事服务商进货价格");
                                    priceLevel = 5;
                                }
                            } else if (levelId == 4) {
                                // This order's price alone, without totalPrice, reaches the
                                // director tier directly; below it the cumulative amount picks
                                // among tiers 2 to 4.
                                if (price < settingBean.getManager_price().getMin_amount()) {  //董

                                    if (price + totalPrice < settingBean.getProvince_price().getMin_amount()) {  //省
                                        priceBalanceView.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getProvince_price().getMin_amount() - price - totalPrice) + "特惠价可定省级分销服务商进货价格");
                                        priceLevel = 2;
                                    } else if (price + totalPrice < settingBean.getSum_price().getMin_amount()) {  //总
                                        priceBalanceView.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getSum_price().getMin_amount() - price - totalPrice) + "特惠价可定总分销服务商进货价格");
                                        priceLevel = 3;
                                    } else {
                                        priceBalanceView.setText("当前为总分销服务商进货价格");
                                        priceLevel = 4;
                                    }
                                } else {
                                    priceBalanceView.setText("当前为董事服务商进货价格");
                                    priceLevel = 5;
                                }
                            } else if (levelId == 3) {
                                // Same pattern one tier lower: price alone at the sum minimum
                                // gives tier 4, otherwise the cumulative amount picks 2 or 3.
                                if (price < settingBean.getSum_price().getMin_amount()) {  //总
                                    if (price + totalPrice < settingBean.getProvince_price().getMin_amount()) {  //省
                                        priceBalanceView.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getProvince_price().getMin_amount() - price - totalPrice) + "特惠价可定省级分销服务商进货价格");
                                        priceLevel = 2;
                                    } else {
                                        priceBalanceView.setText("当前为省级分销服务商进货价格");
                                        priceLevel = 3;
                                    }
                                } else {
                                    priceBalanceView.setText("当前为总分销服务商进货价格");
                                    priceLevel = 4;
                                }
                            } else if (levelId == 2) {
                                // The cumulative total decides the tier here, as in the shortfall
                                // text.
                                if (price + totalPrice < settingBean.getProvince_price().getMin_amount()) {  //省
                                    priceBalanceView.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getProvince_price().getMin_amount() - price - totalPrice) + "特惠价可定省级分销服务商进货价格");
                                    priceLevel = 2;
                                } else {
                                    priceBalanceView.setText("当前为省级分销服务商进货价格");
                                    priceLevel = 3;
                                }
                            } else if (levelId == 1) {
                                // Below the city minimum the order is blocked: submit is greyed
                                // and disabled, and tier 1 prices rows at retail; updateData
                                // re-enables the button once the minimum is met.
                                if (price + totalPrice < settingBean.getCity_price().getMin_amount()) {  //市
                                    priceBalanceView.setText("总订单额(¥ " + PriceSubstringUtil.fenToYuan(price + totalPrice) + ")小于" + PriceSubstringUtil.fenToYuan(settingBean.getCity_price().getMin_amount()) + "元，无法订货");

                                    submitOrderView.setTextColor(Color.parseColor("#666666"));
                                    submitOrderView.setBackgroundColor(Color.parseColor("#e1e1e1"));
                                    submitOrderView.setClickable(false);
                                    submitOrderView.setEnabled(false);
                                    priceLevel = 1;
                                } else {
                                    priceBalanceView.setText("当前为VIP顾客进货价格");
                                    priceLevel = 2;
                                }
                            }

                            // Reprices the selected rows at the chosen tier's unit price, e.g.
                            // tier 3 with province prices 900 × 2 and 400 × 1 gives 2200; that sum
                            // becomes actualPrice.
                            long tAmount = 0;
                            for (int i = 0; i < mDatas.size(); i++) {
                                if (mDatas.get(i).isSelected()) {
                                    if (priceLevel == 1) {  //零售价
                                        tAmount = tAmount + mDatas.get(i).getSale_price() * mDatas.get(i).getSelectCount();
                                    } else if (priceLevel == 2) { //市级价
                                        tAmount = tAmount + mDatas.get(i).getCity_price() * mDatas.get(i).getSelectCount();
                                    } else if (priceLevel == 3) {  //省级价
                                        tAmount = tAmount + mDatas.get(i).getProvince_price() * mDatas.get(i).getSelectCount();
                                    } else if (priceLevel == 4) {  //总分销价
                                        tAmount = tAmount + mDatas.get(i).getSum_price() * mDatas.get(i).getSelectCount();
                                    } else if (priceLevel == 5) {  //董事价
                                        tAmount = tAmount + mDatas.get(i).getManager_price() * mDatas.get(i).getSelectCount();
                                    }
                                }
                            }
                            totalPricesView.setText("¥" + PriceSubstringUtil.fenToYuan(tAmount));
                            actualPrice = tAmount;

                            // Every row, selected or not, stores the tier before the list is
                            // redrawn.
                            for (int i = 0; i < mDatas.size(); i++) {
                                mDatas.get(i).setConfirmPrice(priceLevel);
                            }
                            mConfirmBookingGoodsAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),
                                ConfirmBookingGoodsActivity.this));
                    }
                });

    }


    @Override
    public void update(List<NormalBookingInfo.ListBean.DataBean> datas) {
        // Called through IProductSelectCallback on selection changes; all the work happens in
        // updateData.
        updateData(datas);
    }

    public void updateData(List<NormalBookingInfo.ListBean.DataBean> datas) {
        // tPrice is the sale-price subtotal of the current selection and pCount its item count;
        // map is cleared first so that deselected SKUs drop out.
        long tPrice = 0;
        int pCount = 0;
        map.clear();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isSelected()) {
                tPrice = tPrice + datas.get(i).getSale_price() * datas.get(i).getSelectCount();
                pCount = (int) (pCount + datas.get(i).getSelectCount());
                map.put(datas.get(i).getSku_id() + "", datas.get(i).getSelectCount() + "");
            }
        }

        // With nothing selected, submit is greyed and disabled; the level 1 branch below runs
        // afterwards, and its setting of the button is the one that stays.
        if (pCount == 0) {
            submitOrderView.setTextColor(Color.parseColor("#666666"));
            submitOrderView.setBackgroundColor(Color.parseColor("#e1e1e1"));
            submitOrderView.setClickable(false);
            submitOrderView.setEnabled(false);
        } else {
            submitOrderView.setTextColor(Color.WHITE);
            submitOrderView.setBackgroundColor(Color.parseColor("#286acb"));
            submitOrderView.setClickable(true);
            submitOrderView.setEnabled(true);
        }
        // Same tier rules as initData's handler but on tPrice instead of price, so the two must
        // change together; without settings priceLevel keeps its last value.
        if (settingBean != null) {
            if (levelId == 5) {
                if (totalPrice + tPrice < settingBean.getProvince_price().getMin_amount()) {  //省
                    priceBalanceView.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getProvince_price().getMin_amount() - tPrice - totalPrice) + "特惠价可定省级分销服务商进货价格");
                    priceLevel = 2;
                } else if (totalPrice + tPrice < settingBean.getSum_price().getMin_amount()) {  //总
                    priceBalanceView.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getSum_price().getMin_amount() - tPrice - totalPrice) + "特惠价可定总分销服务商进货价格");
                    priceLevel = 3;
                } else if (totalPrice + tPrice < settingBean.getManager_price().getMin_amount()) {  //董
                    priceBalanceView.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getManager_price().getMin_amount() - tPrice - totalPrice) + "特惠价可定董事服务商进货价格");
                    priceLevel = 4;
                } else {
                    priceBalanceView.setText("当前为董事服务商进货价格");
                    priceLevel = 5;
                }
            } else if (levelId == 4) {
                if (tPrice < settingBean.getManager_price().getMin_amount()) {  //董

                    if (tPrice + totalPrice < settingBean.getProvince_price().getMin_amount()) {  //省
                        priceBalanceView.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getProvince_price().getMin_amount() - tPrice - totalPrice) + "特惠价可定省级分销服务商进货价格");
                        priceLevel = 2;
                    } else if (tPrice + totalPrice < settingBean.getSum_price().getMin_amount()) {  //总
                        priceBalanceView.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getSum_price().getMin_amount() - tPrice - totalPrice) + "特惠价可定总分销服务商进货价格");
                        priceLevel = 3;
                    } else {
                        priceBalanceView.setText("当前为总分销服务商进货价格");
                        priceLevel = 4;
                    }
                } else {
                    priceBalanceView.setText("当前为董事服务商进货价格");
                    priceLevel = 5;
                }
            } else if (levelId == 3) {
                if (tPrice < settingBean.getSum_price().getMin_amount()) {  //总
                    if (tPrice + totalPrice < settingBean.getProvince_price().getMin_amount()) {  //省
                        priceBalanceView.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getProvince_price().getMin_amount() - tPrice - totalPrice) + "特惠价可定省级分销服务商进货价格");
                        priceLevel = 2;
                    } else {
                        priceBalanceView.setText("当前为省级分销服务商进货价格");
                        priceLevel = 3;
                    }
                } else {
                    priceBalanceView.setText("当前为总分销服务商进货价格");
                    priceLevel = 4;
                }
            } else if (levelId == 2) {
                if (tPrice + totalPrice < settingBean.getProvince_price().getMin_amount()) {  //省
                    priceBalanceView.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getProvince_price().getMin_amount() - tPrice - totalPrice) + "特惠价可定省级分销服务商进货价格");
                    priceLevel = 2;
                } else {
                    priceBalanceView.setText("当前为省级分销服务商进货价格");
                    priceLevel = 3;
                }
            } else if (levelId == 1) {
                if (tPrice + totalPrice < settingBean.getCity_price().getMin_amount()) {  //市
                    priceBalanceView.setText("总订单额(¥ " + PriceSubstringUtil.fenToYuan(tPrice + totalPrice) + ")小于" + PriceSubstringUtil.fenToYuan(settingBean.getCity_price().getMin_amount()) + "元，无法订货");

                    submitOrderView.setTextColor(Color.parseColor("#666666"));
                    submitOrderView.setBackgroundColor(Color.parseColor("#e1e1e1"));
                    submitOrderView.setClickable(false);
                    submitOrderView.setEnabled(false);
                    priceLevel = 1;
                } else {
                    priceBalanceView.setText("当前为VIP顾客进货价格");
                    submitOrderView.setTextColor(Color.WHITE);
                    submitOrderView.setBackgroundColor(Color.parseColor("#286acb"));
                    submitOrderView.setClickable(true);
                    submitOrderView.setEnabled(true);
                    priceLevel = 2;
                }
            }
        }

        // Reprices with the tier just chosen; while priceLevel is still -1, every row adds 0 and
        // the total shows 0.
        long tAmount = 0;
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isSelected()) {
                if (priceLevel == 1) {  //零售价
                    tAmount = tAmount + datas.get(i).getSale_price() * datas.get(i).getSelectCount();
                } else if (priceLevel == 2) { //市级价
                    tAmount = tAmount + datas.get(i).getCity_price() * datas.get(i).getSelectCount();
                } else if (priceLevel == 3) {  //省级价
                    tAmount = tAmount + datas.get(i).getProvince_price() * datas.get(i).getSelectCount();
                } else if (priceLevel == 4) {  //总分销价
                    tAmount = tAmount + datas.get(i).getSum_price() * datas.get(i).getSelectCount();
                } else if (priceLevel == 5) {  //董事价
                    tAmount = tAmount + datas.get(i).getManager_price() * datas.get(i).getSelectCount();
                }
            }
        }
        totalPricesView.setText("¥" + PriceSubstringUtil.fenToYuan(tAmount));
        // The discount line follows the sale-price subtotal, while totalPricesView shows the
        // tier-priced amount.
        discountView.setText("特惠总价：¥" + PriceSubstringUtil.fenToYuan(tPrice));

        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setConfirmPrice(priceLevel);
        }

        // actualPrice and mSkuIdBeanList are refreshed together, so the next order matches the
        // total shown.
        actualPrice = tAmount;
        mSkuIdBeanList.clear();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String skuid = entry.getKey();
            String num = entry.getValue();
            mSkuIdBeanList.add(new ConfirmBookingGoodsSubmitBean.SkuIdBean(Integer.parseInt(skuid), Integer.parseInt(num)));
        }
        // Redraws every row so that each one reflects its stored tier and selection.
        mConfirmBookingGoodsAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onDestroy() {
        // Disposes only the price-standard subscription, so its handler no longer updates views
        // after this screen is destroyed.
        if (priceStandardDisposable != null) {
            priceStandardDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showError(String msg) {
        // Errors from every request in this screen end up as a short toast.
        Util.showTextToast(this, msg);
    }

    @Override
    public void showSuccess(String msg) {

    }

}
