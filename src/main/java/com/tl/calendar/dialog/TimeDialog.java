/*
 * Bottom-anchored year and month picker built from dialog_time with two WheelPicker wheels. init
 * fills the wheels with years 1 to 2100 and months 1 to 12, preselects the constructor's values
 * and shows the dialog itself, so creating one displays it. OK reports the chosen year and month
 * to the nested listener and then dismisses. Cancel dismisses first and then calls its listener.
 */
package com.tl.calendar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.aigestudio.wheelpicker.WheelPicker;
import com.tl.calendar.R;
import com.tl.calendar.myinterface.onCancelListener;

import java.util.ArrayList;

public class TimeDialog extends Dialog {

    private onCancelListener onCancelListener;

    int year;
    int month;

    private onConfirmListener onConfirmListener;

    /**
     * year and month are assigned before init because init uses them to pick the starting wheel
     * positions.
     */
    public TimeDialog(@NonNull Context context,int year,int month){
        super(context, R.style.LoadingDialog);
        this.year=year;
        this.month=month;
        init();
    }
    public void init() {
        setContentView(R.layout.dialog_time);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        setCanceledOnTouchOutside(true);
        // MATCH_PARENT, so the dialog spans the full window width.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onCancelListener != null) {
                    onCancelListener.cancel();
                }
            }
        });
        WheelPicker  wheel_year = dialogWindow.findViewById(R.id.wheel);
        WheelPicker  wheel_month = dialogWindow.findViewById(R.id.whee2);
        ArrayList<String> list_year=new ArrayList<>();
        // Position p holds year p + 1, so the list runs from 1 to 2100 and a given year sits at
        // index year - 1.
        for(int i=1;i<2101;i++){
            list_year.add(i+"");
        }
        wheel_year.setData(list_year);
        // For year 2024 this selects index 2023, the entry "2024".
        wheel_year.setSelectedItemPosition(year-1);


        ArrayList<String> list_month=new ArrayList<>();
        for(int i=1;i<13;i++){
            list_month.add(i+"");
        }
        wheel_month.setData(list_month);
        wheel_month.setSelectedItemPosition(month-1);

        dialogWindow.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirmListener != null) {
                    // Positions are turned back into values by adding 1: month position 0 reports
                    // month 1, and year position 2023 reports 2024.
                    onConfirmListener.confirm(wheel_year.getCurrentItemPosition()+1,wheel_month.getCurrentItemPosition()+1);
                }
                dismiss();
                }
        });
        // Listeners set after construction still apply, since the click handlers read those fields
        // only when a button is pressed.
        show();
    }


    public void setOnConfirmListener(onConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public void setOnCancelListener(onCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public interface onConfirmListener {
        void confirm(int year,int month);
    }

}
