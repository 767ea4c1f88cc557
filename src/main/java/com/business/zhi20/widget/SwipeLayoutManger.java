package com.business.zhi20.widget;

/**
 * 侧滑条目管理: keeps track of the one SwipeLayout whose menu is open, so a list never has two
 * open rows and a tap elsewhere can close the open one first.
 */
public class SwipeLayoutManger {

    private static final SwipeLayoutManger INSTANCE = new SwipeLayoutManger();

    /**
     * The open (or opening) row, null when every row is closed.
     */
    private SwipeLayout currentLayout;

    private SwipeLayoutManger() {
    }

    public static SwipeLayoutManger getInstance() {
        return INSTANCE;
    }

    void setSwipeLayout(SwipeLayout layout) {
        currentLayout = layout;
    }

    /**
     * Forgets layout if it is the open row.
     */
    void clearSwipeLayout(SwipeLayout layout) {
        if (currentLayout == layout) {
            currentLayout = null;
        }
    }

    /**
     * A row may be swiped when no row is open or when it is the open row itself.
     */
    boolean isCanSwipe(SwipeLayout layout) {
        return currentLayout == null || currentLayout == layout;
    }

    public boolean hasOpenSwipeLayout() {
        return currentLayout != null;
    }

    public void closeOpenSwipeLayout() {
        if (currentLayout != null) {
            SwipeLayout layout = currentLayout;
            currentLayout = null;
            layout.close();
        }
    }
}
