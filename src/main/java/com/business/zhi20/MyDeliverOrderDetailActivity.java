/*
 * Shows the detail of one delivery order and lets the user cancel it, delete it, confirm receipt
 * or open its logistics. initData22 reads the request id from the launching Intent, and initData
 * fetches the order. Its success callback uses the numeric status, express status, refund flag and
 * timestamps to choose labels, icons and which panels show, then fills in address, prices and the
 * goods list. The server's order id from that response (orderId) is what every later action sends.
 * Clicks reach onViewClicked, which acts on the current button text; cancel and delete first go
 * through a CommonAlertDialog whose answer returns to onClick, with isDelete recording which
 * prompt was asked.
 */
package com.business.zhi20;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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

import com.business.zhi20.adapter.MyDeliverOrderDetailAdapter;
import com.business.zhi20.adapter.ReasonImagesAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.delagate.DividerItemDecoration;
import com.business.zhi20.dialog.CommonAlertDialog;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.LogisticsDataAnalysisBean;
import com.business.zhi20.httplib.bean.MyDeliverOrderDetailBean;
import com.business.zhi20.httplib.bean.ResponseInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;
import com.business.zhi20.util.VeDate;
import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the dialog's setOnClickListener callback so that the confirmation dialogs built in
 * onViewClicked can report the pressed button back to onClick.
 */
public class MyDeliverOrderDetailActivity extends BaseActivity implements CommonAlertDialog.setOnClickListener {
    @InjectView(R.id.tv_found_time)
    TextView tvFoundTime;
    @InjectView(R.id.tv_check_time)
    TextView tvCheckTime;
    @InjectView(R.id.tv_deliver_time)
    TextView tvDeliverTime;
    @InjectView(R.id.tv_take_time)
    TextView tvTakeTime;
    @InjectView(R.id.iv_car)
    ImageView carImage;
    @InjectView(R.id.tv_take_infos)
    TextView tvTakeInfos;
    @InjectView(R.id.tv_take_time_detail)
    TextView tvTakeTimeDetail;
    @InjectView(R.id.rlt_take_infos)
    RelativeLayout rltTakeInfos;
    @InjectView(R.id.textView5)
    TextView textView5;
    @InjectView(R.id.tv_wechat_serial_number)
    TextView tvWechatSerialNumber;
    @InjectView(R.id.tv_pay_infact)
    TextView tvPayInfact;
    @InjectView(R.id.llt_remark)
    LinearLayout lltRemark;
    @InjectView(R.id.tv_remark)
    TextView tvRemark;
    @InjectView(R.id.tv_reason)
    TextView tvReason;
    @InjectView(R.id.rlv_photos)
    RecyclerView rlvPhotos;
    @InjectView(R.id.llt_reason)
    LinearLayout lltReason;
    @InjectView(R.id.tv_fail_reason)
    TextView tvFailReason;
    @InjectView(R.id.iv_arrow)
    ImageView arrowImage;
    /**
     * Number of packages whose sign_status is 3. It is reset to zero each time a logistics summary
     * is built in initData.
     */
    private int count;
    /**
     * Recreated for every cancel or delete prompt; onClick dismisses whichever one was created
     * last.
     */
    public CommonAlertDialog dialog;

    private MyDeliverOrderDetailAdapter mMyDeliverOrderDetailAdapter;
    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.iv_transation_status)
    ImageView transationStatusImage;
    @InjectView(R.id.tv_transation_status)
    TextView transationStatusView;
    @InjectView(R.id.tv_transation_time)
    TextView transationTimeView;
    @InjectView(R.id.iv_location)
    ImageView locationImage;
    @InjectView(R.id.tv_take_name)
    TextView takeNameView;
    @InjectView(R.id.tv_take_phone)
    TextView takePhoneView;
    @InjectView(R.id.tv_take_location)
    TextView takeLocationView;
    @InjectView(R.id.rlv_distribution_order_detail)
    RecyclerView distributionOrderDetailList;
    @InjectView(R.id.tv_stock_money)
    TextView stockMoneyView;
    @InjectView(R.id.tv_stock_money_detail)
    TextView stockMoneyDetailView;
    @InjectView(R.id.tv_pro)
    TextView proView;
    @InjectView(R.id.tv_profit)
    TextView profitView;
    @InjectView(R.id.tv_buyer)
    TextView buyerView;
    @InjectView(R.id.tv_order_id)
    TextView orderIdView;
    @InjectView(R.id.tv_check_logistics)
    TextView checkLogisticsView;
    @InjectView(R.id.tv_delete_order)
    TextView deleteOrderView;
    /**
     * Id sent with the detail request, read from the Intent extra; it stays -1 when the extra is
     * absent, and initData still sends that value.
     */
    private int id = -1;
    /**
     * Replaced by the response's goods list on every load, and a new adapter is built around the
     * new list.
     */
    List<MyDeliverOrderDetailBean.DataBean.GoodsBean> goodsList = new ArrayList<>();
    /**
     * Server id of the order as returned in the detail response. It stays -1 until the first
     * successful load, so cancel, delete, receive and the logistics screen would receive -1 if
     * triggered before then.
     */
    private int orderId = -1;
    /**
     * Raw logistics JSON taken from the express data of a status 2 or 3 response and parsed with
     * Gson into LogisticsDataAnalysisBean.
     */
    private String content = "";
    /**
     * Set just before a confirmation dialog is shown, true for delete and false for cancel.
     * onClick reads it to decide which request to send.
     */
    private boolean isDelete = false;
    /**
     * Image URLs for the self-pickup reason grid; every reason branch appends to this list and
     * hands it to a new ReasonImagesAdapter.
     */
    private List<String> imageList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks views up in the content view, so the layout from initLayout has to be in
        // place before this call. An id missing from the layout fails here rather than at first
        // use.
        ButterKnife.inject(this);
    }

    @Override
    protected void initLayout() {
        // This layout must contain every id that the injector binds, or inject fails.
        setContentView(R.layout.activity_my_deliver_order_detail);
    }

    /**
     * Asks the server to cancel orderId. When the response status is true, a toast is shown and
     * the detail is reloaded so the buttons match the new state; otherwise the server's error_msg
     * is shown. The loading indicator is dismissed on success, failure and network error alike.
     */
    private void cancelMyOrder() {
        showLoading();
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .cancelMyOrder(orderId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) throws Exception {
                        dismissLoading();
                        if (responseInfo.isStatus()) {
                            Util.showTextToast(MyDeliverOrderDetailActivity.this, "取消订单成功！");
                            initData();
                        } else {
                            showError(responseInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MyDeliverOrderDetailActivity.this));
                    }
                });
    }

    /**
     * Same flow as cancel, except that a successful delete closes the screen with finish instead
     * of reloading the detail.
     */
    private void deleteMyOrder() {
        showLoading();
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .deleteMyOrder(orderId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) throws Exception {
                        dismissLoading();
                        if (responseInfo.isStatus()) {
                            Util.showTextToast(MyDeliverOrderDetailActivity.this, "删除订单成功！");
                            finish();
                        } else {
                            showError(responseInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MyDeliverOrderDetailActivity.this));
                    }
                });
    }

    /**
     * Fetches the detail for id and renders it. The status branch sets only status-specific views;
     * the common fields after it (remark, orderId, address, prices, times, goods) are filled for
     * every status. A view that the matching branch leaves alone keeps its layout default or the
     * value set by a previous load.
     */
    private void initData() {
        showLoading();
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .orderDetailDeliver(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MyDeliverOrderDetailBean>() {
                    @Override
                    public void accept(MyDeliverOrderDetailBean myDeliverOrderDetailBean) throws Exception {
                        dismissLoading();
                        // Status 1: awaiting shipment, shown with the wait icon; the
                        // check-logistics view may become a cancel button.
                        if (myDeliverOrderDetailBean.getData().getStatus() == 1) {
                            transationStatusView.setText("待发货");
                            transationStatusImage.setImageResource(R.mipmap.wait_default);
                            //待发货：展示取消订单按钮时
                            if (myDeliverOrderDetailBean.getData().getExpress_status() == 0 || myDeliverOrderDetailBean.getData().getExpress_status() == 1) {
                                //是否退款 0否，1是
                                if (myDeliverOrderDetailBean.getData().getIs_refund() == 1) {
                                    // Express status 0 or 1 gives the button the cancel label. It
                                    // is visible only when is_refund is not 1, and any other
                                    // express status hides it.
                                    checkLogisticsView.setVisibility(View.GONE);
                                    checkLogisticsView.setText("取消订单");
                                } else {
                                    checkLogisticsView.setVisibility(View.VISIBLE);
                                    checkLogisticsView.setText("取消订单");
                                }
                            } else {
                                checkLogisticsView.setVisibility(View.GONE);
                            }
                            // The reason panel needs both a non-null image array and a non-empty
                            // take_reason, and either one missing hides it. An empty array with a
                            // reason still shows the panel, just with no photos.
                            if (myDeliverOrderDetailBean.getData().getApply_imgs() == null || TextUtils.isEmpty(myDeliverOrderDetailBean.getData().getTake_reason())) {
                                lltReason.setVisibility(View.GONE);
                            } else {
                                lltReason.setVisibility(View.VISIBLE);
                                tvReason.setText("自提申请原因：" + myDeliverOrderDetailBean.getData().getTake_reason());
                                String[] apply_imgs = myDeliverOrderDetailBean.getData().getApply_imgs();
                                // Appends each URL to the shared imageList before the list is
                                // handed to a new adapter.
                                for (int i = 0; i < apply_imgs.length; i++) {
                                    imageList.add(apply_imgs[i]);
                                }
                                // Reason photos are laid out three per row.
                                rlvPhotos.setLayoutManager(new GridLayoutManager(MyDeliverOrderDetailActivity.this, 3));
                                rlvPhotos.setAdapter(new ReasonImagesAdapter(MyDeliverOrderDetailActivity.this, R.layout.rlv_item_reason_images, imageList));
                            }
                        } else if (myDeliverOrderDetailBean.getData().getStatus() == 2) {//待收货（已发货）
                            transationStatusView.setText("待收货");
                            transationStatusImage.setImageResource(R.mipmap.wait_default);
                            if (myDeliverOrderDetailBean.getData().getExpress_status() == 0 || myDeliverOrderDetailBean.getData().getExpress_status() == 1) {
                                checkLogisticsView.setVisibility(View.GONE);
                            } else if (myDeliverOrderDetailBean.getData().getExpress_status() == 2 || myDeliverOrderDetailBean.getData().getExpress_status() == 3) {
                                checkLogisticsView.setVisibility(View.VISIBLE);
                                checkLogisticsView.setText("查看物流");
                                deleteOrderView.setVisibility(View.GONE);
                                rltTakeInfos.setVisibility(View.VISIBLE);
                                // A summary needs both new_express (the package list) and express;
                                // without either, the row shows the no-logistics text in black4.
                                List<MyDeliverOrderDetailBean.DataBean.NewExpressBean> newExpressBean = myDeliverOrderDetailBean.getData().getNew_express();
                                if (newExpressBean == null || myDeliverOrderDetailBean.getData().getExpress() == null) {
                                    tvTakeInfos.setText("暂无物流信息");
                                    tvTakeInfos.setTextColor(getResources().getColor(R.color.black4));
                                } else {
                                    // A null data_content counts as no logistics, just like a
                                    // missing express object.
                                    content = myDeliverOrderDetailBean.getData().getExpress().getData_content();
                                    if (content == null) {
                                        tvTakeInfos.setText("暂无物流信息");
                                        tvTakeInfos.setTextColor(getResources().getColor(R.color.black4));
                                    } else {
                                        Gson gson = new Gson();
                                        // Gson parses the trace text. A null result or a missing
                                        // lastResult leads to a null list, which is handled the
                                        // same way as an empty one.
                                        LogisticsDataAnalysisBean logisticsDataAnalysisBean = gson.fromJson(content, LogisticsDataAnalysisBean.class);
                                        List<LogisticsDataAnalysisBean.LastResultBean.DataBean> dataBeans = logisticsDataAnalysisBean != null && logisticsDataAnalysisBean.getLastResult() != null ? logisticsDataAnalysisBean.getLastResult().getData() : null;
                                        if (dataBeans == null || dataBeans.size() == 0) {
                                            tvTakeInfos.setText("暂无物流信息");
                                            tvTakeInfos.setTextColor(getResources().getColor(R.color.black4));
                                        } else {
                                            // At least one trace entry exists from here on, so
                                            // index 0 below is valid. The time line is shown and
                                            // the text switches to the base title color.
                                            tvTakeTimeDetail.setVisibility(View.VISIBLE);
                                            tvTakeInfos.setTextColor(getResources().getColor(R.color.base_title_tv_color12));
                                            // count is a field, so it is reset before counting the
                                            // packages whose sign_status is 3. Example: three
                                            // packages with sign statuses 3, 1 and 3 give count 2.
                                            count = 0;
                                            for (int i = 0; i < newExpressBean.size(); i++) {
                                                //3已签收
                                                if (newExpressBean.get(i).getSign_status() == 3) {
                                                    count++;
                                                }
                                            }
                                            String tip = "其中" + (count) + "个已签收，";
                                            // With one package, the first trace entry's text is
                                            // shown as is. With more, a summary is shown instead;
                                            // for the example above it reads that the order was
                                            // split into 3 packages, 2 of them signed, and invites
                                            // a tap on view-logistics.
                                            if (newExpressBean.size() == 1) {
                                                tvTakeInfos.setText(dataBeans.get(0).getContext());
                                            } else {
                                                tvTakeInfos.setText("该订单已拆分为" + newExpressBean.size() + "个包裹发出，" + tip + "点击\"查看物流\"可查看详情。");
                                            }
                                            // The time shown is always the first trace entry's
                                            // ftime, whatever the package count.
                                            tvTakeTimeDetail.setText(dataBeans.get(0).getFtime());
                                        }
                                    }
                                }
                            }
                        } else if (myDeliverOrderDetailBean.getData().getStatus() == 3) {//已完成
                            // Status 3: completed. Shows the receipt time, the take-info row, the
                            // logistics link and the delete view, then builds the same logistics
                            // summary as status 2.
                            transationStatusView.setText("已完成");
                            transationStatusImage.setImageResource(R.mipmap.complete);
                            //温馨提示：已送到（签收）才有时间显示
                            tvTakeTime.setVisibility(View.VISIBLE);
                            // Appending an empty string turns the numeric confirm_time into text
                            // for VeDate.getStrTime. The common code further down overwrites this
                            // text with the receipt-time prefix.
                            tvTakeTime.setText(VeDate.getStrTime(myDeliverOrderDetailBean.getData().getConfirm_time() + ""));
                            rltTakeInfos.setVisibility(View.VISIBLE);
                            checkLogisticsView.setVisibility(View.VISIBLE);
                            checkLogisticsView.setText("查看物流");
                            deleteOrderView.setVisibility(View.VISIBLE);
                            List<MyDeliverOrderDetailBean.DataBean.NewExpressBean> newExpressBean = myDeliverOrderDetailBean.getData().getNew_express();
                            if (newExpressBean == null || myDeliverOrderDetailBean.getData().getExpress() == null) {
                                tvTakeInfos.setText("暂无物流信息");
                                tvTakeInfos.setTextColor(getResources().getColor(R.color.black4));
                            } else {
                                content = myDeliverOrderDetailBean.getData().getExpress().getData_content();
                                if (content == null) {
                                    tvTakeInfos.setText("暂无物流信息");
                                    tvTakeInfos.setTextColor(getResources().getColor(R.color.black4));
                                } else {
                                    Gson gson = new Gson();
                                    LogisticsDataAnalysisBean logisticsDataAnalysisBean = gson.fromJson(content, LogisticsDataAnalysisBean.class);
                                    List<LogisticsDataAnalysisBean.LastResultBean.DataBean> dataBeans = logisticsDataAnalysisBean != null && logisticsDataAnalysisBean.getLastResult() != null ? logisticsDataAnalysisBean.getLastResult().getData() : null;
                                    if (dataBeans == null || dataBeans.size() == 0) {
                                        tvTakeInfos.setText("暂无物流信息");
                                        tvTakeInfos.setTextColor(getResources().getColor(R.color.black4));
                                    } else {
                                        tvTakeTimeDetail.setVisibility(View.VISIBLE);
                                        tvTakeInfos.setTextColor(getResources().getColor(R.color.base_title_tv_color12));
                                        // Same counting as status 2. Worked example: two packages,
                                        // one with sign_status 3, give count 1.
                                        count = 0;
                                        for (int i = 0; i < newExpressBean.size(); i++) {
                                            //3已签收
                                            if (newExpressBean.get(i).getSign_status() == 3) {
                                                count++;
                                            }
                                        }
                                        // count is read before its increment, so the message shows
                                        // the counted number, for example 1 in the case above.
                                        String tip = "其中" + (count++) + "个已签收，";
                                        if (newExpressBean.size() == 1) {
                                            tvTakeInfos.setText(dataBeans.get(0).getContext());
                                        } else {
                                            tvTakeInfos.setText("该订单已拆分为" + newExpressBean.size() + "个包裹发出，" + tip + "点击\"查看物流\"可查看详情。");
                                        }
                                        tvTakeTimeDetail.setText(dataBeans.get(0).getFtime());
                                    }
                                }
                            }
                        } else if (myDeliverOrderDetailBean.getData().getStatus() == 4) {//售后中
                            // Status 4 (after-sales) changes only the label. The icon and buttons
                            // keep their layout defaults or whatever an earlier load set.
                            transationStatusView.setText("售后中");
                        } else if (myDeliverOrderDetailBean.getData().getStatus() == 5) {//已关闭
                            // Status 5: closed. Uses the close icon and shows the delete view.
                            transationStatusView.setText("已关闭");
                            transationStatusImage.setImageResource(R.mipmap.close);
                            deleteOrderView.setVisibility(View.VISIBLE);
                        } else if (myDeliverOrderDetailBean.getData().getStatus() == 6) {//售后完成
                            // Status 6, like status 4, changes only the label.
                            transationStatusView.setText("售后完成");
                        } else if (myDeliverOrderDetailBean.getData().getStatus() == 7) {//已取消
                            // Status 7: cancelled. Uses the close icon and hides both action
                            // views.
                            transationStatusView.setText("已取消");
                            transationStatusImage.setImageResource(R.mipmap.close);
                            checkLogisticsView.setVisibility(View.GONE);
                            deleteOrderView.setVisibility(View.GONE);
                        } else if (myDeliverOrderDetailBean.getData().getStatus() == 8) {//待审核
                            // Status 8: pending review. Shows the same reason panel rules as
                            // status 1, with the wait_check icon.
                            transationStatusView.setText("待审核");
                            transationStatusImage.setImageResource(R.mipmap.wait_check);
                            if (myDeliverOrderDetailBean.getData().getApply_imgs() == null || TextUtils.isEmpty(myDeliverOrderDetailBean.getData().getTake_reason())) {
                                lltReason.setVisibility(View.GONE);
                            } else {
                                lltReason.setVisibility(View.VISIBLE);
                                tvReason.setText("自提申请原因：" + myDeliverOrderDetailBean.getData().getTake_reason());
                                String[] apply_imgs = myDeliverOrderDetailBean.getData().getApply_imgs();
                                for (int i = 0; i < apply_imgs.length; i++) {
                                    imageList.add(apply_imgs[i]);
                                }
                                rlvPhotos.setLayoutManager(new GridLayoutManager(MyDeliverOrderDetailActivity.this, 3));
                                rlvPhotos.setAdapter(new ReasonImagesAdapter(MyDeliverOrderDetailActivity.this, R.layout.rlv_item_reason_images, imageList));
                            }
                        } else if (myDeliverOrderDetailBean.getData().getStatus() == 9) {//审核失败
                            // Status 9: review failed. Uses the same reason-panel test, but when
                            // the panel shows, the failure reason line is made visible and filled
                            // as well.
                            transationStatusView.setText("审核失败");
                            transationStatusImage.setImageResource(R.mipmap.close);
                            if (myDeliverOrderDetailBean.getData().getApply_imgs() == null || TextUtils.isEmpty(myDeliverOrderDetailBean.getData().getTake_reason())) {
                                lltReason.setVisibility(View.GONE);
                            } else {
                                lltReason.setVisibility(View.VISIBLE);
                                tvFailReason.setVisibility(View.VISIBLE);
                                tvReason.setText("自提申请原因：" + myDeliverOrderDetailBean.getData().getTake_reason());
                                tvFailReason.setText("自提失败原因：" + myDeliverOrderDetailBean.getData().getFail_reason());
                                String[] apply_imgs = myDeliverOrderDetailBean.getData().getApply_imgs();
                                for (int i = 0; i < apply_imgs.length; i++) {
                                    imageList.add(apply_imgs[i]);
                                }
                                rlvPhotos.setLayoutManager(new GridLayoutManager(MyDeliverOrderDetailActivity.this, 3));
                                rlvPhotos.setAdapter(new ReasonImagesAdapter(MyDeliverOrderDetailActivity.this, R.layout.rlv_item_reason_images, imageList));
                            }
                        } else if (myDeliverOrderDetailBean.getData().getStatus() == 0) {//待付款
                            // Status 0: awaiting payment, with only the label and the wait icon.
                            transationStatusView.setText("待付款");
                            transationStatusImage.setImageResource(R.mipmap.wait_default);
                        } else if (myDeliverOrderDetailBean.getData().getStatus() == 10) {//待填运费
                            // Status 10 uses a stricter test than the other reason branches: the
                            // array must be non-empty, its first element non-empty and take_reason
                            // non-empty. For example, an array holding one empty string hides the
                            // panel.
                            transationStatusView.setText("待填运费");
                            transationStatusImage.setImageResource(R.mipmap.wait_default);
                            if (myDeliverOrderDetailBean.getData().getApply_imgs() != null && myDeliverOrderDetailBean.getData().getApply_imgs().length > 0) {
                                if (!TextUtils.isEmpty(myDeliverOrderDetailBean.getData().getApply_imgs()[0]) && !TextUtils.isEmpty(myDeliverOrderDetailBean.getData().getTake_reason())) {
                                    lltReason.setVisibility(View.VISIBLE);
                                    tvReason.setText("自提申请原因：" + myDeliverOrderDetailBean.getData().getTake_reason());
                                    String[] apply_imgs = myDeliverOrderDetailBean.getData().getApply_imgs();
                                    for (int i = 0; i < apply_imgs.length; i++) {
                                        imageList.add(apply_imgs[i]);
                                    }
                                    rlvPhotos.setLayoutManager(new GridLayoutManager(MyDeliverOrderDetailActivity.this, 3));
                                    rlvPhotos.setAdapter(new ReasonImagesAdapter(MyDeliverOrderDetailActivity.this, R.layout.rlv_item_reason_images, imageList));
                                } else {
                                    lltReason.setVisibility(View.GONE);
                                }
                            } else {
                                lltReason.setVisibility(View.GONE);
                            }
                        }
                        // The remark panel shows only when desc is non-empty.
                        if (TextUtils.isEmpty(myDeliverOrderDetailBean.getData().getDesc())) {
                            lltRemark.setVisibility(View.GONE);
                        } else {
                            lltRemark.setVisibility(View.VISIBLE);
                            tvRemark.setText(myDeliverOrderDetailBean.getData().getDesc());
                        }
                        // orderId is refreshed from every response; cancel, delete, receive and
                        // the logistics screen all use it, not the request id.
                        orderId = myDeliverOrderDetailBean.getData().getId();
                        transationTimeView.setText("创建时间：" + VeDate.getStrTime(myDeliverOrderDetailBean.getData().getCreated_at()));
                        // Consignee, phone and location all come from the response's address
                        // object, and the phone is turned into text by concatenation.
                        takeNameView.setText(myDeliverOrderDetailBean.getData().getAddress().getConsignee());
                        takePhoneView.setText("" + myDeliverOrderDetailBean.getData().getAddress().getPhone());
                        // The location is province, city, district and street joined with no
                        // separators.
                        takeLocationView.setText(myDeliverOrderDetailBean.getData().getAddress().getProvince() + myDeliverOrderDetailBean.getData().getAddress().getCity() + myDeliverOrderDetailBean.getData().getAddress().getDistrict() + myDeliverOrderDetailBean.getData().getAddress().getAddress());
                        // Each amount goes through PriceSubstringUtil.fenToYuan and gets a ¥
                        // prefix. Goods price, express price and paid price go to three separate
                        // views.
                        stockMoneyDetailView.setText("\u00a5" + PriceSubstringUtil.fenToYuan(myDeliverOrderDetailBean.getData().getGoods_price()));
                        profitView.setText("\u00a5" + PriceSubstringUtil.fenToYuan(myDeliverOrderDetailBean.getData().getExpress_price()));
                        tvPayInfact.setText("\u00a5" + PriceSubstringUtil.fenToYuan(myDeliverOrderDetailBean.getData().getPaid_price()));
                        orderIdView.setText("订单编号：" + myDeliverOrderDetailBean.getData().getOrder_sn());
                        tvFoundTime.setText("创建时间：" + VeDate.getStrTime(myDeliverOrderDetailBean.getData().getCreated_at()));
                        // The payment time shows for pay_status 1 and hides for 0; any other value
                        // leaves its visibility unchanged.
                        if (myDeliverOrderDetailBean.getData().getPay_status() == 0) {
                            tvCheckTime.setVisibility(View.GONE);
                        } else if (myDeliverOrderDetailBean.getData().getPay_status() == 1) {
                            tvCheckTime.setVisibility(View.VISIBLE);
                        }
                        //温馨提示：已送到（签收）才有时间显示
                        if (myDeliverOrderDetailBean.getData().getConfirm_time() == 0) {
                            // A zero confirm_time hides the receipt time, overriding what the
                            // status 3 branch set. deliver_time gets the same zero test next.
                            tvTakeTime.setVisibility(View.GONE);
                        } else {
                            tvTakeTime.setVisibility(View.VISIBLE);
                        }
                        if (myDeliverOrderDetailBean.getData().getDeliver_time() == 0) {
                            tvDeliverTime.setVisibility(View.GONE);
                        } else {
                            tvDeliverTime.setVisibility(View.VISIBLE);
                        }
                        // These texts are set even when their views are hidden, so a zero
                        // timestamp is still formatted.
                        tvCheckTime.setText("付款时间：" + VeDate.getStrTime(myDeliverOrderDetailBean.getData().getPay_time() + ""));
                        tvTakeTime.setText("收货时间：" + VeDate.getStrTime(myDeliverOrderDetailBean.getData().getConfirm_time() + ""));
                        tvDeliverTime.setText("发货时间：" + VeDate.getStrTime(myDeliverOrderDetailBean.getData().getDeliver_time() + ""));
                        goodsList = myDeliverOrderDetailBean.getData().getGoods();
                        // A new adapter is built on every load. The list's layout manager and
                        // divider come from initData22.
                        mMyDeliverOrderDetailAdapter = new MyDeliverOrderDetailAdapter(MyDeliverOrderDetailActivity.this, R.layout.rlv_item_distribution_order_detail, goodsList);
                        distributionOrderDetailList.setAdapter(mMyDeliverOrderDetailAdapter);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MyDeliverOrderDetailActivity.this));
                    }
                });
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        // Runs once at screen setup: sets the title, reads the id, starts the first load and
        // configures the goods list.
        titleView.setText("订单详情");
        // The default -1 applies when the launching Intent has no such extra.
        id = getIntent().getIntExtra("datas_detail2", -1);
        initData();
        // A vertical layout manager whose canScrollVertically returns false, so the goods list
        // itself never scrolls.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        distributionOrderDetailList.setLayoutManager(layoutManager);
        // Adds vertical dividers between goods rows. The adapter is attached later, in the load
        // callback.
        distributionOrderDetailList.addItemDecoration(new DividerItemDecoration(MyDeliverOrderDetailActivity.this, LinearLayoutManager.VERTICAL));
    }

    @Override
    public void showError(String errorMsg) {
        // Errors are shown as a toast through the application-wide App.INSTANCE rather than this
        // activity.
        Util.showTextToast(App.INSTANCE, errorMsg);
    }

    /**
     * Left empty: this screen shows nothing for success messages.
     */
    @Override
    public void showSuccess(String successMsg) {

    }

    /**
     * Left empty: this screen takes no action on token failure.
     */
    @Override
    public void tokenFailed() {

    }

    /**
     * Both this annotation and the injector's listeners lead here, and the view id selects the
     * action.
     */
    @OnClick({R.id.tv_check_logistics, R.id.rlt_back, R.id.rlt_take_infos, R.id.tv_delete_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_check_logistics:
                // The button's current text, set by initData, decides what it does. The cancel
                // label opens a confirmation, the logistics label opens CheckLogisticsActivity
                // with orderId, and any other text does nothing.
                if ("取消订单".equals(checkLogisticsView.getText())) {
                    // isDelete is set before the dialog exists, so onClick can tell which prompt
                    // was answered.
                    isDelete = false;
                    dialog = new CommonAlertDialog(MyDeliverOrderDetailActivity.this, this);
                    dialog.setVieTile("确定取消该订单？");
                    dialog.tipClick();
                } else if ("查看物流".equals(checkLogisticsView.getText())) {
                    Intent intent = new Intent(MyDeliverOrderDetailActivity.this, CheckLogisticsActivity.class);
                    intent.putExtra("order_id", orderId);
                    startActivity(intent);
                }
                break;
            case R.id.rlt_take_infos:
                // The take-info row always opens the logistics screen for orderId, whatever the
                // status.
                Intent intent = new Intent(MyDeliverOrderDetailActivity.this, CheckLogisticsActivity.class);
                intent.putExtra("order_id", orderId);
                startActivity(intent);
                break;
            case R.id.tv_delete_order:
                // The delete view's text decides its action: the delete label opens a confirmation
                // with isDelete true, and the confirm-receipt label calls receiveOrder directly
                // without a dialog. Any other text does nothing.
                if ("删除订单".equals(deleteOrderView.getText())) {
                    isDelete = true;
                    dialog = new CommonAlertDialog(MyDeliverOrderDetailActivity.this, this);
                    dialog.setVieTile("确定删除该订单？");
                    dialog.tipClick();
                } else if ("确认收货".equals(deleteOrderView.getText())) {
                    receiveOrder();
                }
                break;
        }
    }

    /**
     * Button 0 only closes the dialog. Button 1 sends delete or cancel according to isDelete and
     * then closes the dialog without waiting for the request. Any other position does nothing.
     */
    @Override
    public void onClick(int position) {
        if (position == 0) {
            dialog.dismiss();
        } else if (position == 1) {
            if (isDelete) {
                deleteMyOrder();
            } else {
                cancelMyOrder();
            }
            dialog.dismiss();
        }
    }

    /**
     * Confirms receipt of orderId. On success it shows a toast and reloads the detail so the
     * status and buttons update; on failure it shows the server message or the network error, and
     * loading is dismissed in every case.
     */
    private void receiveOrder() {
        showLoading();
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .confirmReceiveMyDeliverOrder(orderId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) throws Exception {
                        dismissLoading();
                        if (responseInfo.isStatus()) {
                            Util.showTextToast(MyDeliverOrderDetailActivity.this, "确认收货成功！");
                            //刷新页面
                            initData();
                        } else {
                            showError(responseInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MyDeliverOrderDetailActivity.this));
                    }
                });
    }
}
