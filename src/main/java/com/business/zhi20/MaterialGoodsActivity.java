/*
 * Lists material goods for purchase and turns the chosen quantities into an order. Loading fetches
 * a temporary list, then the regular list, puts the temporary entries first and shows them in a
 * RecyclerView. The adapter reports selection changes back through update. update keeps a
 * sku-to-count map, sets the buy button's label and state, and rebuilds skuIdList from the map.
 * Pressing buy fetches the balance and password flag, then opens either the delivery confirmation
 * screen or the order detail screen carrying skuIdList.
 */
package com.business.zhi20;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.adapter.MaterialGoodsAdapter2;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.MaterialGoodsBean;
import com.business.zhi20.httplib.bean.MaterialGoodsDeliveryBean;
import com.business.zhi20.httplib.bean.PayPasswordsBean;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialGoodsActivity extends BaseActivity implements MaterialGoodsAdapter2.IProductSelectCallback {

    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.rlv_material_goods)
    RecyclerView rlvMaterialGoods;
    @InjectView(R.id.btn_buy_now)
    Button btnBuyNow;
    private MaterialGoodsAdapter2 goodsAdapter2;
    /**
     * The list the adapter shows. initData replaces it with the server list, so the adapter built
     * there holds that new object.
     */
    List<MaterialGoodsBean.ListBean.DataBean> dataList = new ArrayList<>();
    /**
     * Entries from the temporary request, kept so initData can put them ahead of the regular
     * goods. It stays as it was if that request fails.
     */
    List<MaterialGoodsBean.ListBean.DataBean> temporaryDataList = new ArrayList<>();
    /**
     * One entry per selected sku, rebuilt from map on every update and sent to the order detail
     * screen.
     */
    List<MaterialGoodsDeliveryBean.SkuIdBean> skuIdList = new ArrayList<>();
    /**
     * Maps sku id text to selected count text. Only selected items are kept, so it mirrors the
     * current selection.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Stays -1 until the balance request answers.
     */
    private long balance = -1;
    /**
     * Stays -1 until the balance request answers. Afterwards 0 or 1 picks the next screen, and any
     * other value opens none.
     */
    private int is_exist_password = -1;
    private Disposable balanceDisposable;

    @Override
    protected void initData22(Bundle savedInstanceState) {
        tvTitle.setText("物料商品");
        initData2();
    }

    /**
     * Runs on each buy click. The latest request's disposable is kept so onDestroy can cancel it,
     * and a new click overwrites the earlier one.
     */
    private void initBalanceData() {
        showLoading("加载中", "请稍候...");
        balanceDisposable = RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class).getPayPasswords()
                .compose(RxUtil.<PayPasswordsBean>rxSchedulerHelper())
                .subscribe(new Consumer<PayPasswordsBean>() {
                    @Override
                    public void accept(PayPasswordsBean payPasswordsBean) throws Exception {
                        dismissLoading();
                        // Both values are read before the next screen is chosen. Flag 0 opens the
                        // delivery screen; flag 1 opens the order detail screen with skuIdList,
                        // balance and the flag.
                        balance = payPasswordsBean.getData().getBalance();
                        is_exist_password = payPasswordsBean.getData().getIs_exist_password();
                        //表示没有支付密码的情况
                        if(is_exist_password == 0) {
                            Intent intent = new Intent(getApplicationContext(), MaterialConfirmBookingGoodsActivity.class).putExtra("title","发货");
                            startActivity(intent);
                        }else if(is_exist_password == 1){//表示有支付密码的情况跳转到订单页面
                            Intent intent = new Intent(getApplicationContext(), MaterialGoodsOrderDetailActivity.class);
                            // The cast works because skuIdList is an ArrayList, which is
                            // Serializable.
                            intent.putExtra("GoodsBean", (Serializable) skuIdList);
                            intent.putExtra("balance",balance);
                            intent.putExtra("is_exist_password",is_exist_password);
                            startActivity(intent);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MaterialGoodsActivity.this));
                    }
                });
    }


    /**
     * The second loading step, called from both outcomes of initData2. It hides the loading dialog
     * shown there and builds the list only on success.
     */
    private void initData() {
        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class).materialGoods()
                .compose(RxUtil.<MaterialGoodsBean>rxSchedulerHelper())
                .subscribe(new Consumer<MaterialGoodsBean>() {
                    @Override
                    public void accept(MaterialGoodsBean materialGoodsBean) throws Exception {
                        dismissLoading();
                        // Replaces dataList with the server list and inserts the temporary entries
                        // at index 0. With two temporary and five regular items, the adapter shows
                        // seven, with the two temporary ones first.
                        dataList = materialGoodsBean.getList().getData();
                        if (temporaryDataList != null) {
                            dataList.addAll(0, temporaryDataList);
                        }
                        // A new layout manager and adapter are made on every success, replacing
                        // any earlier adapter.
                        rlvMaterialGoods.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                        goodsAdapter2 = new MaterialGoodsAdapter2(MaterialGoodsActivity.this, R.layout.rlv_item_material_goods, dataList, MaterialGoodsActivity.this);
                        rlvMaterialGoods.setAdapter(goodsAdapter2);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MaterialGoodsActivity.this));
                    }
                });
    }

    /**
     * Starts loading by clearing the list, showing the dialog, and fetching the temporary goods.
     * The regular list is requested only after this request finishes, so the two never run at
     * once.
     */
    private void initData2() {
        dataList.clear();
        showLoading("加载中...", "请稍候...");
        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class).getAgencyMaterialTemporary()
                .compose(RxUtil.<MaterialGoodsBean>rxSchedulerHelper())
                .subscribe(new Consumer<MaterialGoodsBean>() {
                    @Override
                    public void accept(MaterialGoodsBean me) throws Exception {
                        temporaryDataList = me.getList().getData();
                        initData();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure temporaryDataList keeps its earlier value (empty on first
                        // load), and loading still goes on to the regular goods.
                        initData();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MaterialGoodsActivity.this));
                    }
                });
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_material_goods);
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 returning cancelled resets each item's selected count to 0 and redraws
        // the list through goodsAdapter2.
        if (requestCode == 1 && resultCode == RESULT_CANCELED) {
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setSelectCount(0);
            }
            goodsAdapter2.notifyDataSetChanged();
        }
    }

    @Override
    public void showSuccess(String successMsg) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void update(List<MaterialGoodsBean.ListBean.DataBean> list) {
        // Called by the adapter with the full list. It sums the counts of selected items, so two
        // selected items with counts 2 and 3 give the label 立即购买(5).
        int count = 0;
        for(int i = 0;i < list.size();i++){
            if(list.get(i).isSelected() == true){
                count += list.get(i).getSelectCount();
                // Selected items overwrite their map entry with the latest count. Unselected items
                // are removed, so a deselected sku drops out even if it still has a count.
                map.put(""+list.get(i).getSku_id(),""+list.get(i).getSelectCount());
            }else{
                map.remove(""+list.get(i).getSku_id());
            }
        }
        btnBuyNow.setText("立即购买("+count+")");
        // The button is enabled and blue only when the total is above zero; otherwise it turns
        // grey and ignores clicks.
        if(count > 0){
            btnBuyNow.setBackgroundColor(Color.parseColor("#286acb"));
            btnBuyNow.setTextColor(Color.WHITE);
            btnBuyNow.setClickable(true);
            btnBuyNow.setEnabled(true);
        }else{
            btnBuyNow.setBackgroundColor(Color.parseColor("#e1e1e1"));
            btnBuyNow.setTextColor(Color.parseColor("#666666"));
            btnBuyNow.setClickable(false);
            btnBuyNow.setEnabled(false);
        }
        // Rebuilds skuIdList from map, parsing keys and values back to ints. The order follows
        // HashMap iteration, not list order.
        skuIdList.clear();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            skuIdList.add(new MaterialGoodsDeliveryBean.SkuIdBean(Integer.parseInt(key),Integer.parseInt(value)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers once super.onCreate has run.
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending balance request so its callback does not open a screen after the
        // activity is gone.
        if (balanceDisposable != null && !balanceDisposable.isDisposed()) {
            balanceDisposable.dispose();
        }
        super.onDestroy();
    }


    @OnClick({R.id.btn_buy_now, R.id.rlt_back})
    public void onViewClicked(View view) {
        // Buy starts the balance request; back closes the screen.
        switch (view.getId()) {
            case R.id.btn_buy_now:
                initBalanceData();
                break;
            case R.id.rlt_back:
                finish();
                break;
        }
    }
}
