package com.business.zhi20.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 侧滑删除条目: a row whose first child is the content and whose second child is a menu (e.g. a
 * delete button) lying to the right of it. Dragging the content to the left reveals the menu;
 * on release the row snaps open or closed. SwipeLayoutManger keeps at most one row open. A tap
 * that is no drag goes to the row's OnClickListener.
 */
public class SwipeLayout extends FrameLayout {

    private View contentView;
    private View menuView;
    private int menuWidth;
    private ViewDragHelper dragHelper;
    private OnSwipLayoutChangeListener listener;
    private boolean isOpen;
    private float downX;
    private float downY;
    private int touchSlop;
    /**
     * Whether the current touch may slide this row; fixed at the touch's ACTION_DOWN.
     */
    private boolean swipeAllowed;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public interface OnSwipLayoutChangeListener {
        void open();

        /**
         * The content moved; left and right are its new edges in this layout.
         */
        void move(int left, int right);

        void close();
    }

    public void setListener(OnSwipLayoutChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(0);
        menuView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (contentView == null || menuView == null) {
            return;
        }
        menuWidth = menuView.getMeasuredWidth();
        int offset = isOpen ? -menuWidth : 0;
        contentView.layout(offset, 0, offset + contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        int menuLeft = contentView.getRight();
        menuView.layout(menuLeft, 0, menuLeft + menuWidth, menuView.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (contentView == null || menuView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        // While another row is open this row does not slide; a tap on it reaches its click
        // listener, which closes the open row.
        if (!SwipeLayoutManger.getInstance().isCanSwipe(this)) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (contentView == null || menuView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                swipeAllowed = SwipeLayoutManger.getInstance().isCanSwipe(this);
                break;
            case MotionEvent.ACTION_MOVE:
                // A mostly horizontal move belongs to this row, not to the scrolling list.
                if (swipeAllowed && Math.abs(event.getX() - downX) > Math.abs(event.getY() - downY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                    performClick();
                }
                break;
        }
        if (swipeAllowed) {
            dragHelper.processTouchEvent(event);
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Slides the menu open and makes this the open row.
     */
    public void open() {
        SwipeLayoutManger.getInstance().setSwipeLayout(this);
        if (contentView != null && dragHelper.smoothSlideViewTo(contentView, -menuWidth, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Slides the menu closed.
     */
    public void close() {
        SwipeLayoutManger.getInstance().clearSwipeLayout(this);
        if (contentView != null && dragHelper.smoothSlideViewTo(contentView, 0, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == contentView || child == menuView;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return menuWidth;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (child == contentView) {
                return Math.max(-menuWidth, Math.min(0, left));
            }
            int menuLeft = getWidth() - menuWidth;
            return Math.max(menuLeft, Math.min(getWidth(), left));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // The two children move together.
            if (changedView == contentView) {
                menuView.offsetLeftAndRight(dx);
            } else {
                contentView.offsetLeftAndRight(dx);
            }
            int contentLeft = contentView.getLeft();
            if (contentLeft == 0 && isOpen) {
                isOpen = false;
                SwipeLayoutManger.getInstance().clearSwipeLayout(SwipeLayout.this);
                if (listener != null) {
                    listener.close();
                }
            } else if (contentLeft == -menuWidth && !isOpen && menuWidth > 0) {
                isOpen = true;
                SwipeLayoutManger.getInstance().setSwipeLayout(SwipeLayout.this);
                if (listener != null) {
                    listener.open();
                }
            } else if (contentLeft != 0 && dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
                // A row being dragged open counts as the open row.
                SwipeLayoutManger.getInstance().setSwipeLayout(SwipeLayout.this);
            }
            if (listener != null) {
                listener.move(contentView.getLeft(), contentView.getRight());
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Opens on a fling to the left or when more than half the menu shows.
            if (xvel < -1000 || (xvel <= 1000 && contentView.getLeft() < -menuWidth / 2)) {
                open();
            } else {
                close();
            }
        }
    }
}
