package com.business.zhi20.widget.tablayout;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 标签下划线宽度: the indicator of a TabLayout spans its tab's view, so narrowing each tab view by
 * margins narrows the underline. Call after the tabs exist (e.g. posted to the tab layout).
 */
public class TablayoutUnderline {

    /**
     * Gives every tab equal width less leftDip/rightDip (dp) margins on its two sides.
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // The tab layout's only child is the strip that holds the tab views.
        if (tabs == null || tabs.getChildCount() == 0 || !(tabs.getChildAt(0) instanceof LinearLayout)) {
            return;
        }
        LinearLayout tabStrip = (LinearLayout) tabs.getChildAt(0);
        float density = Resources.getSystem().getDisplayMetrics().density;
        int left = (int) (leftDip * density + 0.5f);
        int right = (int) (rightDip * density + 0.5f);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            tabView.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            tabView.setLayoutParams(params);
            tabView.invalidate();
        }
    }
}
