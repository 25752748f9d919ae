package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * The app's way of drawing an image file into an ImageView, given to ISNav.init. Serializable so
 * that it can travel with a configuration in an Intent.
 */
public interface ImageLoader extends Serializable {

    void displayImage(Context context, String path, ImageView imageView, boolean isGif);
}
