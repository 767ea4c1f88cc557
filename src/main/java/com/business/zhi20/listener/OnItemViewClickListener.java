package com.business.zhi20.listener;

import android.view.View;

/**
 * 列表条目点击回调, also handing over the row's view so the caller can change it in place.
 */
public interface OnItemViewClickListener {

    void onItemClick(int position, View view);
}
