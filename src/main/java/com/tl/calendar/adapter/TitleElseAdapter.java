package com.tl.calendar.adapter;

import android.content.Context;

/**
 * The title column beside a month grid, one row per week. CalendarElseFragment keeps the row count
 * up to date but never attaches it to a list, so it holds just the count.
 */
public class TitleElseAdapter {
    private final Context context;
    private int count;

    public TitleElseAdapter(Context context) {
        this.context = context;
    }

    /**
     * The number of week rows.
     */
    public void setCount(int count) {
        this.count = count;
    }
}
