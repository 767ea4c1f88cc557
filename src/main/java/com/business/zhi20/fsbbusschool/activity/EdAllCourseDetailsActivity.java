/*
 * Shows a course detail screen as a tab layout over a `ViewPager` that holds a single page, an
 * `EdCourseDetailsFragment`. The course id is read from the intent extra "course_id", defaulting
 * to 0, and passed to that fragment as an argument. `initView` hides the share button; when the
 * share button is clicked, the click is forwarded to the fragment's `share()`. For storage
 * permission results with request code 1, a dialog offers to open the app's system settings page
 * for each permission the user has denied with "don't ask again".
 */
package com.business.zhi20.fsbbusschool.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.business.zhi20.R;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.fsbbusschool.fragment.EdCourseDetailsFragment;
import com.business.zhi20.fsbtickets.fragment.EdEvaluationFragment;
import com.business.zhi20.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：全部课堂classroom  列表详情
 */
public class EdAllCourseDetailsActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout backLayout;
    private RelativeLayout shareLayout;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private MyPagerAdapter myPagerAdapter;
    /**
     * The pages of the pager, matched by index with `titles`, which supplies each page's tab
     * label.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    private EdEvaluationFragment edEvaluationFragment;

    private EdCourseDetailsFragment edCourseDetailsFragment;

    //课程id
    private int course_id;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_ed_all_course_details_layout);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        initView();
        iniData();
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        backLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
    }

    private void initView() {
        backLayout = findViewById(R.id.layout_back);
        shareLayout = findViewById(R.id.layout_share);
        tabLayout = findViewById(R.id.edu_tabLayout);
        viewPager = findViewById(R.id.vp_exercise_course);

        // Hidden here, so the share branch in `onClick` runs only if the button is made visible
        // again.
        shareLayout.setVisibility(View.GONE);
    }

    private void iniData() {//课程详情
        titles.add("课程详情");

        Util.reflex(tabLayout,20,20);

        //传递列表的id
        course_id = getIntent().getIntExtra("course_id",0);
        // The id is passed as an argument under the same key, "course_id", for the fragment to
        // read.
        edCourseDetailsFragment = new EdCourseDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("course_id",course_id);
        edCourseDetailsFragment.setArguments(bundle);
        fragments.add(edCourseDetailsFragment);

        // The adapter is filled before it is attached to the pager, and the tabs are linked last
        // so they take their labels from `getPageTitle`.
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        myPagerAdapter.setFragments(fragments);

        viewPager.setAdapter(myPagerAdapter);

        tabLayout.setupWithViewPager(viewPager);

    }


    /**
     * Serves pages from the list given to `setFragments` and takes tab labels from the activity's
     * `titles` by the same position.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragmentList = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Requires `titles` to hold at least as many entries as there are fragments, or the
            // lookup goes out of range.
            return titles.get(position);
        }

        public void setFragments(ArrayList<Fragment> fragments) {
            // Keeps a reference to the caller's list rather than a copy.
            mFragmentList = fragments;
        }
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.layout_share://课程详情中的分享
                if (edCourseDetailsFragment != null){
                    edCourseDetailsFragment.share();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 申请权限回调
     * 如果用户拒绝权限并选择不再询问,就提示用户去设置打开
     * requestCode: 1 为存储权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // A result counts as permanently refused only when it is denied and no rationale
                // may be shown, and a dialog is built for each such permission.
                for (int i = 0; i < grantResults.length; i++) {
                    //设置过不再询问之后的提示
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        //提示用户权限的作用并提示手动设置
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage("瘦吧需要存储权限，您需要在设置中打开权限")
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //弹窗确认后打开应用详情设置界面
                                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                        // The action string is the system's application-details
                                        // settings screen, and the package URI points it at this
                                        // app.
                                        intent.setData(Uri.fromParts("package", getPackageName(), null));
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
                break;
            default:
                break;
        }
    }
}
