/*
 * Confirm-or-cancel dialog built from dialog_msg. init shows msg, centres the window at three
 * quarters of the window width and wires the two buttons. Each button dismisses the dialog unless
 * prohibitClose is set, then calls its listener if one is registered, so callers can keep the
 * dialog open and react inside the listener.
 */
package com.tl.calendar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tl.calendar.R;
import com.tl.calendar.myinterface.onCancelListener;
import com.tl.calendar.myinterface.onConfirmListener;
import com.tl.calendar.tools.Tools;

public class MsgDialog extends Dialog {
    String msg;
    /**
     * When true, both buttons leave the dialog open, but their listeners still run. It is read at
     * click time, so it can be changed after init.
     */
    boolean prohibitClose=false;
    onConfirmListener onConfirmListener;

    onCancelListener onCancelListener;
    public MsgDialog(@NonNull Context context, String msg) {
        super(context);
        // msg must be assigned before init, which copies it into the text view once; later changes
        // to the field do not reach the view.
        this.msg=msg;
        init();
    }

    public boolean isProhibitClose() {
        return prohibitClose;
    }

    public void setProhibitClose(boolean prohibitClose) {
        this.prohibitClose = prohibitClose;
    }

    protected MsgDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    public MsgDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

   public  void  setOnConfirmListener(onConfirmListener onConfirmListener){
        this.onConfirmListener=onConfirmListener;
    }
    public  void  setOnCancelListener(onCancelListener onCancelListener){
        this.onCancelListener=onCancelListener;
    }
    public void init() {
        setContentView(R.layout.dialog_msg);
        Window dialogWindow = this.getWindow();
        TextView text = dialogWindow.findViewById(R.id.text);
        text.setText(msg);
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Touching outside closes the dialog without running either listener.
        setCanceledOnTouchOutside(true);
        // The integer division happens first: a window 1080 px wide gives 1080 / 4 = 270, times 3
        // = 810 px.
        lp.width = Tools.getWindowWidth(getContext()) / 4 * 3;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!prohibitClose){
                    dismiss();
                }
                if(onCancelListener!=null){
                    onCancelListener.cancel();
                }
            }
        });
        dialogWindow.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!prohibitClose){
                    dismiss();
                }
                if(onConfirmListener!=null){
                    onConfirmListener.confirm();
                }
            }
        });
    }



}
