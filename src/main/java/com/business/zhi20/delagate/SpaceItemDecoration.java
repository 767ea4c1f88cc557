/*
 * Adds a fixed pixel gap to the left, right and bottom of every RecyclerView item, and to the top
 * of the first.
 */
package com.business.zhi20.delagate;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    int spacing;

    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        // Only adapter position 0 gets top spacing; each later item's top gap comes from the
        // bottom spacing of the item above, so rows sit one spacing apart, not two.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = spacing;
        }
    }
}
