/*
 * Hosts two message tabs, store messages and system notices, in a tab layout backed by a view
 * pager. initData22 sets the title, queues the indicator styling and fills the fragment array. It
 * then gives tabLayout, viewPager, the fragments and the titles to TabLayoutManager, and
 * initViewTabView builds the tabs with the support fragment manager.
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
import com.business.zhi20.fragment.StoreMsgFragment;
import com.business.zhi20.fragment.SystemNoticeFragment;
import com.business.zhi20.widget.tablayout.TabLayoutManager;
import com.business.zhi20.widget.tablayout.TablayoutUnderline;

public class MsgListActivity extends BaseActivity {


    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.tablayout)
    TabLayout tabLayout;
    @InjectView(R.id.tab_viewpager)
    ViewPager viewPager;
    private StoreMsgFragment mStoreMsgFragment;
    private SystemNoticeFragment mSystemNoticeFragment;
    //定义要装fragment的数组
    private Fragment[] mFragmentArrays = new Fragment[2];
    // 定义要显示的标题
    private String[] mTabTitles = new String[]{"商城消息", "系统公告"};

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_info_list);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        titleView.setText("消息列表");
        //设置指示器
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // This runs through tabLayout.post, so it executes later on the UI thread instead
                // of during initData22.
                TablayoutUnderline.setIndicator(tabLayout, 50, 50);
            }
        });
        // The array must be filled before it is handed to TabLayoutManager below.
        initFragmentArray();
        //设置tab_layout和viewpager关联
        TabLayoutManager TabLayoutManager = new TabLayoutManager();
        TabLayoutManager.initTabLayout(tabLayout);
        //设置viewpager关联
        TabLayoutManager.initViewPager(viewPager);
        // The fragment and title arrays both have two entries and are paired by index: 0 is store
        // messages and 1 is system notices.
        TabLayoutManager.setFragmentData(mFragmentArrays);
        TabLayoutManager.setTabTitleData(mTabTitles);
        TabLayoutManager.initViewTabView(getSupportFragmentManager());
    }

    /**
     * Each fragment is created only when its field is null, so repeated calls reuse the same
     * instances and overwrite the array slots with them.
     */
    public void initFragmentArray() {
        if (mStoreMsgFragment == null) {
            mStoreMsgFragment = new StoreMsgFragment();
        }
        if (mSystemNoticeFragment == null) {
            mSystemNoticeFragment = new SystemNoticeFragment();
        }
        mFragmentArrays[0] = mStoreMsgFragment;
        mFragmentArrays[1] = mSystemNoticeFragment;
    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked(View view) {
        // rlt_back is the only id handled; it closes the activity.
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;

        }
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showSuccess(String successInfo) {

    }
}
