package com.business.zhi20.widget.tablayout;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import java.util.Arrays;

/**
 * 固定标签页: ties a TabLayout to a ViewPager of fragments, one tab per fragment, the tabs
 * sharing the width equally. Give it the tab layout, the pager, the fragments and the titles
 * (same order), then call initViewTabView.
 */
public class TabLayoutManager {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Fragment[] fragments;
    private String[] titles;

    public void initTabLayout(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    public void initViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setFragmentData(Fragment[] fragments) {
        this.fragments = fragments;
    }

    public void setTabTitleData(String[] titles) {
        this.titles = titles;
    }

    /**
     * Fills the pager with the fragments and builds the tabs from its titles; the first tab is
     * selected.
     */
    public void initViewTabView(FragmentManager fragmentManager) {
        viewPager.setAdapter(new TabFragmentAdapter(fragmentManager, Arrays.asList(fragments), Arrays.asList(titles)));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setupWithViewPager(viewPager);
    }
}
