package com.business.zhi20.widget.tablayout;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 可滚动标签页 for a fixed set of fragments whose titles come from the server: the title array
 * may end in empty (null) slots when the server sends fewer categories, and only the titled
 * slots become tabs. The tabs scroll sideways when they do not fit.
 */
public class TabLayoutManager2 {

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
     * One tab per fragment up to the first slot without a title; the first tab is selected.
     */
    public void initViewTabView(FragmentManager fragmentManager) {
        List<Fragment> shownFragments = new ArrayList<>();
        List<String> shownTitles = new ArrayList<>();
        for (int i = 0; i < fragments.length && i < titles.length; i++) {
            if (titles[i] == null || fragments[i] == null) {
                break;
            }
            shownFragments.add(fragments[i]);
            shownTitles.add(titles[i]);
        }
        viewPager.setAdapter(new TabFragmentAdapter(fragmentManager, shownFragments, shownTitles));
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);
    }
}
