/*
 * Retail order list split into tabs, each a fragment in a ViewPager. initData22 reads the user's
 * levelId from SpUtils and the starting tab from the intent, then sizes the title and fragment
 * arrays to four or five tabs. initView then fills the fragments and hands both arrays to
 * TabLayoutManager before selecting the starting page. The extra cancelled-orders tab exists only
 * for levels 2 to 5.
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
import com.business.zhi20.fragment.AllRetailOrderFrament2;
import com.business.zhi20.fragment.CancelAllRetailOrderFrament;
import com.business.zhi20.fragment.WaitDeliverGoodsRetailOrderFrament;
import com.business.zhi20.fragment.WaitPayRetailOrderFrament;
import com.business.zhi20.fragment.WaitTakeGoodsRetailOrderFrament;
import com.business.zhi20.util.SpUtils;
import com.business.zhi20.widget.tablayout.TabLayoutManager;

/**
 * 零售订单
 */
public class RetailOrderActivity extends BaseActivity {
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tablayout)
    TabLayout tabLayout;
    @InjectView(R.id.tab_viewpager)
    ViewPager viewPager;
    /**
     * Each tab fragment is created once and kept, so refilling the array reuses the same
     * instances.
     */
    private AllRetailOrderFrament2 mAllRetailOrderFrament;
    private WaitPayRetailOrderFrament mWaitPayRetailOrderFrament;
    private WaitDeliverGoodsRetailOrderFrament mWaitDeliverGoodsRetailOrderFrament;
    private WaitTakeGoodsRetailOrderFrament mWaitTakeGoodsRetailOrderFrament;
    private CancelAllRetailOrderFrament mCancelAllRetailOrderFrament;

    /**
     * Parallel arrays: title i labels fragment i, and both get the length chosen in initData22.
     */
    private Fragment[] mFragmentArrays;
    private String[] mTabTitles;
    /**
     * Starting tab from the intent extra "position", default 0.
     */
    private int position;
    /**
     * Stays -1 when the preference is missing, which falls into the four-tab case.
     */
    private int levelId = -1;

    //position进入这个界面显示的位置
    private void initView() {
        initFragmentArray();
        TabLayoutManager mTabLayoutManager = new TabLayoutManager();
        mTabLayoutManager.initTabLayout(tabLayout);//TabLayout
        mTabLayoutManager.initViewPager(viewPager);//关联ViewPager
        mTabLayoutManager.setFragmentData(mFragmentArrays);//设置显示Fragment
        mTabLayoutManager.setTabTitleData(mTabTitles);//设置显示Fragment对应的Tab标题
        mTabLayoutManager.initViewTabView(getSupportFragmentManager());
        // Selects the starting tab, e.g. position 2 opens 待发货.
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        tvTitle.setText("零售订单");
        levelId = SpUtils.getInt(this, "levelId", -1);
        position = getIntent().getIntExtra("position", 0);
        // Example: levelId -1 or 1 gives four tabs; levelId 3 gives five, adding 已取消. The two
        // conditions cover every integer, so both arrays exist before initView runs.
        if (levelId < 2 || levelId > 5) {
            mTabTitles = new String[]{"全部", "待付款", "待发货", "待收货"};
            mFragmentArrays = new Fragment[4];
        } else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
            mTabTitles = new String[]{"全部", "待付款", "待发货", "待收货", "已取消"};
            mFragmentArrays = new Fragment[5];
        }
        initView();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_retail_order);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }

    /**
     * Only the back row is bound; it closes the screen.
     */
    @OnClick(R.id.rlt_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
        }
    }

    /**
     * 装载Fragment
     */

    public void initFragmentArray() {
        if (mAllRetailOrderFrament == null) {
            mAllRetailOrderFrament = new AllRetailOrderFrament2();
        }
        if (mWaitPayRetailOrderFrament == null) {
            mWaitPayRetailOrderFrament = new WaitPayRetailOrderFrament();
        }
        if (mWaitDeliverGoodsRetailOrderFrament == null) {
            mWaitDeliverGoodsRetailOrderFrament = new WaitDeliverGoodsRetailOrderFrament();
        }
        if (mWaitTakeGoodsRetailOrderFrament == null) {
            mWaitTakeGoodsRetailOrderFrament = new WaitTakeGoodsRetailOrderFrament();
        }
        mFragmentArrays[0] = mAllRetailOrderFrament;
        mFragmentArrays[1] = mWaitPayRetailOrderFrament;
        mFragmentArrays[2] = mWaitDeliverGoodsRetailOrderFrament;
        mFragmentArrays[3] = mWaitTakeGoodsRetailOrderFrament;
        if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5){
            if (mCancelAllRetailOrderFrament == null){
                mCancelAllRetailOrderFrament = new CancelAllRetailOrderFrament();
            }
            mFragmentArrays[4] = mCancelAllRetailOrderFrament;
        }
    }
}
