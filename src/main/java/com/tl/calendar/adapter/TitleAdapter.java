package com.tl.calendar.adapter;

/**
 * The week-title column of the "all" calendar view. CalendarAllFragment only declares a field of
 * this type; nothing builds one.
 */
public class TitleAdapter {
}
