package com.tl.calendar.tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission helpers. The answer to requestPermissions arrives in the activity's
 * onRequestPermissionsResult with the request code given here.
 */
public class PermissionUtil {

    /**
     * True only if there is at least one result and every result is PERMISSION_GRANTED. A cancelled
     * request gives an empty array, which counts as not granted.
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

    /**
     * True if every permission is granted.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * context must be an Activity; the system dialog is shown over it. Any other context requests
     * nothing.
     */
    public static void requestPermissions(Context context, int requestCode, String... perms) {
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, perms, requestCode);
        }
    }
}
