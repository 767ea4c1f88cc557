/*
 * Loads a list of material goods from the server and keeps a running total of the quantities the
 * user selects. It also collects the selected SKUs and, on purchase, fetches pay-password data to
 * choose which screen to open next. initData3 sets the title, hides the top bar and starts
 * initData, whose success handler builds the adapter with this fragment as its select callback.
 * update, the select callback, rebuilds the shared map and deliverySkuList and toggles the buy
 * button. initBalanceData then forwards deliverySkuList in an intent, so it reflects whatever the
 * latest update call produced.
 */
package com.business.zhi20.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.MaterialConfirmBookingGoodsActivity;
import com.business.zhi20.MaterialGoodsOrderDetailActivity;
import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.adapter.MaterialGoodsAdapter2;
import com.business.zhi20.base.BaseFragment;
import com.business.zhi20.base.BaseView;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.MaterialGoodsBean;
import com.business.zhi20.httplib.bean.MaterialGoodsDeliveryBean;
import com.business.zhi20.httplib.bean.PayPasswordsBean;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialGoodsFragment extends BaseFragment implements MaterialGoodsAdapter2.IProductSelectCallback, BaseView {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.rlv_material_goods)
    RecyclerView rlvMaterialGoods;
    @InjectView(R.id.btn_buy_now)
    Button btnBuyNow;
    @InjectView(R.id.inc_top_title)
    View incTopTitle;

    /**
     * Null until the materialGoods request succeeds; onActivityResult dereferences it.
     */
    private MaterialGoodsAdapter2 goodsAdapter2;

    /**
     * Replaced by reference with the server's list in initData's success handler; onActivityResult
     * resets counts on whatever list is held at that moment.
     */
    List<MaterialGoodsBean.ListBean.DataBean> goodsList = new ArrayList<>();
    /**
     * Stays an ArrayList because it is only cleared and appended to, which is what lets
     * initBalanceData cast it to Serializable for the intent extra.
     */
    List<MaterialGoodsDeliveryBean.SkuIdBean> deliverySkuList = new ArrayList<>();

    /**
     * SKU id to selected count, both as strings. A repeated SKU id in the data overwrites the
     * earlier entry, leaving one entry per SKU.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Both keep -1 until a getPayPasswords response arrives.
     */
    private long balance = -1;
    private int is_exist_password = -1;

    @Override
    protected void initData3(View view, Bundle savedInstanceState) {
        tvTitle.setText("物料商品");
        incTopTitle.setVisibility(View.GONE);
        initData();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_material_goods, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result from request 1 clears every selected count and redraws the list. This
        // depends on goodsAdapter2 having been created by initData's success callback.
        if (requestCode == 1 && resultCode == Activity.RESULT_CANCELED) {
            for (int i = 0; i < goodsList.size(); i++) {
                goodsList.get(i).setSelectCount(0);
            }
            goodsAdapter2.notifyDataSetChanged();
        }
    }

    /**
     * Sums the counts of selected items only; an unselected item adds nothing even if its count is
     * nonzero. For example, two selected items with counts 2 and 3 give the label "(5)" and an
     * enabled button. A total of 0 turns the button grey and disables it, so the purchase request
     * cannot start.
     */
    @Override
    public void update(List<MaterialGoodsBean.ListBean.DataBean> data) {
        int currentSelectCount = 0;
        // Cleared on every call so SKUs that were deselected since the last call drop out.
        map.clear();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelected()) {
                currentSelectCount += data.get(i).getSelectCount();
                map.put(data.get(i).getSku_id() + "", data.get(i).getSelectCount() + "");
            }
        }
        btnBuyNow.setText("立即购买" + "(" + currentSelectCount + ")");

        if (currentSelectCount > 0) {
            btnBuyNow.setBackgroundColor(Color.parseColor("#286acb"));
            btnBuyNow.setTextColor(Color.WHITE);
            btnBuyNow.setClickable(true);
            btnBuyNow.setEnabled(true);
        } else {
            btnBuyNow.setBackgroundColor(Color.parseColor("#e1e1e1"));
            btnBuyNow.setTextColor(Color.parseColor("#666666"));
            btnBuyNow.setClickable(false);
            btnBuyNow.setEnabled(false);
        }
        // Rebuilt from the map, so entries follow HashMap iteration order, not list order.
        // parseInt reverses the string conversion done above.
        deliverySkuList.clear();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            deliverySkuList.add(new MaterialGoodsDeliveryBean.SkuIdBean(Integer.parseInt(key), Integer.parseInt(value)));
        }
    }

    /**
     * Both handlers dismiss the loading dialog. A flag of 0 opens the booking confirmation screen
     * with only a title extra. A flag of 1 opens the order detail screen with the SKU list,
     * balance and flag. Any other value opens nothing.
     */
    private void initBalanceData() {
        showLoading("加载中", "请稍候...");
        RetrofitManager.getInstance(App.INSTANCE)
                .getApiService(ShoubaServerce.class)
                .getPayPasswords()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<PayPasswordsBean>() {
                    @Override
                    public void accept(PayPasswordsBean bean) throws Exception {
                        dismissLoading();
                        balance = bean.getData().getBalance();
                        is_exist_password = bean.getData().getIs_exist_password();

                        if (is_exist_password == 0) {
                            Intent intent = new Intent(activity, MaterialConfirmBookingGoodsActivity.class).putExtra("title", "发货");
                            startActivity(intent);
                        } else if (is_exist_password == 1) {
                            Intent intent = new Intent(activity, MaterialGoodsOrderDetailActivity.class);
                            intent.putExtra("GoodsBean", (Serializable) deliverySkuList);
                            intent.putExtra("balance", balance);
                            intent.putExtra("is_exist_password", is_exist_password);
                            startActivity(intent);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), MaterialGoodsFragment.this));
                    }
                });
    }

    /**
     * Each call clears the list, then on success installs a new layout manager and a new adapter
     * rather than refreshing the old one.
     */
    private void initData() {
        goodsList.clear();
        showLoading("加载中...", "请稍候...");
        RetrofitManager.getInstance(App.INSTANCE)
                .getApiService(ShoubaServerce.class)
                .materialGoods()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MaterialGoodsBean>() {
                    @Override
                    public void accept(MaterialGoodsBean bean) throws Exception {
                        dismissLoading();
                        goodsList = bean.getList().getData();
                        rlvMaterialGoods.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                        // Passing this fragment as the callback is what connects the adapter's
                        // selection changes to update.
                        goodsAdapter2 = new MaterialGoodsAdapter2(activity, R.layout.rlv_item_material_goods, goodsList, MaterialGoodsFragment.this);
                        rlvMaterialGoods.setAdapter(goodsAdapter2);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), MaterialGoodsFragment.this));
                    }
                });
    }

    /**
     * These BaseView methods have empty bodies, so the showError calls from both request error
     * handlers have no visible effect in this class.
     */
    @Override
    public void showSuccess(String data) {

    }

    @Override
    public void showError(final String errorMsg) {

    }

    @Override
    public void tokenFailed() {

    }

    /**
     * Reached through the listener set up in the view injector. update disables the button while
     * the selected total is 0.
     */
    @OnClick(R.id.btn_buy_now)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_buy_now:
                initBalanceData();
                break;
        }
    }
}
