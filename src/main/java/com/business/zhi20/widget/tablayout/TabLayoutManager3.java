package com.business.zhi20.widget.tablayout;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import java.util.List;

/**
 * 可滚动标签页 for a list of fragments built from the server's categories, one tab per fragment
 * under the title at the same index. The tabs scroll sideways when they do not fit.
 */
public class TabLayoutManager3 {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private List<String> titles;

    public void initTabLayout(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    public void initViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setFragmentData(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    public void setTabTitleData(List<String> titles) {
        this.titles = titles;
    }

    /**
     * Fills the pager and builds the tabs; the first tab is selected. The lists are read as they
     * are now.
     */
    public void initViewTabView(FragmentManager fragmentManager) {
        viewPager.setAdapter(new TabFragmentAdapter(fragmentManager, fragments, titles));
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);
    }
}
