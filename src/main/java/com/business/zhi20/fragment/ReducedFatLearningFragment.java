/*
 * Shows a paged, pull-to-refresh list of promoted articles with two sort tabs and an empty-state
 * panel. initData3 registers for EventBus, builds the list adapter and issues the page-1 request;
 * initListeners then wires pull-to-refresh (back to page 1) and load-more (next page, bounded by
 * last_page). requestArticlePromote is the single network path: page 1 replaces the shared data
 * list, later pages append to it, and every response re-applies the sort chosen by isSort. Detail
 * events from EventBus open DetailsPageActivity, and onDestroyView unbinds views so late responses
 * stop at the refreshLayout null check.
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

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReducedFatLearningFragment extends BaseFragment implements BaseView {

    /**
     * Sent as the first argument of every articlePromote request.
     */
    private static final String ARTICLE_PROMOTE_TYPE = "1";
    @InjectView(R.id.tv_default)
    TextView tvDefault;
    @InjectView(R.id.tv_page_view)
    TextView tvPageView;
    @InjectView(R.id.rlv_reduced_fat_learning)
    RecyclerView rlvReducedFatLearning;
    @InjectView(R.id.rlt_default)
    RelativeLayout rltDefault;
    @InjectView(R.id.rlt_page_view)
    RelativeLayout rltPageView;
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ArticlePromoteAdapter articlePromoteAdapter;
    /**
     * The page most recently requested, starting at 1; last_page is the total page count from the
     * latest successful response and stays 0 until one arrives, so load-more is refused before
     * then.
     */
    private int page;
    private int last_page;
    private LinearLayoutManager layoutManager;
    /**
     * Set to true once the page-view tab is chosen; it is kept so that newly loaded pages are
     * re-sorted the same way.
     */
    private boolean isSort;
    /**
     * The list handed to the adapter: a page-1 response replaces it and later pages append to it,
     * so a page-1 response must set it before any append.
     */
    private List<ArticlePromoteBean.ListBean.DataBean> data;

    @Override
    protected void initData3(View mRoot, Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so this check keeps a repeated
        // initData3 call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        showLoading("加载中...", "请稍候...");
        page = 1;
        // Starts with the default-order tab highlighted, matching isSort's initial false.
        changeItem1();
        layoutManager = new LinearLayoutManager(getContext());
        articlePromoteAdapter = new ArticlePromoteAdapter(getContext());
        rlvReducedFatLearning.setLayoutManager(layoutManager);
        rlvReducedFatLearning.setAdapter(articlePromoteAdapter);
        //刷新
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
        // Fetches page 1; the loading dialog shown above is dismissed in either callback.
        requestArticlePromote();

    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reduced_fat_learning, container, false);
    }


    @Override
    protected void initListeners(View mRoot, Bundle savedInstanceState) {
        super.initListeners(mRoot, savedInstanceState);
        // Uses the adapter created in initData3, so this must run after it. Item taps are ignored
        // here; detail navigation arrives through dtailsPageEvent instead.
        articlePromoteAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }

        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always starts over from page 1, so its response replaces the list
                // instead of appending.
                page = 1;
                requestArticlePromote();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances first and steps back if past the end. Example: with last_page 3 and
                // page 3, page becomes 4, 4 > 3, so page returns to 3, the footer stops and a
                // no-more-data toast shows without any request.
                page++;
                if (page > last_page) {
                    page--;
                    refreshLayout.finishLoadMore();
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    requestArticlePromote();
                }
            }
        });
    }

    //监听点击事件传递实体类
    @Subscribe
    public void dtailsPageEvent(DetailsPageEvent detailsPageEvent) {
        // Opens the detail screen with the event's data bean under the "databean" extra.
        if (detailsPageEvent != null) {
            ArticlePromoteBean.ListBean.DataBean dataBean = detailsPageEvent.dataBean;
            Intent intent = new Intent(activity, DetailsPageActivity.class);
            intent.putExtra("databean", dataBean);
            startActivity(intent);
        }

    }

    //设置点击
    private void changeItem1() {
        // Highlights the default tab with the shape_btn7 background and white text, and greys out
        // the page-view tab; changeItem2 is the mirror image.
        rltDefault.setBackgroundResource(R.drawable.shape_btn7);
        tvDefault.setTextColor(Color.WHITE);
        rltPageView.setBackgroundDrawable(null);
        tvPageView.setTextColor(Color.parseColor("#999999"));

    }

    //设置点击
    private void changeItem2() {
        rltPageView.setBackgroundResource(R.drawable.shape_btn7);
        tvPageView.setTextColor(Color.WHITE);
        rltDefault.setBackgroundDrawable(null);
        tvDefault.setTextColor(Color.parseColor("#999999"));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, which pending request callbacks detect through refreshLayout
        // being null. Unregistering stops detail events from reaching a fragment with no views.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.rlt_default, R.id.rlt_page_view})
    public void onViewClicked(View view) {
        // Both tabs re-sort the items already loaded in the adapter without a new request; the
        // null checks cover a click before initData3 has created the adapter.
        switch (view.getId()) {
            case R.id.rlt_default://系统默认
                isSort = false;
                changeItem1();
                if (articlePromoteAdapter != null) {
                    articlePromoteAdapter.defaultSort();
                }
                break;
            case R.id.rlt_page_view://浏览量
                isSort = true;
                if (articlePromoteAdapter != null) {
                    articlePromoteAdapter.browseSort();
                }
                changeItem2();
                break;
        }
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showSuccess(String mSuccess) {

    }

    @Override
    public void showError(String error) {

    }

    //请求文章推广
    public void requestArticlePromote() {
        // The page is captured so the callbacks know which page they answer even if page changes
        // while the request is running.
        final int requestPage = page;
        RetrofitManager.getInstance(activity.getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .articlePromote(ARTICLE_PROMOTE_TYPE, page)
                .compose(RxUtil.<ArticlePromoteBean>rxSchedulerHelper())
                .subscribe(new Consumer<ArticlePromoteBean>() {
                    @Override
                    public void accept(ArticlePromoteBean mArticlePromoteBean) throws Exception {
                        dismissLoading();
                        // A null view means onDestroyView unbound the views before the response
                        // arrived, so nothing is touched.
                        if (refreshLayout == null) {
                            return;
                        }
                        // Only an empty first page shows the empty-state panel; an empty later
                        // page keeps the list visible.
                        if (requestPage == 1 && mArticlePromoteBean.getList().getData().size() == 0) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            noDataLayout.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                        if (requestPage == 1) {
                            data = mArticlePromoteBean.getList().getData();
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                        }else{
                            // Appends to the same list the adapter already holds, which is then
                            // passed in again through setData.
                            data.addAll(mArticlePromoteBean.getList().getData());
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore();
                            }
                        }
                        articlePromoteAdapter.setData(data);
                        // Re-sorting after every load keeps the chosen tab's order across
                        // refreshes and new pages.
                        if (isSort){
                            articlePromoteAdapter.browseSort();
                        }else{
                            articlePromoteAdapter.defaultSort();

                        }
                        // Set last, so the load-more bound uses the newest total page count.
                        last_page = mArticlePromoteBean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        // A failed page-1 request just stops the header in its failed state.
                        if (requestPage == 1) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                        } else {
                            // Rolls page back only if no other request has moved it meanwhile, so
                            // the next load-more retries the same page. Example: a page-2 request
                            // fails while page is still 2, so page becomes 1 and the next pull
                            // asks for page 2 again.
                            if (page == requestPage) {
                                page--;
                            }
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(false);
                            }
                        }
                        // The mapped error text goes to showError, whose body in this class is
                        // empty.
                        showError(
                                HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication
                                        .getInstance(), ReducedFatLearningFragment.this));
                    }
                });
    }
}
