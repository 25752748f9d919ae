package com.tl.calendar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * A date picker of three wheels: year, month and day. The years are those the calendar data
 * covers (1 to 2101). When the user settles on a date, the listener's onSelected gets it as the
 * millis of that date in the device's zone; setTimeMillis moves the wheels without calling the
 * listener.
 */
public class PickTimeView extends LinearLayout {
    /**
     * The calendar data holds assets/aa/1.dat to aa/2101.dat.
     */
    public static final int MIN_YEAR = 1;
    public static final int MAX_YEAR = 2101;

    final NumberPicker yearWheel;
    final NumberPicker monthWheel;
    final NumberPicker dayWheel;
    private int viewType = 1;
    private onSelectedChangeListener listener;
    /**
     * Wheels that are being dragged or are flinging; a change is reported once all have stopped.
     */
    private int scrollingWheels = 0;
    private boolean changePending = false;

    public PickTimeView(Context context) {
        this(context, null);
    }

    public PickTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearWheel = addWheel(MIN_YEAR, MAX_YEAR);
        monthWheel = addWheel(1, 12);
        dayWheel = addWheel(1, 31);
        yearWheel.setWrapSelectorWheel(false);
        setTimeMillis(System.currentTimeMillis());
    }

    public interface onSelectedChangeListener {
        void onSelected(PickTimeView view, long timeMillis);

        void onSelectedRight(PickTimeView view);
    }

    public void setOnSelectedChangeListener(onSelectedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 1: year, month and day wheels, the only type there is.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Shows the year, month and day of millis in the device's zone. The listener is not called.
     */
    public void setTimeMillis(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        yearWheel.setValue(calendar.get(Calendar.YEAR));
        monthWheel.setValue(calendar.get(Calendar.MONTH) + 1);
        updateDayRange();
        dayWheel.setValue(calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Days in the month (month 1–12) by the Gregorian rule the calendar data uses.
     */
    public static int getMaxDayOfMonth(int year, int month) {
        switch (month) {
            case 2:
                boolean leap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
                return leap ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 31;
        }
    }

    /**
     * The last day the day wheel offers for the shown year and month.
     */
    int getMaxDay(int year, int month) {
        return getMaxDayOfMonth(year, month);
    }

    void updateDayRange() {
        // NumberPicker moves the value into the new range by itself.
        dayWheel.setMaxValue(getMaxDay(yearWheel.getValue(), monthWheel.getValue()));
    }

    /**
     * Reports the wheels' date to the listener.
     */
    void onDateSelected(int year, int month, int day) {
        if (listener != null) {
            listener.onSelected(this, toMillis(year, month, day));
        }
    }

    /**
     * The millis of year-month-day, 00:00 in the device's zone. Calendar is lenient, so a day past
     * the month's end rolls into the next month.
     */
    static long toMillis(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar.getTimeInMillis();
    }

    private NumberPicker addWheel(int min, int max) {
        final NumberPicker wheel = new NumberPicker(getContext());
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Called only for the user's changes, never for setValue.
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker != dayWheel) {
                    updateDayRange();
                }
                changePending = true;
                if (scrollingWheels == 0) {
                    reportChange();
                }
            }
        });
        wheel.setOnScrollListener(new NumberPicker.OnScrollListener() {
            private boolean scrolling = false;

            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                boolean nowScrolling = scrollState != SCROLL_STATE_IDLE;
                if (nowScrolling != scrolling) {
                    scrolling = nowScrolling;
                    scrollingWheels += nowScrolling ? 1 : -1;
                }
                if (scrollingWheels == 0 && changePending) {
                    reportChange();
                }
            }
        });
        addView(wheel, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private void reportChange() {
        changePending = false;
        onDateSelected(yearWheel.getValue(), monthWheel.getValue(), dayWheel.getValue());
    }
}
