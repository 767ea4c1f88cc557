package com.business.zhi20.weight.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 居中文本: text centred horizontally, with its left and right compound drawables drawn right
 * beside the text instead of at the view's edges, so icon and text stay together in the middle.
 */
public class CenterTextView extends TextView {

    public CenterTextView(Context context) {
        this(context, null);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The vertical gravity from the layout is kept.
        setGravity(Gravity.CENTER_HORIZONTAL | (getGravity() & Gravity.VERTICAL_GRAVITY_MASK));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        Drawable[] drawables = getCompoundDrawables();
        Drawable left = drawables[0];
        Drawable right = drawables[2];
        if (layout != null && layout.getLineCount() > 0 && (left != null || right != null)) {
            // Horizontal extent of the text, in view coordinates.
            float lineLeft = Float.MAX_VALUE;
            float lineRight = -Float.MAX_VALUE;
            for (int i = 0; i < layout.getLineCount(); i++) {
                lineLeft = Math.min(lineLeft, layout.getLineLeft(i));
                lineRight = Math.max(lineRight, layout.getLineRight(i));
            }
            int textLeft = getCompoundPaddingLeft() + (int) lineLeft;
            int textRight = getCompoundPaddingLeft() + (int) Math.ceil(lineRight);
            int drawablePadding = getCompoundDrawablePadding();
            // TextView draws each drawable at its edge offset by the drawable's bounds, so moving
            // the bounds moves the drawable next to the text.
            if (left != null) {
                Rect bounds = left.getBounds();
                int width = bounds.width();
                int shift = Math.max(0, textLeft - drawablePadding - width - getPaddingLeft());
                if (bounds.left != shift) {
                    left.setBounds(shift, bounds.top, shift + width, bounds.bottom);
                }
            }
            if (right != null) {
                Rect bounds = right.getBounds();
                int width = bounds.width();
                int shift = Math.min(0, textRight + drawablePadding - (getWidth() - getPaddingRight() - width));
                if (bounds.left != shift) {
                    right.setBounds(shift, bounds.top, shift + width, bounds.bottom);
                }
            }
        }
        super.onDraw(canvas);
    }
}
