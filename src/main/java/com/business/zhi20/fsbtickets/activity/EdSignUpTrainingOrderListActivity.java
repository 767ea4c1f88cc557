/*
 * Shows ticket orders grouped by status as tabs with per-tab counts. The status list is fetched
 * from the server. Then either the whole pager is built with one EdSignUpTrainingOrderListFragment
 * per status, or, when isExitUpdata is set, only titles and count badges are refreshed while the
 * existing fragments stay. A returned activity result or an EdUpdataOrderListTitleEvent from
 * EventBus triggers a reload by calling initViews again. The flag is cleared after each load and
 * on failure, so the next load is a full rebuild unless something sets it again.
 */
package com.business.zhi20.fsbtickets.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.eventbus.EdUpdataOrderListTitleEvent;
import com.business.zhi20.fsbtickets.adapter.SimpleFragmentPagerAdapter;
import com.business.zhi20.fsbtickets.fragment.EdSignUpTrainingOrderListFragment;
import com.business.zhi20.httplib.RetrofitManagerSB;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.EdOrderStatuesInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.Util;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EdSignUpTrainingOrderListActivity extends BaseActivity implements View.OnClickListener {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView tvTitle;
    private RelativeLayout rltBack;
    private SimpleFragmentPagerAdapter mPagerAdapter;
    private List<String> titles = new ArrayList<>();
    private List<Integer> counts = new ArrayList<>();
    private ArrayList<Fragment> fragmentList;
    /**
     * Read from the intent. When true, the last status tab is selected after every load, including
     * badge-only refreshes.
     */
    private boolean isLast;
    /**
     * Chooses between the badge-only refresh and the full rebuild in initData; it is set only by
     * onActivityResult and the event handler.
     */
    private boolean isExitUpdata = false;


    /**
     * Replaces each tab's custom view with a fresh one that the adapter builds for the same index.
     * Any previous custom view is first removed from its parent, so it is detached before the new
     * view takes its place. Needs mPagerAdapter and the tabs created by setupWithViewPager to
     * exist already.
     */
    private void setUpTabBadge()
    {
        for (int i = 0; i < fragmentList.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View oldTabView = tab.getCustomView();
            if (oldTabView != null)
            {
                ViewParent parent = oldTabView.getParent();
                if (parent != null)
                    ((ViewGroup) parent).removeView(oldTabView);
            }
            tab.setCustomView(mPagerAdapter.getTabItemView(i));
        }
        // Marks the currently selected tab's new custom view as selected, so selected styling
        // applies to the replacement.
        tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getCustomView().setSelected(true);
    }

    /**
     * Registers with EventBus only if not already registered, because registering the same
     * subscriber twice throws; onDestroy unregisters. Also looks up views, so the layout must
     * already be set.
     */
    @Override
    protected void initData22(Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isLast = getIntent().getBooleanExtra("isLast", false);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.vp_exercise_course);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rltBack = (RelativeLayout) findViewById(R.id.rlt_back);
        tvTitle.setText("订票订单");
        fragmentList = new ArrayList<>();
        showLoading();
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        rltBack.setOnClickListener(this);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_ed_order_list_layout);
    }

    /**
     * Fetches order statuses, and a code of 0 goes to initData. Any other code, or an exception,
     * clears isExitUpdata so a later reload does a full rebuild. Runs again on every reload, and
     * each call subscribes a new request.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        RetrofitManagerSB.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                .getTicketOrderListStataue()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<EdOrderStatuesInfo>() {
                    @Override
                    public void accept(EdOrderStatuesInfo edOrderStatuesInfo) {
                        dismissLoading();
                        if (edOrderStatuesInfo.getCode() == 0) {
                            initData(edOrderStatuesInfo);
                        } else {
                            showError(edOrderStatuesInfo.getMessage());
                            isExitUpdata = false;
                        }
                        showSuccess(edOrderStatuesInfo.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        isExitUpdata = false;
                        dismissLoading();
                        HttpFailResponse failResponse = HttpFailResponse.INSTANCE;
                        showError(failResponse.exceptionInfo(throwable, MyApplication.getInstance(), EdSignUpTrainingOrderListActivity.this));
                    }
                });
    }

    /**
     * Worked example of a full build: three statuses create three fragments, each with its
     * status_code argument. The adapter is built from fragmentList, titles and counts, and the
     * offscreen limit is set to 3 so every page stays alive. setUpTabBadge then installs the badge
     * views. The lists are cleared first so a repeated full load does not append duplicates.
     */
    public void initData(EdOrderStatuesInfo info) {
        if (info.getData().size() > 4) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }
        // The badge-only path refills titles and counts in place, keeping the same list objects
        // handed to the adapter's constructor. It then rebuilds tab views without touching the
        // fragments or the adapter.
        if (isExitUpdata) {
            titles.clear();
            counts.clear();
            for (int i = 0; i < info.getData().size(); i++) {
                titles.add(info.getData().get(i).getText());
                counts.add(info.getData().get(i).getCount());
            }
            setUpTabBadge();
        } else {
            Util.reflex(tabLayout, Util.dip2px(this, 8), Util.dip2px(this, 8));
            fragmentList.clear();
            titles.clear();
            counts.clear();
            for (int i = 0; i < info.getData().size(); i++) {
                fragmentList.add(new EdSignUpTrainingOrderListFragment());
                titles.add(info.getData().get(i).getText());
                counts.add(info.getData().get(i).getCount());
                Bundle bundle = new Bundle();
                bundle.putString("status_code", info.getData().get(i).getStatus_code());
                fragmentList.get(i).setArguments(bundle);
            }

            mPagerAdapter = new SimpleFragmentPagerAdapter(EdSignUpTrainingOrderListActivity.this, getSupportFragmentManager(), fragmentList, titles, counts);
            viewPager.setAdapter(mPagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setOffscreenPageLimit(titles.size());
            setUpTabBadge();
            tabLayout.setVisibility(View.VISIBLE);
        }
        if (isLast) {
            viewPager.setCurrentItem(info.getData().size() - 1);
        }
        isExitUpdata = false;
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

    /**
     * Any returning activity, whatever its request or result code, triggers a badge-only reload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isExitUpdata = true;
        initViews(null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Takes the refresh mode from the event and reloads; a false flag rebuilds every fragment.
     */
    @Subscribe
    public void updataOrderListTitle(EdUpdataOrderListTitleEvent event) {
        if (event != null) {
            isExitUpdata = event.isExitUpdata;
            initViews(null);
        }
    }
}
