/*
 * Backs a ViewPager with a fixed list of fragments and a matching list of tab titles. It can also
 * build a custom tab view with an unread badge, taking counts from an optional third list.
 * destroyItem is overridden with an empty body, so fragments stay attached when a page leaves the
 * window. getTabItemView reads the badge list, so it needs the five-argument constructor.
 */
package com.business.zhi20.fsbtickets.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.widget.customview.BadgeView;

import java.util.List;

/**
 * title:  fragment切换适配器
 */
public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private List<Fragment> mFragmentList;
    private List<String> mPageTitleList;
    /**
     * Null unless the second constructor was used. Entries are indexed by tab position, in the
     * same way as the titles.
     */
    private List<Integer> mBadgeCountList;

    public SimpleFragmentPagerAdapter(Context context, FragmentManager fm, List<Fragment> fragmentList, List<String> pageTitleList) {
        super(fm);
        mContext = context;
        this.mFragmentList = fragmentList;
        this.mPageTitleList = pageTitleList;
    }

    public SimpleFragmentPagerAdapter(Context context, FragmentManager fm, List<Fragment> fragmentList, List<String> pageTitleList, List<Integer> badgeCountList) {
        super(fm);
        mContext = context;
        this.mFragmentList = fragmentList;
        this.mPageTitleList = pageTitleList;
        this.mBadgeCountList = badgeCountList;
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone, so the title list (and the badge
        // list, when used) must have at least as many entries.
        return mFragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mPageTitleList.get(position);
    }

    /**
     * The superclass is not called here, so FragmentPagerAdapter never detaches the page fragment
     * and each one keeps its view.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    /**
     * 获取自定义的自定义tablayout的视图
     *
     * @param position
     * @return
     */
    public View getTabItemView(int position) {
        //自定义tabitem的视图
        final View view = LayoutInflater.from(mContext).inflate(R.layout.tab_layout_item, null);
        //设置tabtext
        View viewText = view.findViewById(R.id.textview);
        ((TextView) viewText).setText(mPageTitleList.get(position));

        //设置badgeview
        View viewBadgeview = view.findViewById(R.id.badgeview_target);
        /**
         * 动态设置margin
         */
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewBadgeview.getLayoutParams();
        // Counts of 100 or more are shown as "99+", which is wider, so the badge target is moved
        // further left: -36 instead of -16.
        if (mBadgeCountList.get(position) < 100) {
            lp.leftMargin = -16;
        } else {
            lp.leftMargin = -36;
        }
        viewBadgeview.setLayoutParams(lp);

        // The background depends on the digit count of the raw value. For example, 7 gets the dot
        // shape shape_circle12, while 42 and 150 get the rounded shape shape_circle13.
        BadgeView badgeView = new BadgeView(mContext);
        // 设置显示BadgeView的目标控件
        badgeView.setTargetView(viewBadgeview);
        // 设置 BadgeView 内部间距
        badgeView.setBadgeMargin(0, 0, 0, 0);
        // 设置字号尺寸
        badgeView.setTextSize(8);
        //设置 BadgeView 背景
        if (mBadgeCountList.get(position).toString().length() == 1) {
            //设置点状背景
            badgeView.setBackgroundResource(R.drawable.shape_circle12);
        } else {
            //设置圆角背景
            badgeView.setBackgroundResource(R.drawable.shape_circle13);
        }
        // 设置未读数
        badgeView.setText(formatBadgeNumber(mBadgeCountList.get(position)));
        return view;
    }

    /**
     * Converts a count to badge text: 1 to 99 as written, 100 and over as "99+", and zero or a
     * negative value as null. For example, 5 gives "5", 120 gives "99+" and 0 gives null.
     */
    public static String formatBadgeNumber(int num) {

        String badgeNum = null;
        if (num > 0 && num < 100) {
            badgeNum = Integer.toString(num);
        }
        if (num >= 100) {
            badgeNum = "99+";
        }
        return badgeNum;
    }

}
