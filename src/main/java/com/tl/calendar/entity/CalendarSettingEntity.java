/*
 * Holds display switches as booleans: calendarAll starts true and the five calendar_ flags start
 * false, each with a plain getter and setter.
 */
package com.tl.calendar.entity;

public class CalendarSettingEntity {

     /**
      * Each setter changes only its own field, and nothing here keeps calendarAll in step with the
      * five flags below, so callers decide how they combine.
      */
     boolean calendarAll = true;

     boolean calendar_z = false;
     boolean calendar_c = false;
     boolean calendar_g = false;
     boolean calendar_j = false;
     boolean calendar_n = false;


    public boolean isCalendarAll() {
        return calendarAll;
    }

    public void setCalendarAll(boolean calendarAll) {
        this.calendarAll = calendarAll;
    }

    public boolean isCalendar_z() {
        return calendar_z;
    }

    public void setCalendar_z(boolean calendar_z) {
        this.calendar_z = calendar_z;
    }

    public boolean isCalendar_c() {
        return calendar_c;
    }

    public void setCalendar_c(boolean calendar_c) {
        this.calendar_c = calendar_c;
    }

    public boolean isCalendar_g() {
        return calendar_g;
    }

    public void setCalendar_g(boolean calendar_g) {
        this.calendar_g = calendar_g;
    }

    public boolean isCalendar_j() {
        return calendar_j;
    }

    public void setCalendar_j(boolean calendar_j) {
        this.calendar_j = calendar_j;
    }

    public boolean isCalendar_n() {
        return calendar_n;
    }

    public void setCalendar_n(boolean calendar_n) {
        this.calendar_n = calendar_n;
    }



}
