/*
 * Shows a paged list of training-sign-up orders for one status filter and handles order actions.
 * The status comes from the fragment arguments, and pages are fetched from the ticket order API. A
 * response becomes the whole list or is appended, depending on page and isLoader. Adapter
 * callbacks confirm cancel or delete in a dialog before the request, and pay or evaluate open
 * other screens whose results reload page 1. listBeanList, page and isLoader are shared by the
 * refresh, load-more, visibility and action paths. createView must run before initListeners,
 * because the listeners use the adapter and refresh layout built in initView.
 */
package com.business.zhi20.fsbtickets.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.base.BaseFragment;
import com.business.zhi20.base.BaseView;
import com.business.zhi20.dialog.CommonAlertDialog;
import com.business.zhi20.dialog.LoadingAnimationDialog;
import com.business.zhi20.eventbus.EdUpdataOrderListTitleEvent;
import com.business.zhi20.fsbtickets.activity.EdSignTrainingOrderDetailActivity;
import com.business.zhi20.fsbtickets.activity.EvaluateOrderActivity;
import com.business.zhi20.fsbtickets.activity.PayGoodsCostActivity2;
import com.business.zhi20.fsbtickets.adapter.EdSignUpTraingOrderListAdapter2;
import com.business.zhi20.httplib.RetrofitManagerSB;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.EdRefundApplyInfo;
import com.business.zhi20.httplib.bean.EdSignUpTrainingOrderListInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.listener.OnItemClickListener;
import com.business.zhi20.util.App;
import com.business.zhi20.util.MLog;
import com.business.zhi20.util.Util;
import com.business.zhi20.widget.manager.CustomLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Also serves as the adapter's per-item action callback, receiving the position of the tapped
 * item's cancel, delete, pay or evaluate control.
 */
public class EdSignUpTrainingOrderListFragment extends BaseFragment implements BaseView, EdSignUpTraingOrderListAdapter2.IProductSelectCallback {
    private View view;
    private CustomLinearLayoutManager linearLayoutManager;
    private EdSignUpTraingOrderListAdapter2 edSignUpTraingOrderListAdapter;
    /**
     * Backing list handed to the adapter; action handlers index into it by adapter position, so it
     * must stay in step with what the adapter shows.
     */
    private List<EdSignUpTrainingOrderListInfo.DataBean.ListBean> listBeanList = new ArrayList<>();
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rlvRetailOrder;
    private RelativeLayout tvNoData;
    /**
     * True only while a load-more request is pending; it makes initData append instead of replace,
     * and stops a visibility change from reloading page 1.
     */
    private boolean isLoader;
    /**
     * Set once initial data setup has run and cleared in onDestroy; setUserVisibleHint reloads
     * only while it is true.
     */
    private boolean isInit;
    /**
     * One-based page number of the last requested page; load-more raises it and a failed load-more
     * lowers it again.
     */
    private int page;
    private LoadingAnimationDialog loadingAnimationDialog;
    /**
     * Status filter sent with every list request; a value of "0" also makes a cancelled order be
     * removed from the list instead of updated in place.
     */
    private String status_code;
    /**
     * Holds every request subscription so onDestroy can drop pending callbacks before they touch
     * released views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Requires arguments carrying "status_code"; if getArguments() returned null, the getString
     * call would throw. The loading dialog shown here is dismissed by initData or endFailedLoad.
     */
    @Override
    protected void initData3(View view, Bundle savedInstanceState) {
        loadingAnimationDialog = new LoadingAnimationDialog(activity);
        loadingAnimationDialog.show();
        isInit = true;
        page = 1;
        status_code = getArguments().getString("status_code");
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_all_retail_order, container, false);
        initView();
        return view;
    }

    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);
        // Taps outside the list bounds are ignored, and only items with status 1 open the detail
        // screen, keyed by order number.
        edSignUpTraingOrderListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position >= 0 && position < listBeanList.size()) {
                    if (listBeanList.get(position).getStatus() == 1) {
                        startActivity(new Intent(activity, EdSignTrainingOrderDetailActivity.class)
                                .putExtra("order_no", String.valueOf(listBeanList.get(position).getOrder_no()))
                        );
                    }
                }
            }
        });
        // Pull-to-refresh resets to page 1 with isLoader still false, so the response replaces the
        // whole list.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                loadingAnimationDialog.show();
                initViews(null, null);
            }
        });
        // Load-more raises page before requesting; setting isLoader routes the response to the
        // append branch in initData.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                ++page;
                isLoader = true;
                initViews(null, null);
            }
        });
    }

    /**
     * Fetches the current page for status_code on a background scheduler. Code 0 goes to initData,
     * and any other code or a thrown error goes to endFailedLoad, which rolls back page and the
     * spinner state.
     */
    @Override
    @SuppressLint("CheckResult")
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        MLog.e("status_code:", status_code + "--page:" + page);
        disposables.add(RetrofitManagerSB.getInstance(getContext()).getApiService(ShoubaServerce.class)
                .getZqTicketOrderList(status_code, page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<EdSignUpTrainingOrderListInfo>() {
                    @Override
                    public void accept(EdSignUpTrainingOrderListInfo info) {
                        // A non-zero code counts as a failure even though the HTTP call succeeded,
                        // so the server message is shown as a toast.
                        if (info.getCode() == 0) {
                            initData(info);
                        } else {
                            endFailedLoad();
                            showError(info.getMessage());
                            Util.showTextToast(App.INSTANCE, info.getMessage());
                        }
                        showSuccess(info.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        endFailedLoad();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), EdSignUpTrainingOrderListFragment.this));
                    }
                }));

    }

    /**
     * Ends a list request that brought no page. Page 1 means a refresh or a reload, so the header
     * spinner is the one to stop; otherwise the footer is stopped and page steps back.
     */
    private void endFailedLoad() {
        loadingAnimationDialog.dismiss();
        if (page == 1) {
            smartRefreshLayout.finishRefresh(false);
        } else {
            smartRefreshLayout.finishLoadMore(false);
            // For example, a load-more from page 2 to 3 that fails leaves page at 2, so the next
            // load-more asks for page 3 again.
            page--;
        }
        isLoader = false;
    }

    private void initData(EdSignUpTrainingOrderListInfo info) {
        // The first page from a pull-to-refresh replaces the list; any response while isLoader is
        // set is appended. Replacing swaps in the response's own list object (a new empty one if
        // that is null), so later appends and removals act on that object.
        if (page == 1 && !isLoader) {
            smartRefreshLayout.finishRefresh(true);
            listBeanList = info.getData().getList() != null
                    ? info.getData().getList() : new ArrayList<EdSignUpTrainingOrderListInfo.DataBean.ListBean>();
        } else {
            isLoader = false;
            smartRefreshLayout.finishLoadMore(true);
            listBeanList.addAll(info.getData().getList());
            // Past the last page the append still runs, usually adding nothing. For example, with
            // all_page 3 a load-more for page 4 sets page back to 3 and shows a toast.
            if (page > info.getData().getAll_page()) {
                page = info.getData().getAll_page();
                Util.showTextToast(App.INSTANCE, "没有更多数据了!");
            }
        }
        // Toggles between the empty-state layout and the refresh layout, so an empty result hides
        // the list entirely.
        if (listBeanList == null || listBeanList.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
        }
        edSignUpTraingOrderListAdapter.setData(listBeanList);
        loadingAnimationDialog.dismiss();
    }

    private void initView() {
        rlvRetailOrder = view.findViewById(R.id.rlv_retail_order);
        smartRefreshLayout = view.findViewById(R.id.refreshLayout);
        tvNoData = view.findViewById(R.id.tv_no_data);
        linearLayoutManager = new CustomLinearLayoutManager(activity);
        rlvRetailOrder.setLayoutManager(linearLayoutManager);
        edSignUpTraingOrderListAdapter = new EdSignUpTraingOrderListAdapter2(activity, this);
        rlvRetailOrder.setAdapter(edSignUpTraingOrderListAdapter);
        smartRefreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        // Footer animation takes the app's main colour from resources.
        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    public void showSuccess(String data) {//请求成功

    }

    @Override
    public void showError(String error) {//请求失败

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void cancel(int position) {
        // Opens a confirmation dialog; the title string chosen here is what showDialog matches to
        // pick the cancel request.
        showDialog("取消订单", "您好,您确定要取消商品订单？", position);
    }

    @SuppressLint("CheckResult")
    private void cancelOrderRequest(String order_no, int position) {
        // A loading indicator is already shown by showDialog before this call; both are dismissed
        // in either callback.
        showLoading();
        disposables.add(RetrofitManagerSB.getInstance(getContext()).getApiService(ShoubaServerce.class)
                .cancelTicketOrder(order_no)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<EdRefundApplyInfo>() {
                    @Override
                    public void accept(EdRefundApplyInfo info) {
                        dismissLoading();
                        if (info.getCode() == 0) {
                            // Posts an event so other screens holding order list titles can
                            // refresh after the change.
                            EventBus.getDefault().post(new EdUpdataOrderListTitleEvent(true));
                            Util.showTextToast(App.INSTANCE, "取消订单成功");
                            // Outside filter "0" the order stays visible, marked with status 7 and
                            // the returned cancelled text. Its button list becomes the single
                            // entry "del".
                            if (!TextUtils.equals("0", status_code)) {
                                listBeanList.get(position).setStatus(7);
                                listBeanList.get(position).setStatus_text("已取消");
                                listBeanList.get(position).getStatus_button().clear();
                                listBeanList.get(position).getStatus_button().add("del");
                            } else {
                                // Under filter "0" the cancelled order is removed from the list
                                // instead.
                                listBeanList.remove(position);
                            }
                            // A full rebind is used because an item was either changed in place or
                            // removed.
                            edSignUpTraingOrderListAdapter.notifyDataSetChanged();
                            if (listBeanList.size() == 0) {
                                tvNoData.setVisibility(View.VISIBLE);
                                smartRefreshLayout.setVisibility(View.GONE);
                            } else {
                                tvNoData.setVisibility(View.GONE);
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            showError(info.getMessage());
                            Util.showTextToast(App.INSTANCE, "取消订单失败");
                        }
                        showSuccess(info.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        Util.showTextToast(App.INSTANCE, "取消订单失败");
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), EdSignUpTrainingOrderListFragment.this));
                    }
                }));
    }

    @Override
    public void delete(int position) {
        // Uses the delete title, which showDialog matches to route to delOrderRequest.
        showDialog("删除订单", "您好,您确定要删除商品订单？", position);
    }

    @SuppressLint("CheckResult")
    private void delOrderRequest(String order_no, int position) {
        disposables.add(RetrofitManagerSB.getInstance(getContext()).getApiService(ShoubaServerce.class)
                .deleteTicketOrder(order_no)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<EdRefundApplyInfo>() {
                    @Override
                    public void accept(EdRefundApplyInfo info) {
                        dismissLoading();
                        if (info.getCode() == 0) {
                            EventBus.getDefault().post(new EdUpdataOrderListTitleEvent(true));
                            Util.showTextToast(App.INSTANCE, "删除订单成功");
                            // Removes the item at the position captured when the dialog was
                            // opened.
                            listBeanList.remove(position);
                            edSignUpTraingOrderListAdapter.notifyDataSetChanged();
                            if (listBeanList.size() == 0) {
                                tvNoData.setVisibility(View.VISIBLE);
                                smartRefreshLayout.setVisibility(View.GONE);
                            } else {
                                tvNoData.setVisibility(View.GONE);
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            showError(info.getMessage());
                            Util.showTextToast(App.INSTANCE, "删除订单失败");
                        }
                        showSuccess(info.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Util.showTextToast(App.INSTANCE, "删除订单失败");
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), EdSignUpTrainingOrderListFragment.this));
                    }
                }));
    }

    @Override
    public void payment(int position) {
        // Passes the whole list item to the payment screen under request code 102;
        // onActivityResult reloads page 1 whatever result comes back.
        startActivityForResult(new Intent(activity, PayGoodsCostActivity2.class)
                .putExtra("shopTypeOrder", 4)
                .putExtra("payType", 5)
                .putExtra("listBean", listBeanList.get(position))
                .putExtra("isSBPay", true), 102);
    }

    @Override
    public void evaluation(int position) {
        // Request code 101 reloads the list only when the evaluation screen returns RESULT_OK.
        startActivityForResult(new Intent(activity, EvaluateOrderActivity.class)
                .putExtra("order_no", listBeanList.get(position).getOrder_no()), 101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloading resets page to 1; isLoader is left as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            page = 1;
            loadingAnimationDialog.show();
            initViews(null, null);
        }
        if (requestCode == 102) {
            page = 1;
            loadingAnimationDialog.show();
            initViews(null, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isInit = false;
        // Clearing the disposables drops pending request callbacks, and isInit false stops later
        // visibility changes from reloading.
        disposables.clear();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible reloads page 1 only after initData3 has run and no load-more is
        // pending, so an in-flight append is not turned into a replace.
        if (isVisibleToUser) {
            if (isInit && !isLoader) {
                loadingAnimationDialog.show();
                page = 1;
                initViews(null, null);
            }
        } else {
            // Null checks are needed because this hint can arrive before the dialog or views
            // exist; hiding stops any running spinners.
            if (loadingAnimationDialog != null) {
                loadingAnimationDialog.dismiss();
            }
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh(true);
                smartRefreshLayout.finishLoadMore(true);
            }
        }
    }

    /**
     * @description 弹出样式
     */
    public void showDialog(final String title, String message, final int position) {
        CommonAlertDialog dialog = new CommonAlertDialog(new CommonAlertDialog.setOnClickListener() {
            @Override
            public void onClick(int which) {
                // Button 0 closes the dialog without action. Button 1 matches the title against
                // the exact literals passed by cancel and delete, and any other title just shows
                // the loading indicator.
                switch (which) {
                    case 0:
                        break;
                    case 1:
                        showLoading();
                        if (TextUtils.equals("取消订单", title)) {
                            cancelOrderRequest(listBeanList.get(position).getOrder_no(), position);
                        } else if (TextUtils.equals("删除订单", title)) {
                            delOrderRequest(listBeanList.get(position).getOrder_no(), position);
                        }
                        break;

                }
            }
        }, activity);
        // The message becomes the dialog text and tipClick supplies the two button labels.
        dialog.setVieTile(message);
        dialog.tipClick("取消", "确定");
    }
}
