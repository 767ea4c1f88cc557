/*
 * Shows the paged list of contracts waiting for the user's signature and starts single or batch
 * signing. Requests go through RetrofitManager with RxUtil scheduling. Each list response replaces
 * or extends contractList, which feeds the adapter and, through updateView, decides between the
 * submit button and the empty-state layout. The page and lastPage fields are shared by resume,
 * pull-to-refresh and load-more, and a failed later page rolls page back. Batch signing builds
 * allIdStr in showBatchSignDialog, then the dialog's confirm callback sends it and reloads the
 * first page.
 */
package com.business.zhi20.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.ContractPdfDetailActivity;
import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.SignFaDadaContractActivity;
import com.business.zhi20.adapter.MyNeedSignContractAdapter;
import com.business.zhi20.base.BaseFragment;
import com.business.zhi20.base.BaseView;
import com.business.zhi20.dialog.CommonAlertDialog;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.GenerateContractInfo;
import com.business.zhi20.httplib.bean.MyNeedSignContractListInfo;
import com.business.zhi20.httplib.bean.SignContractInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.listener.OnItemClickListener;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的需要签约合同
 */
public class MyNeedSignContractFrgment extends BaseFragment implements BaseView, CommonAlertDialog.setOnClickListener {

    /**
     * The injected fields are bound by the generated injector in onCreateView and set to null
     * again in onDestroyView.
     */
    @InjectView(R.id.rlv_sign_contract)
    RecyclerView recyclerView;
    @InjectView(R.id.view)
    View contentView;
    @InjectView(R.id.btn_submit)
    TextView submitButton;
    /**
     * A new dialog is created by each showBatchSignDialog call that finds ids; onClick and
     * automaticSignContract act on the latest one.
     */
    private CommonAlertDialog commonAlertDialog;
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_contract, container, false);
        return view;
    }
    @InjectView(R.id.rlt_has_sign_title)
    RelativeLayout hasSignTitle;
    @InjectView(R.id.llt_success)
    LinearLayout successLayout;
    /**
     * Reads injected views, so they must already be bound; it also creates the adapter that
     * initListeners later uses.
     */
    @Override
    protected void initData3(View v, Bundle savedInstanceState) {
        contentView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        myNeedSignContractAdapter = new MyNeedSignContractAdapter(getContext());
        recyclerView.setAdapter(myNeedSignContractAdapter);
        //刷新
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        //加载
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity)
                .setSpinnerStyle(SpinnerStyle.Scale)
                .setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected void initListeners(View v, Bundle savedInstanceState) {
        super.initListeners(v, savedInstanceState);
        // Uses the adapter created in initData3, so initData3 must run first or this call throws
        // NullPointerException.
        myNeedSignContractAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes contractList, the list last handed to the adapter by setData.
                // Status 0 opens the contract document view with template id, file url and name;
                // status 1 generates a contract for manual signing; any other status does nothing.
                MyNeedSignContractListInfo.ListBean.DataBean info = contractList.get(position);
                switch (info.getTemplate_status()) {
                    case 0:
                            startActivity(new Intent(activity, ContractPdfDetailActivity.class)
                                    .putExtra("temp_id", info.getTemplate_id())
                                    .putExtra("url", info.getFile())
                                    .putExtra("contractName", info.getName()));

                        break;
                    case 1:
                        manualSignContract(info.getId());
                        break;
                    default:
                        break;
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets to the first page and passes the layout along, so the response handlers
                // can end the refresh animation.
                page = 1;
                initData(refreshlayout);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Increments first, then undoes it if past the last page. With page 3 and lastPage
                // 3, page becomes 4, is set back to 3, and the footer closes with a toast instead
                // of a request. lastPage stays 0 until a list response succeeds, so a load-more
                // before that always rolls back.
                page++;
                if (page > lastPage) {
                    page--;
                    refreshlayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    initData(refreshlayout);

                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view returned by BaseFragment; onDestroyView resets
        // them to null.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Holds the adapter's data and is the source of item positions and batch ids; it is replaced
     * on page 1 and extended on later pages.
     */
    private List<MyNeedSignContractListInfo.ListBean.DataBean> contractList = new ArrayList<>();
    private MyNeedSignContractAdapter myNeedSignContractAdapter;
    /**
     * page is the next page to request, starting at 1; lastPage is the total reported by the last
     * successful list response.
     */
    private int page = 1;
    private int lastPage;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 with a loading indicator on every resume; null means there is no
        // refresh or load-more animation to close.
        page = 1;
        showLoading();
        initData(null);
    }

    //刷新列表
    public void refrshInitData() {
        // Performs the same first-page reload as onResume, but without showing the loading
        // indicator.
        page = 1;
        initData(null);
    }

    /**
     * Requests the current page, and the handlers read page again when the response arrives to
     * choose between replacing and appending. refreshlayout is null for programmatic reloads;
     * otherwise it receives finishRefresh or finishLoadMore.
     */
    private void initData(RefreshLayout refreshlayout) {
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class)
                .geContractNeedSignList(page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MyNeedSignContractListInfo>() {
                    @Override
                    public void accept(MyNeedSignContractListInfo myNeedSignContractListInfo) {
                        dismissLoading();
                        if (myNeedSignContractListInfo.isStatus()) {
                            // Page 1 swaps in the response list, or an empty list when data is
                            // null, so leftover rows from earlier pages disappear.
                            if (page == 1) {
                                contractList.clear();
                                contractList = myNeedSignContractListInfo.getList().getData() != null
                                        ? myNeedSignContractListInfo.getList().getData() : new ArrayList<MyNeedSignContractListInfo.ListBean.DataBean>();

                            } else {
                                contractList.addAll(myNeedSignContractListInfo.getList().getData());
                            }
                            // Toggles the empty-state layout against the submit button according
                            // to the new contractList size.
                            updateView();
                            lastPage = myNeedSignContractListInfo.getList().getLast_page();//取出页数
                            myNeedSignContractAdapter.setData(contractList);
                        } else {
                            Util.showTextToast(getContext(), myNeedSignContractListInfo.getError_msg());
                        }
                        // A failed later page undoes the increment made in onLoadMore, so the next
                        // load-more asks for the same page again; for example, a failing page 2
                        // goes back to 1.
                        if (page == 1) {
                            if (refreshlayout != null)
                                refreshlayout.finishRefresh(2000);
                        } else {
                            if (!myNeedSignContractListInfo.isStatus() && page > 1)
                                page--;
                            if (refreshlayout != null)
                                refreshlayout.finishLoadMore(2000);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        // On a network failure the list is left as it was; updateView only
                        // re-syncs visibility, and the page rollback below matches the success
                        // handler's.
                        updateView();
                        if (page == 1) {
                            if (refreshlayout != null)
                                refreshlayout.finishRefresh(2000);
                        } else {
                            if (page > 1)
                                page--;
                            if (refreshlayout != null)
                                refreshlayout.finishLoadMore(2000);
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MyNeedSignContractFrgment.this));
                    }
                });
    }
    //fa达达合同签约
    private void manualSignContract(int id) {
        // Loading is shown before the request and dismissed by both handlers.
        showLoading("签署中...", "请稍后...");
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class)
                .geContractGenerateContract(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<GenerateContractInfo>() {
                    @Override
                    public void accept(GenerateContractInfo info) {
                        dismissLoading();
                        // On success, opens the signing page with the generated contract's view
                        // url and name; otherwise shows the server's error text.
                        if (info.isStatus()) {
                            startActivity(new Intent(activity, SignFaDadaContractActivity.class)
                                    .putExtra("url", info.getList().getView_url())
                                    .putExtra("name", info.getList().getName()));
                        } else {
                            Util.showTextToast(getContext(), info.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MyNeedSignContractFrgment.this));
                    }
                });
    }


    /**
     * These BaseView callbacks are empty: the subscribers above handle their own results, and the
     * messages passed to showError are not displayed here.
     */
    @Override
    public void showSuccess(String data) {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void tokenFailed() {

    }
    //点击事件
    @OnClick({ R.id.btn_submit})
    public void onViewClicked(View view) {
        // Only btn_submit is handled; the view injector routes its clicks here too.
        switch (view.getId()) {

            case R.id.btn_submit:
                // Passing false lets showBatchSignDialog select unsigned contracts automatically when the
                // user has selected none.
                showBatchSignDialog(false);

                break;
        }

    }

    /**
     * The null check covers responses that arrive after onDestroyView has reset the injected
     * views. An empty list shows successLayout and hides the submit button; any rows reverse that.
     */
    private void updateView() {
        if (successLayout != null) {
            if (contractList != null && contractList.size() == 0) {
                successLayout.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.GONE);
            } else {
                successLayout.setVisibility(View.GONE);
                submitButton.setVisibility(View.VISIBLE);
            }
        }
    }

    //显示dialog
    private String allIdStr = "";//id

    /**
     * If jump is false and the user has selected no item, each unselected item that is not
     * signed (is_sign != 1) is selected and its id collected. Otherwise only selected items are
     * collected.
     */
    public void showBatchSignDialog(boolean jump) {
        // allIdStr holds the comma-separated ids that automaticSignContract sends. It is rebuilt
        // on each call and keeps its value after the dialog later clears the selections.
        allIdStr = "";

        List<Integer> contractIds = new ArrayList<Integer>();//合同id
        // In this first pass, any existing selection forces jump to true, so the auto-select
        // branch below runs only when the caller passed false and nothing is selected.
        for (int i = 0; i < contractList.size(); i++) {
            if (contractList.get(i).isSelect()) {
                jump = true;
            }
        }
        // For example, with nothing selected and jump false, is_sign values 1, 0, 0 leave the
        // first row unselected, select the other two and collect their ids.
        for (int i = 0; i < contractList.size(); i++) {

            if (contractList.get(i).isSelect()) {
                contractIds.add(contractList.get(i).getId());
                jump = true;
            } else if (!jump) {
                //判断是否已经签署
                if ((contractList.get(i).getIs_sign()==1)) {
                    contractList.get(i).setSelect(false);
                } else {
                    contractList.get(i).setSelect(true);
                    contractIds.add(contractList.get(i).getId());
                }


            }
        }
        myNeedSignContractAdapter.notifyDataSetChanged();
        // With no ids, only a toast appears and no dialog is built, so allIdStr stays empty.
        if (contractIds.size() == 0) {
            Util.showTextToast(App.INSTANCE, "不存在可批量自动签署的合同");
        } else {
            //拼接id
            for (int i = 0; i < contractIds.size(); i++) {
                // Joins the ids in list order: 12, 15 and 20 give "12,15,20".
                if (TextUtils.isEmpty(allIdStr)) {
                    allIdStr = String.valueOf(contractIds.get(i));
                } else {
                    allIdStr = allIdStr + "," + contractIds.get(i);
                }
            }
            commonAlertDialog = new CommonAlertDialog(this, activity);
            commonAlertDialog.setVieTile("确定批量签署选中的合同吗");
            if (commonAlertDialog != null) {
                commonAlertDialog.tipClick("取消", "确认");
            }
            // Every dismissal, whether by cancel or by automaticSignContract, clears all
            // selections and redraws the list, so the next call starts with no selection.
            commonAlertDialog.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    for (int i = 0; i < contractList.size(); i++) {
                        contractList.get(i).setSelect(false);
                    }
                    myNeedSignContractAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onClick(int position) {
        if (position == 0) {
            commonAlertDialog.dismiss();
        } else if (position == 1) {
            automaticSignContract();
        }
    }

    /**
     * 自动合同签约
     */
    private void automaticSignContract() {
        // Dismissing before the request clears the selections through the dismiss listener; the
        // ids are kept because they were already copied into allIdStr.
        showLoading("签署中...", "请稍后...");
        if (commonAlertDialog != null) {
            commonAlertDialog.dismiss();
        }

        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class)
                .geContractSign(allIdStr)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<SignContractInfo>() {
                    @Override
                    public void accept(SignContractInfo info) {
                        dismissLoading();
                        // Both outcomes reload page 1 without a refresh layout, so the list shows
                        // whatever the server has now signed.
                        page = 1;
                        initData(null);
                        if (info.isStatus()) {
                            Util.showTextToast(App.INSTANCE,"批量签署成功");
                        } else {
                            Util.showTextToast(getContext(), info.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        page = 1;
                        initData(null);
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MyNeedSignContractFrgment.this));
                    }
                });
    }
}
