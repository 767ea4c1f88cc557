/*
 * Shows one material order: the id from the launching intent is sent to the materialOrdersDetail
 * API, and the reply fills the status header, delivery address, goods list, amounts, timestamps,
 * remark and a logistics summary. onCreate binds the annotated views. initData22 sets the title,
 * reads the id, starts the request and gives the goods list a vertical layout manager that does
 * not scroll itself. The success consumer then builds the adapter from the returned goods. The
 * pending request is kept in mDetailDisposable so that onDestroy can cancel it. The back area
 * finishes the screen, and the logistics row and button open CheckLogisticsActivity with the same
 * id.
 */
package com.business.zhi20;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.adapter.MarerialOrderDetailRvAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.delagate.DividerItemDecoration;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.LogisticsDataAnalysisBean;
import com.business.zhi20.httplib.bean.MaterialOrdersDetailBean;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.VeDate;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MaterialOrderDetailActivity extends BaseActivity {

    @InjectView(R.id.textView5)
    TextView mTextView5;

    @InjectView(R.id.tv_price_spread)
    TextView mTvPriceSpread;

    @InjectView(R.id.tv_price_spread_detail)
    TextView mTvPriceSpreadDetail;

    @InjectView(R.id.tv_buyer)
    TextView mTvBuyer;

    @InjectView(R.id.tv_order_id)
    TextView mTvOrderId;

    @InjectView(R.id.tv_wechat_serial_number)
    TextView mTvWechatSerialNumber;

    @InjectView(R.id.tv_found_time)
    TextView mTvFoundTime;

    @InjectView(R.id.tv_check_time)
    TextView mTvCheckTime;

    @InjectView(R.id.tv_deliver_time)
    TextView mTvDeliverTime;

    @InjectView(R.id.tv_take_time)
    TextView mTvTakeTime;

    @InjectView(R.id.iv_sign_for)
    ImageView mIvSignFor;  //物流信息图标

    @InjectView(R.id.tv_sign_for_name)
    TextView mTvSignForName;  //物流信息

    @InjectView(R.id.tv_sign_for_status)
    TextView mTvSignForStatus;

    @InjectView(R.id.tv_sign_for_time)
    TextView mTvSignForTime;  //物流时间

    @InjectView(R.id.rlt_sign_for_status)
    RelativeLayout mRltSignForStatusLayout;  //物流布局


    @InjectView(R.id.tv_pay_actual)
    TextView mTvPayActual;  //实付款
    @InjectView(R.id.rlt_price_spread)
    RelativeLayout mRltPriceSpreadLayout;
    @InjectView(R.id.rlt_buyer)
    RelativeLayout mRltBuyerLayout;

    @InjectView(R.id.tv_remark)
    TextView mTvRemark;

    @InjectView(R.id.llt_remark)
    LinearLayout mLltRemark;

    /**
     * 标题栏
     */
    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.iv_transation_status)
    ImageView mIvTransationStatus;
    @InjectView(R.id.tv_transation_status)
    TextView mTvTransationStatus;
    @InjectView(R.id.tv_transation_time)
    TextView mTvTransationTime;

    /**
     * 收货地址
     */
    @InjectView(R.id.iv_location)
    ImageView mIvLocation;
    @InjectView(R.id.tv_take_name)
    TextView mTvTakeName;
    @InjectView(R.id.tv_take_phone)
    TextView mTvTakePhone;
    @InjectView(R.id.tv_take_location)
    TextView mTvTakeLocation;

    /**
     * 物品列表
     */
    @InjectView(R.id.rlv_distribution_order_detail)
    RecyclerView mRlvDistributionOrderDetail;

    /**
     * 订单价格总览
     */
    @InjectView(R.id.tv_stock_money)
    TextView mTvStockMoney;
    @InjectView(R.id.tv_stock_money_detail)
    TextView mTvStockMoneyDetail;  //总价
    @InjectView(R.id.tv_pro)
    TextView mTvPro;
    @InjectView(R.id.tv_profit)
    TextView mTvProfit;

    /**
     * Replaced by the goods list of each successful response and handed to the adapter built in
     * that callback; the initial empty list is never shown by an adapter.
     */
    private List<MaterialOrdersDetailBean.DataBean.GoodsBean> dataBeanList = new ArrayList<>();
    private MarerialOrderDetailRvAdapter mMaterialOrderDetailAdapter;

    /**
     * Order id taken from the intent extra "id". It stays -1 when the extra is absent, and that
     * value is then both requested and forwarded to the logistics screen.
     */
    private int id = -1;
    /**
     * Holds the raw logistics JSON from the express record of the latest response; it is null when
     * that record carries no data_content.
     */
    private String content = "";
    /**
     * Number of packages in new_express whose sign_status equals 3, recounted from zero each time
     * a logistics summary is built.
     */
    private int count;
    /**
     * Handle to the in-flight detail request, kept so that onDestroy can cancel it.
     */
    private Disposable mDetailDisposable;


    /**
     * 从接口获取数据
     */
    private void iniData() {
        // The dialog opened here is dismissed first thing in both the success and the error
        // consumer, so it closes however the request ends.
        showLoading("加载中...", "请稍候...");
        // The service is fetched from the RetrofitManager instance on each call and scheduled
        // through RxUtil's transformer. The Disposable returned by subscribe is stored so that
        // destroying the activity drops both consumers.
        mDetailDisposable = RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .materialOrdersDetail(id)
                .compose(RxUtil.<MaterialOrdersDetailBean>rxSchedulerHelper())
                .subscribe(new Consumer<MaterialOrdersDetailBean>() {
                    @Override
                    public void accept(final MaterialOrdersDetailBean materialOrdersDetailBean) {
                        dismissLoading();

                        // The goods list is read before any view is touched, and the adapter built
                        // further down uses this same list.
                        dataBeanList = materialOrdersDetailBean.getData().getGoods();

                        /**
                         * 交易状态
                         */
                        if (materialOrdersDetailBean.getData().getStatus() == 1) {   //待发货
                            // The status chain maps codes to a label and icon. 1, 2, 8 and 0 use
                            // wait_default, 3 uses complete, and 5, 7 and 9 use close. 4 and 6
                            // clear the label and leave the icon unchanged, and any other code
                            // changes neither. Only 1, 2 and 3 make the payment-time row visible;
                            // for example, status 2 gives the awaiting-receipt label, the waiting
                            // icon and a visible payment time.
                            mTvTransationStatus.setText("待发货");
                            mIvTransationStatus.setImageResource(R.mipmap.wait_default);
                            mTvCheckTime.setVisibility(View.VISIBLE);
                        } else if (materialOrdersDetailBean.getData().getStatus() == 2) { //待收货
                            mTvTransationStatus.setText("待收货");
                            mIvTransationStatus.setImageResource(R.mipmap.wait_default);
                            mTvCheckTime.setVisibility(View.VISIBLE);
                        } else if (materialOrdersDetailBean.getData().getStatus() == 3) { //已完成
                            mTvTransationStatus.setText("已完成");
                            mIvTransationStatus.setImageResource(R.mipmap.complete);
                            mTvCheckTime.setVisibility(View.VISIBLE);
                        } else if (materialOrdersDetailBean.getData().getStatus() == 4) {
                            mTvTransationStatus.setText("");
                        } else if (materialOrdersDetailBean.getData().getStatus() == 5) { //已关闭
                            mTvTransationStatus.setText("已关闭");
                            mIvTransationStatus.setImageResource(R.mipmap.close);
                        } else if (materialOrdersDetailBean.getData().getStatus() == 6) {
                            mTvTransationStatus.setText("");
                        } else if (materialOrdersDetailBean.getData().getStatus() == 7) { //已取消
                            mTvTransationStatus.setText("已取消");
                            mIvTransationStatus.setImageResource(R.mipmap.close);
                        } else if (materialOrdersDetailBean.getData().getStatus() == 8) { //待审核
                            mTvTransationStatus.setText("待审核");
                            mIvTransationStatus.setImageResource(R.mipmap.wait_default);
                        } else if (materialOrdersDetailBean.getData().getStatus() == 9) { //审核失败
                            mTvTransationStatus.setText("审核失败");
                            mIvTransationStatus.setImageResource(R.mipmap.close);
                        } else if (materialOrdersDetailBean.getData().getStatus() == 0) { //待付款
                            mTvTransationStatus.setText("待付款");
                            mIvTransationStatus.setImageResource(R.mipmap.wait_default);
                        }

                        /**
                         * 备注
                         */
                        if (TextUtils.isEmpty(materialOrdersDetailBean.getData().getDesc())) {  //无备注则隐藏
                            // A null or empty desc hides the whole remark row instead of showing a
                            // blank one.
                            mLltRemark.setVisibility(View.GONE);
                        } else {
                            mLltRemark.setVisibility(View.VISIBLE);
                            mTvRemark.setText(materialOrdersDetailBean.getData().getDesc());
                        }


                        // The creation time appears twice: bare here in the header, and with a
                        // prefix in the order-info block below.
                        mTvTransationTime.setText(VeDate.getStrTime(materialOrdersDetailBean
                                .getData()
                                .getCreated_at()));  //创建时间


                        mTvTakeName.setText(materialOrdersDetailBean.getData().getAddress().getConsignee());  //收货人
                        mTvTakePhone.setText(materialOrdersDetailBean.getData().getAddress().getPhone() + "");  //收货电话
                        // Province, city, district and street are concatenated with no separator
                        // into one line.
                        mTvTakeLocation.setText(materialOrdersDetailBean
                                .getData()
                                .getAddress()
                                .getProvince() + materialOrdersDetailBean
                                .getData()
                                .getAddress()
                                .getCity() + materialOrdersDetailBean
                                .getData()
                                .getAddress()
                                .getDistrict() +
                                materialOrdersDetailBean.getData().getAddress().getAddress());  //收货地址

                        // All three amounts pass through PriceSubstringUtil.fenToYuan and get a ¥
                        // prefix; mTvProfit is filled from getExpress_price().
                        mTvStockMoneyDetail.setText("¥" + PriceSubstringUtil.fenToYuan(materialOrdersDetailBean
                                .getData()
                                .getTotal_price()));  //总价

                        mTvProfit.setText("¥" + PriceSubstringUtil.fenToYuan(materialOrdersDetailBean
                                .getData()
                                .getExpress_price()));

                        mTvPayActual.setText("¥" + PriceSubstringUtil.fenToYuan(materialOrdersDetailBean
                                .getData().getPaid_price()));  //实付款


                        /**
                         * 购货单信息
                         */
                        mTvOrderId.setText("订单编号：" + materialOrdersDetailBean.getData().getOrder_sn()+"");  //订单编号
                        mTvFoundTime.setText("创建时间：" + VeDate.getStrTime(materialOrdersDetailBean
                                .getData()
                                .getCreated_at()));  //创建时间
                        // The payment time is filled for every status, but the status chain above
                        // only makes this row visible for statuses 1, 2 and 3. pay_time is turned
                        // into a string before VeDate formats it.
                        mTvCheckTime.setText("付款时间：" + VeDate.getStrTime(materialOrdersDetailBean
                                .getData()
                                .getPay_time() + ""));   //付款时间

                        //信息列表
                        mMaterialOrderDetailAdapter = new MarerialOrderDetailRvAdapter(MaterialOrderDetailActivity.this,
                                R.layout.rlv_item_distribution_order_detail,
                                dataBeanList);
                        // The divider and adapter are attached only once data has arrived; the
                        // layout manager was set earlier in initData22.
                        mRlvDistributionOrderDetail.addItemDecoration(new DividerItemDecoration(MaterialOrderDetailActivity
                                .this,
                                LinearLayoutManager.VERTICAL));
                        mRlvDistributionOrderDetail.setAdapter(mMaterialOrderDetailAdapter);



                        /**
                         * 时间
                         */
                        if(materialOrdersDetailBean.getData().getConfirm_time() == 0){
                           // A confirm_time of zero is treated as unset and hides the row. Any
                           // other value is turned into a string and formatted by
                           // VeDate.getStrTime behind a prefix.
                           mTvTakeTime.setVisibility(View.GONE);
                        }else {
                            mTvTakeTime.setVisibility(View.VISIBLE);
                            mTvTakeTime.setText("收货时间: " + VeDate.getStrTime(materialOrdersDetailBean
                                    .getData()
                                    .getConfirm_time() + ""));   //收货时间
                        }
                        // The deliver time follows the same rule: zero hides the row, and any
                        // other value is shown with its prefix.
                        if(materialOrdersDetailBean.getData().getDeliver_time() == 0){
                            mTvDeliverTime.setVisibility(View.GONE);
                        }else {
                            mTvDeliverTime.setVisibility(View.VISIBLE);
                            mTvDeliverTime.setText("发货时间：" + VeDate.getStrTime(materialOrdersDetailBean
                                    .getData()
                                    .getDeliver_time() + ""));  //发货时间
                        }

                        // The logistics summary is built only when an express record exists and
                        // new_express holds at least one package. Otherwise nothing here changes
                        // the sign-for views, and they keep the state the layout gave them.
                        if (null == materialOrdersDetailBean.getData().getExpress()
                                || null == materialOrdersDetailBean.getData().getNew_express() ||
                                materialOrdersDetailBean.getData().getNew_express().size() <= 0) {

                        } else {
                            // Only statuses 2 and 3 fill the summary, and every other branch does
                            // nothing. Status 2 additionally requires express_status to be 2 or 3.
                            if (materialOrdersDetailBean.getData().getStatus() == 1) {
                                //表示未发货
                            } else if (materialOrdersDetailBean.getData().getStatus() == 2) {
                                //待收货
                                if (materialOrdersDetailBean.getData().getExpress_status() == 2 ||
                                        materialOrdersDetailBean.getData().getExpress_status() == 3) {
                                    // This makes the deliver-time row visible even when
                                    // deliver_time was zero and the earlier check hid it.
                                    mTvDeliverTime.setVisibility(View.VISIBLE);
                                    mRltSignForStatusLayout.setVisibility(View.VISIBLE);    //物流布局
                                    List<MaterialOrdersDetailBean.DataBean.NewExpressBean> new_express = materialOrdersDetailBean
                                            .getData()
                                            .getNew_express();
                                    // getExpress() cannot be null here because of the outer check;
                                    // its data_content may still be null.
                                    content = materialOrdersDetailBean.getData().getExpress().getData_content();
                                    if (content == null) {
                                        mTvSignForName.setText("暂无物流信息");
                                        mTvSignForName.setTextColor(getResources().getColor(R.color.black4));
                                    } else {
                                        // Gson maps the stored JSON into
                                        // LogisticsDataAnalysisBean. In RxJava 2, an exception
                                        // thrown inside this success consumer is passed on to the
                                        // error consumer below.
                                        LogisticsDataAnalysisBean logisticsDataAnalysisBean = new Gson().fromJson
                                                (content,
                                                        LogisticsDataAnalysisBean.class);
                                        // A null parse result, a missing lastResult and a null
                                        // data list all give null here, and that leads into the
                                        // placeholder branch.
                                        List<LogisticsDataAnalysisBean.LastResultBean.DataBean> data =
                                                logisticsDataAnalysisBean != null && logisticsDataAnalysisBean.getLastResult() != null
                                                        ? logisticsDataAnalysisBean.getLastResult().getData() : null;

                                        if (data == null || data.size() == 0) {
                                            mTvSignForName.setText("暂无物流信息");
                                            mTvSignForName.setTextColor(getResources().getColor(R.color.black4));
                                        } else {
                                            mTvSignForName.setTextColor(getResources().getColor(R.color
                                                    .base_title_tv_color12));    //物流文字
                                            mTvSignForTime.setVisibility(View.VISIBLE);//物流时间显现
                                            // Reset before counting so that a total from an
                                            // earlier build does not carry over.
                                            count = 0;
                                            for (int i = 0; i < new_express.size(); i++) {
                                                if (new_express.get(i).getSign_status() == 3) {
                                                    ++count;
                                                }
                                            }

                                            // Worked example: three packages with sign_status 3, 1
                                            // and 3 give count 2. The text then says the order was
                                            // split into 3 packages, 2 of them signed, and points
                                            // to the check-logistics button.
                                            String countText = "其中" + count + "个已签收，";
                                            // With exactly one package, the context of data's
                                            // first entry is shown instead of the package summary.
                                            if (new_express.size() == 1) {
                                                mTvSignForName.setText(data
                                                        .get(0)
                                                        .getContext());        //物流信息
                                            } else {
                                                mTvSignForName.setText("该订单已拆分为" + new_express.size() + "个包裹发出，" +
                                                        countText + "点击\"查看物流\"可查看详情。");
                                            }

                                            // The time always comes from data's first entry, even
                                            // when the text summarises several packages.
                                            mTvSignForTime.setText(data.get(0).getFtime());             //物流时间
                                        }
                                    }
                                }
                            } else if (materialOrdersDetailBean.getData().getStatus() == 3) {
                                //已完成 物流
                                mRltSignForStatusLayout.setVisibility(View.VISIBLE);
                                // This builds the same summary as status 2, without the
                                // express_status check and without touching the deliver-time row.
                                List<MaterialOrdersDetailBean.DataBean.NewExpressBean> new_express = materialOrdersDetailBean
                                        .getData()
                                        .getNew_express();
                                content = materialOrdersDetailBean.getData().getExpress().getData_content();
                                if (content == null) {
                                    mTvSignForName.setText("暂无物流信息");
                                    mTvSignForName.setTextColor(getResources().getColor(R.color.black4));
                                } else {
                                    LogisticsDataAnalysisBean logisticsDataAnalysisBean = new Gson().fromJson
                                            (content,
                                                    LogisticsDataAnalysisBean.class);
                                    List<LogisticsDataAnalysisBean.LastResultBean.DataBean> data =
                                            logisticsDataAnalysisBean != null && logisticsDataAnalysisBean.getLastResult() != null
                                            ? logisticsDataAnalysisBean.getLastResult().getData() : null;

                                    if (data == null || data.size() == 0) {
                                        mTvSignForName.setText("暂无物流信息");
                                        mTvSignForName.setTextColor(getResources().getColor(R.color.black4));
                                    } else {



                                        mTvSignForTime.setVisibility(View.VISIBLE);//物流时间显现
                                        mTvSignForName.setTextColor(getResources().getColor(R.color.base_title_tv_color12));
                                        count = 0;
                                        for (int i = 0; i < new_express.size(); i++) {
                                            if (new_express.get(i).getSign_status() == 3) {
                                                ++count;
                                            }
                                        }
                                        String countText = "其中" + count + "个已签收，";
                                        if (new_express.size() == 1) {
                                            mTvSignForName.setText(data
                                                    .get(0)
                                                    .getContext());        //物流信息
                                        } else {
                                            mTvSignForName.setText("该订单已拆分为" + new_express.size() + "个包裹发出，" +
                                                    countText + "点击\"查看物流\"可查看详情。");
                                        }
                                        mTvSignForTime.setText(data.get(0).getFtime());             //物流时间
                                    }
                                }
                            } else if (materialOrdersDetailBean.getData().getStatus() == 4) {

                            } else if (materialOrdersDetailBean.getData().getStatus() == 5) {

                            } else if (materialOrdersDetailBean.getData().getStatus() == 6) {

                            } else if (materialOrdersDetailBean.getData().getStatus() == 7) {
                                //已取消

                            } else if (materialOrdersDetailBean.getData().getStatus() == 8) {
                                //待审核

                            } else if (materialOrdersDetailBean.getData().getStatus() == 9) {
                                //审核失败

                            } else if (materialOrdersDetailBean.getData().getStatus() == 0) {
                                //待付款
                            }

                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Dismiss comes first so the dialog closes even when building the error
                        // text fails.
                        dismissLoading();
                        // HttpFailResponse turns the throwable into a message using the
                        // application and this activity, and the result is handed to showError.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,
                                MyApplication.getInstance(),
                                MaterialOrderDetailActivity.this));
                    }
                });

    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData22(Bundle savedInstanceState) {
        // Runs once views are usable, setting the fixed title before any data arrives.
        mTvTitle.setText("订单详情");
        // Must be read before iniData, because the request is sent with this id.
        id = getIntent().getIntExtra("id",-1);
        iniData();
        // Vertical scrolling is switched off for the goods list, so the list does not consume
        // vertical drags itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        // This is set after the request is started; the adapter is attached only once the response
        // arrives.
        mRlvDistributionOrderDetail.setLayoutManager(linearLayoutManager);
    }

  /**
     * 布局初始化
     */
  @Override
  protected void initLayout() {
    // Inflates activity_retail_order_detail, and every id that the injector looks up must exist in
    // it, or binding throws.
    setContentView(R.layout.activity_retail_order_detail);
  }

  @Override
  public void showError(String message) {

  }

  @Override
  public void showSuccess(String message) {

  }

  @Override
  protected void onCreate(Bundle savedinstancestate) {
    super.onCreate(savedinstancestate);
    // Binds the @InjectView fields and the @OnClick handler against the content view; these fields
    // stay null until this call.
    ButterKnife.inject(this);
  }

    @Override
    public void tokenFailed() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling the pending request stops its consumers from touching the views of a
        // destroyed activity. The null check covers a destroy that happens before iniData ran.
        if (mDetailDisposable != null && !mDetailDisposable.isDisposed()) {
            mDetailDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Bound to three ids, and the logistics row and the check-logistics button share one branch.
     */
    @OnClick({
            R.id.rlt_back,
            R.id.rlt_sign_for_status,
            R.id.tv_check_logistics})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.rlt_sign_for_status:
            case R.id.tv_check_logistics:
                Intent intent = new Intent(this, CheckLogisticsActivity.class);
                // Forwards the same order id under the key order_id; it is -1 if the launching
                // intent carried no id.
                intent.putExtra("order_id", id);
                startActivity(intent);
                break;
        }
    }
}
