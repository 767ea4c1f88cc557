/*
 * Stand-in for the SmartRefreshLayout library (not served by any registry): how a footer shows while
 * the content is pulled up.
 */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** The footer keeps its full height and moves in with the content (the default). */
    Translate,
    /** The footer is stretched to fill exactly the gap that the pull opens. */
    Scale
}
