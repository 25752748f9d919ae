package com.tl.calendar.dao.entity;

import org.greenrobot.greendao.annotation.Entity;

/**
 * One month of day data: data is the Gson form of that month's List&lt;CalendarEntity&gt;.
 * Only written (dao/MCalendarDao.dataProcessing), so the table has no key property.
 */
@Entity
public class YearEntity {

    private int year;
    private int month;
    private String data;

    public YearEntity() {
    }

    public int getYear() {
        return this.year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return this.month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public String getData() {
        return this.data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
