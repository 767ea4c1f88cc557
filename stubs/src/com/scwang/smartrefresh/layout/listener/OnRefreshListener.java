/*
 * Stand-in for the SmartRefreshLayout library (not served by any registry): hears a refresh that a
 * pull down at the top of the content started.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    /** Called once per refresh; the screen ends it with refreshLayout.finishRefresh(...). */
    void onRefresh(RefreshLayout refreshLayout);
}
