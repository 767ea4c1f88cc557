package com.business.zhi20.widget.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标: a small count shown on the top right corner of another view (setTargetView). It hides
 * itself while its text is empty, so setText(null) removes the badge.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setPadding(dip2px(5), dip2px(1), dip2px(5), dip2px(1));
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        setVisibility(text == null || text.toString().trim().length() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the badge on target. target is put into a FrameLayout that takes its place (and its
     * layout params) in its parent, and the badge is added to that frame at the top right.
     */
    public void setTargetView(View target) {
        ViewParent currentParent = getParent();
        if (currentParent instanceof ViewGroup) {
            ((ViewGroup) currentParent).removeView(this);
        }
        if (target == null) {
            return;
        }
        ViewParent targetParent = target.getParent();
        if (targetParent instanceof FrameLayout) {
            ((FrameLayout) targetParent).addView(this);
        } else if (targetParent instanceof ViewGroup) {
            ViewGroup parentContainer = (ViewGroup) targetParent;
            int index = parentContainer.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parentContainer.removeView(target);

            FrameLayout badgeContainer = new FrameLayout(getContext());
            // The frame takes the target's place: same index and layout params.
            parentContainer.addView(badgeContainer, index, targetParams);
            // A wrapping target keeps wrapping; a sized one fills the frame that took its size.
            badgeContainer.addView(target, new FrameLayout.LayoutParams(
                    targetParams.width == ViewGroup.LayoutParams.WRAP_CONTENT ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                    targetParams.height == ViewGroup.LayoutParams.WRAP_CONTENT ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT));
            badgeContainer.addView(this);
        }
    }

    /**
     * Margins of the badge inside the target's frame, in dp.
     */
    public void setBadgeMargin(int leftDipMargin, int topDipMargin, int rightDipMargin, int bottomDipMargin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.leftMargin = dip2px(leftDipMargin);
        params.topMargin = dip2px(topDipMargin);
        params.rightMargin = dip2px(rightDipMargin);
        params.bottomMargin = dip2px(bottomDipMargin);
        setLayoutParams(params);
    }

    private int dip2px(float dip) {
        return (int) (dip * getResources().getDisplayMetrics().density + 0.5f);
    }
}
