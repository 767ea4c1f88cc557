package com.business.zhi20;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.fragment.MyPlaceBookingFailureFragment;
import com.business.zhi20.fragment.MyPlaceBookingSuccessFragment;
import com.business.zhi20.fragment.MyPlaceBookingWaitPayFragment;
import com.business.zhi20.widget.tablayout.TabLayoutManager;

/**
 * 我的预约: the user's meeting-room bookings in three tabs, waiting for payment (status 0),
 * booked (status 1) and failed (status 4). "tab" picks the tab shown first (0 when absent); the
 * booking and payment screens open it on tab 1 once a booking is paid or needs no payment.
 */
public class MyPlaceBookingActivity2 extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rltBack;
    private TextView tvTitle;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private Fragment[] fragmentArray = new Fragment[3];
    private String[] tabTitles = new String[]{"待支付", "预约成功", "预约失败"};

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_my_place_booking2);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        rltBack = findViewById(R.id.rlt_back);
        tvTitle = findViewById(R.id.tv_title);
        tabLayout = findViewById(R.id.tablayout_my_place_booking);
        viewPager = findViewById(R.id.tab_viewpager_my_place_booking);
        tvTitle.setText("我的预约");

        fragmentArray[0] = new MyPlaceBookingWaitPayFragment();
        fragmentArray[1] = new MyPlaceBookingSuccessFragment();
        fragmentArray[2] = new MyPlaceBookingFailureFragment();
        // Each tab keeps its loaded list when the user moves between the other two.
        viewPager.setOffscreenPageLimit(fragmentArray.length - 1);
        TabLayoutManager tabLayoutManager = new TabLayoutManager();
        tabLayoutManager.initTabLayout(tabLayout);
        tabLayoutManager.initViewPager(viewPager);
        tabLayoutManager.setFragmentData(fragmentArray);
        tabLayoutManager.setTabTitleData(tabTitles);
        tabLayoutManager.initViewTabView(getSupportFragmentManager());

        int tab = getIntent().getIntExtra("tab", 0);
        if (tab > 0 && tab < fragmentArray.length) {
            viewPager.setCurrentItem(tab, false);
        }
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        rltBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rlt_back) {
            finish();
        }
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
}
