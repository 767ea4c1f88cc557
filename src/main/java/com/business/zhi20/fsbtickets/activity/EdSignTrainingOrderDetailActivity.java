/*
 * Loads one order's details from the server by order number and fills the screen with a status
 * icon, the product image, name, price and quantity, the payment status, the total and a list of
 * extra entries. initData22 reads the order number and binds the views, initViews sends the
 * request, and its success callback passes the response to initData. When the response carries
 * ticket codes, the transfer section is shown, and the transfer button opens a dialog whose amount
 * is checked against count before ticketConfirmShare posts it. A raffle dialog may open a web
 * page. Returning from that page, or a successful transfer, reloads the order.
 */
package com.business.zhi20.fsbtickets.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.business.zhi20.AdvertisingDetailActivity;
import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.dialog.LuckyDrawDialog;
import com.business.zhi20.dialog.TransferTicketAnnouncementDialog;
import com.business.zhi20.dialog.TransferTicketDialog;
import com.business.zhi20.fsbtickets.adapter.EdSignTrainingOrderDetailAdapter;
import com.business.zhi20.fsbtickets.adapter.EdSignTrainingOrderDetailAdapter2;
import com.business.zhi20.fsbtickets.adapter.EdSignTrainingOrderDetailListAdapter;
import com.business.zhi20.httplib.RetrofitManagerSB;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.EdRefundApplyInfo;
import com.business.zhi20.httplib.bean.EdSignTainingOrderDetailInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.Md5Utils;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.SpUtils;
import com.business.zhi20.util.Util;
import com.business.zhi20.widget.manager.CustomGridLayoutManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class EdSignTrainingOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rltBack;
    private TextView tvTitle, tvOrderDetail, tvOrderTotalPrices;
    private ImageView ivSignOrder;//零售商品图片
    private TextView tvSignOrderTitle, tvSignOrderPrice, tvSignOrderNumber;
    private LinearLayout llt_tickets_transfer;
    private RecyclerView recyclerView;
    private RecyclerView rlvOrderDetailList;
    private String order_no;
    private ImageView ivOrderStatues;
    private EdSignTrainingOrderDetailAdapter edSignTrainingOrderDetailAdapterS;
    private EdSignTrainingOrderDetailAdapter2 edSignTrainingOrderDetailAdapter;
    private EdSignTrainingOrderDetailListAdapter edSignTrainingOrderDetailListAdapter;

    private String goods_name;//商品名
    private CustomGridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    private TextView btnSubmit;//门票转让
    private TextView tvTransferKnow;//门票转让说明
    /**
     * Ticket code entries from the latest response. The field is reassigned on each load and may
     * be null, which makes initData take the QR-code path instead.
     */
    private List<EdSignTainingOrderDetailInfo.DataBean.TicketAcodeBean> qrCodeListBeanArrayList = new ArrayList<>();
    /**
     * QR-code entries, shown only when the response has no ticket codes.
     */
    private List<EdSignTainingOrderDetailInfo.DataBean.QrCodeListBean> qrCodeListBeanArrayList1 = new ArrayList<>();
    /**
     * Number of tickets the user may transfer. initData takes it from the last ticket entry whose
     * status is 0, and the transfer dialog uses it as the upper limit.
     */
    private int count = 0;
    /**
     * Holds the order-detail subscriptions so onDestroy can dispose all of them together.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_ed_sign_trainingretail_order_detail2);
    }

    @Override
    protected void initData22(Bundle bundle) {
        // The order number must arrive in the starting intent, because it is the key for both the
        // detail request and the transfer request.
        order_no = getIntent().getStringExtra("order_no");
        // Binds the views that initListeners and initData use, so this call must come before
        // either of them.
        initView();
        // Either callback of the request in initViews dismisses this loading indicator.
        showLoading();
    }

    @Override
    protected void initListeners(Bundle bundle) {
        super.initListeners(bundle);
        rltBack.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        tvTransferKnow.setOnClickListener(this);

    }

    @SuppressLint("CheckResult")
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Each reload adds a new subscription to the same container.
        compositeDisposable.add(RetrofitManagerSB.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                .getZqOrderDetail(order_no)
                .compose(RxUtil.<EdSignTainingOrderDetailInfo>rxSchedulerHelper())
                .subscribe(new Consumer<EdSignTainingOrderDetailInfo>() {
                    @Override
                    public void accept(EdSignTainingOrderDetailInfo info) throws Exception {
                        dismissLoading();
                        // Code 0 means success. Any other code shows the server message as a toast
                        // through showError.
                        if (info.getCode() == 0) {
                            initData(info);
                            // The raffle offer appears only if the order is flagged with 1 and at
                            // least one raffle URL is present. The number of URLs is shown as the
                            // number of draws, so three URLs give the text for 3 chances.
                            if (info.getData().getIs_raffle() == 1 && info.getData().getRaffle_url() != null && info.getData().getRaffle_url().size() > 0) {
                                LuckyDrawDialog dialog = new LuckyDrawDialog();
                                dialog.setLuckyDrawCallBack(new LuckyDrawDialog.LuckyDrawCallBack() {
                                    @Override
                                    public void onChoice(int type) {
                                        if (type == 1) {
                                            String url = info.getData().getRaffle_url().get(0);
                                            // Only the first URL is opened, with a token appended
                                            // that is the MD5 of the stored user id. Request code
                                            // 200 makes onActivityResult reload the order on
                                            // return, so the raffle data is fetched again.
                                            startActivityForResult(new Intent(EdSignTrainingOrderDetailActivity.this, AdvertisingDetailActivity.class).putExtra("link", url + "&token=" + Md5Utils.md5(SpUtils.getString(App.INSTANCE, "userid"))).putExtra("title", info.getData().getRaffle_title()),200);
                                        }
                                    }
                                });
                                dialog.showDialog(EdSignTrainingOrderDetailActivity.this, fragmentManager);
                                dialog.setData("您有" + info.getData().getRaffle_url().size() + "次抽奖机会");
                            }
                        } else {
                            showError(info.getMessage());
                        }
                        // showSuccess has an empty body in this activity, so this call has no
                        // visible effect.
                        showSuccess(info.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        // Network or parsing failures are turned into a message by the shared
                        // helper and shown as a toast.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,
                                MyApplication.getInstance(), EdSignTrainingOrderDetailActivity.this));
                    }
                }));
    }

    private void initData(EdSignTainingOrderDetailInfo info) {
        // Resets the count so that a reload with no status-0 ticket leaves zero transferable
        // tickets instead of the previous value.
        count = 0;
        if (info != null) {
            // Status 1 shows the success icon, 0 or 22 shows the payment icon, and any other value
            // shows the closed icon.
            if (info.getData().getStatus() == 1) {
                ivOrderStatues.setBackgroundResource(R.mipmap.order_detail_success);
            } else if (info.getData().getStatus() == 0 || info.getData().getStatus() == 22) {
                ivOrderStatues.setBackgroundResource(R.mipmap.payment);
            } else {
                ivOrderStatues.setBackgroundResource(R.mipmap.close);
            }
            qrCodeListBeanArrayList = info.getData().getTicket_qcode();
            qrCodeListBeanArrayList1 = info.getData().getQr_code_list();
            if (qrCodeListBeanArrayList != null) {
                llt_tickets_transfer.setVisibility(View.VISIBLE);
                // Later matches overwrite earlier ones rather than adding up. For example,
                // statuses 0 (count 3), 1 (count 2) and 0 (count 5) leave count at 5.
                for (int i = 0; i < qrCodeListBeanArrayList.size(); i++) {
                    if (qrCodeListBeanArrayList.get(i).getStatus() == 0) {
                        count = qrCodeListBeanArrayList.get(i).getCount();
                    }
                }
                if (qrCodeListBeanArrayList.size() == 0) {
                    recyclerView.setVisibility(View.GONE);

                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    // The ticket adapter also receives the order number, unlike the QR-code
                    // adapter in the other branch.
                    edSignTrainingOrderDetailAdapter = new EdSignTrainingOrderDetailAdapter2(EdSignTrainingOrderDetailActivity.this, R.layout.rlc_item_ed_sign_order_deatai_layout2, qrCodeListBeanArrayList, info.getData().getQr_color(), info.getData().getGoods_name(), order_no);
                    recyclerView.setAdapter(edSignTrainingOrderDetailAdapter);
                }

            } else {
                // Without ticket codes the transfer controls are hidden and the grid shows the
                // QR-code list instead.
                llt_tickets_transfer.setVisibility(View.GONE);
                if (qrCodeListBeanArrayList1.size() == 0) {
                    recyclerView.setVisibility(View.GONE);

                } else {
                    edSignTrainingOrderDetailAdapterS = new EdSignTrainingOrderDetailAdapter(EdSignTrainingOrderDetailActivity.this, R.layout.rlc_item_ed_sign_order_deatai_layout2, qrCodeListBeanArrayList1, info.getData().getQr_color(), info.getData().getGoods_name());
                    recyclerView.setAdapter(edSignTrainingOrderDetailAdapterS);
                }


            }
            //加载商品图片
            Glide.with(this)
                    .load(info.getData().getImg())
                    .error(R.mipmap.zhi_figure)
                    .placeholder(R.mipmap.zhi_figure)
                    .bitmapTransform(new CenterCrop(this), new RoundedCornersTransformation(this, Util.dip2px(EdSignTrainingOrderDetailActivity.this, 4), 0, RoundedCornersTransformation.CornerType.ALL))
                    .dontAnimate()
                    .into(ivSignOrder);
            goods_name = info.getData().getGoods_name();
            // The empty-string prefix turns a null name into the text "null" rather than passing
            // null to setText.
            tvSignOrderTitle.setText("" + info.getData().getGoods_name());
            tvSignOrderPrice.setText(info.getData().getGoods_fee());
            tvSignOrderNumber.setText("x" + info.getData().getGoods_num());
            // The order-detail text shows the payment status value from the response.
            tvOrderDetail.setText("" + info.getData().getPay_status());
            tvOrderTotalPrices.setText("订单金额：¥ " + info.getData().getOrder_fee());
            // The extra-entries list gets a new adapter on every load.
            edSignTrainingOrderDetailListAdapter = new EdSignTrainingOrderDetailListAdapter(this, R.layout.rlv_ed_item_sign_up_order_detail_list_layout, info.getData().getExtend());
            rlvOrderDetailList.setAdapter(edSignTrainingOrderDetailListAdapter);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 comes from the raffle page. Both 100 and 200 trigger a full reload of
        // the order.
        if (requestCode == 100 || requestCode == 200) {
            initViews(null);
        }
    }

    @Override
    public void showError(String errorMsg) {
        Util.showTextToast(App.INSTANCE, errorMsg);
    }

    @Override
    protected void onDestroy() {
        // Disposing before super stops the detail callbacks from touching the views of a destroyed
        // activity.
        compositeDisposable.clear();
        super.onDestroy();
    }

    @Override
    public void showSuccess(String successMsg) {

    }

    /**
     * 初始化布局
     */
    private void initView() {
        rltBack = (RelativeLayout) findViewById(R.id.rlt_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvOrderDetail = (TextView) findViewById(R.id.tv_order_detail);
        tvOrderTotalPrices = (TextView) findViewById(R.id.tv_order_detail_total_prices);
        ivSignOrder = (ImageView) findViewById(R.id.iv_sign_order);
        tvSignOrderTitle = (TextView) findViewById(R.id.tv_sign_order_title);
        tvSignOrderPrice = (TextView) findViewById(R.id.tv_sign_order_price);
        tvSignOrderNumber = (TextView) findViewById(R.id.tv_sign_order_number);
        ivOrderStatues = (ImageView) findViewById(R.id.iv_order_statues);
        btnSubmit = (TextView) findViewById(R.id.btn_submit);
        tvTransferKnow = (TextView) findViewById(R.id.tv_transfer_know);
        llt_tickets_transfer = (LinearLayout) findViewById(R.id.llt_tickets_transfer);
        recyclerView = (RecyclerView) findViewById(R.id.rlv_qr_code);
        rlvOrderDetailList = (RecyclerView) findViewById(R.id.rlv_order_detail);
        // Sets up a four-column grid for the ticket or QR codes, with its own scrolling turned
        // off.
        gridLayoutManager = new CustomGridLayoutManager(EdSignTrainingOrderDetailActivity.this, 4);
        gridLayoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(gridLayoutManager);
        linearLayoutManager = new LinearLayoutManager(this);
        rlvOrderDetailList.setLayoutManager(linearLayoutManager);
        tvTitle.setText("订单详情");

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.btn_submit:
                TransferTicketDialog dialog = new TransferTicketDialog();
                dialog.setTransferTicketCallBack(new TransferTicketDialog.TransferTicketCallBack() {
                    @Override
                    public void post(int type, String num) {
                        if (type == 1) {
                            // num is parsed with Integer.valueOf, so it must be a decimal integer
                            // string. With count 3, entering 5 shows the limit toast and entering
                            // 2 sends a transfer of 2.
                            if (Integer.valueOf(num) > count) {
                                Util.showTextToast(App.INSTANCE, "门票转让的数量不能超过" + count);
                            } else {

                                ticketConfirmShare(Integer.valueOf(num));
                            }

                        }

                    }
                });
                // The dialog shows how many tickets the user holds, using the count computed in
                // initData.
                dialog.setViewData("门票转让数量", "拥有门票数量：" + count, 1, count);
                dialog.showDialog(this, fragmentManager);

                break;
            case R.id.tv_transfer_know:
                new TransferTicketAnnouncementDialog().showDialog(EdSignTrainingOrderDetailActivity.this, fragmentManager);
                break;
        }
    }

    /**
     * 门票转让
     */
    private void ticketConfirmShare(int ticket_count) {
        // Sends the order number and the amount to transfer. On code 0 it reloads the order and
        // shows a success toast; otherwise it shows the server message.
        RetrofitManagerSB.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                .ticketCateTransfer(order_no, ticket_count)
                .compose(RxUtil.<EdRefundApplyInfo>rxSchedulerHelper())
                .subscribe(new Consumer<EdRefundApplyInfo>() {
                    @Override
                    public void accept(EdRefundApplyInfo info) throws Exception {
                        dismissLoading();
                        if (info.getCode() == 0) {
                            // Reloading recomputes count, so a second transfer is checked against
                            // the reduced number.
                            initViews(null);
                            Util.showTextToast(App.INSTANCE, "转让成功");
                        } else {
                            showError(info.getMessage());
                        }
                        showSuccess(info.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        // Failures are mapped to a message by the same shared helper as in the
                        // detail request.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,
                                MyApplication.getInstance(), EdSignTrainingOrderDetailActivity.this));
                    }
                });
    }
}
