/*
 * Plain holder that groups the data for one calendar view: a calendar type, five lead_ counters, a
 * festival list and three lists of CalendarEntity records (data, lastData and nextData). Its
 * package-private fields are reached through plain getters and setters.
 */
package com.tl.calendar.dao.entity;

import com.tl.calendar.entity.FestivalEntity;

import java.util.List;

public class CalendarAllEntity {
    /**
     * Stays 0, like each lead_ field, until its setter is called.
     */
    int calendar_type;
    int lead_z;
    int lead_c;
    int lead_g;
    int lead_j;
    int lead_n;

    /**
     * The setter stores the caller's list reference itself, so later changes the caller makes show
     * through getFestivaData. The same holds for the three CalendarEntity lists.
     */
    List<FestivalEntity.DataBean> festivaData;
    List<CalendarEntity> data;
    List<CalendarEntity> lastData;
    List<CalendarEntity> nextData;

    public int getCalendar_type() {
        return calendar_type;
    }

    public void setCalendar_type(int calendar_type) {
        this.calendar_type = calendar_type;
    }

    public int getLead_z() {
        return lead_z;
    }

    public void setLead_z(int lead_z) {
        this.lead_z = lead_z;
    }

    public int getLead_c() {
        return lead_c;
    }

    public void setLead_c(int lead_c) {
        this.lead_c = lead_c;
    }

    public int getLead_g() {
        return lead_g;
    }

    public void setLead_g(int lead_g) {
        this.lead_g = lead_g;
    }

    public int getLead_j() {
        return lead_j;
    }

    public void setLead_j(int lead_j) {
        this.lead_j = lead_j;
    }

    public int getLead_n() {
        return lead_n;
    }

    public void setLead_n(int lead_n) {
        this.lead_n = lead_n;
    }

    public List<FestivalEntity.DataBean> getFestivaData() {
        return festivaData;
    }

    public void setFestivaData(List<FestivalEntity.DataBean> festivaData) {
        this.festivaData = festivaData;
    }

    public List<CalendarEntity> getData() {
        return data;
    }

    public void setData(List<CalendarEntity> data) {
        this.data = data;
    }

    public List<CalendarEntity> getLastData() {
        return lastData;
    }

    public void setLastData(List<CalendarEntity> lastData) {
        this.lastData = lastData;
    }

    public List<CalendarEntity> getNextData() {
        return nextData;
    }

    public void setNextData(List<CalendarEntity> nextData) {
        this.nextData = nextData;
    }
}
