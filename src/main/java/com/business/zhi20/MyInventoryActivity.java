/*
 * Shows the user's stock as a two-column grid, loaded once when the screen starts, with buttons to
 * go back or open the booking and delivery screens. onCreate binds the view fields through the
 * generated injector. initData22 sets the title and calls initData, which shows a loading dialog
 * and subscribes to getMyStocks. The success callback switches between the no-data layout and the
 * grid. The error callback turns the throwable into a message for showError. The one subscription
 * is kept in stocksDisposable so onDestroy can cut it off.
 */
package com.business.zhi20;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.adapter.InventoryAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.MyStocksBean;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MyInventoryActivity extends BaseActivity {


    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_booking_goods)
    TextView tvBookingGoods;
    @InjectView(R.id.tv_deliver_goods)
    TextView tvDeliverGoods;
    @InjectView(R.id.rlv_inventory)
    RecyclerView rlvInventory;
    @InjectView(R.id.layout_no_data)
    LinearLayout layoutNoData;
    /**
     * Replaced by the list from the response, and the adapter is built over that same list.
     */
    private List<MyStocksBean.ListBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Held only so onDestroy can dispose it. After disposal the callbacks no longer run against a
     * finished screen.
     */
    private Disposable stocksDisposable;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_my_inventory);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        tvTitle.setText("我的库存");
        initData();

    }

    private void initData() {
        // Both the success and the error callback dismiss this dialog, so it closes whichever way
        // the request ends.
        showLoading("加载中...", "请稍候...");
        stocksDisposable = RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).getMyStocks()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MyStocksBean>() {
                    @Override
                    public void accept(MyStocksBean myStocksBean) throws Exception {
                        //消除loading
                        dismissLoading();
                        // Only a non-null list with zero entries shows the no-data layout. Every
                        // other response takes the grid branch.
                        if (myStocksBean.getList().getData()!=null && myStocksBean.getList().getData().size()==0) {
                            layoutNoData.setVisibility(View.VISIBLE);
                            rlvInventory.setVisibility(View.GONE);
                        }else{
                            layoutNoData.setVisibility(View.GONE);
                            rlvInventory.setVisibility(View.VISIBLE);
                            dataBeanList = myStocksBean.getList().getData();
                            // The span count of 2 gives two columns. A new layout manager and
                            // adapter are set for each response.
                            rlvInventory.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
                            rlvInventory.setAdapter(new InventoryAdapter(getApplicationContext(), R.layout.rlv_item_inventory, dataBeanList));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //消除loading
                        dismissLoading();
                        // HttpFailResponse turns the throwable into the text handed to showError.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MyInventoryActivity.this));
                    }
                });
    }


    @OnClick({R.id.rlt_back, R.id.tv_booking_goods, R.id.tv_deliver_goods})
    public void onViewClicked(View view) {
        // The injector wires all three views to this method, so the id decides the action. Any
        // other id does nothing.
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_booking_goods:
                startActivity(new Intent(getApplicationContext(),BookingGoodsActivity.class));
                break;
            case R.id.tv_deliver_goods:
                startActivity(new Intent(getApplicationContext(),DeliverGoodsActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields after super.onCreate. The fields are null until this call.
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a screen destroyed before initData ran. The isDisposed check skips
        // a second dispose.
        if (stocksDisposable != null && !stocksDisposable.isDisposed()) {
            stocksDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void tokenFailed() {
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showSuccess(String msg) {

    }
}
