package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

/**
 * Entry point of the image selector. Nothing in the app opens the selector, so the two screens
 * are the system's: the image chooser and the camera. Their results are the system's own (URIs,
 * a thumbnail), not the "result" path extras that BaseActivity/BaseFragment read.
 */
public class ISNav {

    private static ISNav instance;

    private ImageLoader imageLoader;

    private ISNav() {
    }

    public static synchronized ISNav getInstance() {
        if (instance == null) {
            instance = new ISNav();
        }
        return instance;
    }

    /**
     * Keeps the loader that draws the images of the list.
     */
    public void init(ImageLoader loader) {
        this.imageLoader = loader;
    }

    /**
     * Opens the system's image chooser for a result; several images when config.multiSelect.
     * source is an Activity or a support Fragment.
     */
    public void toListActivity(Object source, ISListConfig config, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.multiSelect);
        start(source, intent, requestCode);
    }

    /**
     * Opens the system's camera for a result. source is an Activity or a support Fragment.
     */
    public void toCameraActivity(Object source, ISCameraConfig config, int requestCode) {
        start(source, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
    }

    private static void start(Object source, Intent intent, int requestCode) {
        if (source instanceof Fragment) {
            ((Fragment) source).startActivityForResult(intent, requestCode);
        } else if (source instanceof Activity) {
            ((Activity) source).startActivityForResult(intent, requestCode);
        } else {
            throw new IllegalArgumentException("source must be an Activity or a support Fragment");
        }
    }
}
