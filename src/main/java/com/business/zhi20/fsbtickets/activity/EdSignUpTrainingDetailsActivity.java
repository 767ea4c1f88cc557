/*
 * Shows a ticket's product details in a tab pager, taking the ticket id either from a route link
 * with a query-style parameter string or from plain intent extras. initData22 resolves the ids,
 * binds the views and then builds a single-tab pager whose fragment receives the ids as arguments.
 * Tab titles are kept in the activity's titles list and fragments in the adapter, matched by
 * position. When permission request 1 returns, it offers the app's settings screen for each denied
 * permission that the system will no longer prompt for.
 */
package com.business.zhi20.fsbtickets.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.business.zhi20.R;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.fsbtickets.fragment.EdEvaluationFragment;
import com.business.zhi20.fsbtickets.fragment.EdSignUpTrainingDetailsFragment;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/ck/tickets_detail")
public class EdSignUpTrainingDetailsActivity extends BaseActivity implements View.OnClickListener {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private EdSignUpTrainingDetailsFragment edSignUpTrainingDetailsFragment;//课程
    private EdEvaluationFragment edEvaluationFragment;//评价

    /**
     * Stays 0 when the route parameter is empty or holds no id entry.
     */
    private int ticket_id;//门票id
    /**
     * Read only from intent extras, so it stays 0 when the page is opened through the route.
     */
    private int ticket_share_id;//门票分享id
    private MyPagerAdapter myPagerAdapter;
    private RelativeLayout backLayout, shareLayout;

    /**
     * Page titles that MyPagerAdapter reads by position, so they must stay in step with the
     * fragments list.
     */
    private List<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String link, parameter;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_ed_sign_up_training_details_layout);
    }

    @Override
    protected void initData22(Bundle bundle) {
        link = getIntent().getStringExtra("link");
        parameter = getIntent().getStringExtra("parameter");
        // When opened through the route, the parameter is split on & into key=value pairs and the
        // first id key is used, so "type=2&id=42" gives ticket_id 42. The id value goes through
        // Integer.valueOf and must be numeric.
        if (TextUtils.equals("/ck/tickets_detail", link)) {
            if (!TextUtils.isEmpty(parameter)) {
                String[] parms = parameter.split("&");
                for (int i = 0; i < parms.length; i++) {
                    String[] p = parms[i].split("=");
                    if (TextUtils.equals("id", p[0])) {
                        ticket_id = Integer.valueOf(p[1]);
                        break;
                    }
                }
            } else {
                // An empty parameter only shows a toast, and the page is still built with
                // ticket_id 0.
                Util.showTextToast(App.INSTANCE, "参数错误");
            }

        } else {
            // Direct launches pass both ids as int extras, each defaulting to 0.
            ticket_id = getIntent().getIntExtra("ticket_id", 0);
            ticket_share_id = getIntent().getIntExtra("ticket_share_id", 0);
        }
        // The views must be bound before iniData uses tabLayout and viewPager, and before
        // initListeners uses the back and share layouts.
        initView();
        iniData();
    }

    private void iniData() {
        titles.add("商品详情");
        Util.reflex(tabLayout, Util.dip2px(this, 8), Util.dip2px(this, 8));

        edSignUpTrainingDetailsFragment = new EdSignUpTrainingDetailsFragment();

        // The title callback has an empty body, so any title the fragment reports is ignored.
        edSignUpTrainingDetailsFragment.setTitleCallBack(new EdSignUpTrainingDetailsFragment.TitleCallBack() {
            @Override
            public void callbackTitle(String name) {
            }
        });
        Bundle bundle1 = new Bundle();

        // The fragment reads the ids from its arguments under these keys.
        bundle1.putInt("ticket_id", ticket_id);
        bundle1.putInt("ticket_share_id", ticket_share_id);
        edSignUpTrainingDetailsFragment.setArguments(bundle1);

        fragments.add(edSignUpTrainingDetailsFragment);

        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        myPagerAdapter.setFragments(fragments);
        viewPager.setAdapter(myPagerAdapter);
        // Called after the adapter is set, so the tabs are created from its page count and titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initView() {
        backLayout = (RelativeLayout) findViewById(R.id.layout_back);
        shareLayout = (RelativeLayout) findViewById(R.id.layout_share);

        tabLayout = (TabLayout) findViewById(R.id.edu_tabLayout);
        viewPager = (ViewPager) findViewById(R.id.vp_exercise_course);

    }

    @Override
    protected void initListeners(Bundle bundle) {
        super.initListeners(bundle);
        backLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                finish();
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                for (int i = 0; i < grantResults.length; i++) {
                    // Acts on each denied permission for which the system says no rationale should
                    // be shown, which after a denial means the prompt will not appear again. Each
                    // such permission opens its own dialog offering the settings page.
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                            /*显示点击拒绝不再提示，跳转权限设置*/
                            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setMessage("示例应用需要存储权限，您需要在设置中打开权限")
                                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(
                                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            // The package URI opens the settings screen on this
                                            // app's own details page.
                                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                                            intent.setData(uri);
                                            startActivityForResult(intent, 2);
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            builder.create().dismiss();
                                        }
                                    });
                            builder.create().show();
                        }
                    }
                }
                break;
        }
    }


    @Override
    public void tokenFailed() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showSuccess(String successMsg) {

    }


    /**
     * Declared as an inner class so getPageTitle can read the activity's titles list.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragmentList = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count comes from the fragments alone, so titles must have at least as many
            // entries or getPageTitle throws.
            return mFragmentList.size();
        }

        //得到每个item
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        //ViewPager与TabLayout绑定后，这里获取到PageTitle就是Tab的Text
        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        public void setFragments(ArrayList<Fragment> fragments) {
            // Keeps the list it is passed rather than a copy, so later changes to the activity's
            // fragments list show up in the adapter after notifyDataSetChanged.
            this.mFragmentList = fragments;
        }

        public void setPageTitle(int position, String title) {
            // Negative or out-of-range positions are ignored. With one title, setPageTitle(0, "x")
            // renames the tab, while setPageTitle(1, "x") does nothing.
            if (position < 0) {
                return;
            }
            if (position < titles.size()) {
                titles.set(position, title);
                notifyDataSetChanged();
            }
        }
    }

}
