/*
 * Shows an order confirmation screen for the cart rows passed in through the intent, and turns
 * them into a server order that then goes to payment. On start, it sends the item ids to
 * confirmsOrder to fill in the default address, actual price, shipping fee and item count, and
 * asks getMyInfos whether the user has a parent user. Picking another address comes back through
 * onActivityResult and reruns the confirmation with that address id. Submitting works only when
 * hasParent is true. It posts the address id, the optional message and the cart ids, then opens
 * SelectPayStyleActivity with the last confirmed price and the returned order id.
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

import com.business.zhi20.adapter.ShoppingCarOrderAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.bean.ShoppingCarBean;
import com.business.zhi20.delagate.DividerItemDecoration;
import com.business.zhi20.dialog.CustomDialog;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.CartInfo;
import com.business.zhi20.httplib.bean.ConfirmOrder;
import com.business.zhi20.httplib.bean.LocationManage;
import com.business.zhi20.httplib.bean.MyInfos;
import com.business.zhi20.httplib.bean.PayInfo;
import com.business.zhi20.httplib.bean.ShoppingCarOrderBean;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCarOrderActivity extends BaseActivity {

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
    View divider;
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
     * Cart rows taken from the intent extra "shopping_car". They are the source of every item id
     * sent to the server and the data shown by the adapter.
     */
    private List<ShoppingCarBean.ListBean.DataBean> mSelectedDatas = new ArrayList<>();
    /**
     * Item ids in the form confirmsOrder takes. The list is rebuilt from mSelectedDatas before
     * each confirmation request.
     */
    private List<CartInfo.CartBean> cartBeanList = new ArrayList<>();
    /**
     * The same ids in the form comfirmShoppingCarOrders takes. It is filled together with
     * cartBeanList and read by payOrder, so a submission uses the ids from the most recent
     * confirmation run.
     */
    private List<ShoppingCarOrderBean.CartBean> mCartIdBeanList = new ArrayList<>();
    /**
     * Set only by the getMyInfos response. Until that arrives, or if it fails, it stays false, and
     * a submit tap shows the no-parent toast.
     */
    private boolean hasParent = false;
    /**
     * -1 until an address is known. It is set from the default address in initData or from the
     * picked address in onActivityResult, and sent as a string in both request types.
     */
    private int addressId = -1;
    CustomDialog customDialog = null;
    /**
     * Formatted actual price from the latest successful confirmation, passed on as "goods_price".
     * It is still null if no confirmation has succeeded when the order is submitted.
     */
    private String price;
    /**
     * Request code that links the address picker's result back to onActivityResult.
     */
    private static final int LOCAL_MANGER_CODE = 998;

    @Override
    public void showSuccess(String successInfo) {

    }

    @Override
    public void showError(String errorInfo) {
        // Every error consumer in this class ends here, so request failures show only as a toast
        // on the application context.
        Util.showTextToast(App.INSTANCE, errorInfo);
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_material_goods_order_detail);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields and wires the @OnClick handler through
        // ShoppingCarOrderActivity$$ViewInjector. The views are looked up in the activity, so its
        // layout must already be set.
        ButterKnife.inject(this);

    }

    /**
     * 改变配送地址时重新确认订单，参数为地址ID
     */

    private void changeLocation(int addressId) {
        showLoading("加载中", "请稍候...");

        // Both lists are cleared before refilling, so repeated address changes don't append
        // duplicate ids. The two lists stay index-aligned with mSelectedDatas.
        cartBeanList.clear();
        mCartIdBeanList.clear();
        for (int i = 0; i < mSelectedDatas.size(); i++) {
            cartBeanList.add(new CartInfo.CartBean("" + mSelectedDatas.get(i).getId()));
            mCartIdBeanList.add(new ShoppingCarOrderBean.CartBean("" + mSelectedDatas.get(i).getId()));
        }
        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                .confirmsOrder(new CartInfo("" + addressId, cartBeanList))
                .compose(RxUtil.<ConfirmOrder>rxSchedulerHelper())
                .subscribe(new Consumer<ConfirmOrder>() {
                               @Override
                               public void accept(ConfirmOrder response) {
                                   dismissLoading();
                                   price = PriceSubstringUtil.fenToYuan(response.getData().getOrder_actual_price());
                                   payActualText.setText("实付：¥" + price);
                                   carriageText.setText("¥" + PriceSubstringUtil.fenToYuan(response.getData().getExpress_price()));
                                   // An express price of exactly 0 shows the free-shipping note.
                                   // Any other value clears the note, which may remain from an
                                   // earlier address.
                                   if (response.getData().getExpress_price() == 0) {
                                       freightText.setText("（已免运费）");
                                   } else {
                                       freightText.setText("");
                                   }
                               }

                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // Loading is dismissed on both the success and the error path, so the
                        // dialog from showLoading doesn't stay up.
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), ShoppingCarOrderActivity.this));
                    }
                }
                );

    }


    @Override
    protected void initData22(Bundle savedInstanceState) {
        titleText.setText("确认订单");
        // initData and the adapter below both read this list, so it has to be loaded first.
        mSelectedDatas = (List<ShoppingCarBean.ListBean.DataBean>) getIntent().getSerializableExtra("shopping_car");
        initData();
        // This request is independent of initData's. One fills the price and address, the other
        // only sets hasParent.
        initParentData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            // Returning false stops the goods list from scrolling vertically by itself.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        goodsRecyclerView.setLayoutManager(linearLayoutManager);
        goodsRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        ShoppingCarOrderAdapter adapter = new ShoppingCarOrderAdapter(this, R.layout.rlv_item_distribution_order_detail,
                mSelectedDatas);
        goodsRecyclerView.setAdapter(adapter);
    }

    /**
     * First confirmation, sent without an address id. The address list in the reply decides which
     * address the screen starts with.
     */
    private void initData() {
        showLoading("加载中", "请稍候...");

        cartBeanList.clear();
        mCartIdBeanList.clear();
        for (int i = 0; i < mSelectedDatas.size(); i++) {
            cartBeanList.add(new CartInfo.CartBean("" + mSelectedDatas.get(i).getId()));
            mCartIdBeanList.add(new ShoppingCarOrderBean.CartBean("" + mSelectedDatas.get(i).getId()));
        }
        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                .confirmsOrder(new CartInfo(cartBeanList))
                .compose(RxUtil.<ConfirmOrder>rxSchedulerHelper())
                .subscribe(new Consumer<ConfirmOrder>() {
                               @Override
                               public void accept(ConfirmOrder response) {
                                   dismissLoading();

                                   List<ConfirmOrder.DataBean.UserAddressBean> locations = response.getData().getUser_address();

                                   // A null address list shows the add-address row. An empty but
                                   // non-null list instead shows the details row with nothing
                                   // filled in.
                                   if (locations == null) {
                                       addLocationLayout.setVisibility(View.VISIBLE);
                                       infoDetailLayout.setVisibility(View.GONE);
                                   } else {
                                       addLocationLayout.setVisibility(View.GONE);
                                       infoDetailLayout.setVisibility(View.VISIBLE);
                                       // Each address with is_default 1 is written in turn, so if
                                       // several are marked, the last one wins. If none is marked,
                                       // addressId stays -1.
                                       for (int z = 0; z < locations.size(); z++) {
                                           if (locations.get(z).getIs_default() == 1) {
                                               ConfirmOrder.DataBean.UserAddressBean bean = response.getData().getUser_address().get(z);
                                               nameText.setText(bean.getConsignee());
                                               phoneText.setText(bean.getPhone() + "");
                                               locationDetailText.setText(bean.getProvince() + bean.getCity() + bean.getDistrict() + bean.getAddress());
                                               addressId = bean.getId();
                                           }
                                       }

                                   }
                                   price = PriceSubstringUtil.fenToYuan(response.getData().getOrder_actual_price());
                                   payActualText.setText("实付：¥" + price);
                                   carriageText.setText("¥" + PriceSubstringUtil.fenToYuan(response.getData().getExpress_price()));

                                   // The count sums getNum over the goods list. For example, goods
                                   // with num 2 and 3 show "共5件商品".
                                   List<ConfirmOrder.DataBean.GoodsListBean> goodsListBeen = response.getData().getGoods_list();
                                   int count = 0;
                                   double freeShippingSum = 0;
                                   for (int i = 0; i < goodsListBeen.size(); i++) {

                                       count = count + response.getData().getGoods_list().get(i).getNum();
                                       freeShippingSum = freeShippingSum + response.getData().getGoods_list().get(i).getIs_free_shipping();
                                   }
                                   countText.setText("共" + count + "件商品");
                                   // Only a zero express price sets the note. With a nonzero
                                   // price, the text keeps whatever the layout gave it.
                                   if (response.getData().getExpress_price() == 0) {
                                       freightText.setText("（已免运费）");
                                   }
                               }

                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), ShoppingCarOrderActivity.this));
                    }
                }
                );

    }

    /**
     * 获取上级id
     */
    private void initParentData() {
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getMyInfos()
                .compose(RxUtil.<MyInfos>rxSchedulerHelper())
                .subscribe(new Consumer<MyInfos>() {
                               @Override
                               public void accept(MyInfos response) {
                                   // A parent_user_id of 0 means no parent. Any other id allows
                                   // submitting.
                                   if (response.getData().getParent_user_id() == 0) {
                                       hasParent = false;
                                   } else {
                                       hasParent = true;
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), ShoppingCarOrderActivity.this));
                    }
                }
                );
    }

    @OnClick({R.id.rlt_back, R.id.rlt_infos, R.id.tv_submit_order})
    public void onViewClicked(View view) {
        // rlt_infos opens the address list and expects its reply under LOCAL_MANGER_CODE.
        // tv_submit_order goes to payOrder only once hasParent has been set true.
        switch (view.getId()) {
            case R.id.rlt_back:
                this.finish();
                break;
            case R.id.rlt_infos:
                Intent intentLocation = new Intent(this, LocationManageActivity.class);
                startActivityForResult(intentLocation, LOCAL_MANGER_CODE);
                break;
            case R.id.tv_submit_order:
                if (!hasParent) {
                    Util.showTextToast(this, "没有上级，无法购买");
                } else {
                    payOrder();
                }
                break;
        }
    }

    /**
     * The two branches differ only in whether the message goes into ShoppingCarOrderBean. An empty
     * message uses the constructor without it. Both send addressId as a string, even when it is
     * still -1.
     */
    private void payOrder() {

        String leaveWord = leaveWordEdit.getText().toString();
        if (TextUtils.isEmpty(leaveWord)) {
            RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                    .comfirmShoppingCarOrders(new ShoppingCarOrderBean("" + addressId, mCartIdBeanList))
                    .compose(RxUtil.<PayInfo>rxSchedulerHelper())
                    .subscribe(new Consumer<PayInfo>() {
                                   @Override
                                   public void accept(PayInfo response) {
                                       // SelectPayStyleActivity receives the price from the last
                                       // confirmation, type 2 and the parsed order id.
                                       Intent intent = new Intent(ShoppingCarOrderActivity.this, SelectPayStyleActivity.class);
                                       try {
                                           // Integer.valueOf throws NumberFormatException for a
                                           // non-numeric order id. The toast is shown and the
                                           // payment screen is not opened.
                                           intent.putExtra("goods_price", price).putExtra("type", 2).putExtra("order_id", Integer.valueOf(response.getData().getOrder_id()));
                                       } catch (Exception e) {
                                           Util.showTextToast(App.INSTANCE,"订单号有误");
                                           return;
                                       }
                                       startActivity(intent);
                                   }

                               }
                            , new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) {
                            // Submission shows no loading dialog, so neither of its paths
                            // dismisses one.
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), ShoppingCarOrderActivity.this));
                        }
                    }
                    );
        } else {
            RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                    .comfirmShoppingCarOrders(new ShoppingCarOrderBean("" + addressId, leaveWord, mCartIdBeanList))
                    .compose(RxUtil.<PayInfo>rxSchedulerHelper())
                    .subscribe(new Consumer<PayInfo>() {
                                   @Override
                                   public void accept(PayInfo response) {
                                       Intent intent = new Intent(ShoppingCarOrderActivity.this, SelectPayStyleActivity.class);
                                       try {
                                           // Same parsing as the branch above. A non-numeric order
                                           // id shows the toast and does not open the payment
                                           // screen.
                                           intent.putExtra("goods_price", price).putExtra("type", 2).putExtra("order_id", Integer.valueOf(response.getData().getOrder_id()));
                                       } catch (Exception e) {
                                           Util.showTextToast(App.INSTANCE,"订单号有误");
                                           return;
                                       }
                                       startActivity(intent);
                                   }

                               }
                            , new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) {
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), ShoppingCarOrderActivity.this));
                        }
                    }
                    );

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the address request goes on. Cancelling the picker leaves the
        // address, price and addressId unchanged.
        if (resultCode != RESULT_OK || requestCode != LOCAL_MANGER_CODE) {
            return;
        }
        if (data == null) {
            return;
        }

        // The details row replaces the add-address row as soon as a result with data is accepted.
        addLocationLayout.setVisibility(View.GONE);
        infoDetailLayout.setVisibility(View.VISIBLE);
        LocationManage.ListBean locationListBeanInfo = (LocationManage.ListBean) data.getSerializableExtra("address");
        if (locationListBeanInfo != null) {
            addressId = locationListBeanInfo.getId();
            nameText.setText(locationListBeanInfo.getConsignee());
            phoneText.setText(locationListBeanInfo.getPhone() + "");
            // A country other than 1 appends a red "(海外)" marker, rendered through Html.fromHtml.
            // Country 1 shows the plain joined address.
            if (locationListBeanInfo.getCountry() != 1) {
                locationDetailText.setText(Html.fromHtml(locationListBeanInfo.getProvince() + locationListBeanInfo.getCity() + locationListBeanInfo.getDistrict() + locationListBeanInfo.getAddress() +
                                                         "<font color='#ff0000'>(海外)</font>"));
            } else {
                locationDetailText.setText(locationListBeanInfo.getProvince() + locationListBeanInfo.getCity() + locationListBeanInfo.getDistrict() + locationListBeanInfo.getAddress());
            }

            // Reconfirms with the new id, so the price and shipping text reflect the server's
            // reply for the chosen address.
            changeLocation(addressId);
        }

    }
}
