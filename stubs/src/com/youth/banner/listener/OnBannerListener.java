/*
 * Stand-in for the Banner library (not served by any registry): hears a tap on a banner image.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position is the index of the tapped image in the list given to setImages. */
    void OnBannerClick(int position);
}
