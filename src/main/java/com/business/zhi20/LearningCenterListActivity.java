/*
 * Shows a paged, searchable list of learning-center items for a category id taken from the
 * launching intent. initData22 reads the extras, builds the adapter and sends the first request,
 * and initListeners wires item clicks, pull-to-refresh, load-more, the keyboard listener and the
 * search box. Every load goes through requestLearningList, which reads the shared id, page and
 * keyWord fields. On success it either replaces data for page 1 or appends to it, and stores
 * last_page for the load-more check. Search actions reset page to 1 before requesting, so a new
 * search always starts from the first page.
 */
package com.business.zhi20;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.adapter.LearningCenterListAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.bean.StoreGoodsBean;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.listener.OnItemClickListener;
import com.business.zhi20.listener.SoftKeyBoardListener;
import com.business.zhi20.util.App;
import com.business.zhi20.util.SoftKeyboardUtils;
import com.business.zhi20.util.Util;
import com.business.zhi20.widget.customview.TextEditTextView;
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
 * 学习中心列表页面
 */

public class LearningCenterListActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.rlv_learning_center_list)
    RecyclerView learningCenterList;
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.tv_my_booking)
    TextView myBookingText;
    @InjectView(R.id.et_search)
    TextEditTextView searchEditText;
    @InjectView(R.id.rlt_search_friendcircle)
    RelativeLayout searchLayout;
    @InjectView(R.id.tv_search)
    TextView searchButton;
    @InjectView(R.id.llt_learning_center)
    LinearLayout learningCenterLayout;
    @InjectView(R.id.iv_delete)
    ImageView deleteIcon;
    private LearningCenterListAdapter mLearningCenterListAdapter;
    /**
     * Read from the "item_title" extra and forwarded to the detail screen under the "itemTitle"
     * key.
     */
    private String itemTitle = ""; //导航栏标签
    /**
     * Becomes -1 when the launching intent has no "id" extra, and that value is still sent with
     * every request.
     */
    private int id; //分类ID
    private String keyWord = null; //搜索关键词
    /**
     * This is the page currently requested or shown. Only refresh, search and clear reset it to 1,
     * and load-more moves it up.
     */
    private int page;
    /**
     * Stays 0 until the first successful response, so a load-more before then makes page 2, which
     * exceeds 0 and only shows the no-more-data toast.
     */
    private int last_page;//总页数
    /**
     * Always the same list last passed to adapter.setData, so adapter positions index straight
     * into it.
     */
    private List<StoreGoodsBean.ListBean.DataBeanX> data; //数据list


    /*软件盘隐藏和显示的监听*/
    private SoftKeyBoardListener.OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener = new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
        // While the keyboard is up, the search button acts as cancel, and the clear icon shows
        // only if the box holds non-blank text.
        @Override
        public void keyBoardShow(int height) {
            searchButton.setText("取消");
            // isEmpty covers a null or zero-length Editable. The trimmed check also treats
            // whitespace-only input such as "  " as empty.
            if (TextUtils.isEmpty(searchEditText.getText()) || TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
                deleteIcon.setVisibility(View.GONE);
            } else {
                deleteIcon.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void keyBoardHide(int height) {
            // On hide, the clear icon is hidden whatever the box contains.
            searchButton.setText("搜索");
            deleteIcon.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields from the activity's content view.
        ButterKnife.inject(this);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_learning_center_list);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        /*获取上个页面传递过来的值*/
        itemTitle = getIntent().getStringExtra("item_title");
        // A missing extra yields -1.
        id = getIntent().getIntExtra("id", -1);
        page = 1;

        titleText.setText(itemTitle);
        data = new ArrayList<>();
        /*请求数据*/
        requestLearningList(null);
        /*设置adapter*/
        learningCenterList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mLearningCenterListAdapter = new LearningCenterListAdapter(getApplicationContext());
        learningCenterList.setAdapter(mLearningCenterListAdapter);

        //设置 Header 为 贝塞尔雷达 样式
        refreshLayout.setRefreshHeader(new BezierRadarHeader(this).setEnableHorizontalDrag(true));
        //设置 Footer 为 球脉冲
        refreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        // mLearningCenterListAdapter is dereferenced below, so this must run after initData22 has
        // created it.
        super.initListeners(savedInstanceState);
        /*adpater点击跳转item详情*/
        mLearningCenterListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // This local id is the tapped item's id and shadows the category id field.
                int id = data.get(position).getId();
                Intent intent = new Intent(getApplicationContext(), LearningCenterListDetailActivity.class);
                intent.putExtra("itemTitle", itemTitle);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });

        /* 设置刷新监听*/
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                // keyWord is left as it is, so a pull-to-refresh repeats the current search from
                // page 1.
                page = 1;
                requestLearningList(refresh);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the check, so it already holds the page to request. For
                // example, with last_page 3 and page 3 loaded, the next pull makes page 4, shows
                // the toast without sending a request and steps page back to 3.
                page++;
                if (page > last_page) {
                    page--;
                    // The argument is a delay in milliseconds before the footer animation stops.
                    refreshLayout.finishLoadMore(2000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    requestLearningList(refreshLayout);//获取数据
                }
            }
        });
        // Registers the keyboard listener defined above so the search button label and clear icon
        // follow the keyboard.
        SoftKeyBoardListener.setListener(this, onSoftKeyBoardChangeListener);
        /*根据输入内容显示或隐藏清除按钮*/
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same blank test as the keyboard listener, applied to the new text on every edit.
                if (TextUtils.isEmpty(charSequence) || TextUtils.isEmpty(charSequence.toString().trim())) {
                    deleteIcon.setVisibility(View.GONE);
                } else {
                    deleteIcon.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // A blank box reloads only if a keyword was active, so clearing an already unfiltered list
        // sends no request. A non-blank box stores the trimmed text as keyWord and restarts at
        // page 1.
        searchEditText.setOnFinishComposingListener(new TextEditTextView.OnFinishComposingListener() {
            @Override
            public void finishComposing() {
                deleteIcon.setVisibility(View.GONE);
                if (TextUtils.isEmpty(searchEditText.getText()) || TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
                    if (!TextUtils.isEmpty(keyWord)) {
                        keyWord = null;
                        page = 1;
                        requestLearningList(null);
                    }
                } else {
                    keyWord = searchEditText.getText().toString().trim();
                    page = 1;
                    requestLearningList(null);
                }
            }
        });
        // Only IME_ACTION_DONE is handled, with the same logic as finishComposing. Returning false
        // leaves the action unconsumed, so the editor's default handling still runs.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                switch (i) {
                    case EditorInfo.IME_ACTION_DONE:
                        deleteIcon.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(searchEditText.getText()) || TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
                            if (!TextUtils.isEmpty(keyWord)) {
                                keyWord = null;
                                page = 1;
                                requestLearningList(null);
                            }
                        } else {
                            keyWord = searchEditText.getText().toString().trim();
                            page = 1;
                            requestLearningList(null);
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Receives clicks from the four views wired in the injector.
     */
    @OnClick({R.id.rlt_back, R.id.tv_search, R.id.llt_learning_center, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_search:
                //搜索或者取消
                if (!SoftKeyboardUtils.isSoftShowing(this)) {
                    SoftKeyboardUtils.showORhideSoftKeyboard(this);
                } else {
                    //隐藏软件盘
                    SoftKeyboardUtils.hideSystemSoftKeyboard(this);
                    //清除数据
                    searchEditText.setText("");
                    if (!TextUtils.isEmpty(keyWord)) {
                        keyWord = null;
                        page = 1;
                        requestLearningList(null);
                    }
                }
                break;
            case R.id.llt_learning_center:
                //弹出软键盘并且获取焦点
                Util.showSoftInputFromWindow(LearningCenterListActivity.this, searchEditText);
                break;
            case R.id.iv_delete:
                //清空输入框并重新加载
                searchEditText.setText("");
                keyWord = null;
                page = 1;
                requestLearningList(null);
                break;
        }
    }

    /**
     * refresh is null for the first load and for search-driven loads, and is the layout itself for
     * pull gestures, so only pull gestures finish a header or footer animation.
     */
    public void requestLearningList(final RefreshLayout refresh) {
        // Each request shows the loading dialog, and both the success and error callbacks dismiss
        // it.
        showLoading("加载中...", "请稍候...");
        RetrofitManager.getInstance(activity.getApplicationContext()).
                getApiService(ShoubaServerce.class).
                learingCenter(id, page, keyWord).
                compose(RxUtil.rxSchedulerHelper()).
                subscribe(new Consumer<StoreGoodsBean>() {
                    @Override
                    public void accept(StoreGoodsBean bean) {
                        dismissLoading();
                        // Only a null or empty first page swaps in the no-data view and hides the
                        // list. An empty later page leaves what is already shown.
                        if (page == 1 && (bean.getList().getData() == null || bean.getList().getData().size() == 0)) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            noDataLayout.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                        if (page == 1) {
                            // A null first page becomes an empty list, so later appends and
                            // item-click lookups have a list to work on.
                            data = bean.getList().getData() != null
                                    ? bean.getList().getData() : new ArrayList<StoreGoodsBean.ListBean.DataBeanX>();
                            if (refresh != null) {
                                refresh.finishRefresh(2000);
                            }
                        } else {
                            // Pages after the first are appended. For example, page 2 with ten
                            // items extends a ten-item list to twenty.
                            data.addAll(bean.getList().getData());
                            if (refresh != null)
                                refresh.finishLoadMore(2000);
                        }
                        mLearningCenterListAdapter.setData(data);
                        // Stored after every success, so the next load-more compares against the
                        // latest total page count.
                        last_page = bean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        dismissLoading();
                        // A failed first page keeps the old data. A failed later page steps page
                        // back, so the next load-more retries it. For example, if page 3 fails,
                        // page returns to 2 and the next pull requests 3 again.
                        if (page == 1) {
                            if (refresh != null)
                                refresh.finishRefresh(2000);
                        } else {
                            page--;
                            if (refresh != null)
                                refresh.finishLoadMore(2000);
                        }
                        // The message is built from the exception by HttpFailResponse and shown as
                        // a toast through showError.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), LearningCenterListActivity.this));
                    }
                });
    }

    /**
     * Errors surface only as a short toast, and the list state is left untouched.
     */
    @Override
    public void showError(String errorMsg) {
        Util.showTextToast(this, errorMsg);
    }

    /**
     * Success messages are ignored on this screen.
     */
    @Override
    public void showSuccess(String msg) {

    }

    /**
     * No action is taken here when the token check fails.
     */
    @Override
    public void tokenFailed() {

    }
}
