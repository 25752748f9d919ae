package com.yuyh.library.imgsel.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils {

    /**
     * The selector's folder in the app's external cache (internal cache when no external storage
     * is mounted), created if missing, so files can be written straight into it.
     */
    public static String createRootPath(Context context) {
        File cache = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cache = context.getExternalCacheDir();
        }
        if (cache == null) {
            cache = context.getCacheDir();
        }
        File root = new File(cache, "imgsel");
        root.mkdirs();
        return root.getAbsolutePath();
    }
}
