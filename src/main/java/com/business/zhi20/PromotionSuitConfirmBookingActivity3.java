/*
 * Lets the user confirm a package-promotion stock order, choose a delivery address, see the
 * freight and total in fen, and pay from balance with a password. initData22 reads the goods list,
 * balance and label from the Intent, then starts two independent requests. initLocation loads the
 * default address and initGoodsData loads goods details and the base price. Whichever of the two
 * finishes second ends up in getFreight, and getFreight also runs on adapter callbacks and on a
 * new address from the picker. It keeps price equal to goods price plus freight. Submit opens a
 * pay dialog that either shows the password view or opens recharge, and finishing the password
 * calls commitOrder.
 */
package com.business.zhi20;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.adapter.PromotionSuitConfirmBookingAdapter2;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.bean.ConfirmBookingGoodsSubmitBean3;
import com.business.zhi20.bean.GoodSfreightInfo;
import com.business.zhi20.dialog.CustomDialog;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.ConfirmBookingGoodsSubmitBean;
import com.business.zhi20.httplib.bean.ConfirmBookingPromotionBean2;
import com.business.zhi20.httplib.bean.DeliverGoodsExpressBean;
import com.business.zhi20.httplib.bean.LocationManage;
import com.business.zhi20.httplib.bean.PayInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.Md5Utils;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.interf.OnPasswordInputFinish;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;
import com.business.zhi20.view.PasswordView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 套餐推广确认订单
 */
public class PromotionSuitConfirmBookingActivity3 extends BaseActivity {

    /**
     * addLocationLayout is shown when no address exists and infoDetailLayout when one is chosen;
     * the code sets their visibility as an opposite pair.
     */
    @InjectView(R.id.llt_add_location)
    LinearLayout addLocationLayout;
    @InjectView(R.id.rlt_info_detail)
    RelativeLayout infoDetailLayout;
    @InjectView(R.id.tv_name)
    TextView nameText;
    @InjectView(R.id.tv_phone_number)
    TextView phoneText;
    @InjectView(R.id.tv_location_detail)
    TextView locationDetailText;
    @InjectView(R.id.tv_goods_price)
    TextView goodsPriceText;
    @InjectView(R.id.tv_goods_freight)
    TextView freightText;
    @InjectView(R.id.tv_goods_total_price)
    TextView goodsTotalPriceText;
    @InjectView(R.id.tv_overseas_tip)
    TextView overseasTipText;
    @InjectView(R.id.tv_stock_tips)
    TextView stockTipsText;
    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.rlv_confirm_booking_good)
    RecyclerView goodsRecyclerView;
    @InjectView(R.id.et_remark)
    EditText remarkEditText;
    @InjectView(R.id.tv_price_balance)
    TextView priceBalanceText;
    @InjectView(R.id.tv_total_prices)
    TextView totalPricesText;
    @InjectView(R.id.tv_submit_order)
    TextView submitOrderText;
    @InjectView(R.id.passwordview)
    PasswordView passwordView;
    /**
     * Label taken from the Intent and written as-is into priceBalanceText; it is null if the extra
     * is missing.
     */
    private String name = "";
    /**
     * Goods total in fen from the detail response, freight excluded; price is built from it.
     */
    private long goodsPrice;
    /**
     * Rows from the goods detail response, also handed to the adapter; getFreight and commitOrder
     * read each row's mine_num from this list.
     */
    private List<ConfirmBookingPromotionBean2.ListBean> mListBeanList = new ArrayList<>();
    /**
     * Account balance in fen from the Intent, -1 when the extra is absent; compared with price to
     * choose the payment path.
     */
    private long balance = -1;
    /**
     * -1 until the goods detail arrives, then the goods price, and after each accepted freight
     * response goods plus freight. initLocation treats -1 as goods not loaded yet. This value is
     * sent with the order.
     */
    private long price = -1;
    /**
     * Set on each submit click: 0 when the balance covers price, 1 otherwise; the confirm button
     * branches on it.
     */
    private int type = -1;
    private List<LocationManage.ListBean> listBeanList = new ArrayList<>();
    /**
     * -1 means no address chosen, which makes getFreight skip the request and blocks both submit
     * and commitOrder.
     */
    private int addressId = -1;
    /**
     * Number of the latest freight request. Responses to older requests are ignored.
     */
    private int freightRequestSeq = 0;
    private int is_exist_password;
    private HashMap<Integer, Integer> goodMap = new HashMap<>();
    /**
     * Replaced in initData22 by the Intent's serializable list, which can be null; initGoodsData
     * tolerates null.
     */
    private List<ConfirmBookingGoodsSubmitBean.SkuIdBean> goodsList = new ArrayList<>();
    /**
     * Request code for the address picker; onActivityResult only reacts to results carrying this
     * code.
     */
    private static final int LOCAL_MANGER_CODE = 998;
    /**
     * Rebuilt on every submit click; the dialog's button listeners dismiss whichever dialog this
     * field holds at that moment.
     */
    CustomDialog payDialog = null;


    @Override
    protected void initData22(Bundle b) {
        titleText.setText("确认进货");
        // A layout manager that refuses vertical scrolling, so the goods rows cannot be scrolled
        // inside the RecyclerView itself.
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(
                this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        balance = getIntent().getLongExtra("balance", -1);
        is_exist_password = getIntent().getIntExtra("is_exist_password", -1);
        // Unchecked cast of the Intent extra; the result is null when no goodsList extra was
        // passed.
        goodsList = (List<ConfirmBookingGoodsSubmitBean.SkuIdBean>) getIntent().getSerializableExtra("goodsList");

        // Both requests run at once and may answer in either order; the addressId and price checks
        // in the callbacks make freight get fetched once both results are in.
        initLocation();
        initGoodsData();

        // In the shown code, completing the password entry is the only path that reaches
        // commitOrder.
        passwordView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                passwordView.setVisibility(View.GONE);
                passwordView.setPasswordEmpty();

                Util.setBackgroundAlpha(PromotionSuitConfirmBookingActivity3.this, 1f);
                String strPassword = passwordView.getStrPassword();
                commitOrder(strPassword);
            }
        });
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        // Dismissing the password view resets it the same way as the other paths: hidden,
        // background alpha restored to 1, input cleared.
        passwordView.setHideViewCallBack(new PasswordView.HideViewCallBack() {
            @Override
            public void hideView() {
                passwordView.setVisibility(View.GONE);
                Util.setBackgroundAlpha(PromotionSuitConfirmBookingActivity3.this, 1f);
                passwordView.setPasswordEmpty();
            }
        });
    }

    @Override
    protected void initLayout() {
        // ADJUST_PAN pans the window to keep the focused input visible instead of resizing the
        // layout; it is set before the content view is attached.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_promotion_suit_confirm_booking2);
    }

    @Override
    public void showSuccess(String content) {

    }

    /**
     * Errors from every request callback end up here as a toast.
     */
    @Override
    public void showError(String error) {
        Util.showTextToast(this, error);
    }

    /**
     * Builds the detail request from the Intent goods, keeping only entries with a positive
     * quantity. For example, (A,2),(B,0) sends just (A,2). A null or empty goodsList sends an
     * empty list. The loading dialog opened here is closed in both callbacks.
     */
    private void initGoodsData() {
        showLoading("加载中...", "请稍候...");
        List<DeliverGoodsExpressBean.GoodsBean> list = new ArrayList<>();
        if (goodsList != null && goodsList.size() > 0) {
            for (int i = 0; i < goodsList.size(); i++) {
                if (goodsList.get(i).getNum() > 0)
                    list.add(new DeliverGoodsExpressBean.GoodsBean(goodsList.get(i).getSku_id(), goodsList.get(i).getNum()));
            }
        }
        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class).ordinaryConfirmBookingPromotionDetail(new DeliverGoodsExpressBean(list)).compose(RxUtil.<ConfirmBookingPromotionBean2>rxSchedulerHelper()).subscribe(new Consumer<ConfirmBookingPromotionBean2>() {
            @Override
            public void accept(ConfirmBookingPromotionBean2 confirmBookingPromotionBean) {
                dismissLoading();
                if (confirmBookingPromotionBean.isStatus()) {
                    // The stock tip line is shown only when the response carries a non-empty
                    // message.
                    if (TextUtils.isEmpty(confirmBookingPromotionBean.getData().getMsg())) {
                        stockTipsText.setVisibility(View.GONE);
                    } else {
                        stockTipsText.setVisibility(View.VISIBLE);
                        stockTipsText.setText(confirmBookingPromotionBean.getData().getMsg());
                    }
                    mListBeanList = confirmBookingPromotionBean.getList();
                    goodsPrice = confirmBookingPromotionBean.getData().getTotal_price();
                    // Setting price here gives the totals a value before freight arrives, and
                    // tells initLocation that goods are loaded.
                    price = goodsPrice;
                    goodsPriceText.setText(PriceSubstringUtil.fenToYuan(goodsPrice));
                    priceBalanceText.setText(name);
                    // Seeds each row's mine_num from its delivery_num, so the quantities sent for
                    // freight and for the order start at the deliverable count.
                    for (int i = 0; i < mListBeanList.size(); i++) {
                        mListBeanList.get(i).setMine_num(mListBeanList.get(i).getDelivery_num());
                    }

                    // Runs before the adapter is attached. With no address yet, it only writes
                    // price into the totals; otherwise it requests freight.
                    getFreight();
                    PromotionSuitConfirmBookingAdapter2 adapter = new PromotionSuitConfirmBookingAdapter2(PromotionSuitConfirmBookingActivity3.this, R.layout.rlv_item_promotion_suit_confirm_booking2, mListBeanList, 0);
                    goodsRecyclerView.setAdapter(adapter);
                    // Each adapter callback refetches freight for the current mine_num values;
                    // freightRequestSeq makes only the newest response count.
                    adapter.setGetFreightCallBack(new PromotionSuitConfirmBookingAdapter2.GetFreightCallBack() {

                        @Override
                        public void getFreightCallBack() {
                            getFreight();
                        }
                    });
                } else {
                    Util.showTextToast(App.INSTANCE, confirmBookingPromotionBean.getError_msg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                dismissLoading();
                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PromotionSuitConfirmBookingActivity3.this));
            }
        });
    }

    /**
     * Loads the saved addresses. With none, the add-address layout is shown. Otherwise it fills in
     * the row whose is_default is 1; the loop does not break, so the last such row wins. If no row
     * is the default, the detail layout is visible but stays unfilled and addressId stays -1.
     */
    private void initLocation() {
        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class).locationManage().compose(RxUtil.<LocationManage>rxSchedulerHelper()).subscribe(new Consumer<LocationManage>() {
            @Override
            public void accept(LocationManage locationManage) {
                if (locationManage.isStatus()) {
                    listBeanList = locationManage.getList();
                    if (listBeanList == null || listBeanList.size() == 0) {
                        addLocationLayout.setVisibility(View.VISIBLE);
                        infoDetailLayout.setVisibility(View.GONE);
                    } else {
                        addLocationLayout.setVisibility(View.GONE);
                        infoDetailLayout.setVisibility(View.VISIBLE);
                        for (int i = 0; i < listBeanList.size(); i++) {
                            if (listBeanList.get(i).getIs_default() == 1) {
                                LocationManage.ListBean listBean = listBeanList.get(i);
                                nameText.setText(listBean.getConsignee());
                                phoneText.setText(listBean.getPhone() + "");
                                // A country other than 1 shows the overseas tip and appends a red
                                // "(海外)" suffix via Html.fromHtml; country 1 gets plain text and
                                // hides the tip.
                                if (listBean.getCountry() != 1) {
                                    overseasTipText.setVisibility(View.VISIBLE);
                                    locationDetailText.setText(Html.fromHtml(listBean.getProvince() + listBean.getCity() + listBean.getDistrict() + listBean.getAddress() + "<font color='#ff0000'>(海外)</font>"));
                                } else {
                                    overseasTipText.setVisibility(View.GONE);
                                    locationDetailText.setText(listBean.getProvince() + listBean.getCity() + listBean.getDistrict() + listBean.getAddress());
                                }
                                addressId = listBean.getId();
                            }
                        }
                        // Fetches freight only if the goods detail already set price; otherwise
                        // the later getFreight call in initGoodsData covers it.
                        if (price != -1) {
                            getFreight();
                        }
                    }
                } else
                    Util.showTextToast(App.INSTANCE, locationManage.getError_msg());

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                dismissLoading();
                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PromotionSuitConfirmBookingActivity3.this));

            }
        });
    }

    /**
     * With an address, posts the address id and each row's positive mine_num, then sets price to
     * freight plus goodsPrice. For example, 12800 fen of goods and 1000 fen of freight give price
     * 13800, shown via PriceSubstringUtil.fenToYuan. Without an address, it only shows the current
     * price.
     */
    private void getFreight() {
        if (addressId != -1) {
            // Each call takes a new number. A response whose number is no longer the latest
            // returns early, so when call 1 answers after call 2, call 1's totals are dropped and
            // cannot overwrite newer ones.
            final int seq = ++freightRequestSeq;
            List<DeliverGoodsExpressBean.GoodsBean> list = new ArrayList<>();
            if (mListBeanList != null && mListBeanList.size() > 0) {
                for (int i = 0; i < mListBeanList.size(); i++) {
                    if (mListBeanList.get(i).getMine_num() > 0)
                        list.add(new DeliverGoodsExpressBean.GoodsBean(mListBeanList.get(i).getSku_id(), mListBeanList.get(i).getMine_num()));
                }
            }
            DeliverGoodsExpressBean bean = new DeliverGoodsExpressBean(addressId + "", list);
            RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class).ConfirmBookingPromotionDetailFreight(bean).compose(RxUtil.<GoodSfreightInfo>rxSchedulerHelper()).subscribe(new Consumer<GoodSfreightInfo>() {
                @Override
                public void accept(GoodSfreightInfo goodSfreightInfo) {
                    if (seq != freightRequestSeq) {
                        return;
                    }
                    if (goodSfreightInfo.isStatus()) {
                        freightText.setText(PriceSubstringUtil.fenToYuan(goodSfreightInfo.getData().getExpress_price()));
                        // This price is what commitOrder submits and what submit compares against
                        // balance.
                        price = goodSfreightInfo.getData().getExpress_price() + goodsPrice;
                        goodsTotalPriceText.setText(PriceSubstringUtil.fenToYuan(price));

                        totalPricesText.setText("¥ " + PriceSubstringUtil.fenToYuan(price));
                    } else
                        Util.showTextToast(App.INSTANCE, goodSfreightInfo.getError_msg());

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    dismissLoading();
                    showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PromotionSuitConfirmBookingActivity3.this));

                }
            });
        } else {
            // No address: the totals show the price already held, which has no freight in it.
            goodsTotalPriceText.setText(PriceSubstringUtil.fenToYuan(price));
            totalPricesText.setText("¥ " + PriceSubstringUtil.fenToYuan(price));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == LOCAL_MANGER_CODE) {
            if (data != null) {
                LocationManage.ListBean listBean = (LocationManage.ListBean) data.getSerializableExtra("address");
                if (listBean != null) {
                    addLocationLayout.setVisibility(View.GONE);
                    infoDetailLayout.setVisibility(View.VISIBLE);
                    addressId = listBean.getId();
                    nameText.setText(listBean.getConsignee());
                    phoneText.setText(listBean.getPhone() + "");
                    if (listBean.getCountry() != 1) {
                        overseasTipText.setVisibility(View.VISIBLE);
                        locationDetailText.setText(Html.fromHtml(listBean.getProvince() + listBean.getCity() + listBean.getDistrict() + listBean.getAddress() + "<font color='#ff0000'>(海外)</font>"));
                    } else {
                        overseasTipText.setVisibility(View.GONE);
                        locationDetailText.setText(listBean.getProvince() + listBean.getCity() + listBean.getDistrict() + listBean.getAddress());
                    }
                    getFreight();
                }
            } else {
                if (listBeanList != null && listBeanList.size() == 0) {
                    addLocationLayout.setVisibility(View.VISIBLE);
                    infoDetailLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Activity.onTouchEvent only receives touches that no view consumed; on ACTION_DOWN, while a
     * view with a window token holds focus, the password view is hidden and cleared. The event
     * still goes on to super.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch outside the focused view hides the password input
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                passwordView.setVisibility(View.GONE);
                Util.setBackgroundAlpha(this, 1f);
                passwordView.setPasswordEmpty();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Sends the order with the MD5 of the password from Md5Utils, price and addressId as strings,
     * and two goods lists. One list holds rows with a positive mine_num; the other holds every row
     * with its num, zero rows included. The remark is added only when non-empty, through the
     * longer constructor. On success, it opens MainActivity with positions -5, the order id and
     * the delivery order id, then finishes.
     */
    private void commitOrder(String password) {
        if (addressId != -1) {
            String remark = remarkEditText.getText().toString();

            List<ConfirmBookingGoodsSubmitBean3.GoodsBean> list = new ArrayList<>();
            List<ConfirmBookingGoodsSubmitBean3.GoodsBean> list1 = new ArrayList<>();
            for (int i = 0; i < mListBeanList.size(); i++) {
                if (mListBeanList.get(i).getMine_num() > 0)
                    list.add(new ConfirmBookingGoodsSubmitBean3.GoodsBean(mListBeanList.get(i).getSku_id(), mListBeanList.get(i).getMine_num()));

                list1.add(new ConfirmBookingGoodsSubmitBean3.GoodsBean(mListBeanList.get(i).getSku_id(), mListBeanList.get(i).getNum()));
            }

            showLoading("加载中...", "请稍候...");
            if (TextUtils.isEmpty(remark)) {
                RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class).BookingNormalSubmitOrder2(new ConfirmBookingGoodsSubmitBean3(Md5Utils.md5(password), price + "", list1, list, addressId + "")).compose(RxUtil.<PayInfo>rxSchedulerHelper()).subscribe(new Consumer<PayInfo>() {
                    @Override
                    public void accept(PayInfo payInfo) {
                        dismissLoading();
                        if (payInfo.isStatus()) {
                            // When the response has no delivery object, -2 is passed as
                            // delivery_order_id instead.
                            startActivity(new Intent(PromotionSuitConfirmBookingActivity3.this, MainActivity.class).putExtra("positions", -5).putExtra("order_id", payInfo.getData().getOrder_id()).putExtra("delivery_order_id", payInfo.getData().getDelivery() != null ? payInfo.getData().getDelivery().getOrder_id() : -2));
                            finish();
                        } else
                            Util.showTextToast(PromotionSuitConfirmBookingActivity3.this, payInfo.getError_msg());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PromotionSuitConfirmBookingActivity3.this));

                    }
                });
            } else {
                RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class).BookingNormalSubmitOrder2(new ConfirmBookingGoodsSubmitBean3(Md5Utils.md5(password), price + "", list1, list, addressId + "", remark)).compose(RxUtil.<PayInfo>rxSchedulerHelper()).subscribe(new Consumer<PayInfo>() {
                    @Override
                    public void accept(PayInfo payInfo) {
                        dismissLoading();
                        if (payInfo.isStatus()) {
                            startActivity(new Intent(PromotionSuitConfirmBookingActivity3.this, MainActivity.class).putExtra("positions", -5).putExtra("order_id", payInfo.getData().getOrder_id()).putExtra("delivery_order_id", payInfo.getData().getDelivery() != null ? payInfo.getData().getDelivery().getOrder_id() : -2));
                            finish();
                        } else
                            Util.showTextToast(PromotionSuitConfirmBookingActivity3.this, payInfo.getError_msg());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PromotionSuitConfirmBookingActivity3.this));

                    }
                });
            }
        } else
            Util.showTextToast(App.INSTANCE, "请先选择地址");
    }

    /**
     * Dispatches on view id: back finishes, the address area opens the picker, and submit opens
     * the pay dialog.
     */
    @OnClick({R.id.tv_submit_order, R.id.rlt_back, R.id.rlt_infos})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_submit_order:
                if (addressId == -1) {
                    Util.showTextToast(App.INSTANCE, "请先填写收货地址");
                } else {
                    // Chooses the payment path. For example, balance 5000 and price 13800 give
                    // type 1 (recharge); balance 20000 gives type 0 (password). A missing balance
                    // (-1) gives type 1 once price is set.
                    if (balance >= price)
                        type = 0;
                    else
                        type = 1;
                    // Built fresh on each click, showing the balance and the amount due; the
                    // layout receives type to pick its variant.
                    payDialog = new CustomDialog.Builder(PromotionSuitConfirmBookingActivity3.this).style(R.style.MyDialogStyle).heightDimenRes(R.dimen.dialog_loginerror_height).widthDimenRes(0)
                            .cancelTouchout(true).view(R.layout.dialog_pay_style, "(余额¥" + PriceSubstringUtil.fenToYuan(balance) + ")", "需要支付¥" + PriceSubstringUtil.fenToYuan(price), type)
                            .addViewOnclick(R.id.iv_cancel, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    payDialog.dismiss();
                                }
                            }).addViewOnclick(R.id.rlt_pay_style, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }).addViewOnclick(R.id.btn_confirm_pay, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // With type 0, confirm toggles the password view and dims the
                            // background to 0.8 while it shows; with type 1, it opens
                            // RechargeActivity. The dialog is dismissed in both cases.
                            if (type == 0) {
                                if (passwordView.isShown()) {
                                    passwordView.setVisibility(View.GONE);
                                    passwordView.setPasswordEmpty();

                                    Util.setBackgroundAlpha(PromotionSuitConfirmBookingActivity3.this, 1f);
                                } else {
                                    passwordView.setVisibility(View.VISIBLE);
                                    Util.setBackgroundAlpha(PromotionSuitConfirmBookingActivity3.this, 0.8f);
                                }
                            } else if (type == 1) {
                                startActivity(new Intent(PromotionSuitConfirmBookingActivity3.this, RechargeActivity.class));
                            }
                            payDialog.dismiss();
                        }
                    }).build();
                    // The window is placed at the bottom and given its animation after build and
                    // before show.
                    Window window = payDialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    window.setWindowAnimations(R.style.mystyle);
                    payDialog.show();
                }
                break;
            case R.id.rlt_infos:
                // The chosen address returns through onActivityResult under LOCAL_MANGER_CODE.
                startActivityForResult(new Intent(this, LocationManageActivity.class), LOCAL_MANGER_CODE);
                break;
        }
    }

    @Override
    public void tokenFailed() {

    }
}
