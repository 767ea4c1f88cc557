/*
 * Shows distribution orders in two tabs, "交易成功" and "已过期". initData22 sets the title and then
 * calls initView. initView fills mFragmentArrays and passes the tab layout, pager, fragments and
 * titles to TabLayoutManager. Fragment index 0 pairs with the first title and index 1 with the
 * second.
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
import com.business.zhi20.fragment.OverdueFragment;
import com.business.zhi20.fragment.TransactionSuccessFragment;
import com.business.zhi20.widget.tablayout.TabLayoutManager;
import com.business.zhi20.widget.tablayout.TablayoutUnderline;

/**
 * @desc: 分销订单
 */

public class DistributionOrderActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.tablayout)
    TabLayout tabLayout;
    @InjectView(R.id.tab_viewpager)
    ViewPager viewPager;

    private TransactionSuccessFragment mTransactionSuccessFragment;
    private OverdueFragment mOverdueFragment;

    /**
     * The fragments are kept parallel to mTabTitles, so both arrays must keep the same length and
     * order.
     */
    private Fragment[] mFragmentArrays = new Fragment[2];
    private  String[] mTabTitles = new String[]{"交易成功","已过期"};

    private void initView() {
        // post defers the indicator change until the current UI work is done, which is after
        // initView returns.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TablayoutUnderline.setIndicator(tabLayout, 50, 50);
            }
        });
        // The array is filled before it is handed to setFragmentData, so the manager receives both
        // fragments.
        initFragmentArray();
        TabLayoutManager tab = new TabLayoutManager();
        tab.initTabLayout(tabLayout);
        tab.initViewPager(viewPager);
        tab.setFragmentData(mFragmentArrays);
        tab.setTabTitleData(mTabTitles);
        tab.initViewTabView(getSupportFragmentManager());
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_distribution_order);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        titleView.setText("分销订单");
        initView();

    }

    /**
     * The fragments are created lazily, so repeated calls reuse the same two instances instead of
     * replacing them.
     */
    public void initFragmentArray() {
        if (mTransactionSuccessFragment == null) {
            mTransactionSuccessFragment =new TransactionSuccessFragment();
        }
        if (mOverdueFragment == null) {
            mOverdueFragment = new OverdueFragment();
        }

        mFragmentArrays[0] = mTransactionSuccessFragment;
        mFragmentArrays[1] = mOverdueFragment;
    }


    @OnClick(R.id.rlt_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
        }
    }

    @Override
    public void showSuccess(String successCode) {

    }

    /**
     * Left empty, so any error reported here is not shown to the user.
     */
    @Override
    public void showError(String error) {

    }

    @Override
    public void tokenFailed() {
    }
}
