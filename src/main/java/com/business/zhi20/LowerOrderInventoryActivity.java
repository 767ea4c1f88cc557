/*
 * Shows a two-column grid of the items that getInventoryDetail returns for the user id passed in
 * the launching intent under "user_id". initData22 sets the title, reads that id and calls
 * initData. initData sends the request through the Retrofit service on the schedulers RxUtil
 * supplies, then either fills the grid or shows the no-data layout. The back row finishes the
 * activity, and request failures appear as a toast through showError.
 */
package com.business.zhi20;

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

import com.business.zhi20.adapter.LowerOrderInventoryDetailAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.InventoryDetailBean;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.Util;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class LowerOrderInventoryActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.rlv_lower_order_inventory)
    RecyclerView rlvLowerOrderInventory;
    @InjectView(R.id.layout_no_data)
    LinearLayout layoutNoData;
    /**
     * Starts empty and is replaced, not appended to, by the list in each successful response; the
     * adapter is handed this same list.
     */
    private List<InventoryDetailBean.ListBean> mLowerOrderInventoryBeanArrayList;
    /**
     * -1 means no id was passed; initData then sends no request and leaves the views as laid out.
     */
    private int user_id = -1;

    public LowerOrderInventoryActivity() {
        mLowerOrderInventoryBeanArrayList = new ArrayList<>();
    }

    @Override
    public void tokenFailed() {

    }

    private void initData() {
        if (user_id != -1) {

            showLoading();
            RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                    .getInventoryDetail(user_id)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<InventoryDetailBean>() {
                        @Override
                        public void accept(InventoryDetailBean inventoryDetailBean) {

                            dismissLoading();
                            // A response whose status is false only dismisses the loading
                            // indicator, leaving the list and the grid as they were.
                            if (inventoryDetailBean.isStatus()) {
                                mLowerOrderInventoryBeanArrayList = inventoryDetailBean.getList();
                                // Exactly one of the no-data layout and the grid is made visible:
                                // zero items shows the placeholder, and any other count shows the
                                // grid.
                                if (mLowerOrderInventoryBeanArrayList.size() == 0) {

                                    layoutNoData.setVisibility(View.VISIBLE);
                                    rlvLowerOrderInventory.setVisibility(View.GONE);
                                } else {
                                    layoutNoData.setVisibility(View.GONE);
                                    rlvLowerOrderInventory.setVisibility(View.VISIBLE);
                                    // Two spans, vertical, not reversed: five items fill three
                                    // rows, and the last row holds one item.
                                    rlvLowerOrderInventory.setLayoutManager(new GridLayoutManager(LowerOrderInventoryActivity.this, 2, GridLayoutManager.VERTICAL, false));//网格布局
                                    rlvLowerOrderInventory.setAdapter(new LowerOrderInventoryDetailAdapter(LowerOrderInventoryActivity.this, R.layout.rlv_item_lower_order_inventory_detail, mLowerOrderInventoryBeanArrayList));
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            dismissLoading();
                            // HttpFailResponse turns the throwable into a message, which showError
                            // displays as a short toast.
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,
                                    MyApplication.getInstance(), LowerOrderInventoryActivity.this));
                        }
                    });
        }

    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        tvTitle.setText("下阶库存");
        // Falls back to -1 when the extra is missing, which makes initData do nothing.
        user_id = getIntent().getIntExtra("user_id", -1);
        initData();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_lower_order_inventory);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the back click by looking them up in the activity's
        // content view, so that view must already be set.
        ButterKnife.inject(this);
    }

    @Override
    public void showError(String errorMsg) {
        Util.showTextToast(this, errorMsg);

    }

    @Override
    public void showSuccess(String successMsg) {

    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        finish();
    }
}
