package com.business.zhi20.view;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow for drop-down menus. From Android 7.0 a MATCH_PARENT popup shown as a drop-down
 * covers the whole screen, anchor included; this one is cut to the space below the anchor, so
 * the anchor stays visible and the dimmed area starts under it.
 */
public class MyPopwindow extends PopupWindow {

    /**
     * True when the popup was asked to fill the height; it then fills the space below the anchor.
     */
    private final boolean fillBelowAnchor;

    public MyPopwindow(View contentView, int width, int height) {
        super(contentView, width, height);
        fillBelowAnchor = height == ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void showAsDropDown(View anchor) {
        fitBelow(anchor);
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        fitBelow(anchor);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    private void fitBelow(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && fillBelowAnchor) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
            setHeight(screenHeight - visibleFrame.bottom);
        }
    }
}
