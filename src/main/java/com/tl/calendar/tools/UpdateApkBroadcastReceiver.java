/*
 * Handles the broadcast sent from the download-error notification by calling UpdateAPK.download
 * again.
 */
package com.tl.calendar.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UpdateApkBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //update_apk
        UpdateAPK.download(context);
    }
}
