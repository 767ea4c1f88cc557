/*
 * Shows a paged list of promoted articles of type "3", fetched through a Retrofit/RxJava call,
 * with pull-to-refresh, load-more and two tabs that re-sort the adapter by default order or by
 * views. initData3 registers for EventBus, builds the adapter and the refresh header and footer,
 * and requests page 1. initListeners dereferences the adapter made in initData3, so it relies on
 * that method having run first. page, last_page, data and isSort are shared by the listeners and
 * the request callbacks, and a response for a page that is no longer current is dropped. A
 * DetailsPageEvent opens the detail screen for the article it carries.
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

public class CompanyNewsFragment extends BaseFragment implements BaseView {

    @InjectView(R.id.tv_default)
    TextView tvDefault;
    @InjectView(R.id.tv_page_view)
    TextView tvPageView;
    @InjectView(R.id.rlv_reduced_fat_learning)
    RecyclerView articleRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    private ArticlePromoteAdapter articlePromoteAdapter;
    /**
     * True after the view-count tab is tapped; every successful load reapplies the matching sort,
     * so newly appended pages keep the chosen order.
     */
    private boolean isSort;
    private static final String ARTICLE_PROMOTE_TYPE = "3";
    /**
     * Holds the page-1 response's own list; later pages are appended to that same list.
     */
    private List<ArticlePromoteBean.ListBean.DataBean> data;
    /**
     * 1-based page being shown or requested; load-more advances it before requesting and refresh
     * resets it to 1.
     */
    private int page;
    /**
     * Cleared in onDestroyView, which disposes pending requests so their callbacks do not run
     * against views that reset has nulled.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    @InjectView(R.id.rlt_default)
    RelativeLayout rltDefault;
    @InjectView(R.id.rlt_page_view)
    RelativeLayout rltPageView;
    //暂无信息
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;
    /**
     * Last page reported by the latest successful response. It stays 0 until then, so a load-more
     * before any success makes page 2, which is greater than 0, steps back to 1 and only shows the
     * toast.
     */
    private int last_page;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view built by the base class; onDestroyView undoes
        // this with ButterKnife.reset.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    protected void initData3(View view, Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // this fragment is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        showLoading("加载中...", "请稍候...");
        // Starting on page 1 with the default tab highlighted matches isSort's initial false.
        page = 1;
        changeItem1();
        linearLayoutManager = new LinearLayoutManager(getContext());
        articlePromoteAdapter = new ArticlePromoteAdapter(getContext());
        articleRecyclerView.setLayoutManager(linearLayoutManager);
        articleRecyclerView.setAdapter(articlePromoteAdapter);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity)
                .setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
        // The request goes out only after the adapter is attached, because the success callback
        // calls setData on it.
        requestArticlePromote();
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError(String format) {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reduced_fat_learning, container, false);
    }

    @Override
    protected void initListeners(View rootView, Bundle savedInstanceState) {
        super.initListeners(rootView, savedInstanceState);
        articlePromoteAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the success handler replace data instead of appending to
                // it.
                page = 1;
                requestArticlePromote();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advance first, then compare. With last_page 3, a load-more after page 3 makes
                // page 4, steps it back to 3 and only closes the footer with a toast.
                page++;
                if (page > last_page) {
                    page--;
                    refreshlayout.finishLoadMore();
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    requestArticlePromote();
                }

            }
        });

    }

    /**
     * 详情页面
     */
    @Subscribe
    public void dtailsPageEvent(DetailsPageEvent event) {
        // The event's article is put into the intent under the "databean" key for
        // DetailsPageActivity.
        if (event != null) {
            ArticlePromoteBean.ListBean.DataBean dataBean = event.dataBean;
            Intent intent = new Intent(activity, DetailsPageActivity.class);
            intent.putExtra("databean", dataBean);
            startActivity(intent);
        }

    }

    /**
     * 默认
     */
    private void changeItem1() {
        // Marks the default tab active with the shape_btn7 background and white text and dims the
        // other tab to grey; changeItem2 is the mirror image.
        rltDefault.setBackgroundResource(R.drawable.shape_btn7);
        tvDefault.setTextColor(Color.WHITE);
        rltPageView.setBackgroundDrawable(null);
        tvPageView.setTextColor(Color.parseColor("#999999"));
    }

    /**
     * 浏览量
     */
    private void changeItem2() {

        rltPageView.setBackgroundResource(R.drawable.shape_btn7);
        tvPageView.setTextColor(Color.WHITE);
        rltDefault.setBackgroundDrawable(null);
        tvDefault.setTextColor(Color.parseColor("#999999"));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests are disposed before the fields are nulled, so no callback can touch a cleared
        // view.
        disposables.clear();
        dismissLoading();
        ButterKnife.reset(this);
        // Pairs with the registration done in initData3.
        EventBus.getDefault().unregister(this);
    }


    @OnClick({R.id.rlt_default, R.id.rlt_page_view})
    public void onViewClicked(View view) {
        // Records the chosen order in isSort and re-sorts the rows already loaded; the null check
        // covers a tap before the adapter exists.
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

    public void requestArticlePromote() {

        // Captures the page this request is for. If page 2 is in flight and the user refreshes,
        // page becomes 1, the late page-2 result sees 2 != 1 and is discarded.
        final int requestedPage = page;
        disposables.add(RetrofitManager.getInstance(activity.getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .articlePromote(ARTICLE_PROMOTE_TYPE, page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ArticlePromoteBean>() {
                    @Override
                    public void accept(ArticlePromoteBean articlePromoteBean) {
                        dismissLoading();
                        // Loading is dismissed before the check, so a discarded response still
                        // clears the dialog.
                        if (requestedPage != page) {
                            return;
                        }
                        // The empty placeholder replaces the list only when page 1 comes back
                        // empty; an empty later page keeps the list visible.
                        if (page == 1 && articlePromoteBean.getList().getData().size() == 0) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            noDataLayout.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                        if (page == 1) {
                            // last_page is 0 until a success, so load-more cannot reach the append
                            // branch before this assignment has set data.
                            data = articlePromoteBean.getList().getData();
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                        } else {
                            data.addAll(articlePromoteBean.getList().getData());
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore();
                            }
                        }
                        articlePromoteAdapter.setData(data);
                        // The adapter gets the whole list again and the current sort is reapplied
                        // over it.
                        if (isSort) {
                            articlePromoteAdapter.browseSort();
                        } else {
                            articlePromoteAdapter.defaultSort();
                        }
                        // Stored last, so the load-more bound always reflects the newest
                        // successful response.
                        last_page = articlePromoteBean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        // A page-1 failure finishes the refresh marked as failed. A load-more
                        // failure steps page back only if it still equals the failed page, so
                        // after page 3 fails page returns to 2 and the next load-more asks for 3
                        // again.
                        if (page == 1) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                        } else {
                            if (page == requestedPage) {
                                page--;
                            }
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(false);
                            }
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), CompanyNewsFragment.this));
                    }
                }));
    }


}
