package com.tl.calendar.entity;

/**
 * The day's text: {"success": bool, "dayInfo": "<html fragment>"}.
 */
public class TodayContentEntity {
    private boolean success;
    private String dayInfo;

    public boolean isSuccess() {
        return success;
    }

    public String getDayInfo() {
        return dayInfo;
    }
}
