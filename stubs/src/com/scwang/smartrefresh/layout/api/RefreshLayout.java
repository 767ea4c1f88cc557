/*
 * Stand-in for the SmartRefreshLayout library (not served by any registry): the layout as the
 * refresh and load-more listeners see it, to end the state they were called for.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends a running refresh after delayed milliseconds. */
    void finishRefresh(int delayed);

    /** Ends a running load-more now. */
    void finishLoadMore();

    /** Ends a running load-more after delayed milliseconds. */
    void finishLoadMore(int delayed);
}
