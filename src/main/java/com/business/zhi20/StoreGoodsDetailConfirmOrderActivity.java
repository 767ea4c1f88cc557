/*
 * Shows order confirmation for one SKU and quantity taken from the launching intent, then submits
 * the order and hands off to payment selection. Setup requests an order preview that fills the
 * goods list, default recipient, item count, carriage and payable amount. It also asks whether the
 * user has a parent account, which gates submission. A recipient picked in address management
 * returns through onActivityResult and re-requests the preview to refresh carriage and total.
 * Submitting posts address, quantity, SKU and an optional note, then opens payment with the stored
 * price and returned order id.
 */
package com.business.zhi20;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.adapter.StoreGoodsDetailConfirmOrderAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.delagate.DividerItemDecoration;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.ConfirmOrder;
import com.business.zhi20.httplib.bean.LocationManage;
import com.business.zhi20.httplib.bean.MyInfos;
import com.business.zhi20.httplib.bean.PayInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class StoreGoodsDetailConfirmOrderActivity extends BaseActivity {


    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.llt_add_location)
    LinearLayout addLocationLayout;
    @InjectView(R.id.tv_name)
    TextView nameText;
    @InjectView(R.id.tv_phone_number)
    TextView phoneText;
    @InjectView(R.id.llt_info)
    LinearLayout infoLayout;
    @InjectView(R.id.tv_default_location)
    TextView defaultLocationText;
    @InjectView(R.id.imageView2)
    ImageView arrowImage;
    @InjectView(R.id.tv_location_detail)
    TextView locationDetailText;
    @InjectView(R.id.rlt_info_detail)
    RelativeLayout infoDetailLayout;
    @InjectView(R.id.rlt_infos)
    RelativeLayout infosLayout;
    @InjectView(R.id.iv_bg)
    ImageView backgroundImage;
    @InjectView(R.id.rlv_material_goods_deliver)
    RecyclerView goodsRecyclerView;
    @InjectView(R.id.et_leave_word)
    EditText leaveWordEdit;
    @InjectView(R.id.llt)
    LinearLayout bottomLayout;
    @InjectView(R.id.view2)
    View dividerView;
    @InjectView(R.id.tv_carriage)
    TextView carriageText;
    @InjectView(R.id.tv_pay_infact)
    TextView payActualText;
    @InjectView(R.id.tv_count)
    TextView countText;
    @InjectView(R.id.tv_freight)
    TextView freightText;
    @InjectView(R.id.tv_submit_order)
    TextView submitOrderText;
    /**
     * Goods rows from the preview. When the preview arrives, the field is pointed at the server's
     * list object rather than refilled.
     */
    private List<ConfirmOrder.DataBean.GoodsListBean> mGoodsListBeanList = new ArrayList<>();
    /**
     * Recipient addresses returned with the preview; null means the add-address prompt is shown
     * instead of recipient details.
     */
    private List<ConfirmOrder.DataBean.UserAddressBean> userAddressBeanList = new ArrayList<>();
    /**
     * Request code for address management; onActivityResult only acts on results carrying this
     * code.
     */
    private static final int LOCAL_MANGER_CODE = 996;
    /**
     * Recipient id sent with the preview and the order. It stays 0 until a default address is
     * found or one is picked.
     */
    private int addressId;
    /**
     * sku_id and num come from the launching intent and default to -1 when absent. Both are sent
     * unchanged with every preview and order request.
     */
    private int sku_id = -1;
    private int num = -1;
    /**
     * Holds every in-flight request; clearing it in onDestroy disposes them, so no callback
     * updates views after the screen is gone.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Set when an order request starts and reset in both its success and error callbacks, so
     * repeated taps on submit send only one request at a time.
     */
    private boolean isSubmitting = false;

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the annotated view fields through the injector and registers onViewClicked on the
        // back, recipient and submit views.
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        mDisposables.clear();
        super.onDestroy();
    }

    /**
     * Payable amount as returned by fenToYuan from the latest preview. Both preview callbacks
     * write it, it is passed as goods_price to payment, and it is null until a preview succeeds.
     */
    private String price;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful return from address management that carries data; a cancelled
        // pick leaves the current recipient and prices untouched.
        if (resultCode == RESULT_OK && requestCode == LOCAL_MANGER_CODE && data != null) {
            addLocationLayout.setVisibility(View.GONE);
            infoDetailLayout.setVisibility(View.VISIBLE);
            // The chosen address arrives as a Serializable extra named address. If it is missing,
            // the layouts have already been switched but nothing else changes.
            LocationManage.ListBean listBean = (LocationManage.ListBean) data.getSerializableExtra("address");
            if (listBean != null) {
                addressId = listBean.getId();
                nameText.setText(listBean.getConsignee());
                phoneText.setText("" + listBean.getPhone());
                // A country value other than 1 gets a red (海外) suffix rendered through
                // Html.fromHtml; country 1 shows the plain concatenated address.
                if (listBean.getCountry() != 1) {
                    locationDetailText.setText(Html.fromHtml(listBean.getProvince() + listBean.getCity() + listBean.getDistrict() + listBean.getAddress() + "<font color='#ff0000'>(海外)</font>"));
                } else {
                    locationDetailText.setText(listBean.getProvince() + listBean.getCity() + listBean.getDistrict() + listBean.getAddress());
                }
                //根据地址修改运费
                changeLocation(addressId);
            }
        }
    }

    /**
     * Re-requests the preview with the chosen address id, as a string, so the server recalculates
     * carriage. Only the payable amount, carriage and free-shipping label are refreshed; the goods
     * list and item count stay from the first load. The loading dialog is dismissed on both
     * outcomes.
     */
    private void changeLocation(final int addressId) {
        showLoading("加载中", "请稍候...");
        mDisposables.add(RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class).confirmsOrder("" + addressId, num, sku_id)
                .compose(RxUtil.<ConfirmOrder>rxSchedulerHelper())
                .subscribe(new Consumer<ConfirmOrder>() {
                    @Override
                    public void accept(ConfirmOrder confirmOrder) throws Exception {
                        dismissLoading();
                        // Overwrites the stored price, so the payment screen later receives the
                        // amount for this address.
                        price = PriceSubstringUtil.fenToYuan(confirmOrder.getData().getOrder_actual_price());
                        payActualText.setText("实付：¥" + price);
                        carriageText.setText("¥" + PriceSubstringUtil.fenToYuan(confirmOrder.getData().getExpress_price()));
                        // Zero carriage shows the free-shipping label; any other amount clears it.
                        if (confirmOrder.getData().getExpress_price() == 0) {
                            freightText.setText("(已免运费)");
                        } else {
                            freightText.setText("");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), StoreGoodsDetailConfirmOrderActivity.this));
                    }
                }));

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_material_goods_order_detail);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        titleText.setText("确认订单");
        // Both extras default to -1 when the launching intent lacks them.
        sku_id = getIntent().getIntExtra("sku_id", -1);
        num = getIntent().getIntExtra("num", -1);
        //设置数据
        initData();
        // Runs alongside the preview request; until it answers, hasParent stays false and
        // submission is refused.
        initParentData();
        // Vertical scrolling is turned off for the goods list, so the list never scrolls by
        // itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        goodsRecyclerView.setLayoutManager(linearLayoutManager);

    }

    /**
     * Loads the preview using only quantity and SKU, and fills the whole screen from it: goods
     * list, recipient, payable amount, carriage, item count and free-shipping label.
     */
    private void initData() {
        showLoading("加载中", "请稍候...");
        mGoodsListBeanList.clear();
        mDisposables.add(RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class).confirmsOrder(num, sku_id)
                .compose(RxUtil.<ConfirmOrder>rxSchedulerHelper())
                .subscribe(new Consumer<ConfirmOrder>() {
                    @Override
                    public void accept(ConfirmOrder confirmOrder) throws Exception {
                        dismissLoading();
                        // The list field now points at the server's list, and the adapter below is
                        // built on that same object.
                        mGoodsListBeanList = confirmOrder.getData().getGoods_list();
                        // A new divider is added on each successful load. initData runs once, from
                        // initData22, so only one divider is added.
                        goodsRecyclerView.addItemDecoration(new DividerItemDecoration(StoreGoodsDetailConfirmOrderActivity.this, LinearLayoutManager.VERTICAL));
                        goodsRecyclerView.setAdapter(new StoreGoodsDetailConfirmOrderAdapter(StoreGoodsDetailConfirmOrderActivity.this, R.layout.rlv_item_distribution_order_detail, mGoodsListBeanList));
                        //设置收件人
                        userAddressBeanList = confirmOrder.getData().getUser_address();
                        // A null address list shows the add-address prompt. An empty list takes
                        // the other branch and shows the detail layout with nothing filled in.
                        if (userAddressBeanList == null) {
                            addLocationLayout.setVisibility(View.VISIBLE);
                            infoDetailLayout.setVisibility(View.GONE);
                        } else {
                            addLocationLayout.setVisibility(View.GONE);
                            infoDetailLayout.setVisibility(View.VISIBLE);
                            // Picks the entry flagged is_default == 1. If several are flagged, the
                            // last one wins; if none is, addressId and the texts keep their
                            // previous values.
                            for (int i = 0; i < userAddressBeanList.size(); i++) {
                                int id = userAddressBeanList.get(i).getIs_default();
                                if (id == 1) {
                                    ConfirmOrder.DataBean.UserAddressBean addressBean = confirmOrder.getData().getUser_address().get(i);
                                    addressId = addressBean.getId();
                                    nameText.setText(addressBean.getConsignee());
                                    phoneText.setText("" + addressBean.getPhone());
                                    locationDetailText.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getDistrict() + addressBean.getAddress());
                                }
                            }
                        }
                        //设置实付金额
                        price = PriceSubstringUtil.fenToYuan(confirmOrder.getData().getOrder_actual_price());
                        payActualText.setText("实付：¥" + price);
                        carriageText.setText("¥" + PriceSubstringUtil.fenToYuan(confirmOrder.getData().getExpress_price()));
                        List<ConfirmOrder.DataBean.GoodsListBean> list = confirmOrder.getData().getGoods_list();
                        // Sums each item's quantity; for example, items with num 2 and 3 give
                        // 共5件商品. Inside the loop, the local num hides the num field.
                        int count = 0;
                        for (int i = 0; i < list.size(); i++) {
                            int num = confirmOrder.getData().getGoods_list().get(i).getNum();
                            count = num + count;
                        }
                        countText.setText("共" + count + "件商品");
                        //设置是否免邮
                        if (confirmOrder.getData().getExpress_price() == 0) {
                            freightText.setText("(已免运费)");
                        } else {
                            freightText.setText("");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), StoreGoodsDetailConfirmOrderActivity.this));
                    }
                }));

    }

    private boolean hasParent = false;

    private void initParentData() {
        // Fetches the user's own info only to learn whether a parent account exists.
        mDisposables.add(RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).getMyInfos()
                .compose(RxUtil.<MyInfos>rxSchedulerHelper())
                .subscribe(new Consumer<MyInfos>() {
                    @Override
                    public void accept(MyInfos myInfos) throws Exception {
                        //用户是否有上级
                        int parentUserId = myInfos.getData().getParent_user_id();
                        // A parent_user_id of 0 means no parent; any other value allows ordering.
                        if (parentUserId == 0) {
                            hasParent = false;
                        } else {
                            hasParent = true;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure hasParent stays false, so submission keeps being refused.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), StoreGoodsDetailConfirmOrderActivity.this));
                    }
                }));
    }

    /**
     * Shared handler for the three clickable views, dispatched by view id.
     */
    @OnClick({R.id.tv_submit_order, R.id.rlt_infos, R.id.rlt_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit_order:
                //提交订单
                if (!hasParent) {
                    Util.showTextToast(this, "没有上级，无法购买");
                    return;
                }
                payOrder();
                break;
            case R.id.rlt_infos:
                //跳转到收货人管理
                Intent intent = new Intent(this, LocationManageActivity.class);
                // The picked address comes back to onActivityResult under LOCAL_MANGER_CODE.
                startActivityForResult(intent, LOCAL_MANGER_CODE);
                break;
            case R.id.rlt_back:
                finish();
                break;
        }
    }

    /**
     * Creates the order and, on success, opens SelectPayStyleActivity with goods_price set to the
     * stored price, type 2 and the returned order id.
     */
    private void payOrder() {
        // Ignores taps while a previous order request is still pending.
        if (isSubmitting) {
            return;
        }
        isSubmitting = true;
        //留言
        String comment = leaveWordEdit.getText().toString();
        // An empty note uses the call overload without a comment; otherwise the note text is sent
        // as the extra argument.
        if (TextUtils.isEmpty(comment)) {
            mDisposables.add(RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class).comfirmRetailOrders("" + addressId, num, sku_id)
                    .compose(RxUtil.<PayInfo>rxSchedulerHelper())
                    .subscribe(new Consumer<PayInfo>() {
                        @Override
                        public void accept(PayInfo payInfo) throws Exception {
                            // Cleared before the order id is parsed, so a bad id still lets the
                            // user submit again.
                            isSubmitting = false;
                            Intent intent = new Intent(StoreGoodsDetailConfirmOrderActivity.this, SelectPayStyleActivity.class);
                            // If order_id does not parse as an int, the toast is shown and the
                            // payment screen is not opened.
                            try {
                                intent.putExtra("goods_price", price)
                                        .putExtra("type", 2)
                                        .putExtra("order_id", Integer.valueOf(payInfo.getData().getOrder_id()));
                            } catch (Exception e) {
                                Util.showTextToast(App.INSTANCE, "订单号有误");
                                return;
                            }
                            startActivity(intent);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failed request also frees the submit guard before the error is
                            // passed to showError.
                            isSubmitting = false;
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), StoreGoodsDetailConfirmOrderActivity.this));
                        }
                    }));
        } else {
            mDisposables.add(RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class).comfirmRetailOrders("" + addressId, num, sku_id, comment)
                    .compose(RxUtil.<PayInfo>rxSchedulerHelper())
                    .subscribe(new Consumer<PayInfo>() {
                        @Override
                        public void accept(PayInfo payInfo) throws Exception {
                            isSubmitting = false;
                            Intent intent = new Intent(StoreGoodsDetailConfirmOrderActivity.this, SelectPayStyleActivity.class);
                            // Same order_id handling as the empty-note branch: if Integer.valueOf
                            // cannot parse the value, a toast is shown and the payment screen is
                            // not opened.
                            try {
                                intent.putExtra("goods_price", price)
                                        .putExtra("type", 2)
                                        .putExtra("order_id", Integer.valueOf(payInfo.getData().getOrder_id()));
                            } catch (Exception e) {
                                Util.showTextToast(App.INSTANCE, "订单号有误");
                                return;
                            }
                            startActivity(intent);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // As in the other branch, any request failure frees the submit guard
                            // so the user can retry.
                            isSubmitting = false;
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), StoreGoodsDetailConfirmOrderActivity.this));
                        }
                    }));
        }
    }
}
