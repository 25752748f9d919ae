package com.tl.calendar.entity;

import com.pelnodor.languagelib.LanguageType;

import java.util.List;

/**
 * One month of a festival file (assets/festival1/2/3.json): {"data": [DataBean, ...]}. The files
 * hold twelve of these, index 0 being month 1.
 */
public class FestivalEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A festival: the day it falls on, its names in Chinese (text), Tibetan (text_z) and English
     * (text_e) and, for Gregorian rules like "the second Sunday", the weekday rule. Sorted by day
     * only, so a stable sort keeps the order of festivals on the same day.
     */
    public static class DataBean implements Comparable<DataBean> {
        private int day;
        private String text;
        private String text_z;
        private String text_e;
        /**
         * "1" when the festival is "the iweek-th weekday iweekday of the month" (counted from the
         * month's end when is_reverse is "1").
         */
        private String is_week;
        private String iweek;
        private String iweekday;
        private String is_reverse;
        /**
         * Weekday, 0 = Sunday.
         */
        private int week;
        /**
         * Gregorian month, 1–12.
         */
        public int month;

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getText_z() {
            return text_z;
        }

        public void setText_z(String text_z) {
            this.text_z = text_z;
        }

        public String getText_e() {
            return text_e;
        }

        public void setText_e(String text_e) {
            this.text_e = text_e;
        }

        public String getIs_week() {
            return is_week;
        }

        public String getIweek() {
            return iweek;
        }

        public String getIweekday() {
            return iweekday;
        }

        public String getIs_reverse() {
            return is_reverse;
        }

        public int getWeek() {
            return week;
        }

        public void setWeek(int week) {
            this.week = week;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        /**
         * The name for the UI language: English for type 1, Tibetan for type 4, Chinese otherwise.
         */
        public String getMText(int languageType) {
            if (languageType == LanguageType.LANGUAGE_EN) {
                return text_e;
            }
            if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
                return text_z;
            }
            return text;
        }

        @Override
        public int compareTo(DataBean other) {
            return day < other.day ? -1 : (day == other.day ? 0 : 1);
        }
    }
}
