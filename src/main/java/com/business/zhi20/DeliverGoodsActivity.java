/*
 * Lists the user's stock in a paged two-column grid, lets the user select rows, and starts
 * delivery confirmation. initData loads pages into dataBeanList. The adapter reports selection
 * changes through update, which rebuilds selectDataBeanList and the comma-terminated ids in mMap,
 * and enables the deliver button only while something is selected. A deliver click starts a chain
 * of steps. initBalanceData checks the pay password flag, isAgrncyReplenishGetTakeFirstGoodsStatus
 * fetches the first-take status, and getAgrncyReplenishTakeFirstGoodsStatus then shows a promotion
 * dialog or jumps to ConfirmDeliveryActivity with one of three id sets.
 */
package com.business.zhi20;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.adapter.DeliverGoodsAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.dialog.PromotionSuitConfirmDialog;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.AgrncyReplenishTakeFirstGoodsStatusBean;
import com.business.zhi20.httplib.bean.MyStocksDetailBean;
import com.business.zhi20.httplib.bean.PayPasswordsBean;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.MLog;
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

public class DeliverGoodsActivity extends BaseActivity implements DeliverGoodsAdapter.IProductSelectCallback {

    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_deliver_goods)
    TextView mTvDeliverGoods;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_deliver_goods)
    RecyclerView mRlvDeliverGoods;
    @InjectView(R.id.llt_no_data)
    LinearLayout mLltNoData;
    @InjectView(R.id.tv_carriage)
    TextView mTvCarriage;
    /**
     * Replaced on every first-page load; later pages append to the list it already holds.
     */
    private DeliverGoodsAdapter adapter;
    /**
     * Last first-take status response whose status was true; read by
     * getAgrncyReplenishTakeFirstGoodsStatus.
     */
    private AgrncyReplenishTakeFirstGoodsStatusBean replenishTakeFirstGoodsStatusBean;
    private List<MyStocksDetailBean.ListBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Selected rows as of the last update. The first-take matching removes the rows it handles, so
     * afterwards only selected rows whose goods are missing from the first-take list remain.
     */
    private List<MyStocksDetailBean.ListBean.DataBean> selectDataBeanList = new ArrayList<>();
    private List<AgrncyReplenishTakeFirstGoodsStatusBean.DataBean.ListBean> goodsList = new ArrayList<>();
    //选中的zhi2.0
    private List<AgrncyReplenishTakeFirstGoodsStatusBean.DataBean.ListBean> selectList = new ArrayList<>();
    //所有的zhi2.0
    private List<AgrncyReplenishTakeFirstGoodsStatusBean.DataBean.ListBean> allList = new ArrayList<>();

    /**
     * Comma-terminated stock id strings, such as "12,15,". unSelectGoodsStr joins goods names with
     * "+", and its trailing "+" is cut later.
     */
    private String select_stock_ids = "";
    private String all_select_stock_ids = "";
    private String unSelectGoodsStr = "";

    /**
     * isAreZhi20 is set when a stocked row with goods id 221 matches the first-take list;
     * isSelectZhi20 follows that row's selection.
     */
    private boolean isAreZhi20 = false;
    private boolean isSelectZhi20 = false;

    /**
     * Pages start at 1. lastPage comes from the newest successful response.
     */
    private int page = 1;
    private int lastPage;
    private String stock_ids = "";
    /**
     * Holds only the key "stock_ids". update writes it, a first-page load or the reset branch of
     * the dialog clears it, and jumpConfirmDelivery reads it.
     */
    private Map<String, String> mMap = new HashMap<>();

    /**
     * Both stay -1 until the pay password request succeeds.
     */
    private long balance = -1;
    private int is_exist_password = -1;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_deliver_goods);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        // The deliver button starts disabled and only update enables it. The first page loads with
        // no refresh layout, because no pull gesture has to be finished.
        mTvTitle.setText("发货");
        mTvDeliverGoods.setClickable(false);
        mTvDeliverGoods.setEnabled(false);
        page = 1;
        showLoading("加载中", "请稍候...");
        initData(null);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        // A refresh goes back to page 1, which rebuilds the adapter and clears mMap.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                initData(refreshlayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // page is incremented before the check. Past lastPage it is stepped back again.
                // lastPage is 0 until the first response, so an early load-more reports no more
                // data.
                page++;
                if (page > lastPage) {
                    page--;
                    refreshlayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    initData(refreshlayout);
                }
            }
        });
    }

    @OnClick({R.id.rlt_back, R.id.tv_deliver_goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_deliver_goods:
                initBalanceData();

                break;
        }
    }

    /**
     * 判断是否首次提货
     */
    private void isAgrncyReplenishGetTakeFirstGoodsStatus() {

        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class).agrncyReplenishGetTakeFirstGoodsStatus()
                .compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<AgrncyReplenishTakeFirstGoodsStatusBean>() {
            public void accept(AgrncyReplenishTakeFirstGoodsStatusBean bean) {
                dismissLoading();
                // Only a response whose status is true is stored and processed. Otherwise the
                // server message is shown and the chain stops.
                if (bean.isStatus()) {
                    replenishTakeFirstGoodsStatusBean = bean;
                    getAgrncyReplenishTakeFirstGoodsStatus();
                } else {
                    Util.showTextToast(DeliverGoodsActivity.this, bean.getError_msg());
                }
            }
        }, new Consumer<Throwable>() {
            public void accept(Throwable e) {
                dismissLoading();
                showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), DeliverGoodsActivity.this));
            }
        });
    }

    /**
     * 处理首次提货优惠弹窗
     */
    private void getAgrncyReplenishTakeFirstGoodsStatus() {
        // Both flags are reset so that a previous deliver attempt does not carry over.
        isAreZhi20 = false;
        isSelectZhi20 = false;
        // Without a stored status, or when this is not the first take, the else branch at the end
        // jumps with the plain selected ids.
        if (replenishTakeFirstGoodsStatusBean != null && replenishTakeFirstGoodsStatusBean.getData().isIs_first_take()) {
            List<AgrncyReplenishTakeFirstGoodsStatusBean.DataBean.CopywritingBean> copywritingList = replenishTakeFirstGoodsStatusBean.getData().getCopywriting();
            goodsList = replenishTakeFirstGoodsStatusBean.getData().getList();
            selectList.clear();
            allList.clear();
            select_stock_ids = "";
            all_select_stock_ids = "";
            unSelectGoodsStr = "";
            // Each stock row with num > 0 is matched against the first first-take goods entry that
            // has the same goods id, and break keeps it to one match. Example: row A (goods 221,
            // id 12, selected) and row B (id 15, unselected), both in goodsList, give all ids
            // "12,15,", selected ids "12,", unSelectGoodsStr "B+", and both flags true.
            for (int i = 0; i < dataBeanList.size(); i++) {
                for (int j = 0; j < goodsList.size(); j++) {
                    if (dataBeanList.get(i).getGoods_id() == goodsList.get(j).getGoods_id() && dataBeanList.get(i).getNum() > 0) {
                        allList.add(goodsList.get(j));
                        all_select_stock_ids = all_select_stock_ids + dataBeanList.get(i).getId() + ",";
                        //是zhi2.0时，记录是否选中
                        if (dataBeanList.get(i).getGoods_id() == 221) {
                            isAreZhi20 = true;
                            if (dataBeanList.get(i).isSelected()) {
                                isSelectZhi20 = true;
                            } else {
                                isSelectZhi20 = false;
                            }
                        }
                        if (dataBeanList.get(i).isSelected()) {
                            select_stock_ids = select_stock_ids + dataBeanList.get(i).getId() + ",";
                            // Removing the matched row leaves the next loop only the selected rows
                            // outside the first-take list.
                            selectDataBeanList.remove(dataBeanList.get(i));
                            selectList.add(goodsList.get(j));
                        } else {
                            unSelectGoodsStr = unSelectGoodsStr + dataBeanList.get(i).getGoods_name() + "+";
                        }
                        break;
                    }
                }
            }

            //处理不在首次提货商品列表中的已选库存
            for (int i = 0; i < selectDataBeanList.size(); i++) {
                select_stock_ids = select_stock_ids + selectDataBeanList.get(i).getId() + ",";
                all_select_stock_ids = all_select_stock_ids + selectDataBeanList.get(i).getId() + ",";
                // These entries carry only the goods id; the other constructor arguments are 0, 0
                // and false.
                selectList.add(new AgrncyReplenishTakeFirstGoodsStatusBean.DataBean.ListBean(selectDataBeanList.get(i).getGoods_id(),
                        0, 0, false));
                allList.add(new AgrncyReplenishTakeFirstGoodsStatusBean.DataBean.ListBean(selectDataBeanList.get(i).getGoods_id(),
                        0, 0, false));
            }


            if (!TextUtils.isEmpty(unSelectGoodsStr)) {
                // Drops the trailing "+", so "A+B+" becomes "A+B".
                unSelectGoodsStr = unSelectGoodsStr.substring(0, unSelectGoodsStr.length() - 1);
            }
            MLog.e("all_select_stock_ids=", all_select_stock_ids);
            MLog.e("select_stock_ids=", select_stock_ids);
            MLog.e("unSelectGoodsStr=", unSelectGoodsStr);


            //判断是否有优惠
            if (isAreZhi20) {
                // When every matched row is selected, the full set of ids and goods goes on
                // without a dialog.
                if (TextUtils.isEmpty(unSelectGoodsStr)) {
                    //全部已选
                    jumpZhi20SelectAll();
                } else if (copywritingList == null || copywritingList.size() <= 0) {
                    //无弹窗提示
                    jumpConfirmDelivery();
                } else {
                    // Looks for the copywriting entry with id 2 when the 221 row is selected, or
                    // with id 3 when it is not. Entries with other ids are skipped. A matching
                    // entry either shows its dialog or jumps straight on.
                    for (int j = 0; j < copywritingList.size(); j++) {
                        if (isSelectZhi20) {
                            if (copywritingList.get(j).getId() == 2) {
                                if (copywritingList.get(j).isIs_show()) {
                                    PromotionSuitConfirmDialog dialog = new PromotionSuitConfirmDialog();
                                    dialog.setPromotionSuitConfirmCallBack(new PromotionSuitConfirmDialog.PromotionSuitConfirmCallBack() {
                                                @Override
                                                public void post(int dialogClick) {
                                                    // Button index 0 sends only the selected set; any
                                                    // other index sends every matched stock.
                                                    if (dialogClick == 0) {
                                                        jumpZhi20Select();
                                                    } else {
                                                        //处理全部勾选后的逻辑  弹窗--stock_ids全部id，全部库存列表
                                                        jumpZhi20SelectAll();
                                                    }
                                                }
                                            }
                                    );
                                    dialog.setHideCancel(false);
                                    // The "{{data}}" placeholder in the server text is replaced by
                                    // the unselected goods names, wrapped in a coloured font tag.
                                    dialog.setContent(copywritingList.get(j).getContent()
                                                    .replace("{{data}}", "<font color='#4567EB'>" + unSelectGoodsStr + "</font>")
                                            , "残忍拒绝", "宠幸它们");
                                    dialog.showDialog(this, fragmentManager);
                                } else {
                                    //无弹窗提示
                                    jumpConfirmDelivery();
                                }
                            }
                        } else {
                            if (copywritingList.get(j).getId() == 3) {
                                if (copywritingList.get(j).isIs_show()) {
                                    //弹窗提示
                                    PromotionSuitConfirmDialog dialog = new PromotionSuitConfirmDialog();
                                    dialog.setPromotionSuitConfirmCallBack(new PromotionSuitConfirmDialog.PromotionSuitConfirmCallBack() {
                                        @Override
                                        public void post(int dialogClick) {
                                            if (dialogClick == 0) {
                                                //继续勾选商品
                                                mMap.clear();
                                                // Clears every selection and refreshes the grid.
                                                // update then finds nothing selected and disables
                                                // the deliver button.
                                                for (int i = 0; i < dataBeanList.size(); i++) {
                                                    dataBeanList.get(i).setSelected(false);
                                                }
                                                adapter.notifyDataSetChanged();
                                                update(dataBeanList);
                                            } else {
                                                jumpZhi20SelectAll();
                                            }
                                        }
                                    });
                                    // This dialog hides its cancel button and colours one fixed
                                    // phrase in the text.
                                    dialog.setHideCancel(true);
                                    dialog.setContent(copywritingList.get(j).getContent().replace("脂20营养食品", "<font color='#4567EB'>脂20营养食品</font>"), "", "提货体验");
                                    dialog.showDialog(this, fragmentManager);
                                } else {
                                    //无弹窗提示
                                    jumpConfirmDelivery();

                                }
                            }
                        }
                    }
                }


            } else {
                //无弹窗提示
                jumpConfirmDelivery();
            }
        } else {
            jumpConfirmDelivery();
        }
    }


    //首次提货zhi20界面
    private void jumpZhi20SelectAll() {
        // Sends every matched stock id, together with allList, as the serialized "selectList".
        Intent intent = new Intent(this, ConfirmDeliveryActivity.class);
        intent.putExtra("stock_ids", all_select_stock_ids);
        intent.putExtra("selectList", (Serializable) allList);
        startActivity(intent);
    }

    private void jumpZhi20Select() {
        // Sends only the selected ids, together with selectList.
        Intent intent = new Intent(this, ConfirmDeliveryActivity.class);
        intent.putExtra("stock_ids", select_stock_ids);
        intent.putExtra("selectList", (Serializable) selectList);
        startActivity(intent);
    }

    private void jumpConfirmDelivery() {
        // Uses the ids update last wrote. No "selectList" extra is sent on this path.
        stock_ids = mMap.get("stock_ids");
        MLog.e("stock_ids", stock_ids);
        Intent intent = new Intent(this, ConfirmDeliveryActivity.class);
        intent.putExtra("stock_ids", stock_ids);
        startActivity(intent);
    }

    /**
     * Requests the current page. Success and failure both dismiss loading and finish whichever
     * refresh gesture started the call.
     */
    private void initData(final RefreshLayout refreshlayout) {
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).getMyStock(page)
                .compose(RxUtil.<MyStocksDetailBean>rxSchedulerHelper()).subscribe(new Consumer<MyStocksDetailBean>() {
            @Override
            public void accept(MyStocksDetailBean bean) {
                dismissLoading();
                // The first page replaces the list and the adapter, clears mMap, and lets update
                // recount the selection from the new rows.
                if (page == 1) {
                    // The empty view is shown for a null or empty first page.
                    if (bean.getList().getData() == null || bean.getList().getData().size() == 0) {
                        mLltNoData.setVisibility(View.VISIBLE);
                    } else {
                        mLltNoData.setVisibility(View.GONE);
                    }
                    // A null data list becomes an empty list, so the adapter and update still get
                    // a list.
                    dataBeanList = bean.getList().getData() != null
                            ? bean.getList().getData() : new ArrayList<MyStocksDetailBean.ListBean.DataBean>();
                    mRlvDeliverGoods.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
                    adapter = new DeliverGoodsAdapter(DeliverGoodsActivity.this, R.layout.rlv_item_deliver_goods, dataBeanList, DeliverGoodsActivity.this);
                    mRlvDeliverGoods.setAdapter(adapter);
                    mMap.clear();
                    update(dataBeanList != null ? dataBeanList : new ArrayList<MyStocksDetailBean.ListBean.DataBean>());
                    if (refreshlayout != null)
                        refreshlayout.finishRefresh(2000);
                } else {
                    // Later pages are appended in place to the list the adapter already holds, and
                    // the grid is then redrawn.
                    dataBeanList.addAll(bean.getList().getData());
                    adapter.notifyDataSetChanged();
                    if (refreshlayout != null)
                        refreshlayout.finishLoadMore(2000);
                }
                // The load-more guard compares page against this value on the next gesture.
                lastPage = bean.getList().getLast_page();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                dismissLoading();
                if (page == 1) {
                    if (refreshlayout != null)
                        refreshlayout.finishRefresh(2000);
                } else {
                    if (refreshlayout != null)
                        refreshlayout.finishLoadMore(2000);
                    // A failed later page steps page back, so the next load-more asks for the same
                    // page again.
                    page--;
                }
                showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), DeliverGoodsActivity.this));
            }
        });
    }

    @Override
    public void showError(String errorMsg) {
        Util.showTextToast(App.INSTANCE, errorMsg);
    }

    /**
     * is_exist_password 0 opens MaterialConfirmBookingGoodsActivity with the title "发货". A value
     * of 1 continues to the first-take check, and other values only dismiss the loading dialog.
     */
    private void initBalanceData() {
        showLoading("加载中", "请稍候...");
        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class).getPayPasswords()
                .compose(RxUtil.<PayPasswordsBean>rxSchedulerHelper()).subscribe(new Consumer<PayPasswordsBean>() {
                    @Override
                    public void accept(PayPasswordsBean payPasswordsBean) {
                        dismissLoading();
                        balance = payPasswordsBean.getData().getBalance();
                        is_exist_password = payPasswordsBean.getData().getIs_exist_password();
                        if (is_exist_password == 0) {
                            Intent intent = new Intent(getApplicationContext(), MaterialConfirmBookingGoodsActivity.class).putExtra("title", "发货");
                            startActivity(intent);
                        } else if (is_exist_password == 1) {
                            isAgrncyReplenishGetTakeFirstGoodsStatus();
                        }
                    }
                }, new Consumer<Throwable>()

                {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), DeliverGoodsActivity.this));
                    }
                }

                );
    }

    @Override
    public void showSuccess(String successMsg) {

    }

    @Override
    public void tokenFailed() {

    }


    @Override
    public void update(List<MyStocksDetailBean.ListBean.DataBean> list) {
        // Rebuilds the selection from scratch on every call. Example: rows with ids 7 and 9
        // selected give stock_ids "7,9,", a count of 2 and an enabled button.
        selectDataBeanList.clear();
        int selectedCount = 0;
        stock_ids = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                selectedCount++;
                selectDataBeanList.add(list.get(i));
                stock_ids = stock_ids + list.get(i).getId() + ",";
                // The map is written only when a row is selected, so with nothing selected it
                // keeps its previous contents.
                mMap.put("stock_ids", stock_ids);
            }
        }

        // The button's clickable and enabled states always change together.
        if (selectedCount == 0) {
            mTvDeliverGoods.setClickable(false);
            mTvDeliverGoods.setEnabled(false);
        } else {
            mTvDeliverGoods.setClickable(true);
            mTvDeliverGoods.setEnabled(true);
        }
    }
}
