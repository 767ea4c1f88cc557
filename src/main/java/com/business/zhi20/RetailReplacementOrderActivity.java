/*
 * Shows a paged list of retail replacement orders with pull-to-refresh and load-more, and totals
 * their goods for one "order all" action. initData22 sets the title and loads page 1, while
 * initListeners routes refresh (page reset to 1) and load-more (page advanced, checked against
 * lastPage) into initData. On success, initData rebuilds the adapter for page 1 or appends later
 * pages, then recomputes mMapS and the button's count from the whole list. The callbacks share
 * page, lastPage, dataBeanList and mMapS. The order-all button hands mMapS to
 * BookingGoodsActivity.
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

/**
 * 零售补单
 */
public class RetailReplacementOrderActivity extends BaseActivity {
    /**
     * Replaced on page 1 and appended to for later pages; the adapter holds this same list, so
     * appends show after notifyDataSetChanged.
     */
    private List<ReDistributionOrderaBean.ListBean.DataBean> dataBeanList = new ArrayList<>();
    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.rlv_distribution_replacement_order)
    RecyclerView rlvDistributionReplacementOrder;
    @InjectView(R.id.llt_success)
    LinearLayout lltSuccess;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.btn_replenishment_all)
    Button btnReplenishmentAll;
    private DistributionReplacementOrderAdapter mDistributionOrderAdapter;
    /**
     * One-based page number used by the next request; moved back by one when a load-more is
     * refused or fails.
     */
    private int page = 1;
    /**
     * Goods id mapped to a one-key map whose "num" holds that goods' quantity summed over all
     * loaded orders.
     */
    private Map<Integer, Map<String, Integer>> mMapS = new HashMap<>();

    /**
     * Stays 0 until the first success, so a load-more before then asks for page 2, finds 2 > 0 and
     * only shows the no-more toast.
     */
    private int lastPage;

    @Override
    protected void initData22(Bundle savedInstanceState) {
        tvTitle.setText("零售补单");
         page = 1;
        // Passing null means no refresh layout is finished when this first load completes; the
        // callbacks check for null.
        initData(null);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));

    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the success handler replace the list and build a new
                // adapter instead of appending.
                page = 1;
                initData(refreshLayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page is advanced before the check. When it passes lastPage, the footer is
                // closed, no request is sent, and page goes back to its previous value.
                page = page+1;
                if (page>lastPage){
                    page = page-1;
                    // The footer is closed even though no request runs, so the load-more animation
                    // does not stay open.
                    refreshLayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE,"没有更多数据了");
                    return;
                }
                initData(refreshLayout);
            }
        });
    }

    /**
     * Requests page page with the fixed arguments 0 and 1; refreshLayout is null on the first load
     * and otherwise is the layout whose refresh or load-more must be finished.
     */
    private void initData(final RefreshLayout refreshLayout) {
        // Both the success and error callbacks dismiss this dialog.
        showLoading("加载中","请稍候...");
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getRetailReplacementOrder(0,page,1)
                .compose(RxUtil.<ReDistributionOrderaBean>rxSchedulerHelper())
                .subscribe(new Consumer<ReDistributionOrderaBean>() {
                    @Override
                    public void accept(ReDistributionOrderaBean reDistributionOrderaBean) {
                        dismissLoading();
                        if (page==1){
                            // A null data list is treated as empty so the empty-state view is
                            // shown instead of failing on size().
                            dataBeanList = reDistributionOrderaBean.getList().getData() != null
                                    ? reDistributionOrderaBean.getList().getData() : new ArrayList<ReDistributionOrderaBean.ListBean.DataBean>();
                            // With no orders, lltSuccess is shown and the order-all button hidden;
                            // with any order the reverse.
                            if (dataBeanList.size()==0){
                                lltSuccess.setVisibility(View.VISIBLE);
                                btnReplenishmentAll.setVisibility(View.GONE);
                            }else {
                                lltSuccess.setVisibility(View.GONE);
                                btnReplenishmentAll.setVisibility(View.VISIBLE);
                            }
                            //适配器
                            rlvDistributionReplacementOrder.setLayoutManager(new LinearLayoutManager(RetailReplacementOrderActivity.this));
                            // A new adapter is needed on every page-1 load because dataBeanList
                            // was just replaced and the old adapter still holds the previous list.
                            mDistributionOrderAdapter = new DistributionReplacementOrderAdapter(RetailReplacementOrderActivity.this,R.layout.fragment_distribution_replacemant_order,dataBeanList);
                            rlvDistributionReplacementOrder.setAdapter(mDistributionOrderAdapter);

                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(2000);
                            }
                        }else {
                            // Later pages extend the list the current adapter already holds, so a
                            // data-changed notice is enough.
                            dataBeanList.addAll(reDistributionOrderaBean.getList().getData());
                            mDistributionOrderAdapter.notifyDataSetChanged();
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        // After every page, nums sums each shown order's total_num for the button
                        // label, while goods quantities are merged per goods id. For example, two
                        // orders holding goods 7 with num 2 and 3 give mMapS {7: {num: 5}}.
                        mMapS.clear();
                        int nums = 0;
                        for (int i= 0 ;i<dataBeanList.size();i++){
                            nums = nums+dataBeanList.get(i).getOrder().getTotal_num();
                            List<ReDistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean> goods = dataBeanList.get(i).getOrder().getGoods();
                            for (int j= 0 ;j< goods.size() ;j++){
                                int num;
                                if (mMapS.containsKey(goods.get(j).getGoods_id())){
                                    num = mMapS.get(goods.get(j).getGoods_id()).get("num")+goods.get(j).getNum();
                                }else {
                                    num = goods.get(j).getNum();
                                }

                                int goods_id = goods.get(j).getGoods_id();
                                // Each update stores a fresh one-key map under the goods id,
                                // replacing the earlier entry rather than changing it.
                                Map<String,Integer> mMap = new HashMap<>();
                                mMap.put("num",num);
                                mMapS.put(goods_id,mMap);
                            }
                        }
                        // The label shows the summed total_num; for example, three orders with
                        // totals 2, 4 and 1 give "全单订货（7）".
                        btnReplenishmentAll.setText("全单订货（"+nums+"）");
                        // lastPage is refreshed on every success and is what the load-more
                        // listener compares page against.
                        lastPage = reDistributionOrderaBean.getList().getLast_page();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        // A failed first page leaves page at 1; a failed later page steps page
                        // back, so page 3 failing leaves 2 and the next load-more asks for 3
                        // again.
                        if (page==1){
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(2000);
                            }
                        }else {
                            page = page-1;
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        // The failure text goes to showError, which shows it as a toast.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,MyApplication.getInstance(), RetailReplacementOrderActivity.this));
                    }
                });
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_distribution_replacement_order);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.inject calls the generated injector for this class, filling the @InjectView
        // fields and the click listeners.
        ButterKnife.inject(this);
    }


    @Override
    public void showSuccess(String s) {

    }

    @Override
    public void showError(String s) {
        Util.showTextToast(App.INSTANCE,s);
    }

    @Override
    public void tokenFailed() {

    }

    /**
     * The back row closes the screen; the order-all button opens BookingGoodsActivity.
     */
    @OnClick({R.id.rlt_back, R.id.btn_replenishment_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.btn_replenishment_all:
                // mMapS goes under "goods_list" (the cast works because HashMap is Serializable),
                // with "change_booking_normal" set to true.
                Intent intent = new Intent(this, BookingGoodsActivity.class).putExtra("goods_list", (Serializable) mMapS).putExtra("change_booking_normal",true);
                startActivity(intent);
                break;
        }
    }
}
