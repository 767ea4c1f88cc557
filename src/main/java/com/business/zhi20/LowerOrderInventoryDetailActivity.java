/*
 * Shows a titled screen with a two-column vertical grid and ten sample entries built locally, with
 * no request made. initData22 sets the title, fills mBeanArrayList and sets the grid's layout
 * manager, and the back row finishes the activity.
 */
package com.business.zhi20;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.httplib.bean.LowerOrderInventoryDetailBean;

import java.util.ArrayList;

public class LowerOrderInventoryDetailActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.rlv_lower_order_inventory_detail)
    RecyclerView rlvLowerOrderInventoryDetail;
    /**
     * Created empty in the constructor and only ever appended to, so its size is ten times the
     * number of initData calls.
     */
    private ArrayList<LowerOrderInventoryDetailBean> mBeanArrayList;

    public LowerOrderInventoryDetailActivity() {
        mBeanArrayList = new ArrayList<LowerOrderInventoryDetailBean>();
    }

    @Override
    public void tokenFailed() {

    }

    // 填充示例数据
    private void initData() {
        for (int i = 0; i < 10; i++) {
            // All ten entries are identical: the same image address, the same sample name and the
            // number 10.
            mBeanArrayList.add(new LowerOrderInventoryDetailBean("http://images.example/images/headpic/admin/b335a2e499474a98b533bd006e748a42.png", "示例产品", 10));
        }
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        tvTitle.setText("--库存");
        initData();
        rlvLowerOrderInventoryDetail.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));//网格布局
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_lower_order_inventory_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views and the back click from the content view, which must be set before this
        // call.
        ButterKnife.inject(this);


    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showSuccess(String successMsg) {

    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        finish();
    }
}
