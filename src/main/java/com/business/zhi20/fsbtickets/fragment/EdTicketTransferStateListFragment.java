/*
 * Shows one order's electronic tickets for a single status code in a five-column grid, and lets
 * the user transfer a number of them or cancel their transfer. The status code and order number
 * come from the fragment arguments, and each fetch asks the server for that order and status.
 * initData stores the returned list, goods name and QR colour and counts the actionable tickets
 * into count; initView then switches between the grid and the empty view and sets up the submit
 * button. The submit button opens a quantity dialog, and the confirmed number is checked against
 * count before the transfer or cancel request is sent. A successful request triggers a fresh
 * fetch, and a fetch also runs whenever the page becomes visible after initData3 has run, until
 * onDestroy.
 */
package com.business.zhi20.fsbtickets.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.MyApplication;
import com.business.zhi20.MyWalletActivity;
import com.business.zhi20.R;
import com.business.zhi20.base.BaseFragment;
import com.business.zhi20.base.BaseView;
import com.business.zhi20.dialog.TransferTicketDialog;
import com.business.zhi20.dialog.TransferTicketSusDetailDialog;
import com.business.zhi20.fsbtickets.activity.QrCodeBigImgDisplayPageActivity2;
import com.business.zhi20.fsbtickets.adapter.EdTicketTransferStateListAdapter;
import com.business.zhi20.httplib.RetrofitManagerSB;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.EdRefundApplyInfo;
import com.business.zhi20.httplib.bean.EdTicketTransferStateListInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.listener.OnItemClickListener;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;
import com.business.zhi20.widget.manager.CustomGridLayoutManager;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * des:电子门票转让状态列表
 */
public class EdTicketTransferStateListFragment extends BaseFragment implements BaseView {

    /**
     * These six fields are filled by the injector's inject and set to null by its reset.
     */
    @InjectView(R.id.llt_ticket_number)
    LinearLayout ticketNumberLayout;
    @InjectView(R.id.tv_ticket_number)
    TextView ticketNumberText;
    @InjectView(R.id.rlv_retail_order)
    RecyclerView ticketRecyclerView;
    @InjectView(R.id.tv_no_data)
    RelativeLayout noDataLayout;
    @InjectView(R.id.tv_transfer_state)
    TextView transferStateText;
    @InjectView(R.id.btn_submit)
    TextView submitButton;

    private EdTicketTransferStateListAdapter edTicketTransferStateListAdapter;
    private CustomGridLayoutManager gridLayoutManager;

    /**
     * Read from the arguments. It decides which item-click branch runs, whether the submit button
     * appears and how count is computed.
     */
    private int status_code;
    private String orderno;
    private String qr_color;
    private String goods_name;
    private boolean isShow;

    /**
     * Replaced by each response's list and passed whole to the big QR page on item click. It may
     * become null when the response has no list, which the counting loop and the size check allow
     * for.
     */
    private List<EdTicketTransferStateListInfo.DataBean.TicketListBean> transferStateList = new ArrayList<>();
    /**
     * Set in initData3 and cleared in onDestroy. setUserVisibleHint fetches only while it is true,
     * because before initData3 the recycler view has no layout manager or adapter.
     */
    private boolean isInit;//标志视图是否被初始化
    /**
     * Used as the limit for both quantity dialogs and recomputed by every initData.
     */
    private int count = 0;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ed_ticket_transfer_state_layout, container, false);
        return view;
    }

    @Override
    protected void initData3(View view, Bundle savedInstanceState) {
        // A missing status_code falls back to 0. getArguments() is dereferenced directly, so
        // arguments must have been set before this runs.
        status_code = getArguments().getInt("status_code", 0);
        orderno = getArguments().getString("order_no");
        // Five tickets per row, with scrolling turned off through the custom manager's
        // setScrollEnabled(false).
        gridLayoutManager = new CustomGridLayoutManager(activity, 5);
        gridLayoutManager.setScrollEnabled(false);
        edTicketTransferStateListAdapter = new EdTicketTransferStateListAdapter(activity);
        ticketRecyclerView.setLayoutManager(gridLayoutManager);
        ticketRecyclerView.setAdapter(edTicketTransferStateListAdapter);
        isInit = true;
    }

    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);
        // Uses the adapter created in initData3, so initData3 must run before this method.
        edTicketTransferStateListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Status 0 or 2 opens the full-size QR page with the whole list, the tapped
                // position, the server colour with "#" prepended, and the goods name. Status 3
                // opens the success-detail dialog, whose index 1 leads to the wallet. Status 1
                // only shows the ticket-used toast, and any other status does nothing.
                if (status_code == 0 || status_code == 2) {
                    startActivity(new Intent(activity, QrCodeBigImgDisplayPageActivity2.class)
                            .putExtra("mDatas", (Serializable) transferStateList)
                            .putExtra("position", position)
                            .putExtra("qrColor", "#" + qr_color)
                            .putExtra("goodsName", goods_name));

                } else if (status_code == 3) {
                    TransferTicketSusDetailDialog transferTicketSusDetailDialog = new TransferTicketSusDetailDialog();
                    transferTicketSusDetailDialog.setTransferTicketSusDetailCallBack(new TransferTicketSusDetailDialog.TransferTicketSusDetailCallBack() {
                        @Override
                        public void post(int index) {
                            if (index == 1) {
                                startActivity(new Intent(getContext(), MyWalletActivity.class));
                            }
                        }
                    });
                    transferTicketSusDetailDialog.showDialog(activity, childFragmentManager);
                } else if (status_code == 1) {
                    Util.showTextToast(App.INSTANCE, "门票已使用");
                }
            }
        });
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);

        // Fetches the tickets for orderno and status_code. Both result paths call dismissLoading
        // to close the spinner opened in setUserVisibleHint. Code 0 applies the data, any other
        // code toasts the server message, and HttpFailResponse turns transport errors into a
        // message for showError.
        RetrofitManagerSB.getInstance(getContext()).getApiService(ShoubaServerce.class).getTicketCateStatus(orderno, status_code)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<EdTicketTransferStateListInfo>() {
                    @Override
                    public void accept(EdTicketTransferStateListInfo edTicketTransferStateListInfo) throws Exception {
                        dismissLoading();
                        if (edTicketTransferStateListInfo.getCode() == 0) {
                            initData(edTicketTransferStateListInfo);
                        } else {
                            showError(edTicketTransferStateListInfo.getMessage());
                        }
                        showSuccess(edTicketTransferStateListInfo.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), EdTicketTransferStateListFragment.this));
                    }
                });
    }

    private void initData(EdTicketTransferStateListInfo edTicketTransferStateListFragmentInfo) {
        if (edTicketTransferStateListFragmentInfo != null) {
            // Shows the server's unused count, which can differ from the local count computed
            // below.
            ticketNumberText.setText("未使用张数：" + edTicketTransferStateListFragmentInfo.getData().getCount() + "张");
            goods_name = edTicketTransferStateListFragmentInfo.getData().getGoods_name();
            qr_color = edTicketTransferStateListFragmentInfo.getData().getQr_color();
            transferStateList = edTicketTransferStateListFragmentInfo.getData().getTicket_list();
            // Reset before counting so a refresh does not add to the previous total. For example,
            // with status 2 and lock_status values 1, 0, 1, 2, only the second and fourth tickets
            // count, giving 2. Status 0 with three tickets gives 3, and any other status leaves 0.
            count = 0;
            // 统计可转让或可取消转让的门票数量
            for (int i = 0; transferStateList != null && i < transferStateList.size(); i++) {
                if (status_code == 2) {
                    if (transferStateList.get(i).getLock_status() != 1) {
                        count++;
                    }
                } else if (status_code == 0) {
                    count++;
                }
            }
            // A null or empty list shows the no-data view and hides the button and the count row.
            // setData is called only for a non-empty list.
            if (transferStateList != null && transferStateList.size() > 0) {
                initView(true);
                edTicketTransferStateListAdapter.setData(transferStateList, status_code);
            } else {
                initView(false);
            }
        }

    }

    /**
     * Status 0 shows the transfer button and status 2 the cancel-transfer button; any other status
     * hides it.
     */
    private void initView(boolean isShowData) {
        if (isShowData) {
            if (status_code == 0) {
                submitButton.setVisibility(View.VISIBLE);
                submitButton.setText("门票转让");
            } else if (status_code == 2) {
                submitButton.setVisibility(View.VISIBLE);
                submitButton.setText("取消转让");
            } else {
                submitButton.setVisibility(View.GONE);
            }
            ticketNumberLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            submitButton.setVisibility(View.GONE);
            ticketNumberLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
        // isShow is set from outside through showDialog and is cleared once the dialog is shown,
        // so only the first load with data shows it.
        if (isShow) {
            if (isShowData) {
                TransferTicketSusDetailDialog transferTicketSusDetailDialog = new TransferTicketSusDetailDialog();
                transferTicketSusDetailDialog.setTransferTicketSusDetailCallBack(new TransferTicketSusDetailDialog.TransferTicketSusDetailCallBack() {
                    @Override
                    public void post(int index) {
                        if (index == 1) {
                            startActivity(new Intent(getContext(), MyWalletActivity.class));
                        }
                    }
                });
                transferTicketSusDetailDialog.showDialog(activity, childFragmentManager);
                isShow = false;
            }
        }
    }

    @OnClick({R.id.btn_submit})
    public void onViewOnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Both branches open the same quantity dialog, passing a title, a label that shows
                // count, a mode of 1 for transfer or 2 for cancel, and count. In the callback,
                // index 1 means the user confirmed.
                if (status_code == 0) {
                    TransferTicketDialog transferTicketDialog = new TransferTicketDialog();
                    transferTicketDialog.setTransferTicketCallBack(new TransferTicketDialog.TransferTicketCallBack() {
                        @Override
                        public void post(int index, String number) {
                            if (index == 1) {
                                // The typed number is checked against count here. With count 3,
                                // entering 5 toasts the limit of 3, while entering 2 calls
                                // ticketConfirmShare(2).
                                if (Integer.valueOf(number) > count) {
                                    Util.showTextToast(App.INSTANCE, "可门票转让的数量不能超过" + count);
                                } else {
                                    ticketConfirmShare(Integer.valueOf(number));
                                }
                            }
                        }
                    });
                    transferTicketDialog.setViewData("门票转让数量", "拥有门票数量：" + count, 1, count);
                    transferTicketDialog.showDialog(activity, childFragmentManager);
                } else if (status_code == 2) {
                    TransferTicketDialog transferTicketDialog = new TransferTicketDialog();
                    transferTicketDialog.setTransferTicketCallBack(new TransferTicketDialog.TransferTicketCallBack() {
                        @Override
                        public void post(int index, String number) {
                            if (index == 1) {
                                if (Integer.valueOf(number) > count) {
                                    Util.showTextToast(App.INSTANCE, "可取消门票转让的数量不能超过" + count);
                                } else {
                                    cancelTicketConfirmShare(Integer.valueOf(number));
                                }
                            }
                        }
                    });
                    transferTicketDialog.setViewData("取消数量", "转让中门票数量：" + count, 2, count);
                    transferTicketDialog.showDialog(activity, childFragmentManager);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 确认转让门票
     */
    private void ticketConfirmShare(int count) {
        // The count parameter here is the confirmed quantity, not the field of the same name. On
        // code 0, initViews(null, null) fetches the list again so that count, the grid and the
        // button reflect the transfer. Any other code shows the server message and a failure
        // toast.
        RetrofitManagerSB.getInstance(getContext()).getApiService(ShoubaServerce.class).ticketCateTransfer(orderno, count)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<EdRefundApplyInfo>() {
                    @Override
                    public void accept(EdRefundApplyInfo edRefundApplyInfo) throws Exception {
                        dismissLoading();
                        if (edRefundApplyInfo.getCode() == 0) {
                            initViews(null, null);
                            Util.showTextToast(App.INSTANCE, "门票转让信息发布成功");
                        } else {
                            showError(edRefundApplyInfo.getMessage());
                            Util.showTextToast(App.INSTANCE, "门票转让信息发布失败");
                        }
                        showSuccess(edRefundApplyInfo.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), EdTicketTransferStateListFragment.this));
                    }
                });
    }

    /**
     * 取消门票转让
     */
    private void cancelTicketConfirmShare(int count) {
        // Same handling as ticketConfirmShare, but it calls cancelTicketCateTransfer: success
        // fetches the list again, and failure shows the message plus a toast.
        RetrofitManagerSB.getInstance(getContext()).getApiService(ShoubaServerce.class).cancelTicketCateTransfer(orderno, count)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<EdRefundApplyInfo>() {
                    @Override
                    public void accept(EdRefundApplyInfo edRefundApplyInfo) throws Exception {
                        dismissLoading();
                        if (edRefundApplyInfo.getCode() == 0) {
                            initViews(null, null);
                            Util.showTextToast(App.INSTANCE, "成功取消门票转让");
                        } else {
                            showError(edRefundApplyInfo.getMessage());
                            Util.showTextToast(App.INSTANCE, "取消门票转让失败");
                        }
                        showSuccess(edRefundApplyInfo.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), EdTicketTransferStateListFragment.this));
                    }
                });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fetches only when the page turns visible and the views are ready. The showLoading here
        // is matched by dismissLoading in the response handlers.
        if (isVisibleToUser && isInit) {
            showLoading();
            initViews(null, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Keeps later visibility changes from starting a fetch after the fragment is destroyed.
        isInit = false;
    }

    @Override
    public void showSuccess(String success) {

    }

    @Override
    public void showError(String errorMsg) {
        // Every server error message and network failure reaches the user as a toast.
        Util.showTextToast(App.INSTANCE, errorMsg);
    }

    @Override
    public void tokenFailed() {

    }

    /**
     * Takes effect only on a later load, because initView reads the flag there. A load with no
     * tickets leaves the flag set for the next load.
     */
    public void showDialog(boolean isShow) {
        this.isShow = isShow;
    }
}
