/*
 * Dialog in the LoadingDialog style that shows an optional message. The constructor runs init
 * before setMessage because setMessage writes into tv_title, which init looks up after inflating
 * the layout.
 */
package com.tl.calendar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.tl.calendar.R;
import com.tl.calendar.tools.TextUtils;

public class LoadingDialog extends Dialog {
    private TextView tv_title;

    public LoadingDialog(@NonNull Context context, String message) {
        super(context, R.style.LoadingDialog);
        init();
        setMessage(message);
    }

    public void init() {
        setContentView(R.layout.loading_dialog);
        tv_title = (TextView) findViewById(R.id.tv_title);
        // The back key can close it, but a touch outside cannot.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    public  void  setMessage(String message){
        if(!TextUtils.isEmpty(message)){
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(message);
        }


    }
}
