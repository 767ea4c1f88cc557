/*
 * Hosts the goods-ordering screen as three tabs over a custom pager: promotion sets, normal
 * ordering and materials. initData22 registers with EventBus, builds the tabs through initView and
 * may jump straight to the normal tab. Choosing the materials tab instead starts
 * MaterialGoodsActivity, and cancelling that screen returns the pager to the first tab. A
 * BookingGoodsEvent rebuilds the tab setup with the same fragment instances, and onDestroy ends
 * the EventBus registration.
 */
package com.business.zhi20;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.eventbus.BookingGoodsEvent;
import com.business.zhi20.fragment.MaterialGoodsFragment;
import com.business.zhi20.fragment.NormalBookingFragment;
import com.business.zhi20.fragment.PromotionSuitFragment;
import com.business.zhi20.widget.customview.CustomViewPager;
import com.business.zhi20.widget.tablayout.TabLayoutManager;
import com.business.zhi20.widget.tablayout.TablayoutUnderline;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BookingGoodsActivity extends BaseActivity {
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Indexes line up with mTabTitles: 0 promotion, 1 normal, 2 materials. onPageSelected and
     * onActivityResult rely on these positions.
     */
    private Fragment[] mFragmentArrays     = new Fragment[3];
    private String[]   mTabTitles          = new String[] { "促销套装",
            "普通订货", "物料订货" };
    @InjectView(R.id.tablayout)
    TabLayout          tabLayout;
    @InjectView(R.id.tab_viewpager)
    CustomViewPager    viewPager;
    private PromotionSuitFragment  mPromotionSuitFragment;
    private NormalBookingFragment  mNormalBookingFragment;
    private MaterialGoodsFragment  materialGoodsFragment;
    private void initView() {
        // Posted so the indicator is set later on the UI thread, after the current setup pass has
        // finished.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TablayoutUnderline.setIndicator(tabLayout, 20, 20);
            }
        });

        // The fragments must be in the array before it is handed to the manager below.
        initFragmentArray();
        //关联
        TabLayoutManager tabLayoutManager = new TabLayoutManager();
        tabLayoutManager.initTabLayout(tabLayout);
        tabLayoutManager.initViewPager(viewPager);
        tabLayoutManager.setFragmentData(mFragmentArrays);
        tabLayoutManager.setTabTitleData(mTabTitles);
        tabLayoutManager.initViewTabView(getSupportFragmentManager());

    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        // EventBus throws when the same subscriber registers twice, so the check keeps a repeat
        // call harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvTitle.setText("进货");
        // When the caller passes change_booking_normal=true, tab 1 (normal ordering) is selected.
        // initView must run first, or getTabAt would have no tab to return.
        boolean isChangeNormal = getIntent().getBooleanExtra("change_booking_normal", false);
        viewPager.setPagingEnabled(false);
        initView();
        if (isChangeNormal) {
            if (tabLayout != null) {
                tabLayout.getTabAt(1).select();
            }
        }

    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 2 is the materials tab. Selecting it opens MaterialGoodsActivity with
                // request code 102, which onActivityResult handles.
                if (position == 2) {
                    Intent intent = new Intent(activity, MaterialGoodsActivity.class);
                    startActivityForResult(intent,102);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_booking_goods);
    }

    public void initFragmentArray() {
        // Fragments are created once and reused, so repeat calls from initView keep the same
        // instances.
        if (mPromotionSuitFragment == null) {
            mPromotionSuitFragment = new PromotionSuitFragment();
        }
        if (mNormalBookingFragment == null) {
            mNormalBookingFragment = new NormalBookingFragment();
        }

        // Arguments are only set while the fragment is not yet added. If both extras are present,
        // the goods_list bundle replaces the goods one, so only the "nameS" key reaches the
        // fragment.
        if (getIntent().getSerializableExtra("goods") != null && !mNormalBookingFragment.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("name", getIntent().getSerializableExtra("goods"));
            mNormalBookingFragment.setArguments(bundle);
        }
        if (getIntent().getSerializableExtra("goods_list") != null && !mNormalBookingFragment.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("nameS", getIntent().getSerializableExtra("goods_list"));
            mNormalBookingFragment.setArguments(bundle);
        }
        if (materialGoodsFragment == null) {
            materialGoodsFragment = new MaterialGoodsFragment();
        }

        mFragmentArrays[0]   = mPromotionSuitFragment;
        mFragmentArrays[1] = mNormalBookingFragment;
        mFragmentArrays[2] = materialGoodsFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a cancelled material screen sends the pager back to tab 0; any other result leaves
        // it on the materials tab.
        if (requestCode == 102 && resultCode == Activity.RESULT_CANCELED) {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showSuccess(String data) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({ R.id.rlt_back })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
        }
    }

    @Subscribe
    public void setBookingGoodsEventPosition(BookingGoodsEvent event) {
        if (event != null) {
            initView();
        }
    }
}
