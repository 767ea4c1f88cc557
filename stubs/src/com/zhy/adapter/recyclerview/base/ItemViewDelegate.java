/*
 * Stand-in for the BaseRecyclerViewAdapter library (not served by any registry): one kind of row of
 * a MultiItemTypeAdapter, with its layout, the test for the items it draws, and its binding.
 */
package com.zhy.adapter.recyclerview.base;

public interface ItemViewDelegate<T> {

    /** The layout inflated for each row of this kind. */
    int getItemViewLayoutId();

    /** Whether this delegate draws the item at this position. */
    boolean isForViewType(T item, int position);

    /** Fills the row's views from the item. */
    void convert(ViewHolder holder, T t, int position);
}
