/*
 * Shows a course catalogue: a horizontal row of category tabs above a vertical, paged course list
 * that supports pull-to-refresh and load-more. Two requests start together on launch, one for the
 * category titles and one for the first page of the list under category id 0. The shared `page`
 * and `lastPage` fields drive paging. Tapping a tab, refreshing and loading more all go through
 * `getData` with the selected tab's category id. `getData` cancels any list request still in
 * flight, so only the newest reply changes the list.
 */
package com.business.zhi20.fsbbusschool.activity;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.fsbbusschool.adapter.EdAllCourseTypeAdapter;
import com.business.zhi20.fsbtickets.adapter.EdAllCourseListAdapter;
import com.business.zhi20.httplib.RetrofitManagerSB;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.CourseTypeBean;
import com.business.zhi20.httplib.bean.ExerciseCourseListBean;
import com.business.zhi20.httplib.bean.ExerciseCourseTitleBean;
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

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：全部课堂classroom
 */
public class EdAllCourseActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvTitle;
    private RelativeLayout backLayout;

    private RecyclerView rlvCourseTitle;
    private RecyclerView rlvCourseList;
    private LinearLayoutManager typeLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Category tabs shown in the top row; `isSelect` marks the category whose courses are listed,
     * and refresh and load-more look it up here.
     */
    private List<CourseTypeBean> courseTypeList = new ArrayList<>();
    /**
     * Courses shown so far across all loaded pages; a page-1 reply replaces it and later pages
     * append to it.
     */
    private List<ExerciseCourseListBean.DataBeanX.DataBean> courseContentList = new ArrayList<>();

    private int screenWidth;
    private EdAllCourseTypeAdapter edAllCourseTypeAdapter;
    private EdAllCourseListAdapter edAllCourseListAdapter;

    /**
     * Text widths of the tab names, kept index-for-index with `courseTypeList` and passed to the
     * tab adapter together with it.
     */
    private List<Float> strLenghtList = new ArrayList<>();
    private Paint pFont;

    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Page number sent with the next list request; it starts at 1 and is reset to 1 whenever the
     * list must be replaced rather than extended.
     */
    private int page = 1;
    /**
     * Total page count reported by the last successful list reply; load-more stops once `page`
     * would pass it.
     */
    private int lastPage = 1;
    private RelativeLayout tvNoData;
    /**
     * Kept so a newer list request can cancel an older one, and so both requests can be cancelled
     * when the activity is destroyed.
     */
    private Disposable listDisposable;
    private Disposable titleDisposable;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_ed_all_course_layout);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        screenWidth = Util.getScreenWidth(this);
        pFont = new Paint();
        // Views and adapters must exist before the requests start, because the callbacks write
        // into them.
        initView();
        showLoading();
        initData();
        // The list request runs in parallel with the title request, so no tab is selected yet;
        // whichever reply arrives first hides the loading indicator.
        getData(0);
        smartRefreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));

        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).
                setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        backLayout.setOnClickListener(this);
        // Relies on `initView` having already created the tab adapter.
        edAllCourseTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // Clears every flag first so that exactly one tab is selected after the tap.
                for (int j = 0; j < courseTypeList.size(); j++) {
                    courseTypeList.get(j).isSelect = false;
                }
                courseTypeList.get(position).isSelect = true;
                // Page 1 makes the reply replace the current list instead of appending to it.
                page = 1;
                showLoading();
                getData(courseTypeList.get(position).getCate_id());
                edAllCourseTypeAdapter.notifyDataSetChanged();
            }
        });

        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // If no tab is selected, for instance before the titles arrive, this refresh sends
                // no request.
                page = 1;
                for (int j = 0; j < courseTypeList.size(); j++) {
                    if (courseTypeList.get(j).isSelect) {
                        getData(courseTypeList.get(j).getCate_id());
                        break;
                    }
                }
            }
        });
        //加载更多
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the check; for example, with `lastPage` 3 and `page`
                // 3 it becomes 4, fails the test, and is stepped back to 3 in the else branch.
                page++;
                if (page <= lastPage) {
                    for (int j = 0; j < courseTypeList.size(); j++) {
                        if (courseTypeList.get(j).isSelect) {
                            getData(courseTypeList.get(j).getCate_id());
                            break;
                        }
                    }
                } else {
                    // Closes the load-more footer after a one-second delay and shows a "no more
                    // data" toast, with no request sent.
                    refreshlayout.finishLoadMore(1000);
                    page--;
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                }

            }
        });
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        backLayout = findViewById(R.id.rlt_back);
        rlvCourseTitle = findViewById(R.id.rlv_course_type);
        rlvCourseList = findViewById(R.id.rlv_course_list);
        smartRefreshLayout = findViewById(R.id.refreshLayout);
        tvNoData = findViewById(R.id.tv_no_data);
        tvTitle.setText("课程");


        //课程标题
        typeLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        edAllCourseTypeAdapter = new EdAllCourseTypeAdapter(this, screenWidth);
        rlvCourseTitle.setLayoutManager(typeLayoutManager);
        rlvCourseTitle.setAdapter(edAllCourseTypeAdapter);

        //课程列表
        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        edAllCourseListAdapter = new EdAllCourseListAdapter(this);
        rlvCourseList.setLayoutManager(linearLayoutManager);
        rlvCourseList.setAdapter(edAllCourseListAdapter);
    }

    //全部课程列表
    @SuppressLint("CheckResult")
    private void getData(int cate_id) {
        // A still-running earlier request is cancelled so its late reply cannot overwrite the list
        // for a newer category or page.
        if (listDisposable != null && !listDisposable.isDisposed()) {
            listDisposable.dispose();
            // When a page-1 load replaces a cancelled request, the load-more footer is closed so
            // it does not keep spinning.
            if (page == 1 && smartRefreshLayout != null) {
                smartRefreshLayout.finishLoadMore(false);
            }
        }
        listDisposable = RetrofitManagerSB.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                .allCourseList(cate_id, page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ExerciseCourseListBean>() {
                    @Override
                    public void accept(ExerciseCourseListBean exerciseCourseListBean) {
                        dismissLoading();
                        if (exerciseCourseListBean.getCode() == 0) {
                            // Page 1 comes from a tab change, the first load or a pull-to-refresh,
                            // so the old courses are dropped.
                            if (page == 1) {//下拉刷新
                                courseContentList.clear();
                                List<ExerciseCourseListBean.DataBeanX.DataBean> firstPage = exerciseCourseListBean.getData().getData();
                                // The field now refers to the reply's own list, and later
                                // load-more pages are appended to that list.
                                courseContentList = firstPage != null ? firstPage : new ArrayList<ExerciseCourseListBean.DataBeanX.DataBean>();
                                if (smartRefreshLayout != null) {
                                    smartRefreshLayout.finishRefresh(true);
                                }
                            } else {//加载更多
                                // The next page's items are appended after the ones already shown.
                                courseContentList.addAll(exerciseCourseListBean.getData().getData());
                                if (smartRefreshLayout != null) {
                                    smartRefreshLayout.finishLoadMore(true);
                                }
                            }

                            // The null check is kept as a guard; a null list in a page 1 reply is
                            // replaced by an empty list above.
                            if (courseContentList == null || courseContentList.size() == 0) {
                                tvNoData.setVisibility(View.VISIBLE);
                                smartRefreshLayout.setVisibility(View.GONE);
                            } else {
                                tvNoData.setVisibility(View.GONE);
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                            }


                            edAllCourseListAdapter.setData(courseContentList, true);
                            // Refreshed on each successful reply, so a category with a different
                            // page count takes effect from its first page.
                            lastPage = exerciseCourseListBean.getData().getAll_page();
                        } else {
                            showError(exerciseCourseListBean.getMessage());
                            if (page == 1) {
                                if (smartRefreshLayout != null) {
                                    smartRefreshLayout.finishRefresh(true);
                                }
                            } else {
                                // Steps back the page advanced by `onLoadMore` so the next
                                // load-more asks for the same page again; the error callback below
                                // does the same.
                                page--;
                                if (smartRefreshLayout != null) {
                                    smartRefreshLayout.finishLoadMore(true);
                                }
                            }
                        }
                        showSuccess(exerciseCourseListBean.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), EdAllCourseActivity.this));
                        dismissLoading();
                        if (page == 1) {
                            if (smartRefreshLayout != null) {
                                smartRefreshLayout.finishRefresh(true);
                            }
                        } else {
                            page--;
                            if (smartRefreshLayout != null) {
                                smartRefreshLayout.finishLoadMore(true);
                            }
                        }
                    }
                });
    }

    //课程标题
    @SuppressLint("CheckResult")
    private void initData() {

        titleDisposable = RetrofitManagerSB.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                .getAllCourseTitle()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ExerciseCourseTitleBean>() {
                    @Override
                    public void accept(ExerciseCourseTitleBean exerciseCourseTitleBean) {
                        dismissLoading();
                        if (exerciseCourseTitleBean.getCode() == 0) {
                            List<ExerciseCourseTitleBean.DataBean> data = exerciseCourseTitleBean.getData();
                            // Only the first title is marked selected, which matches the category
                            // order the server returns.
                            for (int i = 0; i < data.size(); i++) {
                                if (i == 0) {
                                    // The width is measured with a default `Paint` and passed
                                    // through `Util.dip2px` before being stored alongside the tab.
                                    strLenghtList.add((float) Util.dip2px(EdAllCourseActivity.this, pFont.measureText(data.get(i).getName())));
                                    courseTypeList.add(new CourseTypeBean(data.get(i).getName(), true, data.get(i).getCate_id()));
                                } else {
                                    strLenghtList.add((float) Util.dip2px(EdAllCourseActivity.this, pFont.measureText(data.get(i).getName())));
                                    courseTypeList.add(new CourseTypeBean(data.get(i).getName(), false, data.get(i).getCate_id()));
                                }
                            }
                            // Both lists are appended to without being cleared, so this request is
                            // only made once, from `initData22`.
                            edAllCourseTypeAdapter.setData(courseTypeList, strLenghtList);
                        } else {
                            showError(exerciseCourseTitleBean.getMessage());
                        }
                        showSuccess(exerciseCourseTitleBean.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), EdAllCourseActivity.this));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Both subscriptions are cancelled so no reply reaches views after the activity is gone.
        if (listDisposable != null) {
            listDisposable.dispose();
        }
        if (titleDisposable != null) {
            titleDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * These overrides are empty, so the messages passed to `showError` and `showSuccess` from the
     * request callbacks are not displayed.
     */
    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlt_back://返回上页面
                finish();
                break;
            default:
                break;
        }
    }
}
