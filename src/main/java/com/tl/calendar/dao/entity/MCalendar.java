package com.tl.calendar.dao.entity;

import org.greenrobot.greendao.annotation.Entity;

/**
 * One row of the prebuilt calendar table, read only by dao/MCalendarDao. Rows come in blocks of
 * seven consecutive ids: sort 1-5 are the five calendars, 6 the Gregorian base row (start..stop
 * is its yyyymmdd range), 7 the weekdays. mday2..mday31 hold the day numbers of the block's 30
 * columns; an empty cell is null and formateDay turns it into 0 ("no day").
 * id is a plain int column, not a greenDAO key (callers do getId() + 1 into an int), so the
 * table has no key property.
 */
@Entity
public class MCalendar {

    private int id;
    private int sort;
    private int start;
    private int stop;
    private int yeard;
    private int monthd;
    /** 1 when (yeard, monthd) of this calendar is a leap month. */
    private int lead;
    private int monthStart;
    private int yearStart;
    private Integer mday2;
    private Integer mday3;
    private Integer mday4;
    private Integer mday5;
    private Integer mday6;
    private Integer mday7;
    private Integer mday8;
    private Integer mday9;
    private Integer mday10;
    private Integer mday11;
    private Integer mday12;
    private Integer mday13;
    private Integer mday14;
    private Integer mday15;
    private Integer mday16;
    private Integer mday17;
    private Integer mday18;
    private Integer mday19;
    private Integer mday20;
    private Integer mday21;
    private Integer mday22;
    private Integer mday23;
    private Integer mday24;
    private Integer mday25;
    private Integer mday26;
    private Integer mday27;
    private Integer mday28;
    private Integer mday29;
    private Integer mday30;
    private Integer mday31;

    public MCalendar() {
    }

    /**
     * Gives every empty day cell the value 0, so the Gson form of the row has all 30 keys.
     */
    public void formateDay() {
        Integer[] days = getMdays();
        for (int i = 0; i < days.length; i++) {
            if (days[i] == null) {
                days[i] = 0;
            }
        }
        setMdays(days);
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSort() {
        return this.sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getStart() {
        return this.start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getStop() {
        return this.stop;
    }

    public void setStop(int stop) {
        this.stop = stop;
    }

    public int getYeard() {
        return this.yeard;
    }

    public void setYeard(int yeard) {
        this.yeard = yeard;
    }

    public int getMonthd() {
        return this.monthd;
    }

    public void setMonthd(int monthd) {
        this.monthd = monthd;
    }

    public int getLead() {
        return this.lead;
    }

    public void setLead(int lead) {
        this.lead = lead;
    }

    public int getMonthStart() {
        return this.monthStart;
    }

    public void setMonthStart(int monthStart) {
        this.monthStart = monthStart;
    }

    public int getYearStart() {
        return this.yearStart;
    }

    public void setYearStart(int yearStart) {
        this.yearStart = yearStart;
    }

    /** mday2..mday31 in column order. */
    public Integer[] getMdays() {
        return new Integer[]{
                mday2, mday3, mday4, mday5, mday6, mday7,
                mday8, mday9, mday10, mday11, mday12, mday13,
                mday14, mday15, mday16, mday17, mday18, mday19,
                mday20, mday21, mday22, mday23, mday24, mday25,
                mday26, mday27, mday28, mday29, mday30, mday31};
    }

    /** Sets mday2..mday31 from 30 values in column order. */
    public void setMdays(Integer[] days) {
        mday2 = days[0];
        mday3 = days[1];
        mday4 = days[2];
        mday5 = days[3];
        mday6 = days[4];
        mday7 = days[5];
        mday8 = days[6];
        mday9 = days[7];
        mday10 = days[8];
        mday11 = days[9];
        mday12 = days[10];
        mday13 = days[11];
        mday14 = days[12];
        mday15 = days[13];
        mday16 = days[14];
        mday17 = days[15];
        mday18 = days[16];
        mday19 = days[17];
        mday20 = days[18];
        mday21 = days[19];
        mday22 = days[20];
        mday23 = days[21];
        mday24 = days[22];
        mday25 = days[23];
        mday26 = days[24];
        mday27 = days[25];
        mday28 = days[26];
        mday29 = days[27];
        mday30 = days[28];
        mday31 = days[29];
    }

}
