/*
 * Lists ticket transfer states as tabs, one EdTicketTransferStateListFragment per state, each
 * given that state's status code and the order number from the intent. The state list is fetched
 * in initViews and the pager is rebuilt from scratch in initData; a returned activity result
 * repeats both. At most one request is live: the previous subscription is disposed before a new
 * one starts, and again on destroy. Switching pages tells the selected fragment whether to show
 * its dialog, based on that tab's title.
 */
package com.business.zhi20.fsbtickets.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.fsbtickets.adapter.SimpleFragmentPagerAdapter;
import com.business.zhi20.fsbtickets.fragment.EdTicketTransferStateListFragment;
import com.business.zhi20.httplib.RetrofitManagerSB;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.EdTicketTransferStateInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.Util;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class EdTicketTransferStateListActivity extends BaseActivity {
    /**
     * Filled in by the injector before initData22 uses them; they are package-private so the
     * injector in the same package can assign them.
     */
    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.tablayout)
    TabLayout tabLayout;
    @InjectView(R.id.vp_exercise_course)
    ViewPager viewPager;
    private SimpleFragmentPagerAdapter mPagerAdapter;
    private List<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragmentList;
    /**
     * Optional title override; an empty or missing value falls back to a fixed title.
     */
    private String name;
    /**
     * Initial tab index from the intent, defaulting to 0; only values 0 to 3 are applied, and
     * others open the first tab.
     */
    private int status;
    /**
     * Passed unchanged to every fragment under order_no.
     */
    private String order_no;
    /**
     * Current state-list request, kept so it can be disposed before the next request and on
     * destroy.
     */
    private Disposable disposable;


    @Override
    protected void initData22(Bundle savedInstanceState) {
        status = getIntent().getIntExtra("status", 0);
        name = getIntent().getStringExtra("name");
        order_no = getIntent().getStringExtra("order_no");
        if (TextUtils.isEmpty(name)) {
            titleView.setText("订票订单");
        } else {
            titleView.setText(name);
        }
        fragmentList = new ArrayList<>();
        showLoading();
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // initData only adds EdTicketTransferStateListFragment instances, so the cast
                // holds. The fragment is told true only when its tab title equals one fixed label,
                // and false otherwise.
                if(i < titles.size()&& TextUtils.equals("已转让",titles.get(i))){
                    ((EdTicketTransferStateListFragment)fragmentList.get(i)).showDialog(true);
                }else {
                    ((EdTicketTransferStateListFragment)fragmentList.get(i)).showDialog(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_ed_ticket_transfer_state_list_layout);
    }

    /**
     * Disposes any earlier request first, so an older response cannot arrive after a newer one and
     * rebuild the pager with stale data.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = RetrofitManagerSB.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                .getTicketCateStatusList()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<EdTicketTransferStateInfo>() {
                    @Override
                    public void accept(EdTicketTransferStateInfo transferStateInfo) {
                        dismissLoading();
                        if (transferStateInfo.getCode() == 0) {
                            initData(transferStateInfo);
                        } else {
                            showError(transferStateInfo.getMessage());
                        }
                        showSuccess(transferStateInfo.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        HttpFailResponse failResponse = HttpFailResponse.INSTANCE;
                        showError(failResponse.exceptionInfo(throwable, MyApplication.getInstance(), EdTicketTransferStateListActivity.this));
                    }
                });
    }

    /**
     * Rebuilds everything on every load. The lists are cleared, so a reload after onActivityResult
     * replaces the tabs instead of appending to them, and a new adapter is set. For example,
     * status 2 with four states opens the third tab, while status 5 or -1 opens the first.
     */
    public void initData(EdTicketTransferStateInfo info) {
        if (info.getData().size() > 4) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }
        Util.reflex(tabLayout, Util.dip2px(this, 8), Util.dip2px(this, 8));
        fragmentList.clear();
        titles.clear();
        for (int i = 0; i < info.getData().size(); i++) {
            fragmentList.add(new EdTicketTransferStateListFragment());
            titles.add(info.getData().get(i).getTitle());
            Bundle bundle = new Bundle();
            bundle.putInt("status_code", info.getData().get(i).getStatus());
            bundle.putString("order_no", order_no);
            fragmentList.get(i).setArguments(bundle);
        }

        mPagerAdapter = new SimpleFragmentPagerAdapter(EdTicketTransferStateListActivity.this, getSupportFragmentManager(), fragmentList, titles);
        viewPager.setAdapter(mPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Keeps every page alive; with four tabs, up to four pages on each side are retained.
        viewPager.setOffscreenPageLimit(titles.size());
        tabLayout.setVisibility(View.VISIBLE);
        if (status >= 0 && status <= 3) {
            viewPager.setCurrentItem(status);
        } else {
            viewPager.setCurrentItem(0);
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

    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Any returning activity reloads the state list, whatever the request and result codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        initViews(null);
    }

    /**
     * Bound by the injector to the back layout; reports RESULT_OK to the caller before closing.
     */
    @OnClick(R.id.rlt_back)
    public void onViewOnClick(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }

    }
}
