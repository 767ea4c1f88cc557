/*
 * Shows order lists in five tabs, each backed by its own fragment. initData22 sets the title and
 * calls initView. initView fills the fragment array, then hands the tab layout, view pager,
 * fragments, titles and support fragment manager to a TabLayoutManager, in that order.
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
import com.business.zhi20.fragment.AllSelflOrderFrament;
import com.business.zhi20.fragment.CancelAllSelfOrderFrament;
import com.business.zhi20.fragment.WaitSelfCheckOrderFrament;
import com.business.zhi20.fragment.WaitSelfDeliverGoodsOrderFrament;
import com.business.zhi20.fragment.WaitSelfTakeGoodsOrderFrament;
import com.business.zhi20.widget.tablayout.TabLayoutManager;

/**
 * 自提订货
 */

public class MyDeliverGoodsActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView titleView;

    @InjectView(R.id.tablayout)
    TabLayout tabLayout;

    @InjectView(R.id.tab_viewpager)
    ViewPager viewPager;
    /**
     * One fragment per tab. Index 0 to 4 must line up with mTabTitles.
     */
    private Fragment[] mFragmentArrays = new Fragment[5];
    private AllSelflOrderFrament mAllSelflOrderFrament;
    private WaitSelfDeliverGoodsOrderFrament mWaitSelfDeliverGoodsOrderFrament;
    private WaitSelfTakeGoodsOrderFrament mWaitSelfTakeGoodsOrderFrament;
    private WaitSelfCheckOrderFrament mWaitSelfCheckOrderFrament;
    private CancelAllSelfOrderFrament mCancelAllSelfOrderFrament;

    /**
     * Same index order as mFragmentArrays, so tab i shows title i above fragment i.
     */
    private String[] mTabTitles = {"全部", "待发货", "待收货", "待审核", "已取消"};

    private void initView() {
        // Must run before setFragmentData; otherwise the array passed would still hold five nulls.
        initFragmentArray();
        TabLayoutManager mTabLayoutManager = new TabLayoutManager();
        mTabLayoutManager.initTabLayout(tabLayout);
        mTabLayoutManager.initViewPager(viewPager);
        mTabLayoutManager.setFragmentData(mFragmentArrays);
        mTabLayoutManager.setTabTitleData(mTabTitles);
        mTabLayoutManager.initViewTabView(getSupportFragmentManager());
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        titleView.setText("自提订单");

        initView();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_my_deliver_goods);
    }

    @OnClick({R.id.rlt_back})
    public void onViewClicked(View view) {
        // Only the back view is bound to this method, so it is the only case handled.
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
        }
    }


    @Override
    public void showSuccess(String successObject) {

    }

    @Override
    public void showError(String errorMesaage) {

    }

    @Override
    public void tokenFailed() {

    }

    /**
     * Each fragment is created only while its field is null, so repeated calls reuse the same
     * instances and rewrite the same five slots.
     */
    public void initFragmentArray() {
        if (mAllSelflOrderFrament == null) {
            mAllSelflOrderFrament = new AllSelflOrderFrament();
        }
        if (mWaitSelfDeliverGoodsOrderFrament == null) {
            mWaitSelfDeliverGoodsOrderFrament = new WaitSelfDeliverGoodsOrderFrament();
        }
        if (mWaitSelfTakeGoodsOrderFrament == null) {
            mWaitSelfTakeGoodsOrderFrament = new WaitSelfTakeGoodsOrderFrament();
        }
        if (mWaitSelfCheckOrderFrament == null) {
            mWaitSelfCheckOrderFrament = new WaitSelfCheckOrderFrament();
        }
        if (mCancelAllSelfOrderFrament == null) {
            mCancelAllSelfOrderFrament = new CancelAllSelfOrderFrament();
        }
        mFragmentArrays[0] = mAllSelflOrderFrament;
        mFragmentArrays[1] = mWaitSelfDeliverGoodsOrderFrament;
        mFragmentArrays[2] = mWaitSelfTakeGoodsOrderFrament;
        mFragmentArrays[3] = mWaitSelfCheckOrderFrament;
        mFragmentArrays[4] = mCancelAllSelfOrderFrament;

    }
}
