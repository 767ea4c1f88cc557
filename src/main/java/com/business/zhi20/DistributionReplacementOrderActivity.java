/*
 * Shows a paged list of distribution replenishment orders with pull-to-refresh and load-more, and
 * lets the user reorder every listed goods item at once. initData fetches one page. Page 1
 * replaces the list and rebuilds the adapter, and later pages append to it. After either case, the
 * per-goods quantity map and the button's total are recomputed from all loaded orders. The refresh
 * and load-more listeners move the shared page counter before calling initData, and the error path
 * moves it back. The order-all button hands the quantity map to BookingGoodsActivity.
 */
package com.business.zhi20;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.adapter.DistributionReplacementOrderAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.ReDistributionOrderaBean;
import com.business.zhi20.httplib.bean.ReDistributionOrderaBean.ListBean.DataBean;
import com.business.zhi20.httplib.bean.ReDistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DistributionReplacementOrderActivity extends BaseActivity
{
    @InjectView(R.id.rlt_back)
    RelativeLayout           backLayout;
    @InjectView(R.id.tv_title)
    TextView                 titleView;
    @InjectView(R.id.rlv_distribution_replacement_order)
    RecyclerView             orderRecyclerView;
    @InjectView(R.id.llt_success)
    LinearLayout             successLayout;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout       refreshLayout;
    @InjectView(R.id.btn_replenishment_all)
    Button                   replenishmentAllButton;
    /**
     * Recreated on every page-1 load; later pages only notify it of the appended rows.
     */
    private DistributionReplacementOrderAdapter mDistributionOrderAdapter;
    /**
     * All orders loaded so far; replaced on page 1 and appended to on later pages.
     */
    private List<DataBean>   dataBeanList = new ArrayList<>();
    /**
     * Page to request next. The refresh and load-more listeners change it before initData runs,
     * and it is stepped back when a later page fails.
     */
    private int              page         = 1;
    /**
     * Last page number from the most recent successful response. It stays 0 until then, so a
     * load-more before the first success is refused.
     */
    private int              lastPage;

    /**
     * Maps each goods id to a one-entry map holding the summed quantity under key num, built from
     * every loaded order and sent as the goods_list extra.
     */
    private Map<Integer, Map<String, Integer>> mMapS = new HashMap<>();


    /**
     * refreshLayout is null for the first load from initData22, so the finish calls are skipped
     * there; otherwise it is the layout whose refresh or load-more animation must be ended. The
     * page field decides which branch runs.
     */
    private void initData(final RefreshLayout refreshLayout) {
        showLoading("加载中", "请稍候...");
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).getDistributionReOrder(0, page, 4)

                       .compose(RxUtil.<ReDistributionOrderaBean>rxSchedulerHelper())

                       .subscribe(new Consumer<ReDistributionOrderaBean>() {
                           @Override
                           public void accept(ReDistributionOrderaBean reDistributionOrderaBean) {

                               dismissLoading();
                               if (page == 1) {
                                   // A null data list becomes an empty one, so the empty-state
                                   // check below shows the success layout and hides the order-all
                                   // button.
                                   dataBeanList = reDistributionOrderaBean.getList().getData() != null
                                           ? reDistributionOrderaBean.getList().getData() : new ArrayList<DataBean>();
                                   if (dataBeanList.size() == 0) {
                                       successLayout.setVisibility(View.VISIBLE);
                                       replenishmentAllButton.setVisibility(View.GONE);
                                   } else {
                                       successLayout.setVisibility(View.GONE);

                                       replenishmentAllButton.setVisibility(View.VISIBLE);
                                   }
                                   orderRecyclerView.setLayoutManager(new LinearLayoutManager
                                           (DistributionReplacementOrderActivity.this));
                                   mDistributionOrderAdapter = new DistributionReplacementOrderAdapter(
                                                                               DistributionReplacementOrderActivity.this, R.layout.fragment_distribution_replacemant_order,
                                                                               dataBeanList);
                                   orderRecyclerView.setAdapter(mDistributionOrderAdapter);

                                   if (refreshLayout != null) {
                                       refreshLayout.finishRefresh(2000);
                                   }
                               } else {
                                   dataBeanList.addAll(reDistributionOrderaBean.getList().getData());
                                   mDistributionOrderAdapter.notifyDataSetChanged();
                                   if (refreshLayout != null) {
                                       refreshLayout.finishLoadMore(2000);
                                   }
                               }

                               // goods totals are rebuilt from every page shown, after each page
                               mMapS.clear();
                               // sum adds each order's total_num; it is computed separately from
                               // the per-goods quantities summed into mMapS.
                               int sum = 0;
                               for (int i = 0; i < dataBeanList.size(); i++) {

                                   sum = sum + dataBeanList.get(i).getOrder().getTotal_num();

                                   List<GoodsBean> list = dataBeanList.get(i).getOrder().getGoods();

                                   for (int j = 0; j < list.size(); j++) {
                                       int num;

                                       // Quantities for the same goods id add up across orders.
                                       // Goods id 7 with num 2 in one order and num 3 in another
                                       // gives mMapS {7: {num: 5}}. Each step stores a fresh inner
                                       // map over the old one.
                                       if (mMapS.containsKey((list.get(j)).getGoods_id())) {
                                           int mapNum = (int) mMapS.get((list.get(j)).getGoods_id()).get("num");
                                           num = mapNum + (list.get(j)).getNum();
                                       } else {

                                           num = (list.get(j)).getNum();
                                       }
                                       int goodsId = (list.get(j)).getGoods_id();
                                       Map<String, Integer> map = new HashMap<>();
                                       map.put("num", num);
                                       mMapS.put(goodsId, map);
                                   }
                               }

                               // Two loaded orders with total_num 4 and 6 give sum 10 in the
                               // button label.
                               replenishmentAllButton.setText("全单订货（" + sum + "）");

                               // Refreshed after every successful page so the load-more check
                               // compares against the latest count.
                               lastPage = reDistributionOrderaBean.getList().getLast_page();


                           }
                       }, new Consumer<Throwable>() {
                           @Override
                           public void accept(Throwable throwable) {
                               dismissLoading();

                               if (page == 1) {
                                   if (refreshLayout != null) {
                                       refreshLayout.finishRefresh(2000);
                                   }
                               } else {
                                   // Undoes the increment made in onLoadMore, so the next
                                   // load-more asks for the same page again.
                                   page--;
                                   if (refreshLayout != null) {
                                       refreshLayout.finishLoadMore(2000);
                                   }
                               }

                               showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), DistributionReplacementOrderActivity.this));

                           }
                       });
    }



    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_distribution_replacement_order);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        titleView.setText("分销补单");
        page = 1 ;
        // The first load runs with page 1 and no refresh layout, so it only fills the list and
        // dismisses the loading dialog.
        initData(null);

        //刷新
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));

        //加载
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor
                (getResources().getColor(R.color.colorMain)));


    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes initData replace the list rather than append to it.
                page = 1;
                initData(refreshLayout);
            }

        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With lastPage 3 and page 3, page becomes 4 > 3. It is set back to 3, the footer
                // closes after 1000 ms and a no-more-data toast shows. With page 2 it becomes 3
                // and the page loads.
                page++;

                if (page > lastPage) {
                    page--;
                    refreshLayout.finishLoadMore(1000);

                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    initData(refreshLayout);
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers by looking views up by id, so the content
        // view set in initLayout must already be in place.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.rlt_back, R.id.btn_replenishment_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;

            case R.id.btn_replenishment_all:
                // Sends the quantity map as it stood after the last successful load. mMapS is a
                // HashMap, which implements Serializable, so it can travel as an intent extra
                // alongside the change_booking_normal flag.
                startActivity(new Intent(DistributionReplacementOrderActivity.this, BookingGoodsActivity.class).putExtra("goods_list", (Serializable) mMapS).putExtra("change_booking_normal",
                        true));
                break;
        }
    }

    @Override
    public void showSuccess(String jsonStr) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showError(String jsonStr) {
        // Uses the application instance as the toast context, so the message does not depend on
        // this activity.
        Util.showTextToast(App.INSTANCE, jsonStr);
    }
}
