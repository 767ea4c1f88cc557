/*
 * Shows a paged list of promotional articles with two sort tabs, pull-to-refresh and load-more.
 * initData3 registers with EventBus, builds one adapter, styles the tabs and requests page 1. The
 * refresh and load-more listeners reset or advance the shared page counter, then call
 * requestArticlePromote. Each reply replaces or extends the data list, hands it to the adapter,
 * applies the sort chosen by isSort and records last_page. A DetailsPageEvent opens
 * DetailsPageActivity. onDestroyView disposes pending requests and unregisters from EventBus.
 */
package com.business.zhi20.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.DetailsPageActivity;
import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.adapter.ArticlePromoteAdapter;
import com.business.zhi20.base.BaseFragment;
import com.business.zhi20.base.BaseView;
import com.business.zhi20.bean.ArticlePromoteBean;
import com.business.zhi20.eventbus.DetailsPageEvent;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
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

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PromotionalMterialFragment extends BaseFragment implements BaseView {
    /**
     * The first argument of every articlePromote call.
     */
    private static final String ARTICLE_PROMOTE_TYPE = "2";
    @InjectView(R.id.tv_default)
    TextView defaultTextView;
    @InjectView(R.id.tv_page_view)
    TextView pageViewTextView;
    @InjectView(R.id.rlv_reduced_fat_learning)
    RecyclerView articleRecyclerView;
    @InjectView(R.id.rlt_default)
    RelativeLayout defaultLayout;
    @InjectView(R.id.rlt_page_view)
    RelativeLayout pageViewLayout;
    private LinearLayoutManager linearLayoutManager;
    private ArticlePromoteAdapter articlePromoteAdapter;
    /**
     * Each page-1 reply replaces this reference with the server's list. Later pages append to it,
     * so a page-1 reply must have set it first.
     */
    private List<ArticlePromoteBean.ListBean.DataBean> data;
    /**
     * The next page to request. It is set to 1 in initData3 and on every refresh.
     */
    private int page;
    /**
     * The last page number from the latest reply. It stays 0 until a reply arrives, which blocks
     * load-more before then.
     */
    private int last_page;
    private final CompositeDisposable requestDisposables = new CompositeDisposable();
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * True once the page-view tab is chosen. Each reply applies browseSort when this is set and
     * defaultSort when it is not, so the chosen order holds across reloads.
     */
    private boolean isSort;

    @OnClick({R.id.rlt_default, R.id.rlt_page_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_default:
                isSort = false;
                changeItem1();
                if (articlePromoteAdapter != null) {
                    articlePromoteAdapter.defaultSort();
                }
                break;
            case R.id.rlt_page_view:
                isSort = true;
                changeItem2();
                if (articlePromoteAdapter != null) {
                    articlePromoteAdapter.browseSort();
                }
                break;
        }
    }

    /**
     * 切换排序方式
     */
    private void changeItem2() {
        // Highlights the page-view tab with shape_btn7 and white text, and turns the default tab
        // grey with no background.
        pageViewLayout.setBackgroundResource(R.drawable.shape_btn7);
        pageViewTextView.setTextColor(Color.WHITE);
        defaultLayout.setBackgroundDrawable(null);
        defaultTextView.setTextColor(Color.parseColor("#999999"));
    }

    @Override
    protected void initData3(View view, Bundle savedInstanceState) {
        // The guard keeps a repeated initData3 from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        showLoading("加载中...", "请稍候...");
        // Set before the request so the reply takes the page-1 path.
        page = 1;
        changeItem1();
        linearLayoutManager = new LinearLayoutManager(getContext());
        // One adapter serves the fragment's life. Replies pass data through setData instead of
        // building new adapters.
        articlePromoteAdapter = new ArticlePromoteAdapter(getContext());
        articleRecyclerView.setLayoutManager(linearLayoutManager);
        articleRecyclerView.setAdapter(articlePromoteAdapter);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
        requestArticlePromote();

    }

    @Override
    public void tokenFailed() {

    }


    @Subscribe
    public void dtailsPageEvent(DetailsPageEvent event) {
        if (event != null) {
            ArticlePromoteBean.ListBean.DataBean dataBean = event.dataBean;
            Intent intent = new Intent(activity, DetailsPageActivity.class);
            intent.putExtra("databean", dataBean);
            startActivity(intent);
        }
    }

    /**
     * 切换排序方式
     */
    private void changeItem1() {

        // The mirror of changeItem2: the default tab is highlighted and the page-view tab turns
        // grey with no background.
        defaultLayout.setBackgroundResource(R.drawable.shape_btn7);
        defaultTextView.setTextColor(Color.WHITE);
        pageViewLayout.setBackgroundDrawable(null);
        pageViewTextView.setTextColor(Color.parseColor("#999999"));


    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_reduced_fat_learning, container, false);
        return rootView;
    }

    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);
        articlePromoteAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts from page 1, so the reply replaces the data list.
                page = 1;
                requestArticlePromote();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised first and stepped back when there are no more pages.
                page += 1;
                // Example: last_page 2 and page 2. A pull makes page 3, which fails the check, so
                // page drops back to 2. The footer ends and a toast shows, and no request is sent.
                if (page <= last_page) {
                    requestArticlePromote();
                } else {
                    page--;
                    refreshlayout.finishLoadMore();
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                }
            }
        });
    }

    @Override
    public void showSuccess(String message) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        requestDisposables.clear();
        // Closes a loading dialog that would stay open if a request was disposed before either
        // callback ran.
        dismissLoading();
        ButterKnife.reset(this);
        // Matches the registration made in initData3.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 推广素材
     */
    public void requestArticlePromote() {
        // The manager is built from the application context. The request is tracked in
        // requestDisposables so onDestroyView can dispose it.
        requestDisposables.add(RetrofitManager.getInstance(activity.getApplicationContext()).getApiService(ShoubaServerce.class)
                .articlePromote(ARTICLE_PROMOTE_TYPE,page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ArticlePromoteBean>() {
                    @Override
                    public void accept(ArticlePromoteBean value) {
                        dismissLoading();
                        // The empty-state layout replaces the refresh layout only when page 1
                        // comes back empty. Any later page shows the list again.
                        if (page == 1) {
                            if (value.getList().getData().size() == 0) {
                                noDataLayout.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                            } else {
                                noDataLayout.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            noDataLayout.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                        // Page 1 replaces data and ends the refresh header. Later pages append to
                        // data and end the load-more footer.
                        if (page == 1) {
                            data = value.getList().getData();
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                        } else {
                            data.addAll(value.getList().getData());
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore();
                            }
                        }
                        // setData runs on every reply. The current sort is applied after it, so
                        // appended rows follow the chosen order.
                        articlePromoteAdapter.setData(data);
                        if (isSort){
                            articlePromoteAdapter.browseSort();
                        }else {
                            articlePromoteAdapter.defaultSort();
                        }
                        // onLoadMore reads this to decide whether another page exists.
                        last_page = value.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        // A failed page 1 ends the header in a failed state. A failed later page
                        // steps the counter back and ends the footer as failed, so the next pull
                        // retries the same page.
                        if (page == 1) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                        } else {
                            page--;
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(false);
                            }
                        }
                        // HttpFailResponse receives the throwable together with this fragment as
                        // the view.
                        String message = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PromotionalMterialFragment.this);
                        showError(message);
                    }
                }));
    }
}
