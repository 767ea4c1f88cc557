/*
 * Shows a full-screen pager of pictures from the intent's address list, with one PhotoFragment per
 * address, and keeps an "n/total" label in step with the page on screen. initData22 reads the
 * extras and builds the pages and the label. initListeners then wires the back area to close the
 * screen. It uses the views found in initData22, so initData22 has to run first.
 */
package com.business.zhi20.fsbtickets.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.fsbtickets.adapter.SimpleFragmentPagerAdapter;
import com.business.zhi20.fsbtickets.fragment.PhotoFragment;
import com.business.zhi20.widget.customview.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图: swipes through the picture addresses given in "dataBean" (a string list), one zoomable
 * PhotoFragment each, starting at "currentPosition" (0 when absent), with "n/total" on top.
 */
public class PhotoViewActivity extends BaseActivity implements View.OnClickListener {

    private HackyViewPager viewPager;
    private TextView tvIndex;
    private RelativeLayout rltBack;

    /**
     * Never null once initData22 has run, and indexText reads its size for the total, so it must
     * be set before any label is built.
     */
    private ArrayList<String> urls;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_photo_view);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        viewPager = findViewById(R.id.vp_photo_view);
        tvIndex = findViewById(R.id.tv_photo_view_index);
        rltBack = findViewById(R.id.rlt_back);

        // A missing extra becomes an empty list, so the loop and size checks below need no null
        // test.
        urls = getIntent().getStringArrayListExtra("dataBean");
        if (urls == null) {
            urls = new ArrayList<>();
        }
        int currentPosition = getIntent().getIntExtra("currentPosition", 0);
        // An out-of-range start falls back to the first page: with three addresses, a position of
        // 3 or -1 becomes 0.
        if (currentPosition < 0 || currentPosition >= urls.size()) {
            currentPosition = 0;
        }

        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Each page gets the title of its own position, so three addresses give the titles 1/3,
        // 2/3 and 3/3.
        for (int i = 0; i < urls.size(); i++) {
            fragments.add(PhotoFragment.newInstance(urls.get(i)));
            titles.add(indexText(i));
        }
        viewPager.setAdapter(new SimpleFragmentPagerAdapter(this, getSupportFragmentManager(), fragments, titles));
        // Registered before setCurrentItem, so a jump to a later start page also updates the
        // label.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvIndex.setText(indexText(position));
            }
        });
        viewPager.setCurrentItem(currentPosition, false);
        // Set directly rather than left to the listener; an empty list shows nothing instead of
        // "1/0".
        tvIndex.setText(urls.size() == 0 ? "" : indexText(currentPosition));
    }

    /**
     * "2/5" for the second of five pictures.
     */
    private String indexText(int position) {
        return (position + 1) + "/" + urls.size();
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        // Uses rltBack from initData22, so initData22 must have run already or this throws a
        // NullPointerException.
        rltBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back area is handled; clicks from any other view are ignored.
        if (v.getId() == R.id.rlt_back) {
            finish();
        }
    }

    /**
     * The three callbacks below do nothing on this screen.
     */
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
