/*
 * Shows the list of contracts waiting to be signed and opens the matching screen when a contract
 * is tapped. initData fetches the list, and groupByRequirement rebuilds it as a required group and
 * an optional group, each led by a header item. The result goes both to the adapter and into
 * contractList, which the click listener indexes by position. Tapping a non-header item calls
 * openContractTemplate, and the status in its reply picks a PDF preview, a continue-signing screen
 * or a reload. page decides whether a reply replaces or extends the list and which animation is
 * ended; onResume, pull-to-refresh and refrshInitData all set it to 1 before loading.
 */
package com.business.zhi20.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.business.zhi20.ContinueSignContractActivity2;
import com.business.zhi20.ContractPdfDetailActivity;
import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.adapter.SignContractAdapter;
import com.business.zhi20.base.BaseFragment;
import com.business.zhi20.base.BaseView;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.ContinueSignContractInfo;
import com.business.zhi20.httplib.bean.GetContractListInfo2;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 待签订的合同
 */
public class SignContractFragment extends BaseFragment implements BaseView {

    @InjectView(R.id.rlv_sign_contract)
    RecyclerView signContractList;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.view)
    View signContractView;
    @InjectView(R.id.rlt_has_sign_title)
    RelativeLayout hasSignTitle;
    @InjectView(R.id.llt_success)
    LinearLayout successLayout;
    private SignContractAdapter mSignContractAdapter;
    /**
     * contractList holds exactly what the adapter shows, header rows included, so a click position
     * maps directly to an entry here.
     */
    private List<GetContractListInfo2.ListBean> contractList = new ArrayList<>();
    /**
     * page starts at 1 and is only compared with 1 and lastPage in this class; it is not sent with
     * the list request, because getNewContractlist takes no arguments.
     */
    private int page = 1;
    private int lastPage;


    /**
     * Shows the loading dialog and fetches the template state for temp_id. When the reply's status
     * flag is true, a screen is chosen from list.status; when it is false, the server's error_msg
     * is toasted instead.
     */
    private void openContractTemplate(int temp_id) {
        showLoading();
        //临时模板id
        RetrofitManager.getInstance(App.INSTANCE).getApiService(ShoubaServerce.class)
                .geContractTemp(temp_id).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ContinueSignContractInfo>() {
                    @Override
                    public void accept(ContinueSignContractInfo continueSignContractInfo) {
                        dismissLoading();
                        if (continueSignContractInfo.isStatus()) {
                            switch (continueSignContractInfo.getList().getStatus()) {
                                case 1:
                                    // Status 1 opens the PDF detail screen with the id, file URL
                                    // and name, all read from temp_info rather than from the
                                    // temp_id argument.
                                    startActivity(new Intent(activity, ContractPdfDetailActivity.class)
                                            .putExtra("temp_id", continueSignContractInfo.getList().getTemp_info().getTemp_id())
                                            .putExtra("url", continueSignContractInfo.getList().getTemp_info().getFile())
                                            .putExtra("contractName", continueSignContractInfo.getList().getTemp_info().getName())
                                    );
                                    break;
                                case 3:
                                    Util.showTextToast(App.INSTANCE, "该合同已签署完成!");
                                    // Loading is shown again because refrshInitData does not show
                                    // it; the reply handled in initData dismisses it.
                                    showLoading();
                                    refrshInitData();
                                    break;
                                case 2:
                                case 5:
                                    // Statuses 2 and 5 pass the caller's temp_id, while 4 and 6
                                    // below pass the whole temp_info object instead. Both pass
                                    // info and the status itself. info is cast to Serializable so
                                    // that the Serializable overload of putExtra is chosen.
                                    startActivity(new Intent(activity, ContinueSignContractActivity2.class)
                                            .putExtra("renew", (Serializable) continueSignContractInfo.getList().getInfo())
                                            .putExtra("temp_id", temp_id)
                                            .putExtra("status", continueSignContractInfo.getList().getStatus())
                                    );
                                    break;
                                case 4:
                                case 6:
                                    startActivity(new Intent(activity, ContinueSignContractActivity2.class)
                                            .putExtra("renew", (Serializable) continueSignContractInfo.getList().getInfo())
                                            .putExtra("temp_info", continueSignContractInfo.getList().getTemp_info())
                                            .putExtra("status", continueSignContractInfo.getList().getStatus())
                                    );
                                    break;
                                // Any other status changes nothing, and loading has already been
                                // dismissed.
                                default:
                                    break;
                            }

                        } else {
                            Util.showTextToast(App.INSTANCE, continueSignContractInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        // showError is empty in this class, so from here a failed request only
                        // visibly dismisses the loading dialog.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), SignContractFragment.this));
                    }
                });
    }

    /**
     * Reloads from page 1 each time the fragment resumes. This includes returning from the screens
     * that openContractTemplate starts, so the list is fetched again after them.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        showLoading();
        initData(null);
    }

    /**
     * refresh is the layout whose animation must be ended. It is null when loading started from
     * onResume or refrshInitData, where the loading dialog is the only indicator. On page 1 the
     * reply replaces contractList with the grouped result; on any other page the reply is appended
     * and the whole list is regrouped.
     */
    private void initData(RefreshLayout refresh) {
        //正常的请求
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class)
                .getNewContractlist()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<GetContractListInfo2>() {
                    @Override
                    public void accept(GetContractListInfo2 getContractListInfo2) {
                        dismissLoading();
                        if (getContractListInfo2.isStatus()) {
                            //返回成功
                            if (page == 1) {
                                contractList.clear();
                                List<GetContractListInfo2.ListBean> list = getContractListInfo2.getList();
                                // groupByRequirement returns a new list, so contractList is replaced, not
                                // refilled, after the clear above.
                                contractList = groupByRequirement(list);
                            } else {
                                contractList.addAll(getContractListInfo2.getList());
                                contractList = groupByRequirement(contractList);
                            }
                            // successLayout is null after onDestroyView resets the injected views,
                            // so a reply that arrives later skips the empty-state toggle. A reply
                            // whose items all have is_require values other than 0 and 1 also
                            // groups to an empty list and shows successLayout.
                            if (successLayout != null) {
                                if (contractList != null && contractList.size() == 0) {
                                    successLayout.setVisibility(View.VISIBLE);
                                } else {
                                    successLayout.setVisibility(View.GONE);
                                }
                            }
                            mSignContractAdapter.setData(contractList);
                        } else {
                            Util.showTextToast(SignContractFragment.this.getContext(), getContractListInfo2.getError_msg());
                        }
                        // This runs after both a true and a false status flag. The reply does not
                        // change page, so page still tells whether a pull-down or a load-more
                        // started the request. The 2000 argument delays the end of the animation
                        // by that many milliseconds.
                        if (page == 1) {
                            if (refresh != null) {
                                refresh.finishRefresh(2000);
                            }
                        } else {
                            if (refresh != null) {
                                refresh.finishLoadMore(2000);
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        // On failure the header or footer is ended the same way, so it does not
                        // keep spinning.
                        if (page == 1) {
                            if (refresh != null) {
                                refresh.finishRefresh(2000);
                            }
                        } else {
                            if (refresh != null) {
                                refresh.finishLoadMore(2000);
                            }
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), SignContractFragment.this));
                    }
                });
    }

    /***
     * 将合同分为必选和可选两组，各组前加一个标题项（type 1 为必选标题，type 2 为可选标题），
     * 必选组在前，可选组在后
     */
    private List<GetContractListInfo2.ListBean> groupByRequirement(List<GetContractListInfo2.ListBean> list) {
        // Builds a new list: is_require 1 goes to the required group, 0 goes to the optional
        // group, and items with any other value are left out. A group gets its header at index 0
        // only when it is non-empty; three required items and no optional ones give [type 1, r1,
        // r2, r3].
        List<GetContractListInfo2.ListBean> finalList = new ArrayList<>();
        //可选合同
        List<GetContractListInfo2.ListBean> optionalList = new ArrayList<>();
        //必选合同
        List<GetContractListInfo2.ListBean> requiredList = new ArrayList<>();
        //添加必选标签
        GetContractListInfo2.ListBean requiredHeader = new GetContractListInfo2.ListBean();
        requiredHeader.setType(1);
        //添加可选标签
        GetContractListInfo2.ListBean optionalHeader = new GetContractListInfo2.ListBean();
        optionalHeader.setType(2);

        //遍历集合，并判断可选和必选，对List重新分类
        for (int i = 0; i < list.size(); i++) {
            //标题项移除
            if (list.get(i).getType() == 1 || list.get(i).getType() == 2) {
                // The header item is removed from the passed list itself, so the caller's list
                // object changes as well.
                list.remove(i);
            } else {
                //可选
                if (list.get(i).getIs_require() == 0) {
                    optionalList.add(list.get(i));
                } else {
                    if (list.get(i).getIs_require() == 1) {
                        requiredList.add(list.get(i));
                    }
                }
            }
        }
        if (optionalList.size() > 0) {
            optionalList.add(0, optionalHeader);
        }
        if (requiredList.size() > 0) {
            requiredList.add(0, requiredHeader);
        }
        // Required items always come first. An input of o1, r1, o2 gives [type 1, r1, type 2, o1,
        // o2].
        finalList.addAll(requiredList);
        finalList.addAll(optionalList);
        return finalList;
    }

    /**
     * Inflates without attaching to container, because the fragment machinery adds the returned
     * view itself.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_contract, container, false);
    }

    /**
     * Sets up the list and the refresh layout using the injected views. mSignContractAdapter is
     * created here, and initListeners dereferences it.
     */
    @Override
    protected void initData3(View view, Bundle savedInstanceState) {
        signContractView.setVisibility(View.VISIBLE);
        hasSignTitle.setVisibility(View.GONE);
        signContractList.setLayoutManager(new LinearLayoutManager(getContext()));
        mSignContractAdapter = new SignContractAdapter(activity);
        signContractList.setAdapter(mSignContractAdapter);

        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
        refreshLayout.setEnableRefresh(true);
        // Load-more is switched off, so only pull-to-refresh reloads from this layout, although
        // initData still handles page values above 1.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(false);
    }

    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);
        // The adapter was given contractList with its header rows, so position indexes
        // contractList directly; header rows of type 1 or 2 ignore taps.
        mSignContractAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
//                如果点击的是标题项，则无效果
                if (contractList != null) {
                    if (contractList.get(position).getType() != 1 && contractList.get(position).getType() != 2) {
                        int temp_id = contractList.get(position).getTemp_id();
                        openContractTemplate(temp_id);
                    }
                }
            }
        });

//        下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down always restarts from page 1, so initData replaces the list.
                page = 1;
                initData(refreshLayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is incremented before the check. For example, page 1 with lastPage 1
                // becomes 2, which exceeds 1, so only a 1000 ms footer finish and the no-more-data
                // toast follow, and page stays at 2.
                page++;
                if (page > lastPage) {
                    refreshLayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    initData(refreshLayout);
                }
            }
        });


    }

    /**
     * These BaseView callbacks are empty, so messages routed to them are not shown.
     */
    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Reloads from page 1 without showing loading or ending any refresh animation.
     * openContractTemplate shows loading itself before calling this.
     */
    public void refrshInitData() {
        page = 1;
        initData(null);
    }

}
