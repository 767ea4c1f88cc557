/*
 * Shows material orders in four tabs: all, awaiting delivery, awaiting receipt and completed.
 * After the title is set, initView fills a four-slot fragment array. It hands the array and the
 * matching titles to a TabLayoutManager that joins the tab strip and pager. The back bar closes
 * the screen.
 */
package com.business.zhi20;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.fragment.AllMaterialOrderFrament;
import com.business.zhi20.fragment.CompleteMaterialOrderFrament;
import com.business.zhi20.fragment.WaitDeliverGoodsMaterialOrderFrament;
import com.business.zhi20.fragment.WaitTakeGoodsMaterialOrderFrament;
import com.business.zhi20.widget.tablayout.TabLayoutManager;

public class MaterialOrderActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tablayout_material)
    TabLayout tabLayout;
    @InjectView(R.id.tab_viewpager_material)
    ViewPager viewPager;
    /**
     * Slot i holds the fragment for tabTitles[i], so the two arrays must keep the same length and
     * order.
     */
    private Fragment []fragmentArray = new Fragment[4];
    private String []tabTitles = new String[]{"全部","待发货","待收货","已完成"};
    private AllMaterialOrderFrament mAllMaterialOrderFrament;
    private WaitDeliverGoodsMaterialOrderFrament mWaitDeliverGoodsMaterialOrderFrament;
    private WaitTakeGoodsMaterialOrderFrament mWaitTakeGoodsMaterialOrderFrament;
    private CompleteMaterialOrderFrament mCompleteMaterialOrderFrament;


    @Override
    protected void initData22(Bundle savedInstanceState) {
        tvTitle.setText("物料订单");
        initView();
    }

    /**
     * The fragment array is filled first so setFragmentData receives four fragments.
     * initViewTabView runs last, once the strip, pager, fragments and titles are all set.
     */
    private void initView() {
        initFragmentArray();
        TabLayoutManager  tabLayoutManager = new TabLayoutManager();
        tabLayoutManager.initTabLayout(tabLayout);
        tabLayoutManager.initViewPager(viewPager);
        tabLayoutManager.setFragmentData(fragmentArray);
        tabLayoutManager.setTabTitleData(tabTitles);
        tabLayoutManager.initViewTabView(getSupportFragmentManager());
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_material_order);
    }

    /**
     * Creates each fragment only while its field is still null, so repeated calls reuse the same
     * instances. It then places them in the array in title order.
     */
    public void initFragmentArray(){
        if(mAllMaterialOrderFrament == null){
            mAllMaterialOrderFrament = new AllMaterialOrderFrament();
        }
        if(mWaitDeliverGoodsMaterialOrderFrament == null){
            mWaitDeliverGoodsMaterialOrderFrament = new WaitDeliverGoodsMaterialOrderFrament();
        }
        if(mWaitTakeGoodsMaterialOrderFrament == null){
            mWaitTakeGoodsMaterialOrderFrament = new WaitTakeGoodsMaterialOrderFrament();
        }
        if(mCompleteMaterialOrderFrament == null){
            mCompleteMaterialOrderFrament = new CompleteMaterialOrderFrament();
        }
        fragmentArray[0] = mAllMaterialOrderFrament;
        fragmentArray[1] = mWaitDeliverGoodsMaterialOrderFrament;
        fragmentArray[2] = mWaitTakeGoodsMaterialOrderFrament;
        fragmentArray[3] = mCompleteMaterialOrderFrament;
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showSuccess(String successMsg) {

    }

    @Override
    public void tokenFailed() {

    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked(View view) {
        // Only the back bar is routed here, and it closes the screen.
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
        }
    }
}
