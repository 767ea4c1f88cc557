/*
 * Confirms an order for a promotion bundle. It loads the bundle's goods and the user's saved
 * addresses in parallel, prices freight for the chosen address and quantities, and submits a
 * password-confirmed order. The goods load sets goodsPrice and price, and the address load or the
 * address picker sets addressId. getFreight combines the two to refresh the totals. On submit, a
 * bottom dialog compares the balance passed in the intent with price. It then either toggles the
 * password view, whose completion calls commitOrder, or opens the recharge screen. Amounts are
 * long values that are shown through PriceSubstringUtil.fenToYuan.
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
import com.business.zhi20.bean.ConfirmBookingGoodsSubmitBean2;
import com.business.zhi20.bean.GoodSfreightInfo;
import com.business.zhi20.dialog.CustomDialog;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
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
import java.util.List;

public class PromotionSuitConfirmBookingActivity2 extends BaseActivity {
    @InjectView(R.id.llt_add_location)
    LinearLayout addLocationLayout;
    @InjectView(R.id.rlt_info_detail)
    RelativeLayout infoDetailLayout;
    @InjectView(R.id.tv_name)
    TextView nameView;
    @InjectView(R.id.tv_phone_number)
    TextView phoneView;
    @InjectView(R.id.tv_location_detail)
    TextView locationView;
    @InjectView(R.id.tv_goods_price)
    TextView goodsPriceView;
    @InjectView(R.id.tv_goods_freight)
    TextView freightView;
    @InjectView(R.id.tv_goods_total_price)
    TextView goodsTotalPriceView;
    @InjectView(R.id.tv_overseas_tip)
    TextView overseasTipView;
    @InjectView(R.id.tv_stock_tips)
    TextView stockTipsView;
    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.rlv_confirm_booking_good)
    RecyclerView goodsRecyclerView;
    @InjectView(R.id.et_remark)
    EditText remarkView;
    @InjectView(R.id.tv_price_balance)
    TextView priceBalanceView;
    @InjectView(R.id.tv_total_prices)
    TextView totalPricesView;
    @InjectView(R.id.tv_submit_order)
    TextView submitOrderView;
    @InjectView(R.id.passwordview)
    PasswordView passwordView;
    /**
     * Goods total from the detail response, without freight. getFreight adds the freight to it,
     * and it is set once per successful goods load.
     */
    private long goodsPrice;

    /**
     * Bundle id from the intent extra "id", or -1 if absent. It is sent to the detail request and
     * again in the order body.
     */
    private int id = -1;
    /**
     * Read from the intent extra "name" in initData22. initGoodsData matches it by substring to
     * pick the upgrade text.
     */
    private String name = "";
    /**
     * Goods rows from the detail response. The adapter is given this same list object, and
     * getFreight and commitOrder read mine_num from it.
     */
    private List<ConfirmBookingPromotionBean2.ListBean> mListBeanList = new ArrayList<>();
    /**
     * Balance from the intent, or -1 if absent. On submit it is compared with price to choose
     * between paying and recharging.
     */
    private long balance = -1;
    /**
     * Stays -1 until the goods load. initLocation uses -1 to tell that goods are not loaded yet,
     * and afterwards it holds goods plus the latest freight.
     */
    private long price = -1;
    /**
     * 0 means the balance covers price and 1 means recharge is needed. It is set on each submit
     * click and read by the dialog's confirm button.
     */
    private int type = -1;
    private static final int LOCAL_MANGER_CODE = 998;
    /**
     * Addresses from the last successful address load. onActivityResult checks whether it is empty
     * to decide whether to show the add-address prompt.
     */
    private List<LocationManage.ListBean> listBeanList = new ArrayList<>();
    /**
     * Id of the chosen address, or -1 when there is none. Freight requests, the submit click and
     * commitOrder are all gated on it.
     */
    private int addressId = -1;
    /**
     * Number of the latest freight request. Responses to older requests are ignored.
     */
    private int freightRequestSeq = 0;

    /**
     * Built anew on each submit click. Its button listeners dismiss the dialog through this field.
     */
    CustomDialog payDialog = null;

    /**
     * With SOFT_INPUT_ADJUST_PAN, the window is panned to keep the focused field visible instead
     * of being resized when the keyboard opens.
     */
    @Override
    protected void initLayout() {
        //修改软键盘的布局方式
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_promotion_suit_confirm_booking2);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        titleView.setText("确认进货");
        // canScrollVertically returns false, so the goods list never takes vertical scrolling
        // itself.
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The extras are read before the requests start, because initGoodsData sends id and
        // initGoodsData later reads name.
        id = getIntent().getIntExtra("id", -1);
        name = getIntent().getStringExtra("name");
        balance = getIntent().getLongExtra("balance", -1);
        // Both requests run in parallel. getFreight is called after the goods load and only
        // requests freight if the default address has already set addressId. initLocation calls
        // getFreight once it sets the default address, if the goods have already loaded.
        initLocation();
        initGoodsData();
        /**
         * 输入完成之后的密码回调处理
         */
        passwordView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                passwordView.setVisibility(View.GONE);
                passwordView.setPasswordEmpty();
                Util.setBackgroundAlpha(PromotionSuitConfirmBookingActivity2.this, 1.0f);
                String strPassword = passwordView.getStrPassword();
                commitOrder(strPassword);
            }
        });

    }

    /**
     * Loads the bundle detail under a loading dialog. On success it shows or hides the stock tip,
     * stores goods and prices, and starts every item at its delivery_num. It then refreshes
     * freight and builds the adapter, whose callback reruns getFreight. A false status only shows
     * the server's error message and leaves price at -1.
     */
    private void initGoodsData() {
        showLoading("加载中...", "请稍候...");
        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class).ConfirmBookingPromotionDetail(id)
                .compose(RxUtil.<ConfirmBookingPromotionBean2>rxSchedulerHelper())
                .subscribe(new Consumer<ConfirmBookingPromotionBean2>() {
                    @Override
                    public void accept(ConfirmBookingPromotionBean2 confirmBookingPromotionBean2) {
                        dismissLoading();
                        if (confirmBookingPromotionBean2.isStatus()) {
                            if (TextUtils.isEmpty(confirmBookingPromotionBean2.getData().getMsg())) {
                                stockTipsView.setVisibility(View.GONE);
                            } else {
                                stockTipsView.setVisibility(View.VISIBLE);
                                stockTipsView.setText(confirmBookingPromotionBean2.getData().getMsg());
                            }
                            mListBeanList = confirmBookingPromotionBean2.getList();
                            goodsPrice = confirmBookingPromotionBean2.getData().getTotal_price();
                            // Before any freight is known, price equals the goods total. This also
                            // takes price out of its -1 state, which initLocation checks.
                            price = goodsPrice;
                            goodsPriceView.setText(PriceSubstringUtil.fenToYuan(goodsPrice));
                            // The first match wins, so a name containing both "董事" and "VIP" gets
                            // the first text. A name that matches none leaves the view's text
                            // unchanged.
                            if (name.contains("董事")) {
                                priceBalanceView.setText("购买后可升级成为董事服务商");
                            } else if (name.contains("总代") || name.contains("总分销")) {
                                priceBalanceView.setText("购买后可升级成为总分销服务商");
                            } else if (name.contains("省代") || name.contains("省级分销")) {
                                priceBalanceView.setText("购买后可升级成为省级分销服务商");
                            } else if (name.contains("市代") || name.contains("VIP")) {
                                priceBalanceView.setText("购买后可升级成为VIP顾客");
                            }
                            for (int i = 0; i < mListBeanList.size(); i++) {
                                mListBeanList.get(i).setMine_num(mListBeanList.get(i).getDelivery_num());
                            }
                            // Called before the adapter exists. If no address is set yet, this
                            // only shows price, which at this point is the goods total. Otherwise
                            // it requests freight.
                            getFreight();
                            PromotionSuitConfirmBookingAdapter2 adapter = new PromotionSuitConfirmBookingAdapter2(PromotionSuitConfirmBookingActivity2.this, R.layout.rlv_item_promotion_suit_confirm_booking2, mListBeanList, 1);
                            goodsRecyclerView.setAdapter(adapter);
                            // When the adapter reports a change, freight is priced again from the
                            // mine_num values in the shared list.
                            adapter.setGetFreightCallBack(new PromotionSuitConfirmBookingAdapter2.GetFreightCallBack() {
                                @Override
                                public void getFreightCallBack() {
                                    getFreight();
                                }
                            });
                        } else {
                            Util.showTextToast(App.INSTANCE, confirmBookingPromotionBean2.getError_msg());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), PromotionSuitConfirmBookingActivity2.this));
                    }
                });
    }

    /**
     * Handles the address picker's result. A returned address replaces the shown one, sets
     * addressId and reprices freight. A country other than 1 shows the overseas tip and appends a
     * red suffix through Html.fromHtml. If no address comes back, addressId keeps its value and
     * the add prompt appears only when the cached address list is empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == LOCAL_MANGER_CODE) {
            if (data != null) {
                LocationManage.ListBean address = (LocationManage.ListBean) data.getSerializableExtra("address");
                if (address != null) {
                    addLocationLayout.setVisibility(View.GONE);
                    infoDetailLayout.setVisibility(View.VISIBLE);
                    addressId = address.getId();
                    nameView.setText(address.getConsignee());
                    phoneView.setText(address.getPhone() + "");
                    if (address.getCountry() != 1) {
                        overseasTipView.setVisibility(View.VISIBLE);
                        locationView.setText(Html.fromHtml(address.getProvince() + address.getCity() + address.getDistrict() + address.getAddress() + "<font color='#ff0000'>(海外)</font>"));
                    } else {
                        overseasTipView.setVisibility(View.GONE);
                        locationView.setText(address.getProvince() + address.getCity() + address.getDistrict() + address.getAddress());
                    }
                    getFreight();
                } else {
                    overseasTipView.setVisibility(View.GONE);
                    // If the cached list is null, the && check short-circuits, so the layouts stay
                    // as they are.
                    if (listBeanList != null && listBeanList.size() == 0) {
                        addLocationLayout.setVisibility(View.VISIBLE);
                        infoDetailLayout.setVisibility(View.GONE);
                    }
                }

            }
        }
    }

    /**
     * With an address, this requests freight for the items with a positive quantity and sets price
     * to freight plus goodsPrice. For example, goods 10000 plus freight 800 gives price 10800.
     * Only the response to the latest request updates price. A failed status keeps
     * the previous price. Without an address, the current price is shown as is.
     */
    private void getFreight() {
        if (addressId != -1) {
            // The sequence number is taken before the request is sent. Example: requests 1 and 2
            // are in flight and 1 returns last. Its seq of 1 no longer equals freightRequestSeq 2,
            // so it is dropped.
            final int seq = ++freightRequestSeq;
            // Items whose mine_num is 0 or less are left out, so the list sent can be empty.
            List<DeliverGoodsExpressBean.GoodsBean> list = new ArrayList<>();
            if (mListBeanList != null && mListBeanList.size() > 0) {
                for (int i = 0; i < mListBeanList.size(); i++) {
                    if (mListBeanList.get(i).getMine_num() > 0) {
                        list.add(new DeliverGoodsExpressBean.GoodsBean(mListBeanList.get(i).getSku_id(), mListBeanList.get(i).getMine_num()));
                    }
                }
            }
            RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class).ConfirmBookingPromotionDetailFreight(new DeliverGoodsExpressBean(addressId + "", list))
                    .compose(RxUtil.<GoodSfreightInfo>rxSchedulerHelper())
                    .subscribe(new Consumer<GoodSfreightInfo>() {
                        @Override
                        public void accept(GoodSfreightInfo goodSfreightInfo) {
                            if (seq != freightRequestSeq) {
                                return;
                            }
                            if (goodSfreightInfo.isStatus()) {
                                freightView.setText(PriceSubstringUtil.fenToYuan(goodSfreightInfo.getData().getExpress_price()));
                                // The freight is added to goodsPrice, not to the current price, so
                                // repeated refreshes never add freight twice.
                                price = goodSfreightInfo.getData().getExpress_price() + goodsPrice;
                                goodsTotalPriceView.setText(PriceSubstringUtil.fenToYuan(price));
                                totalPricesView.setText("¥ " + PriceSubstringUtil.fenToYuan(price));
                            } else {
                                Util.showTextToast(App.INSTANCE, goodSfreightInfo.getError_msg());
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) {
                            // On a network error the message is shown through showError, and price
                            // and the totals keep their last values.
                            dismissLoading();
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), PromotionSuitConfirmBookingActivity2.this));
                        }
                    });
        } else {
            // This branch runs when getFreight is called from the goods load before any address is
            // set, so price here is the goods total.
            goodsTotalPriceView.setText(PriceSubstringUtil.fenToYuan(price));
            totalPricesView.setText("¥ " + PriceSubstringUtil.fenToYuan(price));
        }
    }

    /**
     * Loads the saved addresses. An empty list shows the add prompt. Otherwise the entry with
     * is_default 1 is shown and its id stored. Because the loop does not stop at a match, the last
     * default entry wins: for [A(0), B(1)] B is shown. If no entry is default, addressId keeps its
     * earlier value.
     */
    private void initLocation() {
        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class).locationManage()
                .compose(RxUtil.<LocationManage>rxSchedulerHelper())
                .subscribe(new Consumer<LocationManage>() {
                    @Override
                    public void accept(LocationManage locationManage) {
                        if (locationManage.isStatus()) {
                            listBeanList = locationManage.getList();
                            if (listBeanList != null && listBeanList.size() == 0) {
                                addLocationLayout.setVisibility(View.VISIBLE);
                                infoDetailLayout.setVisibility(View.GONE);
                            } else {
                                addLocationLayout.setVisibility(View.GONE);
                                infoDetailLayout.setVisibility(View.VISIBLE);
                                for (int i = 0; i < listBeanList.size(); i++) {
                                    if (listBeanList.get(i).getIs_default() == 1) {
                                        LocationManage.ListBean listBean = listBeanList.get(i);
                                        nameView.setText(listBean.getConsignee());
                                        phoneView.setText(listBean.getPhone() + "");
                                        if (listBean.getCountry() != 1) {
                                            overseasTipView.setVisibility(View.VISIBLE);
                                            locationView.setText(Html.fromHtml(listBean.getProvince() + listBean.getCity() + listBean.getDistrict() + listBean.getAddress() + "<font color='#ff0000'>(海外)</font>"));

                                        } else {
                                            overseasTipView.setVisibility(View.GONE);
                                            locationView.setText(listBean.getProvince() + listBean.getCity() + listBean.getDistrict() + listBean.getAddress());
                                        }
                                        addressId = listBean.getId();
                                    }
                                }
                                // Freight is requested here only if the goods have already loaded.
                                // If they load later, initGoodsData calls getFreight itself, so
                                // each order of arrival ends with one freight request once both
                                // are present.
                                if (addressId != -1 && price != -1) {
                                    getFreight();
                                }
                            }
                        } else {
                            Util.showTextToast(App.INSTANCE, locationManage.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), PromotionSuitConfirmBookingActivity2.this));
                    }
                });
    }


    /**
     * When the password view asks to hide, it is hidden, full background alpha is restored and its
     * input is cleared, so no partial password remains.
     */
    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        /**
         * 密码输入框隐藏时的回调处理
         */
        passwordView.setHideViewCallBack(new PasswordView.HideViewCallBack() {
            @Override
            public void hideView() {
                passwordView.setVisibility(View.GONE);
                Util.setBackgroundAlpha(PromotionSuitConfirmBookingActivity2.this, 1.0f);
                passwordView.setPasswordEmpty();
            }
        });
    }

    /**
     * An Activity receives touches that no view consumes. A press there, while a focused view is
     * attached to a window, dismisses and clears the password view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.getCurrentFocus() != null) {
                if (this.getCurrentFocus().getWindowToken() != null) {
                    passwordView.setVisibility(View.GONE);
                    Util.setBackgroundAlpha(this, 1.0f);
                    passwordView.setPasswordEmpty();
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void tokenFailed() {

    }

    /**
     * Submit needs an address. Example: balance 5000 and price 10800 give type 1, and an equal
     * balance gives type 0. The dialog shows the balance and the amount due, and its layout
     * receives type.
     */
    @OnClick({R.id.tv_submit_order, R.id.rlt_back, R.id.rlt_infos})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit_order:
                if (addressId == -1) {
                    Util.showTextToast(App.INSTANCE, "请先填写收货地址");
                } else {
                    if (balance >= price) {
                        type = 0;
                    } else {
                        type = 1;
                    }
                    payDialog = new CustomDialog.Builder(this)
                            .style(R.style.MyDialogStyle)
                            .heightDimenRes(R.dimen.dialog_loginerror_height)
                            .widthDimenRes(0)
                            .cancelTouchout(true)
                            .view(R.layout.dialog_pay_style,
                                    "(余额¥" + PriceSubstringUtil.fenToYuan(balance) + ")",
                                    "需要支付¥" + PriceSubstringUtil.fenToYuan(price),
                                    type)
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
                                    // With type 0, the confirm button toggles the password view
                                    // and dims the background to 0.8 alpha while it is visible.
                                    // With type 1, it opens RechargeActivity. The dialog is
                                    // dismissed in both cases.
                                    if (type == 0) {
                                        if (passwordView.isShown()) {
                                            passwordView.setVisibility(View.GONE);
                                            passwordView.setPasswordEmpty();
                                            Util.setBackgroundAlpha(PromotionSuitConfirmBookingActivity2.this, 1.0f);
                                        } else {
                                            passwordView.setVisibility(View.VISIBLE);
                                            Util.setBackgroundAlpha(PromotionSuitConfirmBookingActivity2.this, 0.8f);
                                        }
                                    } else if (type == 1) {
                                        startActivity(new Intent(PromotionSuitConfirmBookingActivity2.this, RechargeActivity.class));
                                    }
                                    payDialog.dismiss();
                                }
                            })
                            .build();
                    // The dialog's window is anchored to the bottom of the screen and given the
                    // mystyle window animation before it is shown.
                    Window window = payDialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    window.setWindowAnimations(R.style.mystyle);
                    payDialog.show();
                }
                break;
            case R.id.rlt_back:
                finish();
                break;
            case R.id.rlt_infos:
                // The picker is started for a result, which onActivityResult matches by
                // LOCAL_MANGER_CODE.
                startActivityForResult(new Intent(PromotionSuitConfirmBookingActivity2.this, LocationManageActivity.class), LOCAL_MANGER_CODE);
                break;
        }
    }

    @Override
    public void showError(String msg) {
        Util.showTextToast(this, msg);
    }

    @Override
    public void showSuccess(String string) {

    }

    /**
     * Sends the MD5 of the password with the bundle id, addressId and items with a positive
     * mine_num. The remark goes in the body only when it is non-empty. The two branches also
     * differ on failure: the first shows the server's error_msg and the second a fixed text. On
     * success both open MainActivity with positions -5 and the order ids, then finish this screen.
     */
    private void commitOrder(String password) {
        String remark = remarkView.getText().toString();
        if (addressId != -1) {
            List<ConfirmBookingGoodsSubmitBean2.GoodsBean> list = new ArrayList<>();
            if (mListBeanList != null && mListBeanList.size() > 0) {
                for (int i = 0; i < mListBeanList.size(); i++) {
                    if (mListBeanList.get(i).getMine_num() > 0) {
                        list.add(new ConfirmBookingGoodsSubmitBean2.GoodsBean(mListBeanList.get(i).getSku_id(), mListBeanList.get(i).getMine_num()));
                    }
                }
            }
            if (TextUtils.isEmpty(remark)) {
                showLoading("加载中...", "请稍候...");
                RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class).confirmPromotionKit2(new ConfirmBookingGoodsSubmitBean2(Md5Utils.md5(password), id + "", addressId + "", list))
                        .compose(RxUtil.<PayInfo>rxSchedulerHelper())
                        .subscribe(new Consumer<PayInfo>() {
                            @Override
                            public void accept(PayInfo payInfo) {
                                dismissLoading();
                                if (payInfo.isStatus()) {
                                    // delivery_order_id is -2 when the response has no delivery
                                    // part.
                                    startActivity(new Intent(PromotionSuitConfirmBookingActivity2.this, MainActivity.class).putExtra("positions", -5).putExtra("order_id", payInfo.getData().getOrder_id()).putExtra("delivery_order_id", payInfo.getData().getDelivery() == null ? -2 : payInfo.getData().getDelivery().getOrder_id()));
                                    finish();
                                } else {
                                    Util.showTextToast(PromotionSuitConfirmBookingActivity2.this, payInfo.getError_msg());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) {
                                dismissLoading();
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), PromotionSuitConfirmBookingActivity2.this));
                            }
                        });
            } else {
                showLoading("加载中...", "请稍候...");
                RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class).confirmPromotionKit2(new ConfirmBookingGoodsSubmitBean2(Md5Utils.md5(password), id + "", addressId + "", list, remark))
                        .compose(RxUtil.<PayInfo>rxSchedulerHelper())
                        .subscribe(new Consumer<PayInfo>() {
                            @Override
                            public void accept(PayInfo payInfo) {
                                dismissLoading();
                                if (payInfo.isStatus()) {
                                    startActivity(new Intent(PromotionSuitConfirmBookingActivity2.this, MainActivity.class).putExtra("positions", -5).putExtra("order_id", payInfo.getData().getOrder_id()).putExtra("delivery_order_id", payInfo.getData().getDelivery() == null ? -2 : payInfo.getData().getDelivery().getOrder_id()));
                                    finish();
                                } else {
                                    Util.showTextToast(PromotionSuitConfirmBookingActivity2.this, "购买失败");
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) {
                                dismissLoading();
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), PromotionSuitConfirmBookingActivity2.this));
                            }
                        });

            }
        } else {
            // Without an address, no request is sent.
            Util.showTextToast(App.INSTANCE, "请先选择地址");
        }
    }
}
