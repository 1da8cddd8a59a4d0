/*
 * Stand-in for com.youth.banner's ImageLoader (the library isn't served): the app's loader puts the
 * image at path into the banner's ImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
