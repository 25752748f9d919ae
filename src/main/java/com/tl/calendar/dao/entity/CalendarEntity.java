/*
 * Mutable record of public fields for one calendar entry: year, month, calendar and week, plus
 * parallel sets of values suffixed _z, _c, _g, _j and _n. It has no behaviour of its own.
 */
package com.tl.calendar.dao.entity;

import java.io.Serializable;

/**
 * Implements Serializable so an instance can pass through Java serialization; every field is a
 * primitive, so all of them are written.
 */
public class CalendarEntity implements Serializable {
    public  int year;
    public  int month;
    public  int calendar;
    public  int week;
    public  boolean start_z;
    public  boolean start_c;
    public  boolean start_g;
    public  boolean start_j;
    public  boolean start_n;
    public  int c_z;
    public  int c_c;
    public  int c_g;
    public  int c_j;
    public  int  year_z;
    public  int  year_j;
    public  int  year_n;
    public  int  year_c;
    public  int  year_g;
    public  int  month_z;
    public  int  month_n;
    public  int  month_c;
    public  int  month_g;
    public  int  month_j;
    public  int  calendar_z;
    public  int  calendar_n;
    public  int  calendar_c;
    public  int  calendar_g;
    public  int  calendar_j;
    public  int  lead_z;
    public  int  lead_c;
    public  int  lead_g;
    public  int  lead_n;
    public  int  lead_j;


    public  int q_z;
    public  int q_c;
    public  int q_g;
    public  int q_j;

    public  int lead;
    public  int calendarType;
}
