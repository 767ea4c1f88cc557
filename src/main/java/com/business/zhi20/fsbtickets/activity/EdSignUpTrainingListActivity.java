/*
 * Shows ticket categories as swipeable tabs. Once views are set up it fetches the category list
 * from the server. It then builds one EdSignUpTrainingFragment per category, giving each that
 * category's id and type as arguments, and binds them to a ViewPager driven by a TabLayout. The
 * intent extras isLast and link, read before the request, decide whether the last tab is opened
 * first. The back layout finishes the activity.
 */
package com.business.zhi20.fsbtickets.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.fsbtickets.adapter.SimpleFragmentPagerAdapter;
import com.business.zhi20.fsbtickets.fragment.EdSignUpTrainingFragment;
import com.business.zhi20.httplib.RetrofitManagerSB;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.EdSignUpTrainingStatuesInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.Util;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers this screen with ARouter under the same path that initData compares against the link
 * extra.
 */
@Route(path = "/ck/tickets_pick")
public class EdSignUpTrainingListActivity extends BaseActivity implements View.OnClickListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView tvTitle;
    private RelativeLayout rltBack;
    private SimpleFragmentPagerAdapter mPagerAdapter;
    private List<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragmentList;
    // when set, the last tab is selected after loading
    private boolean isLast;
    /**
     * Intent extra compared in initData with this activity's own route path; a match also opens
     * the last tab.
     */
    private String link;

    /**
     * Looks up views, so the layout set by initLayout must already be in place. Also sets a fixed
     * title, reads both intent extras and shows a loading indicator that the network callbacks
     * later dismiss.
     */
    @Override
    protected void initData22(Bundle savedInstanceState) {
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.vp_exercise_course);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rltBack = (RelativeLayout) findViewById(R.id.rlt_back);
        tvTitle.setText("预定门票");

        fragmentList = new ArrayList<>();
        isLast = getIntent().getBooleanExtra("isLast", false);
        link = getIntent().getStringExtra("link");
        showLoading();
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        rltBack.setOnClickListener(this);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_ed_sign_up_training_list_layout);
    }

    /**
     * Starts the category request using the scheduling from RxUtil.rxSchedulerHelper, and both
     * callbacks dismiss loading. A response code of 0 builds the tabs. Any other code, or any
     * thrown error, goes to showError, which does nothing here, so the tabs are not built in that
     * case.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        RetrofitManagerSB.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                .getTicketCategories()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<EdSignUpTrainingStatuesInfo>() {
                    @Override
                    public void accept(EdSignUpTrainingStatuesInfo edSignUpTrainingStatuesInfo) {
                        dismissLoading();
                        if (edSignUpTrainingStatuesInfo.getCode() == 0) {
                            initData(edSignUpTrainingStatuesInfo);
                        } else {
                            showError(edSignUpTrainingStatuesInfo.getMessage());
                        }
                        showSuccess(edSignUpTrainingStatuesInfo.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        HttpFailResponse failResponse = HttpFailResponse.INSTANCE;
                        showError(failResponse.exceptionInfo(throwable, MyApplication.getInstance(), EdSignUpTrainingListActivity.this));
                    }
                });
    }

    /**
     * Builds the pager from the categories; more than four become scrollable tabs, so five
     * categories give MODE_SCROLLABLE and four give fixed tabs filling the width. Each index i
     * gets a new fragment whose arguments carry the id as a string under cate_id and the type
     * under type. Its text becomes the tab title, so fragmentList and titles stay aligned by
     * index.
     */
    public void initData(EdSignUpTrainingStatuesInfo info) {
        // Passes the tab layout and 8 dp converted to pixels, twice, to Util.reflex.
        Util.reflex(tabLayout, Util.dip2px(this, 8), Util.dip2px(this, 8));
        if (info.getData().size() > 4) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }
        for (int i = 0; i < info.getData().size(); i++) {
            fragmentList.add(new EdSignUpTrainingFragment());
            titles.add(info.getData().get(i).getText());
            Bundle bundle = new Bundle();
            bundle.putString("cate_id", info.getData().get(i).getId() + "");
            bundle.putInt("type", info.getData().get(i).getType());
            fragmentList.get(i).setArguments(bundle);
        }

        mPagerAdapter = new SimpleFragmentPagerAdapter(EdSignUpTrainingListActivity.this, getSupportFragmentManager(), fragmentList, titles);
        viewPager.setAdapter(mPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // The offscreen limit equals the tab count, so with three tabs up to three pages on each
        // side stay alive and switching tabs does not destroy any fragment.
        viewPager.setOffscreenPageLimit(titles.size());
        tabLayout.setVisibility(View.VISIBLE);
        // Either check selects the last index; for example, 3 categories select index 2. Both run
        // after setupWithViewPager, so the tab strip follows the selection.
        if (isLast) {
            viewPager.setCurrentItem(info.getData().size() - 1);
        }

        if (TextUtils.equals("/ck/tickets_pick", link)) {
            viewPager.setCurrentItem(info.getData().size() - 1);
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

    /**
     * Only the back layout is registered in initListeners; tapping it closes the screen.
     */
    @Override
    public void onClick(@NonNull View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            default:
                break;
        }

    }

}
