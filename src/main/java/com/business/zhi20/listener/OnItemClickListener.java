package com.business.zhi20.listener;

/**
 * 列表条目点击回调: position is the adapter position of the tapped row.
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
