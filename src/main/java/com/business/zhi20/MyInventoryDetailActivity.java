/*
 * Shows a paged list of stock records for the goods id passed in the intent, with pull-to-refresh,
 * load-more and a drop-down filter menu. initData22 reads the id, sends the first request and
 * builds the menu. Refresh resets page to 1 and load-more advances it, and both go through
 * initData, which picks the unfiltered or the filtered service call by type. A page-1 response
 * replaces the list and adapter, a later page appends, and every accepted response stores
 * lastPage, which bounds load-more. Choosing a menu entry resets page, lastPage and type, then
 * reloads through loadData. Subscriptions made by initData go into one CompositeDisposable that
 * onDestroy disposes.
 */
package com.business.zhi20;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.adapter.MyInventoryDetailAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.MyStocksDetailBean;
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

public class MyInventoryDetailActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_all)
    TextView tvAll;
    @InjectView(R.id.rlt_all)
    RelativeLayout rltAll;
    /**
     * Holds one map per filter label under the key "name". A label's position is the type value
     * sent with filtered requests.
     */
    private List<Map<String, String>> menuData1;
    private SimpleAdapter menuAdapter1;
    /**
     * Built in initPopMenu. onViewClicked rebuilds it if it is still null when the filter row is
     * tapped.
     */
    private MyPopwindow popMenu;
    private ListView popListView;
     /**
      * Last page number from the most recent accepted response. It is 0 before the first response
      * and after a filter change, so load-more stops at page 2 until a response arrives.
      */
     private int lastPage;
    @InjectView(R.id.iv_all)
    ImageView ivAll;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_transation_record)
    RecyclerView rlvTransationRecord;
    @InjectView(R.id.rlt_no_data)
    RelativeLayout rltNoData;
    private List<MyStocksDetailBean.ListBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Goods id from the intent extra "goods_id", or -1 when the extra is absent. It is passed
     * unchanged to every request.
     */
    private int id = -1;
    /**
     * Page currently shown. Requests read it when sent, and callbacks compare it with their own
     * snapshot.
     */
    private int page = 1;
    /**
     * Index of the chosen filter entry; 0 is "全部". Refresh and load-more page through it.
     */
    private int type;
    /**
     * Created only by a non-empty page-1 response. Appending pages rely on it already existing.
     */
    private MyInventoryDetailAdapter adapter;
    /**
     * Collects each initData subscription so one dispose call in onDestroy stops them all.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // Set before the request so the call asks for page 1 and its callback takes the
                // replace branch.
                page = 1;
               initData(refreshLayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Incremented before the check. With lastPage 3, a pull while on page 3 makes page
                // 4, no request is sent, and page goes back to 3.
                page++;
                if(page>lastPage){
                    page--;
                    refreshLayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE,"没有更多数据了");
                    return;
                }
               // Passes the layout so the callback can end this footer animation.
               initData(refreshLayout);
            }
        });

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_transaction_record);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        tvTitle.setText("库存明细");
        // Read before initData, because the first request sends this id.
        id = getIntent().getIntExtra("goods_id", -1);
        page =1;
        showLoading("加载中","请稍候...");
        // A null layout makes the callbacks skip the finish calls, since no pull started this
        // load.
        initData(null);

        //设置 Header 为 贝塞尔雷达 样式
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        // The footer animates in the colorMain resource color with the Scale spinner style.
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));

        // The menu data must exist first, because initPopMenu builds its SimpleAdapter over
        // menuData1.
        initMenuData();
        initPopMenu();
    }

    private void initData(final RefreshLayout refreshLayout) {
        // Snapshot of the page this request asks for. The callbacks treat the response as current
        // only while page still equals it.
        final int requestPage = page;
        ShoubaServerce service = RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class);
        // Type 0 uses the unfiltered getMyStocks(id, page). Types 1 to 4 use getMyStock(id, type,
        // page), with type being the chosen menu index.
        disposables.add((type == 0 ? service.getMyStocks(id, page) : service.getMyStock(id, type, page))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MyStocksDetailBean>() {
                    @Override
                    public void accept(MyStocksDetailBean myStocksBean) throws Exception {
                        //消除loading
                        dismissLoading();
                        // Example: load-more sends page 3, then a refresh sets page to 1 before
                        // that reply comes back. The page-3 response sees requestPage 3 against
                        // page 1 and is dropped.
                        if(requestPage!=page){
                            // A stale load-more still ends its footer, or the layout stays stuck.
                            if(refreshLayout!=null)
                                refreshLayout.finishLoadMore(2000);
                            return;
                        }
                        //第一页
                        if(page==1){
                            // A null or empty first page shows the no-data view in place of the
                            // list.
                            if (myStocksBean.getList().getData()==null||myStocksBean.getList().getData().size()==0) {
                                if(refreshLayout!=null)
                                    refreshLayout.finishRefresh(2000);
                                rltNoData.setVisibility(View.VISIBLE);
                                // The parameter shadows the field, so the qualified name is needed
                                // to hide the layout view itself.
                                MyInventoryDetailActivity.this.refreshLayout.setVisibility(View.GONE);
                            }else{
                                rltNoData.setVisibility(View.GONE);
                                MyInventoryDetailActivity.this.refreshLayout.setVisibility(View.VISIBLE);
                                // A new adapter is built over the new list, so later pages append
                                // to this same list object.
                                dataBeanList = myStocksBean.getList().getData();
                                rlvTransationRecord.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                adapter = new MyInventoryDetailAdapter(getApplicationContext(), R.layout.rlv_item_my_inventory_detail, dataBeanList);
                                rlvTransationRecord.setAdapter(adapter);
                                if(refreshLayout!=null)
                                    refreshLayout.finishRefresh(2000);
                            }
                        }else{
                            // Appends to the list the adapter holds, then notifies it to redraw.
                            dataBeanList.addAll(myStocksBean.getList().getData());
                            adapter.notifyDataSetChanged();
                            if(refreshLayout!=null)
                                refreshLayout.finishLoadMore(2000);
                        }
                        // Stored after every accepted response, including an empty first page.
                        lastPage = myStocksBean.getList().getLast_page();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        // The same staleness rule as success. A dropped error still ends the
                        // footer and shows no message.
                        if(requestPage!=page){
                            if(refreshLayout!=null)
                                refreshLayout.finishLoadMore(2000);
                            return;
                        }
                        if(page==1){
                            if(refreshLayout!=null)
                                refreshLayout.finishRefresh(2000);
                        }else{
                            // Rolls back the failed page so the next pull asks for it again.
                            // Example: page 2 fails, page returns to 1, and the next load-more
                            // requests 2.
                            page--;
                            if(refreshLayout!=null)
                                refreshLayout.finishLoadMore(2000);
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MyInventoryDetailActivity.this));
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Stops every pending initData callback, so none touches views after the activity is
        // destroyed.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the fields after super.onCreate. Until then every injected field is null.
        ButterKnife.inject(this);
    }

    @Override
    public void tokenFailed() {
    }

    @OnClick({R.id.rlt_back, R.id.rlt_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.rlt_all:
                if (popMenu == null) {
                    initPopMenu();
                }
                // The adapter is set again on each open before the menu is shown.
                popListView.setAdapter(menuAdapter1);
                // Dims the window to 0.4 while the menu is open. onDismiss restores it to 1.
                setBackgroundAlpha(MyInventoryDetailActivity.this, 0.4f);
                popMenu.showAsDropDown(rltAll);
                ivAll.setImageDrawable(null);
                // Shows the up arrow while the menu is open. onDismiss switches it back to down.
                ivAll.setBackgroundResource(R.mipmap.up);
                break;
        }
    }

    private void initMenuData() {
        menuData1 = new ArrayList<Map<String, String>>();
        Map<String, String> map;
        // The order fixes each label's index, and that index becomes type. Index 0 means no
        // filter.
        String[] names = {"全部", "分销扣减", "零售扣减", "进货补充", "平台赠送"};
        for (String temp : names) {
            map = new HashMap<String, String>();
            map.put("name", temp);
            menuData1.add(map);
        }
    }

    private void initPopMenu() {
        View contentView = View.inflate(this, R.layout.popwin_supplier_list, null);
        popMenu = new MyPopwindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popMenu.setOutsideTouchable(true);
        // PopupWindow needs a background drawable for an outside touch to dismiss it. Focusable
        // lets it take key input such as back.
        popMenu.setBackgroundDrawable(new BitmapDrawable());
        popMenu.setFocusable(true);
        // Runs on every dismissal, including the one an item click makes, so the arrow and window
        // alpha are always restored.
        popMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                ivAll.setImageDrawable(null);
                ivAll.setBackgroundResource(R.mipmap.down);
                setBackgroundAlpha(MyInventoryDetailActivity.this, 1f);
            }
        });
        popListView = (ListView) contentView.findViewById(R.id.popwin_supplier_list_lv);
        // Maps each row map's "name" entry onto the item's text view.
        menuAdapter1 = new SimpleAdapter(this, menuData1,
                R.layout.item_listview_popwin,
                new String[]{"name"},
                new int[]{R.id.listview_popwind_tv});


        popListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int i, long id) {

                popMenu.dismiss();
                final String name = menuData1.get(i).get("name");
                tvAll.setText(name);
                ivAll.setImageDrawable(null);
                ivAll.setBackgroundResource(R.mipmap.down);
                // Page 1 and lastPage 0 block load-more until the new result sets lastPage.
                // Storing type keeps later refresh and load-more on this filter.
                page =1;
                lastPage=0;
                type = i;
                loadData(i);

            }
        });
    }

    /**
     * Index 0 goes through initData(null). Indexes 1 to 4 send their own filtered request with the
     * current id and page.
     */
    private void loadData(int i) {
        if(i==0){
            initData(null);
            return;
        }
        // The filtered request asks for page 1. On success it neither dismisses the loading dialog
        // nor ends a refresh animation.
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).getMyStock(id,i,page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MyStocksDetailBean>() {
                    @Override
                    public void accept(MyStocksDetailBean myStocksBean) throws Exception {

                        //第一页
                        if(page==1){
                            if (myStocksBean.getList().getData()==null||myStocksBean.getList().getData().size()==0) {
                                rltNoData.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                            }else{
                                rltNoData.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                                dataBeanList = myStocksBean.getList().getData();
                                rlvTransationRecord.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                adapter = new MyInventoryDetailAdapter(getApplicationContext(), R.layout.rlv_item_my_inventory_detail, dataBeanList);
                                rlvTransationRecord.setAdapter(adapter);

                            }
                        }else{
                            dataBeanList.addAll(myStocksBean.getList().getData());
                            adapter.notifyDataSetChanged();

                        }
                        // Sets the load-more bound for the newly chosen filter.
                        lastPage = myStocksBean.getList().getLast_page();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error path dismisses the loading dialog and reports the failure. It
                        // leaves page and lastPage unchanged.
                        dismissLoading();

                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MyInventoryDetailActivity.this));
                    }
                });
    }


    /**
     * 设置页面的透明度
     */
    public static void setBackgroundAlpha(Activity act, float bgAlpha) {
        // Writes the alpha into the window's attributes. The change takes effect only at
        // setAttributes below.
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Exactly 1 clears FLAG_DIM_BEHIND. Any other value, such as the 0.4 used when the menu
        // opens, sets it.
        if (bgAlpha == 1) {
            act.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            act.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        act.getWindow().setAttributes(lp);
    }


    /**
     * The body is empty, so the messages both error callbacks pass in produce no output in this
     * activity.
     */
    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showSuccess(String msg) {

    }
}
