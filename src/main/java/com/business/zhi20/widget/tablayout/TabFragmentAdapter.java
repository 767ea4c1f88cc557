package com.business.zhi20.widget.tablayout;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the tab managers: page i shows fragments[i] under titles[i].
 */
class TabFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    TabFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return Math.min(fragments.size(), titles.size());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * FragmentPagerAdapter finds an added fragment again by this id. Taking it from the fragment's
     * class and position keeps it the same when the activity is recreated, and means a new adapter
     * with other kinds of fragments on the same pager shows its own fragments, not those left from
     * the previous adapter at the same position.
     */
    @Override
    public long getItemId(int position) {
        return ((long) fragments.get(position).getClass().getName().hashCode() << 32) | position;
    }
}
