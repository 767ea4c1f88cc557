/*
 * Stand-in for the SmartRefreshLayout library (not served by any registry): a layout that wraps one
 * content view, refreshes on a pull down at its top and loads more on a pull up at its end.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    /** Share of the finger's travel that moves the content. */
    private static final float DRAG_RATE = 0.5f;
    private static final long SPRING_MILLIS = 250;

    private final int mTouchSlop;
    /** Pull that starts a refresh, and the offset held while it runs. */
    private final int mHeaderHeight;
    /** Pull that starts a load-more, and the offset held while it runs. */
    private final int mFooterHeight;

    private BezierRadarHeader mHeader;
    private BallPulseFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    /** Whether a pull whose action is switched off still drags the content (it springs back). */
    private boolean mEnableOverScrollDrag = true;

    private int mState = STATE_IDLE;
    /** Offset of the content: above 0 it is pulled down, below 0 pulled up. */
    private int mSpinner;
    private ValueAnimator mAnimator;

    private float mDownX;
    private float mDownY;
    private boolean mDragging;
    /** Direction of the current drag: 1 down (refresh side), -1 up (load-more side). */
    private int mDragDirection;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) (100 * density);
        mFooterHeight = (int) (60 * density);
    }

    public void setRefreshHeader(BezierRadarHeader header) {
        if (mHeader != null) {
            removeView(mHeader);
        }
        mHeader = header;
        addView(header, new MarginLayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setRefreshFooter(BallPulseFooter footer) {
        if (mFooter != null) {
            removeView(mFooter);
        }
        mFooter = footer;
        addView(footer, new MarginLayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    public void setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
    }

    // ------------------------------------------------------------------ ending the states

    public void finishRefresh() {
        finishRefresh(0);
    }

    /** Ends a running refresh; a failed one (success false) closes the same way. */
    public void finishRefresh(boolean success) {
        finishRefresh(0);
    }

    @Override
    public void finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == STATE_REFRESHING) {
                    mState = STATE_IDLE;
                    if (mHeader != null) {
                        mHeader.setRefreshing(false);
                    }
                    animateSpinner(0);
                }
            }
        }, Math.max(0, delayed));
    }

    @Override
    public void finishLoadMore() {
        finishLoadMore(0);
    }

    /** Ends a running load-more; a failed one (success false) closes the same way. */
    public void finishLoadMore(boolean success) {
        finishLoadMore(0);
    }

    @Override
    public void finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == STATE_LOADING) {
                    mState = STATE_IDLE;
                    if (mFooter != null) {
                        mFooter.setAnimating(false);
                    }
                    animateSpinner(0);
                }
            }
        }, Math.max(0, delayed));
    }

    // ------------------------------------------------------------------ layout

    private boolean isContent(View child) {
        return child != mHeader && child != mFooter;
    }

    /** The wrapped view: the first child that is neither the header nor the footer. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isContent(child)) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isContent(child) || child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        maxWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(maxWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(maxHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isContent(child) || child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        layoutHeaderAndFooter();
    }

    /** Sizes the header to the gap above the content and the footer to (or into) the gap below. */
    private void layoutHeaderAndFooter() {
        int left = getPaddingLeft();
        int width = Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
        if (mHeader != null) {
            int height = Math.max(0, mSpinner);
            mHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            int top = getPaddingTop();
            mHeader.layout(left, top, left + width, top + height);
        }
        if (mFooter != null) {
            int gap = Math.max(0, -mSpinner);
            int height = mFooter.getSpinnerStyle() == SpinnerStyle.Scale ? gap : mFooterHeight;
            int top = getHeight() - getPaddingBottom() - gap;
            mFooter.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            mFooter.layout(left, top, left + width, top + height);
        }
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isContent(child)) {
                child.setTranslationY(spinner);
            }
        }
        layoutHeaderAndFooter();
    }

    private void animateSpinner(int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mSpinner == target) {
            return;
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(SPRING_MILLIS);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    // ------------------------------------------------------------------ touch

    /**
     * The drag is decided here, before the content sees the move, so the content's own requests
     * not to be intercepted are passed up without stopping this layout from watching.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDragIfPulled(ev);
            default:
                return mDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                // Keep the gesture even over an empty spot of the content, so it can be pulled.
                return getContent() != null;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && !startDragIfPulled(ev)) {
                    return true;
                }
                int travel = (int) ((ev.getY() - mDownY) * DRAG_RATE);
                int max = 2 * (mDragDirection > 0 ? mHeaderHeight : mFooterHeight);
                int spinner = mDragDirection > 0 ? Math.min(Math.max(travel, 0), max) : Math.max(Math.min(travel, 0), -max);
                moveSpinner(spinner);
                if (mDragDirection > 0 && mHeader != null) {
                    mHeader.setDragX(ev.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    releaseDrag(ev.getActionMasked() == MotionEvent.ACTION_UP);
                }
                return true;
            default:
                return mDragging;
        }
    }

    /** Starts a drag when a mostly vertical move pulls an edge that the content cannot scroll. */
    private boolean startDragIfPulled(MotionEvent ev) {
        if (mDragging) {
            return true;
        }
        View content = getContent();
        if (!isEnabled() || content == null || mState != STATE_IDLE) {
            return false;
        }
        float dy = ev.getY() - mDownY;
        float dx = ev.getX() - mDownX;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) < Math.abs(dx)) {
            return false;
        }
        int direction = dy > 0 ? 1 : -1;
        boolean enabled = direction > 0 ? mEnableRefresh : mEnableLoadMore;
        if (!enabled && !mEnableOverScrollDrag) {
            return false;
        }
        // A pull down needs the content at its top (it cannot scroll up), a pull up at its end.
        if (canScroll(content, -direction, mDownX, mDownY)) {
            return false;
        }
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mDragging = true;
        mDragDirection = direction;
        // Count the travel from here, so the content does not jump by the slop.
        mDownY = ev.getY() - direction * mTouchSlop;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    /** Whether the view, or a view under the point inside it, can scroll in that direction. */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float localX = x - view.getLeft() - view.getTranslationX() + view.getScrollX();
            float localY = y - view.getTop() - view.getTranslationY() + view.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (localX >= child.getLeft() + child.getTranslationX() && localX < child.getRight() + child.getTranslationX()
                        && localY >= child.getTop() + child.getTranslationY() && localY < child.getBottom() + child.getTranslationY()
                        && canScroll(child, direction, localX, localY)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** At the end of a drag: start the pulled action if it went far enough, else spring back. */
    private void releaseDrag(boolean released) {
        if (released && mDragDirection > 0 && mEnableRefresh && mSpinner >= mHeaderHeight) {
            mState = STATE_REFRESHING;
            if (mHeader != null) {
                mHeader.setRefreshing(true);
            }
            animateSpinner(mHeaderHeight);
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        } else if (released && mDragDirection < 0 && mEnableLoadMore && -mSpinner >= mFooterHeight) {
            mState = STATE_LOADING;
            if (mFooter != null) {
                mFooter.setAnimating(true);
            }
            animateSpinner(-mFooterHeight);
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore(this);
            }
        } else {
            if (mHeader != null) {
                mHeader.setRefreshing(false);
            }
            animateSpinner(0);
        }
    }
}
