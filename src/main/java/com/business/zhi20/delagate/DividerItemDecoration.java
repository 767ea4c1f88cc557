/*
 * A RecyclerView decoration for linear lists. getItemOffsets reserves a strip one divider thick
 * after each item. onDraw then paints the divider into that strip, using each child's decorated
 * bounds. Both methods use the same thickness helpers, so the drawn strip exactly fills the
 * reserved space.
 */
package com.business.zhi20.delagate;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 分割线: draws the theme's list divider (android:listDivider) after every row of a linear list,
 * below each row for LinearLayoutManager.VERTICAL (1) and to the right of each item for
 * HORIZONTAL (0).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable mDivider;
    private int mOrientation;
    private final Rect mBounds = new Rect();

    public DividerItemDecoration(Context context, int orientation) {
        // The theme's divider is read once here; recycle releases the TypedArray after use. If the
        // theme defines no divider, mDivider is null and the decoration does nothing.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
        // Any value other than the two LinearLayoutManager constants is rejected at construction,
        // so the draw code needs only an if/else.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a drawable or a layout manager there is nothing to draw and no bounds to ask
        // for.
        if (mDivider == null || parent.getLayoutManager() == null) {
            return;
        }
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // The decorated bounds include the offset added by getItemOffsets, so their bottom
            // edge is the bottom of the reserved strip.
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);
            // Adding the translation keeps the divider attached to a row while it is being
            // animated.
            int bottom = mBounds.bottom + Math.round(child.getTranslationY());
            // The divider fills the strip upward from the bottom edge. For example, a bottom of
            // 300 and a thickness of 2 give top 298, so the divider is drawn from 298 to 300.
            int top = bottom - dividerHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);
            // The same approach sideways: the strip ends at the right edge of the decorated
            // bounds, shifted by translationX.
            int right = mBounds.right + Math.round(child.getTranslationX());
            int left = right - dividerWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With no divider, no space is reserved either, so items sit flush.
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerHeight());
        } else {
            outRect.set(0, 0, dividerWidth(), 0);
        }
    }

    /**
     * The divider's thickness; a drawable without a size of its own (a plain colour) is 1 px.
     */
    private int dividerHeight() {
        // A drawable without an intrinsic size reports -1, which becomes 1 here. This keeps the
        // reserved strip and the drawn strip from being zero or negative.
        return Math.max(1, mDivider.getIntrinsicHeight());
    }

    private int dividerWidth() {
        return Math.max(1, mDivider.getIntrinsicWidth());
    }
}
