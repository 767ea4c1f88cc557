/*
 * Stand-in for the Banner library (not served by any registry): loads one banner image into its
 * view; the app subclasses it with Glide.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    /** path is an entry of the list given to Banner.setImages. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
