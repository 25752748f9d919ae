package com.yuyh.library.imgsel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

public class PermissionUtil {

    /**
     * True only if there is at least one result and every one is granted; an interrupted request
     * gives an empty array.
     */
    public static boolean checkHaveAllPermissions(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * A support Fragment asks through itself, so its own onRequestPermissionsResult gets the
     * answer; an Activity asks through ActivityCompat.
     */
    public static void requestPermissions(Object source, int requestCode, String... permissions) {
        if (source instanceof Fragment) {
            ((Fragment) source).requestPermissions(permissions, requestCode);
        } else if (source instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) source, permissions, requestCode);
        } else {
            throw new IllegalArgumentException("source must be an Activity or a support Fragment");
        }
    }
}
