/*
 * Confirms and pays for a material-goods order. The starting Intent supplies the goods (sku and
 * quantity), the balance and a password flag; initData22 copies the goods into commit form and
 * requests a delivery quote, which fills the address, freight, payable price, item count and goods
 * list. Picking another address on the address row requests a new quote for that address id.
 * Submitting compares the balance with the quoted price: when the balance is enough, a bottom
 * dialog leads to the password view, whose completion pays with an MD5 of the password; otherwise
 * the dialog opens recharge. balance, price, addressId, type and desc carry state between these
 * steps, so the price has to be quoted before a submit means anything.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.adapter.MaterialGoodsOrderDetailAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.delagate.DividerItemDecoration;
import com.business.zhi20.dialog.CustomDialog;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.LocationManage;
import com.business.zhi20.httplib.bean.MaterialCommitOrderBean;
import com.business.zhi20.httplib.bean.MaterialGoodsConfirmBean;
import com.business.zhi20.httplib.bean.MaterialGoodsDeliveryBean;
import com.business.zhi20.httplib.bean.PayInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.Md5Utils;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.interf.OnPasswordInputFinish;
import com.business.zhi20.util.Util;
import com.business.zhi20.view.PasswordView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 材料商品订单详情
 */
public class MaterialGoodsOrderDetailActivity extends BaseActivity {
    @InjectView(R.id.llt)
    LinearLayout mLlt;
    @InjectView(R.id.view2)
    View mView2;
    @InjectView(R.id.tv_carriage)
    TextView mTvCarriage;
    @InjectView(R.id.tv_pay_infact)
    TextView mTvPayInfact;
    @InjectView(R.id.tv_count)
    TextView mTvCount;
    @InjectView(R.id.tv_freight)
    TextView mTvFreight;
    @InjectView(R.id.tv_submit_order)
    TextView mTvSubmitOrder;
    private List<MaterialGoodsDeliveryBean.SkuIdBean> mDatas = new ArrayList<>();
    /**
     * Goods from the Intent extra "GoodsBean". They are sent with every quote request, both the
     * first one and each one after an address change.
     */
    private List<MaterialGoodsDeliveryBean.SkuIdBean> mGoodsBeanList = new ArrayList<>();
    /**
     * The same sku ids and quantities in commit-request form. The list is built once in initData22
     * and sent unchanged with every payment attempt.
     */
    private List<MaterialCommitOrderBean.SkuIdBean> mGoodsBeanList2 = new ArrayList<>();
    @InjectView(R.id.passwordview)
    PasswordView mPasswordview;
    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.llt_add_location)
    LinearLayout mLltAddLocation;
    @InjectView(R.id.tv_name)
    TextView mTvName;
    @InjectView(R.id.tv_phone_number)
    TextView mTvPhoneNumber;
    @InjectView(R.id.llt_info)
    LinearLayout mLltInfo;
    @InjectView(R.id.tv_default_location)
    TextView mTvDefaultLocation;
    @InjectView(R.id.imageView2)
    ImageView mImageView2;
    @InjectView(R.id.tv_location_detail)
    TextView mTvLocationDetail;
    @InjectView(R.id.rlt_info_detail)
    RelativeLayout mRltInfoDetail;
    @InjectView(R.id.rlt_infos)
    RelativeLayout mRltInfos;
    @InjectView(R.id.iv_bg)
    ImageView mIvBg;
    @InjectView(R.id.rlv_material_goods_deliver)
    RecyclerView mRlvMaterialGoodsDeliver;

    /**
     * Request code for the address picker. onActivityResult only reacts to this code when the
     * result is RESULT_OK.
     */
    private final static int LOCAL_MANGER_CODE = 105;
    /**
     * Goods from the latest successful quote. Each success replaces this list with the server's
     * list and passes it to a new adapter.
     */
    List<MaterialGoodsConfirmBean.DataBean.GoodsListBean> goodsList = new ArrayList<>();
    @InjectView(R.id.et_leave_word)
    EditText mEtLeaveWord;
    /**
     * Formatted with fenToYuan, like price, so both hold the same unit. It is -1 when the Intent
     * has no "balance" extra, and it is never updated after initData22 reads it.
     */
    private long balance = -1L;
    /**
     * order_actual_price from the latest quote. It stays -1 until a quote arrives, so a submit
     * before that sees any balance of at least -1 as enough and picks type 0.
     */
    private long price = -1L;
    /**
     * Recomputed on every submit click. The dialog's confirm button reads it later, when it is
     * clicked.
     */
    private int type = -1;//类型 0余额足够，输入密码支付 1余额不足，跳转充值
    private int is_exist_password = -1; //-1 未传值
    /**
     * Set by the default address in the first quote or by the picker. Commit requests send it as
     * addressId + "", so with no address chosen the string "-1" is sent.
     */
    private int addressId = -1;
    /**
     * Read from the input on every submit. An empty value selects the commit request that has no
     * remark.
     */
    private String desc = "";//备注
    /**
     * Both quote callbacks can run many times, and each addItemDecoration call adds another
     * divider. This flag keeps it to exactly one.
     */
    private boolean mDividerAdded = false;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_material_goods_order_detail);
    }

    /**
     * 功能描述：逻辑代码写在该方法,进行与业务逻辑相关操作
     */
    @Override
    protected void initData22(Bundle savedInstanceState) {
        mTvTitle.setText("确认发货");
        // The caller must put "GoodsBean" in the Intent, because the loop below dereferences this
        // list directly.
        mGoodsBeanList = (List<MaterialGoodsDeliveryBean.SkuIdBean>) getIntent().getSerializableExtra("GoodsBean");
        balance = getIntent().getLongExtra("balance", -1L);
        is_exist_password = getIntent().getIntExtra("is_exist_password", -1);
        // Copies each item as a sku id and quantity pair. For example, skus with quantities 3 and
        // 1 give two commit entries, (sku, 3) and (sku, 1).
        for (int i = 0; i < mGoodsBeanList.size(); i++) {
            mGoodsBeanList2.add(new MaterialCommitOrderBean.SkuIdBean(mGoodsBeanList.get(i).getSku_id(), mGoodsBeanList.get(i).getNum()));
        }
        // Starts the first quote. Its callback later sets the adapter on the RecyclerView
        // configured below.
        iniData();
        // Returning false from canScrollVertically turns off vertical scrolling in the goods list
        // itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRlvMaterialGoodsDeliver.setLayoutManager(layoutManager);
        // When entry completes, the view is hidden, cleared and the dimmed background restored.
        // Then the password read from it is passed to commitOrder.
        mPasswordview.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                mPasswordview.setVisibility(View.GONE);
                mPasswordview.setPasswordEmpty();
                Util.setBackgroundAlpha(MaterialGoodsOrderDetailActivity.this, 1f);
                //输入完成
                String strPassword = mPasswordview.getStrPassword();
                commitOrder(strPassword);
            }
        });
    }

    /**
     * 功能描述：该方法专门用于设置一些监听，比如点击监听，触摸监听等等
     */
    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        // Same hide, restore and clear as on completion, but no order is committed.
        mPasswordview.setHideViewCallBack(new PasswordView.HideViewCallBack() {
            @Override
            public void hideView() {
                mPasswordview.setVisibility(View.GONE);//隐藏输入框
                Util.setBackgroundAlpha(MaterialGoodsOrderDetailActivity.this, 1f);
                mPasswordview.setPasswordEmpty();//清空输入框
            }
        });
    }

    /**
     * A new dialog is built on every submit click. It is kept as a field so the dialog's own
     * listeners can dismiss it.
     */
    CustomDialog dialog = null;

    /**
     * Requests a quote with the goods only, no address, and lets the server's user_address list
     * pick the shipping address. The rest of the pricing and list handling matches changeLocation.
     */
    private void iniData() {
        showLoading("加载中", "请稍候...");
        goodsList.clear();
        // With a null list no request is sent, and the loading shown above is not dismissed here.
        if (mGoodsBeanList != null) {
            RetrofitManager.getInstance(getApplicationContext())
                    .getApiService(ShoubaServerce.class).materialGoodsDelivery(new MaterialGoodsDeliveryBean(mGoodsBeanList))
                    .compose(RxUtil.<MaterialGoodsConfirmBean>rxSchedulerHelper())
                    .subscribe(new Consumer<MaterialGoodsConfirmBean>() {
                        @Override
                        public void accept(MaterialGoodsConfirmBean bean) {
                            dismissLoading();
                            goodsList = bean.getData().getGoods_list();
                            List<MaterialGoodsConfirmBean.DataBean.UserAddressBean> user_address = bean.getData().getUser_address();
                            // A null address list shows the add-address prompt instead of the
                            // address details.
                            if (user_address == null) {
                                mLltAddLocation.setVisibility(View.VISIBLE);
                                mRltInfoDetail.setVisibility(View.GONE);
                            } else {
                                mLltAddLocation.setVisibility(View.GONE);
                                mRltInfoDetail.setVisibility(View.VISIBLE);
                                // The loop does not stop at the first match, so with several
                                // entries marked is_default == 1 the last one wins. With none
                                // marked, the detail views stay empty and addressId keeps its
                                // earlier value.
                                for (int j = 0; j < user_address.size(); j++) {
                                    if (user_address.get(j).getIs_default() == 1) {
                                        addressId = user_address.get(j).getId();
                                        mTvName.setText(user_address.get(j).getConsignee());
                                        mTvPhoneNumber.setText(user_address.get(j).getPhone() + "");
                                        mTvLocationDetail.setText(user_address.get(j).getProvince() + user_address.get(j).getCity()
                                                + user_address.get(j).getDistrict() + user_address.get(j).getAddress());
                                    }
                                }
                            }
                            mTvCarriage.setText("¥" + PriceSubstringUtil.fenToYuan(bean.getData().getExpress_price()));
                            price = bean.getData().getOrder_actual_price();
                            mTvPayInfact.setText("实付：¥" + PriceSubstringUtil.fenToYuan(price));
                            // Sums quantities, not rows. For example, two goods with nums 2 and 3
                            // show "共5件商品".
                            int count = 0;
                            for (int i = 0; i < goodsList.size(); i++) {
                                count += goodsList.get(i).getNum();
                            }
                            mTvCount.setText("共" + count + "件商品");
                            if (!mDividerAdded) {
                                mRlvMaterialGoodsDeliver.addItemDecoration(new DividerItemDecoration(MaterialGoodsOrderDetailActivity.this, LinearLayoutManager.VERTICAL));
                                mDividerAdded = true;
                            }
                            // A fresh adapter is set on each success, so the list shows the goods
                            // from the newest quote.
                            mRlvMaterialGoodsDeliver.setAdapter(new MaterialGoodsOrderDetailAdapter(MaterialGoodsOrderDetailActivity.this, R.layout.rlv_item_confirm_delivery_goods, goodsList));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            dismissLoading();
                            // showError is overridden with an empty body below, so a failed quote
                            // only dismisses the loading.
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MaterialGoodsOrderDetailActivity.this));
                        }
                    });
        }
    }

    /**
     * One handler serves all three ids. They are bound both by this annotation and by the view
     * injector.
     */
    @OnClick({R.id.tv_submit_order, R.id.rlt_infos, R.id.rlt_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit_order:
                if (mEtLeaveWord.getText() != null) {
                    desc = mEtLeaveWord.getText().toString();
                } else {
                    desc = "";
                }
                // Equal amounts count as enough. For example, balance 5000 with price 4800 or 5000
                // gives type 0, while price 5200 gives type 1.
                if (balance >= price) {
                    type = 0;
                } else {
                    type = 1;
                }
                // The dialog shows the balance and the payable amount, and receives type so its
                // layout can match the case. The pay-style row's listener does nothing.
                dialog = new CustomDialog.Builder(this).style(R.style.MyDialogStyle)
                        .heightDimenRes(R.dimen.dialog_loginerror_height).widthDimenRes(0).cancelTouchout(true)
                        .view(R.layout.dialog_pay_style, "(余额¥" + PriceSubstringUtil.fenToYuan(balance) + ")", "需要支付¥" + PriceSubstringUtil.fenToYuan(price), type)
                        .addViewOnclick(R.id.iv_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //关闭dialog
                                dialog.dismiss();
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
                                //点击确定支付
                                dialog.dismiss();
                                // type is read when the confirm button is clicked. This is the
                                // value set by the submit that built this dialog.
                                if (type == 0) {
                                    //余额足够，输入密码支付
                                    if (!mPasswordview.isShown()) {
                                        mPasswordview.setVisibility(View.VISIBLE);
                                        Util.setBackgroundAlpha(MaterialGoodsOrderDetailActivity.this, 0.8f);
                                    } else {
                                        mPasswordview.setVisibility(View.GONE);//隐藏输入框
                                        mPasswordview.setPasswordEmpty();
                                        Util.setBackgroundAlpha(MaterialGoodsOrderDetailActivity.this, 1f);
                                    }
                                } else if (type == 1) {
                                    // This activity stays open under recharge. balance comes only
                                    // from the starting Intent, so returning does not change the
                                    // next submit's type.
                                    startActivity(new Intent(MaterialGoodsOrderDetailActivity.this, RechargeActivity.class));//跳转充值
                                }
                            }
                        })
                        .build();
                // 获取dialog的window，并从底部弹出
                Window window = dialog.getWindow();
                // The window is configured before show, so the dialog slides in from the bottom
                // with the given animation.
                window.setGravity(Gravity.BOTTOM);
                // 设置窗口弹出动画
                window.setWindowAnimations(R.style.mystyle);
                dialog.show();
                break;
            case R.id.rlt_infos:
                startActivityForResult(new Intent(MaterialGoodsOrderDetailActivity.this, LocationManageActivity.class), LOCAL_MANGER_CODE);
                break;
            case R.id.rlt_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or any other result code, leaves the current address and quote
        // untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case LOCAL_MANGER_CODE:
                    if (data != null) {
                        LocationManage.ListBean info = (LocationManage.ListBean) data.getSerializableExtra("address");
                        if (info != null) {
                            addressId = info.getId();
                            mTvName.setText(info.getConsignee());
                            mTvPhoneNumber.setText(info.getPhone() + "");
                            // When country is not 1, the address text is rendered through
                            // Html.fromHtml with a red marker appended. Otherwise it is plain
                            // concatenated text.
                            if (info.getCountry() != 1) {
                                mTvLocationDetail.setText(Html.fromHtml(info.getProvince() + info.getCity()
                                        + info.getDistrict() + info.getAddress() + "<font color='#ff0000'>(海外)</font>"));
                            } else {
                                mTvLocationDetail.setText(info.getProvince() + info.getCity()
                                        + info.getDistrict() + info.getAddress());
                            }
                            // The new address can change the freight and the total, so a new quote
                            // is requested for it.
                            changeLocation(addressId);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 更改地址，刷新页面数据
     *
     * @param addressId 收货地址id
     */
    private void changeLocation(int addressId) {
        showLoading("加载中", "请稍候...");
        goodsList.clear();
        if (mGoodsBeanList != null) {
            RetrofitManager.getInstance(getApplicationContext())
                    .getApiService(ShoubaServerce.class).materialGoodsDelivery(new MaterialGoodsDeliveryBean(addressId + "", mGoodsBeanList))
                    .compose(RxUtil.<MaterialGoodsConfirmBean>rxSchedulerHelper())
                    .subscribe(new Consumer<MaterialGoodsConfirmBean>() {
                        @Override
                        public void accept(MaterialGoodsConfirmBean bean) {
                            dismissLoading();
                            // Unlike iniData, the response's user_address is ignored here.
                            goodsList = bean.getData().getGoods_list();
                            mTvCarriage.setText("¥" + PriceSubstringUtil.fenToYuan(bean.getData().getExpress_price()));
                            price = bean.getData().getOrder_actual_price();
                            mTvPayInfact.setText("实付：¥" + PriceSubstringUtil.fenToYuan(price));
                            int count = 0;
                            for (int i = 0; i < goodsList.size(); i++) {
                                count += goodsList.get(i).getNum();
                            }
                            mTvCount.setText("共" + count + "件商品");
                            if (!mDividerAdded) {
                                mRlvMaterialGoodsDeliver.addItemDecoration(new DividerItemDecoration(MaterialGoodsOrderDetailActivity.this, LinearLayoutManager.VERTICAL));
                                mDividerAdded = true;
                            }
                            mRlvMaterialGoodsDeliver.setAdapter(new MaterialGoodsOrderDetailAdapter(MaterialGoodsOrderDetailActivity.this, R.layout.rlv_item_confirm_delivery_goods, goodsList));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            dismissLoading();
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MaterialGoodsOrderDetailActivity.this));
                        }
                    });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @InjectView fields stay null until this call, which runs after super.onCreate
        // returns.
        ButterKnife.inject(this);
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showSuccess(String msg) {

    }

    /**
     * Left empty, so error messages from the quote and payment requests are not shown.
     */
    @Override
    public void showError(String msg) {

    }

    /**
     * 按下时隐藏支付密码输入框
     *
     * @param event 触摸事件
     * @return 父类的处理结果
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches that no view consumed. So a down touch on
        // empty space, while some view has focus, hides and clears the password entry.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    mPasswordview.setVisibility(View.GONE);//隐藏输入框
                    Util.setBackgroundAlpha(MaterialGoodsOrderDetailActivity.this, 1f);
                    mPasswordview.setPasswordEmpty();//清空输入框
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 支付材料订单
     *
     * @param password 支付密码
     */
    private void commitOrder(String password) {
        // Both branches differ only in whether desc is passed to the request. The password is sent
        // as its MD5 digest.
        showLoading("加载中", "请稍候...");
        if (TextUtils.isEmpty(desc)) {
            RetrofitManager.getInstance(getApplicationContext())
                    .getApiService(ShoubaServerce.class).materialOrdersDetail(new MaterialCommitOrderBean(addressId + "", Md5Utils.md5(password), mGoodsBeanList2))
                    .compose(RxUtil.<PayInfo>rxSchedulerHelper())
                    .subscribe(new Consumer<PayInfo>() {
                        @Override
                        public void accept(PayInfo bean) {
                            dismissLoading();
                            // On success the order detail screen opens with the returned order id,
                            // and this screen finishes so back does not return to a paid order. On
                            // failure a toast is shown and the page stays, so the user can submit
                            // again.
                            if (bean.isStatus()) {
                                Util.showTextToast(MaterialGoodsOrderDetailActivity.this, "付款成功");
                                Intent intent = new Intent(MaterialGoodsOrderDetailActivity.this, MaterialOrderDetailActivity.class);
                                intent.putExtra("id", Integer.valueOf(bean.getData().getOrder_id()));
                                startActivity(intent);
                                finish();
                            } else {
                                Util.showTextToast(MaterialGoodsOrderDetailActivity.this, "付款失败");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            dismissLoading();
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MaterialGoodsOrderDetailActivity.this));
                        }
                    });
        } else {
            RetrofitManager.getInstance(getApplicationContext())
                    .getApiService(ShoubaServerce.class).materialOrdersDetail(new MaterialCommitOrderBean(addressId + "", Md5Utils.md5(password), desc, mGoodsBeanList2))
                    .compose(RxUtil.<PayInfo>rxSchedulerHelper())
                    .subscribe(new Consumer<PayInfo>() {
                        @Override
                        public void accept(PayInfo bean) {
                            dismissLoading();
                            if (bean.isStatus()) {
                                Util.showTextToast(MaterialGoodsOrderDetailActivity.this, "付款成功");
                                Intent intent = new Intent(MaterialGoodsOrderDetailActivity.this, MaterialOrderDetailActivity.class);
                                intent.putExtra("id", Integer.valueOf(bean.getData().getOrder_id()));
                                startActivity(intent);
                                finish();
                            } else {
                                Util.showTextToast(MaterialGoodsOrderDetailActivity.this, "付款失败");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            dismissLoading();
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MaterialGoodsOrderDetailActivity.this));
                        }
                    });
        }
    }
}
