package com.tl.calendar.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The Tibetan-calendar variant of PickTimeView. The Tibetan year, month and day travel as the
 * year, month and day fields of a java.util.Calendar, in millis as PickTimeView uses them. With
 * setZL(true) every month offers days 1 to 30; a day that the Gregorian month lacks (30 February)
 * rolls over into the next month in the reported millis.
 */
public class PickTimeViewZL extends PickTimeView {
    /**
     * Days in every month of the Tibetan calendar's numbering.
     */
    private static final int ZL_DAYS = 30;

    private boolean zl = false;
    private onSelectedChangeListener listener;

    public PickTimeViewZL(Context context) {
        this(context, null);
    }

    public PickTimeViewZL(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface onSelectedChangeListener {
        void onSelected(PickTimeViewZL view, long timeMillis);

        void onSelectedRight(PickTimeViewZL view, int curday);

        void onSelectedZL(String year, String month, String day);
    }

    public void setOnSelectedChangeListener(onSelectedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * true: the day wheel offers 1 to 30 in every month.
     */
    public void setZL(boolean zl) {
        this.zl = zl;
        updateDayRange();
    }

    @Override
    int getMaxDay(int year, int month) {
        return zl ? ZL_DAYS : super.getMaxDay(year, month);
    }

    @Override
    void onDateSelected(int year, int month, int day) {
        if (listener != null) {
            listener.onSelected(this, toMillis(year, month, day));
            listener.onSelectedZL(String.valueOf(year), String.valueOf(month), String.valueOf(day));
        }
    }
}
