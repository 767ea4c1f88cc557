/*
 * Shows a paged list of transaction records with pull-to-refresh, load-more and a drop-down filter
 * menu. initData22 starts the unfiltered page-1 load, styles the refresh header and footer, and
 * builds the filter popup; initListeners connects refresh and load-more to loadData. The shared
 * fields page, lastPage and selectedFilter choose the request to send and decide whether a late
 * response still applies, since each callback compares them with the values captured when its
 * request was sent. Filter 0 uses the page-only endpoint in initData, and other filters use the
 * filter-and-page endpoint; every subscription joins one CompositeDisposable that onDestroy
 * clears.
 */
package com.business.zhi20;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.adapter.EarningDetailAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.TradingRecordbean;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;
import com.business.zhi20.view.MyPopwindow;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交易记录
 */
public class TransactionRecordActivity extends BaseActivity {


    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_all)
    TextView tvAll;
    @InjectView(R.id.rlt_all)
    RelativeLayout rltAll;
    @InjectView(R.id.iv_all)
    ImageView ivAll;


    /**
     * Wraps menuData1 so the popup list shows each map's "name" value.
     */
    private SimpleAdapter menuAdapter1;
    /**
     * One map per filter label, keyed "name"; a row's position here is the filter number sent to
     * the server, so reordering the labels changes which filter each row requests.
     */
    private List<Map<String, String>> menuData1;
    private ListView popListView;
    private MyPopwindow popMenu;


    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_transation_record)
    RecyclerView rlvTransactionRecord;
    /**
     * A successful first page replaces this list and a new adapter is built on it; later pages add
     * to it and then notify that adapter.
     */
    private List<TradingRecordbean.ListBeanXX.ListBeanX.DataBean> dataBeanList = new ArrayList<>();
    private EarningDetailAdapter adapter;
    /**
     * One-based; holds the page being requested or the last page loaded, and is reset to 1 by
     * refresh, by the first load and by a filter change.
     */
    private int page = 1;
    /**
     * Menu position of the current filter, where 0 means the unfiltered request.
     */
    private int selectedFilter=0;
    /**
     * Taken from the newest accepted response; a filter change sets it to 0, so a load-more pull
     * before that response arrives makes page 2, finds 2 > 0 and sends nothing.
     */
    private int lastPage;
    /**
     * Holds every pending request so onDestroy can stop all of them at once.
     */
    private final CompositeDisposable requestDisposables = new CompositeDisposable();
    @InjectView(R.id.rlt_no_data)
    RelativeLayout rltNoData;


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_transaction_record);

    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError(String mag) {
        Util.showTextToast(App.INSTANCE, mag);
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    protected void onDestroy() {
        // Disposing the pending requests first keeps their callbacks from touching views after the
        // activity is gone.
        requestDisposables.clear();
        super.onDestroy();
    }

    /**
     * Ends both the refresh and the load-more animation.
     */
    private void finishLoading(RefreshLayout refreshLayout) {
        // The first load and a filter change pass null because no pull gesture is in progress.
        if (null != refreshLayout) {
            // Ends the header at once with no delay, then ends the footer as well, so a stale or
            // failed response never leaves either spinner running.
            refreshLayout.finishRefresh(0);
            refreshLayout.finishLoadMore();
        }
    }


    @Override
    protected void initData22(Bundle savedInstanceState) {
        tvTitle.setText("交易记录");

        // Starts from the first page; the loading dialog shown next is closed by either callback
        // of initData.
        page = 1;
        showLoading("加载中","请稍候...");

        // Passes null because this load is not started by a pull gesture.
        initData(null);

        //设置 Header 为 贝塞尔雷达 样式
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        //设置 Footer 为 球脉冲 样式
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));

        // The menu data must exist before initPopMenu, because the popup's SimpleAdapter is built
        // on menuData1.
        initMenuData();
        initPopMenu();
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // A pull-to-refresh always restarts at page 1 with the current filter, so the
                // first-page branch replaces the list.
                page = 1;
                loadData(refreshLayout,selectedFilter);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Page is raised before the check; with lastPage 3 and page 3, the next pull makes
                // page 4, sends no request, puts page back to 3 and closes the footer after
                // 1000 ms.
                page = page + 1;
                if (page > lastPage) {
                    page = page - 1;
                    refreshLayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    loadData(refreshLayout,selectedFilter);
                }

            }
        });


    }


    /**
     * Filter 0 delegates to initData; any other position sends both filter and page. The filter
     * and page are copied into finals when the request is sent so that the callbacks can spot a
     * response that the user has since overtaken.
     */
    private void loadData(final RefreshLayout refreshLayout, int position) {
        if (position == 0) {
            initData(refreshLayout);
        } else {
            final int requestPosition = position;
            final int requestPage = page;
            requestDisposables.add(RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).tradingRecord(position,page)
                    .compose(RxUtil.<TradingRecordbean>rxSchedulerHelper())
                    .subscribe(new Consumer<TradingRecordbean>() {
                        @Override
                        public void accept(TradingRecordbean bean) throws Exception {
                            dismissLoading();

                            // Example: filter 5 page 2 is still in flight when the user picks
                            // filter 3, which resets page to 1; the old response then only stops
                            // the spinners and is dropped.
                            if (requestPosition != selectedFilter || requestPage != page) {
                                finishLoading(refreshLayout);
                                return;
                            }

                            // The first page rebuilds the layout manager and adapter; a later page
                            // only appends rows.
                            if (page==1){
                                // Only a null or empty first page shows the no-data view. Hiding
                                // the refresh layout also removes pull-to-refresh until another
                                // filter is picked.
                                if (bean.getList().getList().getData()==null||bean.getList().getList().getData().size()==0){
                                    rltNoData.setVisibility(View.VISIBLE);
                                    TransactionRecordActivity.this.refreshLayout.setVisibility(View.GONE);
                                }else {
                                    rltNoData.setVisibility(View.GONE);
                                    TransactionRecordActivity.this.refreshLayout.setVisibility(View.VISIBLE);
                                    dataBeanList = bean.getList().getList().getData();
                                    rlvTransactionRecord.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                    adapter = new EarningDetailAdapter(getApplicationContext(), R.layout.rlv_item_earning_detail, dataBeanList);
                                    rlvTransactionRecord.setAdapter(adapter);
                                    if (null != refreshLayout) {
                                        refreshLayout.finishRefresh(2000);
                                    }
                                }
                            }else {
                                dataBeanList.addAll(bean.getList().getList().getData());
                                adapter.notifyDataSetChanged();
                                if (null != refreshLayout) {
                                    refreshLayout.finishLoadMore(2000);
                                }
                            }
                            // Stored even when the first page is empty, and bounds the next
                            // load-more check in initListeners.
                            lastPage  = bean.getList().getList().getLast_page();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            dismissLoading();
                            finishLoading(refreshLayout);
                            // Rolls back a failed load-more: a failed request for page 3 sets page
                            // back to 2, so the next pull asks for page 3 again. Page 1 and
                            // outdated requests leave page alone.
                            if (requestPosition == selectedFilter && requestPage == page && page > 1) {
                                page = page - 1;
                            }
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), TransactionRecordActivity.this));
                        }
                    }));
        }
    }

    /**
     * Loads the unfiltered list through the page-only endpoint, following the same first-page and
     * later-page rules as loadData.
     */
    private void initData(final RefreshLayout refreshLayout){
        final int requestPage = page;
        requestDisposables.add(RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).tradingRecord(page)
                .compose(RxUtil.<TradingRecordbean>rxSchedulerHelper())
                .subscribe(new Consumer<TradingRecordbean>() {
                    @Override
                    public void accept(TradingRecordbean bean) throws Exception {
                        dismissLoading();

                        // Dropped if any filter was picked in the meantime or the page moved on
                        // after this request was sent.
                        if (selectedFilter != 0 || requestPage != page) {
                            finishLoading(refreshLayout);
                            return;
                        }

                        if (page==1){
                            if (bean.getList().getList().getData()==null||bean.getList().getList().getData().size()==0){
                                rltNoData.setVisibility(View.VISIBLE);
                                TransactionRecordActivity.this.refreshLayout.setVisibility(View.GONE);
                            }else {
                                rltNoData.setVisibility(View.GONE);
                                TransactionRecordActivity.this.refreshLayout.setVisibility(View.VISIBLE);
                                dataBeanList = bean.getList().getList().getData();
                                rlvTransactionRecord.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                adapter = new EarningDetailAdapter(getApplicationContext(), R.layout.rlv_item_earning_detail, dataBeanList);
                                rlvTransactionRecord.setAdapter(adapter);
                                if (null != refreshLayout) {
                                    refreshLayout.finishRefresh(2000);
                                }
                            }
                        }else {
                            dataBeanList.addAll(bean.getList().getList().getData());
                            adapter.notifyDataSetChanged();
                            if (null != refreshLayout) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        lastPage  = bean.getList().getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        finishLoading(refreshLayout);
                        // Same rollback as loadData, applied only while the unfiltered list is
                        // still showing.
                        if (selectedFilter == 0 && requestPage == page && page > 1) {
                            page = page - 1;
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), TransactionRecordActivity.this));
                    }
                }));
    }


    /**
     * Array order sets the filter numbers, with "全部" at position 0 selecting the unfiltered
     * request.
     */
    private void initMenuData() {
        menuData1 = new ArrayList<>();
        String[] str1 = {"全部", "余额充值", "余额支付订单", "售后退款","余额提现","余额提现退回","分销货款","试销订单收益","自提订单邮费支付","自提订单邮费退回"};
        int length1 = str1.length;
        Map<String, String> map1;
        for (int i = 0; i < length1; i++) {
            map1 = new HashMap<>();
            map1.put("name", str1[i]);
            menuData1.add(map1);
        }
    }

    /**
     * Builds a full-screen popup that closes on outside touches and takes focus; selecting a row
     * sets the filter and reloads.
     */
    private void initPopMenu() {
        View popView = View.inflate(this, R.layout.popwin_supplier_list, null);
        popMenu = new MyPopwindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popMenu.setOutsideTouchable(true);
        popMenu.setBackgroundDrawable(new BitmapDrawable());
        popMenu.setFocusable(true);
        // Runs however the popup closes, turning the arrow back down and restoring full window
        // alpha so the dim from onViewClicked does not remain.
        popMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivAll.setImageDrawable(null);
                ivAll.setBackgroundResource(R.mipmap.down);
                setBackgroundAlpha(TransactionRecordActivity.this, 1f);
            }
        });
        popListView = ((ListView) popView.findViewById(R.id.popwin_supplier_list_lv));

        // Not yet attached here; onViewClicked sets it on the list each time the popup opens.
        menuAdapter1 = new SimpleAdapter(this, menuData1, R.layout.item_listview_popwin, new String[]{"name"},
                new int[]{R.id.listview_popwind_tv});

        popListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Resets page to 1 and lastPage to 0, then loads with a null layout because no
                // pull spinner is running.
                popMenu.dismiss();
                Map<String, String> mapTemp = menuData1.get(position);
                String name = mapTemp.get("name");
                tvAll.setText(name);
                ivAll.setImageDrawable(null);
                ivAll.setBackgroundResource(R.mipmap.down);
                selectedFilter = position;
                page=1;
                lastPage = 0;
                loadData(null,position);
            }
        });
    }

    /**
     * An alpha of exactly 1 clears the window dim flag; any other value, such as the 0.4 used when
     * the popup opens, sets it.
     */
    public static void setBackgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }

    @OnClick({R.id.rlt_all, R.id.rlt_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_all:
                // Rebuilds the popup if it is missing so that popListView and popMenu are set
                // before use.
                if (popMenu == null){
                    initPopMenu();
                }
                popListView.setAdapter(menuAdapter1);
                // Dims the window behind the popup; the popup's dismiss listener sets the alpha
                // back to 1.
                setBackgroundAlpha(TransactionRecordActivity.this, 0.4f);
                popMenu.showAsDropDown(rltAll);
                ivAll.setImageDrawable(null);
                // The arrow points up while the menu is open and is turned back down when the
                // popup is dismissed.
                ivAll.setBackgroundResource(R.mipmap.up);
                break;
            case R.id.rlt_back:
                finish();
                break;
        }
    }
}
