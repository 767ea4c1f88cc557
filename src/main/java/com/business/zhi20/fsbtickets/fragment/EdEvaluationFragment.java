/*
 * Shows a paged list of comments for the goods, ticket and course ids passed in the fragment
 * arguments, inside a pull-to-refresh layout. createView must run before initData3, because
 * initData3 uses the RecyclerView and the refresh layout found there. initViews sends the request
 * for the current page. Pull-to-refresh calls it with page reset to 1, and load-more calls it
 * after stepping page up. The response either replaces or extends the list depending on isRefrsh,
 * switches between the list and the empty view, and finishes whichever spinner is running.
 */
package com.business.zhi20.fsbtickets.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.base.BaseFragment;
import com.business.zhi20.base.BaseView;
import com.business.zhi20.fsbtickets.adapter.EdEvaluationAdapter;
import com.business.zhi20.httplib.RetrofitManagerSB;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.EdEvaluationListInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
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

public class EdEvaluationFragment extends BaseFragment implements BaseView {
    private RecyclerView rlvEvaluation;
    private List<EdEvaluationListInfo.DataBean.ListBean> evaluationList = new ArrayList<>();
    private EdEvaluationAdapter edEvaluationAdapter;
    private LinearLayoutManager linearLayoutManager;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * 1-based page sent to the server. It is stepped before a load-more request and stepped back
     * when that request fails.
     */
    private int page;
    /**
     * Read from the arguments and 0 when missing. All three are sent with every request.
     */
    private int goods_id, course_id, ticket_id;
    private RelativeLayout tvNoData;
    /**
     * true means the response replaces the list and ends a refresh; false means it is appended and
     * ends a load-more. It starts true, so the first load replaces.
     */
    private boolean isRefrsh = true;

    @Override
    protected void initData3(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            goods_id = getArguments().getInt("goods_id", 0);
            ticket_id = getArguments().getInt("ticket_id", 0);
            course_id = getArguments().getInt("course_id", 0);
        }
        page = 1;
        // Binds the adapter to the still-empty list before any data arrives.
        initData();

        //设置 Header 为 贝塞尔雷达 样式
        smartRefreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        //设置 Footer 为 球脉冲 样式
        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale)//设置 Footer 为 球脉冲 样式
                .setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ed_evaluation_layout, container, false);
        rlvEvaluation = (RecyclerView) view.findViewById(R.id.rlv_evaluation_content);
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        tvNoData = (RelativeLayout) view.findViewById(R.id.tv_no_data);
        return view;
    }

    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                isRefrsh = true;
                // Sends the request again; this override does not read the null view and bundle.
                initViews(null, null);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented first, so the request asks for the next page.
                page++;
                isRefrsh = false;
                initViews(null, null);
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        //获取评论信息
        RetrofitManagerSB.getInstance(getContext()).
                getApiService(ShoubaServerce.class)
                .getExchangeDetialComment(goods_id, ticket_id, course_id, page)
                .compose(RxUtil.<EdEvaluationListInfo>rxSchedulerHelper())
                .subscribe(new Consumer<EdEvaluationListInfo>() {
                               @Override
                               public void accept(EdEvaluationListInfo edEvaluationListInfo) {
                                   // A code of 0 means success; any other code is treated as a
                                   // server error carrying a message.
                                   if (edEvaluationListInfo.getCode() == 0) {
                                       if (isRefrsh) {
                                           // Empties the list the adapter currently holds before
                                           // the field is pointed at the new page's list.
                                           evaluationList.clear();
                                           // The field now refers to the server's list (a new
                                           // empty one if that is null), and later pages are
                                           // appended to it.
                                           evaluationList = edEvaluationListInfo.getData().getList() != null
                                                   ? edEvaluationListInfo.getData().getList() : new ArrayList<EdEvaluationListInfo.DataBean.ListBean>();
                                       } else {
                                           evaluationList.addAll(edEvaluationListInfo.getData().getList());
                                           // Clamps page when it runs past the last page. For
                                           // example, with all_page 3 a load-more for page 4 sets
                                           // page back to 3, so the next pull asks for page 4
                                           // again.
                                           if (page > edEvaluationListInfo.getData().getAll_page()) {
                                               page = edEvaluationListInfo.getData().getAll_page();
                                               Util.showTextToast(App.INSTANCE, "没有更多数据!");
                                           }
                                       }
                                       // With no items the empty-state view replaces the refresh
                                       // layout.
                                       if (evaluationList != null && evaluationList.size() == 0) {
                                           tvNoData.setVisibility(View.VISIBLE);
                                           smartRefreshLayout.setVisibility(View.GONE);
                                       } else {
                                           tvNoData.setVisibility(View.GONE);
                                           smartRefreshLayout.setVisibility(View.VISIBLE);
                                       }
                                       // The adapter is given the current list reference, which
                                       // may be a new object after a refresh.
                                       edEvaluationAdapter.setData(evaluationList);
                                   } else {
                                       // A failed load-more steps page back so the same page is
                                       // requested again.
                                       if (!isRefrsh) {
                                           page--;
                                       }
                                       showError(edEvaluationListInfo.getMessage());
                                   }
                                   // The spinner is ended as successful even when the server code
                                   // is not 0.
                                   if (isRefrsh) {
                                       smartRefreshLayout.finishRefresh(true);
                                   } else {
                                       smartRefreshLayout.finishLoadMore(true);
                                   }

                                   showSuccess(edEvaluationListInfo.toString());
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) {
                                   // On failure the spinner is finished as failed, and a load-more
                                   // steps page back so the next pull asks for the same page again.
                                   if (isRefrsh) {
                                       smartRefreshLayout.finishRefresh(false);
                                   } else {
                                       page--;
                                       smartRefreshLayout.finishLoadMore(false);
                                   }

                                   // The message is built from the throwable by HttpFailResponse
                                   // and shown as a toast through showError.
                                   showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), EdEvaluationFragment.this));
                               }

                           }
                );
    }


    /**
     * Creates a vertical layout manager and the adapter, then attaches both to the RecyclerView.
     */
    public void initData() {
        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        edEvaluationAdapter = new EdEvaluationAdapter(activity);
        rlvEvaluation.setLayoutManager(linearLayoutManager);
        rlvEvaluation.setAdapter(edEvaluationAdapter);
        edEvaluationAdapter.setData(evaluationList);
    }

    @Override
    public void showError(String errorMsg) {
        // Error messages from both result paths end here and are shown as a toast.
        Util.showTextToast(App.INSTANCE, errorMsg);
    }

    @Override
    public void showSuccess(String successMsg) {

    }

    @Override
    public void tokenFailed() {
    }

}
