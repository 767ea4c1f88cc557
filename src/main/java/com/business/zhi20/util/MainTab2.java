package com.business.zhi20.util;

import com.business.zhi20.R;
import com.business.zhi20.fragment.RetailFragment;
import com.business.zhi20.fragment.StoreFragment;

/**
 * Bottom tabs of MainActivity for levels 0 and 1 (and users who are not yet participants), in
 * display order: cloud store and retail centre. The floating window's entries open tabs 0 and 1.
 * MainActivity relabels the last tab "零售中心" or "分销中心" as the user switches modes. The
 * title string is also the tab's tag.
 */
public enum MainTab2 {

    STORE(R.string.main_tab_store, R.drawable.selector_main_tab_store, StoreFragment.class),
    RETAIL(R.string.main_tab_retail, R.drawable.selector_main_tab_mine, RetailFragment.class);

    private final int resName;
    private final int resIcon;
    private final Class<?> clz;

    MainTab2(int resName, int resIcon, Class<?> clz) {
        this.resName = resName;
        this.resIcon = resIcon;
        this.clz = clz;
    }

    /**
     * String resource of the title.
     */
    public int getResName() {
        return resName;
    }

    /**
     * Drawable resource of the icon (a selector for the checked state).
     */
    public int getResIcon() {
        return resIcon;
    }

    /**
     * Fragment class that the tab shows.
     */
    public Class<?> getClz() {
        return clz;
    }
}
