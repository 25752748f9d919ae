/*
 * Shows short text messages through one shared, centered Toast that is created lazily and then
 * reused for every later message.
 */
package com.tl.calendar.tools;

import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.tl.calendar.MApplication;

/**
 * Toast统一管理类
 */

public class ToastUtil {

    /**
     * Created on first use and never cleared, so every call works on this one instance.
     */
    private static Toast mToast;
 
    /**
     * 显示吐司
     */
    public static void showMessage(String strMsg) {
        if (mToast != null) {
            // Only below API 14 is the current toast cancelled before reuse; newer versions just
            // replace its text.
            if (Build.VERSION.SDK_INT < 14) {
                mToast.cancel();
            }
        } else {
            mToast = getToast();
        }
        // A null or empty message shows nothing, although the first call still creates the toast.
        if (!TextUtils.isEmpty(strMsg)) {
            mToast.setText(strMsg);
            mToast.show();
        }
    }

    /**
     * 创建居中显示的吐司
     *
     * @return
     */
    public static Toast getToast() {
        // Built on the application context with empty text; showMessage fills in the text later.
        Toast toast = Toast.makeText(MApplication.getInstance(), "", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

}
