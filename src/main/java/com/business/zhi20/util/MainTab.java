package com.business.zhi20.util;

import com.business.zhi20.R;
import com.business.zhi20.fragment.MakerFragment;
import com.business.zhi20.fragment.RetailFragment;
import com.business.zhi20.fragment.StoreFragment;

/**
 * Bottom tabs of MainActivity for levels 2 to 5, in display order: maker centre, cloud store and
 * personal centre. The floating window's store and personal-centre entries open tabs 1 and 2, and
 * the last tab is the one selected after an order notice. The title string is also the tab's tag.
 */
public enum MainTab {

    MAKER(R.string.main_tab_maker, R.drawable.selector_main_tab_maker, MakerFragment.class),
    STORE(R.string.main_tab_store, R.drawable.selector_main_tab_store, StoreFragment.class),
    MINE(R.string.main_tab_mine, R.drawable.selector_main_tab_mine, RetailFragment.class);

    private final int resName;
    private final int resIcon;
    private final Class<?> clz;

    MainTab(int resName, int resIcon, Class<?> clz) {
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
