package com.tl.calendar.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.tl.calendar.R;

/**
 * The first-run privacy notice. The layout is set here, so the caller can look up tv_privacy_tips,
 * btn_exit and btn_enter before show() and fill them in. Back and taps outside do not close it;
 * only the caller's buttons do.
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
