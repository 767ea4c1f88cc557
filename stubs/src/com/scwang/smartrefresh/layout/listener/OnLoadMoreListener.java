/*
 * Stand-in for the SmartRefreshLayout library (not served by any registry): hears a load-more that a
 * pull up at the end of the content started.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    /** Called once per load; the screen ends it with refreshLayout.finishLoadMore(...). */
    void onLoadMore(RefreshLayout refreshLayout);
}
