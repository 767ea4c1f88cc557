/*
 * Shows the goods that can be booked at normal price, tracks the chosen quantities and tells the
 * user how far the order total is from the next price tier. Loading is chained: initData3 disables
 * the booking button and calls initPriceData, whose success stores the tier settings, level and
 * prior total, then calls initData to load goods, apply preselections from the fragment arguments
 * and run update. update recomputes the selected amount and count and sets the button and the tier
 * text from levelId and settingBean. A button click collects the chosen items, checks balance and
 * password, then the user's level and stock messages, and finally opens a confirmation screen for
 * result.
 */
package com.business.zhi20.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.ConfirmBookingGoodsActivity;
import com.business.zhi20.MaterialConfirmBookingGoodsActivity;
import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.adapter.NormalOrderGoodsAdapter;
import com.business.zhi20.base.BaseFragment;
import com.business.zhi20.base.BaseView;
import com.business.zhi20.dialog.PromotionSuitConfirmDialog;
import com.business.zhi20.eventbus.DistributionReplacementOrderEvent;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.AgrncyReplenishTakemsgBean;
import com.business.zhi20.httplib.bean.MyInfos;
import com.business.zhi20.httplib.bean.NormalBookingInfo;
import com.business.zhi20.httplib.bean.PayPasswordsBean;
import com.business.zhi20.httplib.bean.PriceStandardBean;
import com.business.zhi20.httplib.bean.ReDistributionOrderaBean;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.MLog;
import com.business.zhi20.util.Util;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * The fragment hands itself to NormalOrderGoodsAdapter as its callback and to HttpFailResponse as
 * the BaseView.
 */
public class NormalBookingFragment extends BaseFragment implements NormalOrderGoodsAdapter.IProductSelectCallback, BaseView {

    /**
     * These three fields are filled by ButterKnife.inject in createView and set back to null in
     * onDestroyView, so request callbacks that arrive later test them for null.
     */
    @InjectView(R.id.rlv_booking_goods)
    RecyclerView goodsRecyclerView;
    @InjectView(R.id.tv_price_balance)
    TextView priceBalanceText;
    @InjectView(R.id.btn_booking_now)
    Button bookingButton;

    /**
     * Recreated on every goods load and bound to the mDatas list current at that moment.
     */
    private NormalOrderGoodsAdapter adapter;
    /**
     * Goods currently shown; initData replaces this reference with the response list, and the
     * adapter, the selection flags and the counts all work on these same item objects.
     */
    private List<NormalBookingInfo.ListBean.DataBean> mDatas = new ArrayList<>();
    /**
     * Items whose selectCount is above zero at the last click; rebuilt by onViewClicked and sent
     * to the confirmation screen.
     */
    private List<NormalBookingInfo.ListBean.DataBean> mDatas2 = new ArrayList<>();
    /**
     * settingBean, levelId and totalPrice come from the price-standard response; until it succeeds
     * they stay null, -1 and 0, and update skips the tier text while settingBean is null.
     */
    private PriceStandardBean.DataBean.SettingBean settingBean;
    private int levelId = -1;
    private int totalPrice = 0;
    /**
     * balance and is_exist_password hold -1 until the pay-password request returns; both are then
     * forwarded as extras.
     */
    private long balance = -1;
    /**
     * isShowDialog and tv_stock_tips are reset on each click and set from the stock messages
     * before being forwarded.
     */
    private boolean isShowDialog;
    private int is_exist_password = -1;
    private String tv_stock_tips;
    /**
     * Preselections read from the arguments in onCreate: goodsBeanList gives goods_id and num, and
     * mMapS maps a goods id to an inner map whose "num" entry is the count.
     */
    private List<ReDistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean> goodsBeanList;
    private Map<Integer, Map<String, Integer>> mMapS;
    /**
     * The confirmation screen is started with REQUEST_BOOKING_CODE; only a result of RESULT_CODE
     * for that request clears the chosen counts.
     */
    private static final int REQUEST_BOOKING_CODE = 888;
    private static final int RESULT_CODE  = 998;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_normal_booking, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    /**
     * Starts with the booking button disabled; update enables it once items are selected, or at
     * level 1 once the minimum amount is met.
     */
    @Override
    protected void initData3(View view, Bundle savedInstanceState) {
        bookingButton.setBackgroundColor(Color.parseColor("#e1e1e1"));
        bookingButton.setTextColor(Color.parseColor("#666666"));
        bookingButton.setClickable(false);
        initPriceData();
    }

    /**
     * Sets the tier message from the account's existing order total alone, before any selection.
     * Only a successful response starts the goods load; on failure the goods are never requested.
     */
    private void initPriceData() {
        //请求所需总订单价格设置接口
        showLoading("加载中...", "请稍候...");
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class).getPriceStandard()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(
                        new Consumer<PriceStandardBean>() {
                            @Override
                            public void accept(PriceStandardBean bean) {
                                dismissLoading();
                                // The view may have been destroyed and its fields nulled while the
                                // request ran.
                                if (priceBalanceText == null) {
                                    return;
                                }
                                settingBean = bean.getData().getSetting();
                                levelId = bean.getData().getLevel_id();
                                totalPrice = bean.getData().getTotal_order_price();
                                // Levels 2 to 5 climb a ladder: each step compares the total with
                                // the previous tier's max and, when below, shows the gap to the
                                // next tier's min. Example at level 3 with totalPrice 120000, city
                                // max 100000 and province max 200000: the second branch runs and
                                // the gap is the sum min minus 120000, passed through fenToYuan.
                                if (levelId == 1) {
                                    if (totalPrice < settingBean.getCity_price().getMin_amount()) {
                                        priceBalanceText.setText("总订单额(¥ " + PriceSubstringUtil.fenToYuan(totalPrice) + ")小于" +
                                                PriceSubstringUtil.fenToYuan(bean.getData().getSetting().getCity_price().getMin_amount()) + "元，"
                                                + "无法订货");
                                    } else {
                                        priceBalanceText.setText("当前为VIP顾客进货价格");
                                    }
                                } else if (levelId == 2) {
                                    if (totalPrice < settingBean.getCity_price().getMax_amount()) {
                                        priceBalanceText.setText("差¥" + PriceSubstringUtil.fenToYuan(bean.getData().getSetting().getProvince_price().getMin_amount()
                                                - totalPrice) + "特惠价可定省级分销服务商进货价格");
                                    } else {
                                        priceBalanceText.setText("当前为省级分销服务商进货价格");
                                    }
                                } else if (levelId == 3) {
                                    if (totalPrice < settingBean.getCity_price().getMax_amount()) {
                                        priceBalanceText.setText("差¥" + PriceSubstringUtil.fenToYuan(bean.getData().getSetting().getProvince_price().getMin_amount()
                                                - totalPrice) + "特惠价可定省级分销服务商进货价格");
                                    } else if (bean.getData().getTotal_order_price() < settingBean.getProvince_price().getMax_amount()) {
                                        priceBalanceText.setText("差¥" + PriceSubstringUtil.fenToYuan(bean.getData().getSetting().getSum_price().getMin_amount()
                                                - totalPrice) + "特惠价可定总分销服务商进货价格");
                                    } else {
                                        priceBalanceText.setText("当前为总分销服务商进货价格");
                                    }
                                } else if (levelId == 4 || levelId == 5) {
                                    if (totalPrice < settingBean.getCity_price().getMax_amount()) {
                                        priceBalanceText.setText("差¥" + PriceSubstringUtil.fenToYuan(bean.getData().getSetting().getProvince_price().getMin_amount()
                                                - totalPrice) + "特惠价可定省级分销服务商进货价格");
                                    } else if (bean.getData().getTotal_order_price() < settingBean.getProvince_price().getMax_amount()) {
                                        priceBalanceText.setText("差¥" + PriceSubstringUtil.fenToYuan(bean.getData().getSetting().getSum_price().getMin_amount()
                                                - totalPrice) + "特惠价可定总分销服务商进货价格");
                                    } else if (bean.getData().getTotal_order_price() < settingBean.getSum_price().getMax_amount()) {
                                        priceBalanceText.setText("差¥" + PriceSubstringUtil.fenToYuan(bean.getData().getSetting().getManager_price().getMin_amount()
                                                - totalPrice) + "特惠价可定董事服务商进货价格");
                                    } else {
                                        priceBalanceText.setText("当前为董事服务商进货价格");
                                    }
                                }
                                // Any levelId outside 1 to 5 leaves the text untouched; the goods
                                // load starts only here, so update always finds the settings
                                // stored.
                                initData();
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) {
                                dismissLoading();
                                String error = HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), NormalBookingFragment.this);
                                showError(error);
                            }
                        }
                );
    }

    /**
     * Loads the goods list, binds a fresh adapter to it, then marks preselected items and
     * recomputes totals.
     */
    private void initData() {
        // Clears the previous list in place before its reference is replaced by the response list.
        mDatas.clear();
        //请求正常价格进货数据
        showLoading("加载中...", "请稍候...");
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class).getNormalBooking()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(
                        new Consumer<NormalBookingInfo>() {
                            @Override
                            public void accept(NormalBookingInfo bean) {
                                dismissLoading();
                                // Same guard as for the price text: the view may be gone by the
                                // time the response arrives.
                                if (goodsRecyclerView == null) {
                                    return;
                                }
                                mDatas = bean.getList().getData();
                                //请求数据成功设置适配器
                                goodsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                adapter = new NormalOrderGoodsAdapter(getContext(), R.layout.rlv_item_material_goods, mDatas, NormalBookingFragment.this);
                                goodsRecyclerView.setAdapter(adapter);
                                // With an empty list update is not called, so the button keeps the
                                // disabled state set in initData3.
                                if (mDatas.size() != 0) {
                                    //数据有值的情况下
                                    if (goodsBeanList != null && goodsBeanList.size() != 0) {
                                        // Argument goods are matched to loaded goods by id; an id
                                        // that is not in the list is ignored, and a matching item
                                        // is selected with that num.
                                        for (int i = 0; i < goodsBeanList.size(); i++) {
                                            for (int j = 0; j < mDatas.size(); j++) {
                                                if (goodsBeanList.get(i).getGoods_id() == mDatas.get(j).getId()) {
                                                    mDatas.get(j).setSelected(true);
                                                    mDatas.get(j).setSelectCount(goodsBeanList.get(i).getNum());
                                                }
                                            }
                                        }
                                    }
                                    // Runs after the goodsBeanList pass, so for the same id the
                                    // count from mMapS wins. Example: goodsBeanList gives id 7
                                    // with num 2 and mMapS maps 7 to num 5; item 7 ends with count
                                    // 5.
                                    if (mMapS != null && mMapS.size() != 0) {
                                        for (int i = 0; i < mDatas.size(); i++) {
                                            for (Map.Entry<Integer, Map<String, Integer>> entry : mMapS.entrySet()) {
                                                if (entry.getKey() == mDatas.get(i).getId()) {
                                                    mDatas.get(i).setSelected(true);
                                                    mDatas.get(i).setSelectCount(entry.getValue().get("num"));
                                                }
                                            }
                                        }
                                    }
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                        // Recomputes the button and the tier text for the
                                        // preselected items.
                                        update(mDatas);
                                    }
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) {
                                dismissLoading();
                                String error = HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), NormalBookingFragment.this);
                                showError(error);
                            }
                        }
                );
    }

    /**
     * Sums the selected items, then sets the button label, its enabled state and the tier text.
     */
    @Override
    public void update(List<NormalBookingInfo.ListBean.DataBean> mDatas) {
        //数据改变更新操作
        long price = 0;
        int num = 0;
        int totalNum = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).isSelected()) {
                // Example: two selected items, sale price 2500 with count 3 and 1000 with count 1,
                // give price 8500, num 4 and totalNum 2.
                price += mDatas.get(i).getSale_price() * mDatas.get(i).getSelectCount();
                num += mDatas.get(i).getSelectCount();
                totalNum += 1;
            }
        }
        // The label shows the total quantity num, not the number of distinct items.
        bookingButton.setText("立即订货（" + num + "）");
        // Level 1 is decided further down by amount rather than by count; other levels enable the
        // button as soon as one item is selected.
        if (levelId != 1) {
            if (totalNum > 0) {
                bookingButton.setBackgroundColor(Color.parseColor("#286acb"));
                bookingButton.setTextColor(Color.parseColor("#ffffff"));
                bookingButton.setClickable(true);
            } else {
                bookingButton.setBackgroundColor(Color.parseColor("#e1e1e1"));
                bookingButton.setTextColor(Color.parseColor("#666666"));
                bookingButton.setClickable(false);
            }
        }
        // Tiers are judged on totalPrice plus the current selection, except the first tests at
        // levels 4 and 3, which use the selection alone.
        if (settingBean != null) {
            //数据有值了
            if (levelId == 5) {
                if (totalPrice + price < settingBean.getProvince_price().getMin_amount()) {
                    priceBalanceText.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getProvince_price().getMin_amount()
                            - totalPrice - price) + "特惠价可定省级分销服务商进货价格");
                } else {
                    if (totalPrice + price < settingBean.getSum_price().getMin_amount()) {
                        priceBalanceText.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getSum_price().getMin_amount()
                                - totalPrice - price) + "特惠价可定总分销服务商进货价格");
                    } else {
                        if (totalPrice + price < settingBean.getManager_price().getMin_amount()) {
                            priceBalanceText.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getManager_price().getMin_amount()
                                    - totalPrice - price) + "特惠价可定董事服务商进货价格");
                        } else {
                            priceBalanceText.setText("当前为董事服务商进货价格");
                        }
                    }
                }
            } else if (levelId == 4) {
                // A selection that alone reaches the manager minimum skips the cumulative checks
                // and shows the top-tier text.
                if (price < settingBean.getManager_price().getMin_amount()) {
                    if (totalPrice + price < settingBean.getProvince_price().getMin_amount()) {
                        priceBalanceText.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getProvince_price().getMin_amount()
                                - totalPrice - price) + "特惠价可定省级分销服务商进货价格");
                    } else {
                        if (totalPrice + price < settingBean.getSum_price().getMin_amount()) {
                            priceBalanceText.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getSum_price().getMin_amount()
                                    - totalPrice - price) + "特惠价可定总分销服务商进货价格");
                        } else {
                            priceBalanceText.setText("当前为总分销服务商进货价格");
                        }
                    }
                } else {
                    priceBalanceText.setText("当前为董事服务商进货价格");
                }
            } else if (levelId == 3) {
                // A selection that alone reaches the sum minimum skips the province check and
                // shows the sum-tier text.
                if (price < settingBean.getSum_price().getMin_amount()) {
                    if (totalPrice + price < settingBean.getProvince_price().getMin_amount()) {
                        priceBalanceText.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getProvince_price().getMin_amount()
                                - totalPrice - price) + "特惠价可定省级分销服务商进货价格");
                    } else {
                        priceBalanceText.setText("当前为省级分销服务商进货价格");
                    }
                } else {
                    priceBalanceText.setText("当前为总分销服务商进货价格");
                }
            } else if (levelId == 2) {
                // Level 2 tests the cumulative total against the province minimum, as the
                // shortfall text does.
                if (totalPrice + price < settingBean.getProvince_price().getMin_amount()) {
                    priceBalanceText.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getProvince_price().getMin_amount()
                            - totalPrice - price) + "特惠价可定省级分销服务商进货价格");
                } else {
                    priceBalanceText.setText("当前为省级分销服务商进货价格");
                }
            } else if (levelId == 1) {
                // Here the button state depends only on the cumulative amount reaching the city
                // minimum, since the count rule above skips level 1.
                if (totalPrice + price < settingBean.getCity_price().getMin_amount()) {
                    bookingButton.setBackgroundColor(Color.parseColor("#e1e1e1"));
                    bookingButton.setTextColor(Color.parseColor("#666666"));
                    bookingButton.setClickable(false);
                    priceBalanceText.setText("总订单额(¥ " + PriceSubstringUtil.fenToYuan(totalPrice + price) + ")小于" +
                            PriceSubstringUtil.fenToYuan(settingBean.getCity_price().getMin_amount()) + "元，"
                            + "无法订货");
                } else {
                    bookingButton.setBackgroundColor(Color.parseColor("#286acb"));
                    bookingButton.setTextColor(Color.parseColor("#ffffff"));
                    bookingButton.setClickable(true);
                    priceBalanceText.setText("当前为VIP顾客进货价格");
                }
            }
        }
    }


    /**
     * Handles DistributionReplacementOrderEvent posts by marking matching loaded goods with the
     * posted counts; if no goods are loaded yet the event changes nothing. Only the list is
     * redrawn here, while the button and the tier text are recomputed when update runs.
     */
    @Subscribe
    public void distributionReplacementOrderEvent(DistributionReplacementOrderEvent event){
        if(event.getGoodsBeanList() != null && event.getGoodsBeanList().size() != 0){
            List<ReDistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean> goodsBeanList = event.getGoodsBeanList();
            if (mDatas.size() != 0) {
                for (int i = 0; i < goodsBeanList.size(); i++) {
                    for (int j = 0; j < mDatas.size(); j++) {
                        if (goodsBeanList.get(i).getGoods_id() == mDatas.get(j).getId()) {
                            mDatas.get(j).setSelected(true);
                            mDatas.get(j).setSelectCount(goodsBeanList.get(i).getNum());
                        }
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; every item's count is then set to zero and the list redrawn.
        if(requestCode == REQUEST_BOOKING_CODE && resultCode == RESULT_CODE){
            //数据传递成功，刷新购买数量
            for(int i = 0;i<mDatas.size();i++){
                mDatas.get(i).setSelectCount(0);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both preselection sources stay null and initData skips them.
        if(getArguments() != null){
            goodsBeanList = (List<ReDistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean>) getArguments().getSerializable("name");
            mMapS = (Map<Integer, Map<String, Integer>>)getArguments().getSerializable("nameS");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected view fields; pending request callbacks check for this before touching
        // views.
        ButterKnife.reset(this);
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void tokenFailed() {

    }


    /**
     * Collects every item with a positive count into mDatas2 and its id into a comma-joined
     * string, e.g. ids 12 and 40 give "12,40," with a trailing comma, then starts the balance
     * check. mDatas2 is cleared first so repeated clicks do not add items twice.
     */
    @OnClick(R.id.btn_booking_now)
    public void onViewClicked() {
        //传递数据
        mDatas2.clear();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getSelectCount() > 0) {
                mDatas2.add(mDatas.get(i));
                sb.append(mDatas.get(i).getId());
                sb.append(",");
            }
        }
        // Stock-message state from a previous click is cleared before the new check can set it.
        isShowDialog = false;
        tv_stock_tips = "";
        initBalanceData(sb);
    }

    /**
     * Stores balance and the password flag for the confirmation extras, then branches on the flag:
     * 0 opens the material confirmation screen without the selection, 1 continues to the
     * user-level check when something is selected, and any other value does nothing.
     */
    private void initBalanceData(final StringBuffer sb) {
        //余额加载中
        showLoading("加载中...", "请稍候...");
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class).getPayPasswords()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<PayPasswordsBean>() {
                    @Override
                    public void accept(PayPasswordsBean bean) {
                        dismissLoading();
                        balance = bean.getData().getBalance();
                        is_exist_password = bean.getData().getIs_exist_password();
                        if(is_exist_password == 0){
                            Intent intent = new Intent(getContext(), MaterialConfirmBookingGoodsActivity.class)
                                    .putExtra("title","进货");
                            startActivity(intent);
                        }else if(is_exist_password == 1){
                            // The empty-selection guard applies only on this branch.
                            if(mDatas2.size() == 0){
                                Util.showTextToast(App.INSTANCE,"请选择商品");
                            }else {
                                getUserInfo(sb);
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        String error = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), NormalBookingFragment.this);
                        showError(error);
                    }
                });
    }
    /**
     * Chooses the next step by the user's level: level 1 must pass the stock messages first, while
     * other levels go straight to confirmation. No loading indicator is shown, and a failure is
     * only logged.
     */
    private void getUserInfo(final StringBuffer stringIds) {
        RetrofitManager.getInstance(App.INSTANCE).getApiService(ShoubaServerce.class).getMyInfos()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MyInfos>() {
                    @Override
                    public void accept(MyInfos myInfos) {
                        if (myInfos.getData().getLevel_id() == 1) {
                            agencyReplenishTakeMsg(stringIds);
                        } else {
                            jumpConfirmDelivery(stringIds);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        MLog.e(throwable.toString());
                    }
                });
    }

    private void agencyReplenishTakeMsg(final StringBuffer stringIds) {
        showLoading("加载中...", "请稍候...");
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class).agrncyReplenishTakemsg()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<AgrncyReplenishTakemsgBean>() {
                    @Override
                    public void accept(AgrncyReplenishTakemsgBean agrncyReplenishTakemsgBean) {
                        dismissLoading();
                        // A false status shows the server's error message and stops here.
                        if (agrncyReplenishTakemsgBean.isStatus()) {
                            List<AgrncyReplenishTakemsgBean.DataBean> agrncyReplenishTakemsgBeans = agrncyReplenishTakemsgBean.getData();
                            if (agrncyReplenishTakemsgBeans != null && agrncyReplenishTakemsgBeans.size() > 0) {
                                boolean jumpAfterLoop = false;
                                for (int i = 0; i < agrncyReplenishTakemsgBeans.size(); i++) {
                                    // When entry 1 is hidden, navigation waits until the loop
                                    // ends, so stock tips from entry 2 are included wherever it
                                    // comes in the list. A shown dialog navigates later, when
                                    // the tips are already filled in.
                                    if (agrncyReplenishTakemsgBeans.get(i).getId() == 1) {
                                        // The dialog's callback navigates only when post gets a
                                        // nonzero value; a zero leaves the user on this screen.
                                        if (agrncyReplenishTakemsgBeans.get(i).isIs_show()) {
                                            isShowDialog = true;
                                            PromotionSuitConfirmDialog promotionSuitPurchaseDialog = new PromotionSuitConfirmDialog();
                                            promotionSuitPurchaseDialog.setPromotionSuitConfirmCallBack(new PromotionSuitConfirmDialog.PromotionSuitConfirmCallBack() {
                                                @Override
                                                public void post(int dis) {
                                                    if (dis != 0) {
                                                        jumpConfirmDelivery(stringIds);
                                                    }
                                                }
                                            });
                                            promotionSuitPurchaseDialog.setHideCancel(false);
                                            promotionSuitPurchaseDialog.setContent(agrncyReplenishTakemsgBeans.get(i).getContent() + "", "重新选择", "继续下单");
                                            promotionSuitPurchaseDialog.showDialog(activity, childFragmentManager);
                                        } else {
                                            jumpAfterLoop = true;
                                        }
                                    }

                                    // Entry 2 never navigates by itself; it only records the tip
                                    // text and sets the dialog flag for the confirmation screen.
                                    if (agrncyReplenishTakemsgBeans.get(i).getId() == 2) {
                                        if (agrncyReplenishTakemsgBeans.get(i).isIs_show()) {
                                            isShowDialog = true;
                                            tv_stock_tips = agrncyReplenishTakemsgBeans.get(i).getContent() + "";
                                        }
                                    }
                                }
                                // If the list holds no entry with id 1, neither this flag nor a
                                // dialog is set and no screen opens.
                                if (jumpAfterLoop) {
                                    jumpConfirmDelivery(stringIds);
                                }
                            } else {
                                // No messages means nothing to warn about, so confirmation opens
                                // directly.
                                jumpConfirmDelivery(stringIds);
                            }
                        } else {
                            Util.showTextToast(App.INSTANCE, agrncyReplenishTakemsgBean.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        String error = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), NormalBookingFragment.this);
                        showError(error);
                    }
                });
    }

    /**
     * Forwards the chosen items, the id string, balance, password flag and stock-tip state; the
     * Serializable cast holds because mDatas2 is an ArrayList. Starting for result lets
     * onActivityResult clear the counts when RESULT_CODE comes back.
     */
    private void jumpConfirmDelivery(final StringBuffer stringIds) {
        Intent intent = new Intent(getContext(), ConfirmBookingGoodsActivity.class);
        intent.putExtra("NormalBookingInfo", (Serializable) mDatas2);
        intent.putExtra("string_ids", stringIds.toString());
        intent.putExtra("balance", balance);
        intent.putExtra("is_exist_password", is_exist_password);
        intent.putExtra("tv_stock_tips", tv_stock_tips);
        intent.putExtra("isShowDialog", isShowDialog);
        startActivityForResult(intent,REQUEST_BOOKING_CODE);
    }


}
