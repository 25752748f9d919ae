/*
 * Turns a binary day table into per-month CalendarEntity lists, then decorates a month view with
 * month starts, leap months and festivals. Each day record is one weekday byte followed by six
 * 10-byte blocks: the _z, _j, _c, _g and _n calendars, then the Gregorian date, each holding a
 * day, a little-endian year, a month and four flag bytes. getYear is the main path: it asks
 * getData3 for the previous, current and next Gregorian month, runs setLead across them in date
 * order, then matches the JSON festival lists from assets day by day, calling isLeadDay to skip
 * leap months. The festival and song lists are static caches that are filled on first use and
 * shared by every later call. fileSegmentation splits one big table on external storage into
 * per-year files in the same aa/<year>.dat layout that getData3 reads from assets.
 */
package com.tl.calendar.tools;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.tl.calendar.dao.entity.CalendarAllEntity;
import com.tl.calendar.dao.entity.CalendarEntity;
import com.tl.calendar.entity.DaoGeEntity;
import com.tl.calendar.entity.FestivalEntity;
import com.tl.calendar.retrofit.gson.GsonUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class ReadFileInIndex {

    /**
     * Cache of festival1.json, filled by getFestival, with one FestivalEntity per month so that
     * month n reads index n-1. It stays null until a load succeeds.
     */
    static List<FestivalEntity> festivaData;
    /**
     * Cache of festival3.json, filled by getFestival_z and looked up by an _z month number.
     */
    static List<FestivalEntity> festivaData_z;
    /**
     * Cache of festival2.json, filled by getFestival_g and looked up by Gregorian month.
     */
    static List<FestivalEntity> festivaData_g;
    /**
     * Cache of songs1.json, returned by getDaoGeList for type 1.
     */
    static List<DaoGeEntity> daogeData;
    /**
     * Cache of songs2.json, returned by getDaoGeList for type 2.
     */
    static List<DaoGeEntity> geyanData;


    /**
     * Months with 31 days; the month-length code gives February 28 or 29 and every other month 30.
     */
    static int[] bigDay = {1, 3, 5, 7, 8, 10, 12};

    /**
     * Splits the whole table in data.dat on external storage into one file per year,
     * aa/<year>.dat, for years 1 to 2101, copying each day record byte for byte and logging a
     * readable line per block. The aa directory must already exist, because createNewFile does not
     * create parent folders. Any exception ends the whole run and is only printed, so the years
     * already written stay on disk.
     */
    public static void fileSegmentation() {


        String filename = Environment.getExternalStorageDirectory().getAbsolutePath() + "/data.dat";
        try {
            File file = new File(filename);
            RandomAccessFile inputStream = new RandomAccessFile(file, "r");

            // The big file starts with a 4-byte header that the per-year files do not carry, so
            // reading begins at offset 4 and the split files start directly with the first day
            // record.
            inputStream.seek(4);

            byte[] weekBytes = new byte[1];
            byte[] dataBytes = new byte[10];

            String result = "";
            int year, month, day;
            // Years run from 1 up to 2101 inclusive. The input must hold them back to back in this
            // order, because the read position is never reset between years.
            for (year = 1; year < 2102; year++) {
                boolean all;
                int myear = 0;
                List<List<CalendarEntity>> yearData = new ArrayList<>();
                File writeFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/aa/" + year + ".dat");
                if (!writeFile.exists())
                    writeFile.createNewFile();
                // Opening the stream truncates any existing file, so a rerun overwrites each year
                // instead of appending to it.
                FileOutputStream outputStream = new FileOutputStream(writeFile);

                for (month = 1; month < 13; month++) {
                    // The table ends after January 2101, so the last year gets a single month.
                    if (year == 2101 && month == 2) {
                        break;
                    }

                    all = false;
                    // day becomes the month's length: 31 for months in bigDay, 28 or 29 for
                    // February, otherwise 30. It is the Gregorian day number that closes the month
                    // in the record loop below.
                    day = 30;
                    if (month != 2) {
                        for (int bigDayMonth : bigDay) {
                            if (bigDayMonth == month) {
                                day = 31;
                                break;
                            }
                        }
                    } else {
                        // Gregorian leap rule. 2000 is divisible by 400 and gets 29 days; 1900 is
                        // divisible by 100 but not by 400 and gets 28; 2024 gets 29.
                        if ((year % 4 == 0 && year % 100 != 0) || (year % 100 == 0 && year % 400 == 0)) {
                            day = 29;
                        } else {
                            day = 28;
                        }
                    }
                    List<CalendarEntity> datas = new ArrayList<>();
                    // Up to 42 day records are read per month, but the loop stops after the record
                    // whose Gregorian day equals the month length. A 31-day month therefore copies
                    // 31 records when the table holds one record per Gregorian day. Each record is
                    // 61 bytes: the weekday byte plus six 10-byte blocks.
                    for (int i = 0; i < 42; i++) {
                        inputStream.read(weekBytes);
                        // Every byte read is written out at once, so the per-year file is an exact
                        // copy of the records consumed, without the header.
                        outputStream.write(weekBytes);
                        CalendarEntity calendarEntity = new CalendarEntity();
                        // The six blocks come in a fixed order, j = 0..5: _z, _j, _c, _g, _n, then
                        // Gregorian. Only j == 5 adds the entity and tests for the end of the
                        // month.
                        for (int j = 0; j <= 5; j++) {
                            inputStream.read(dataBytes);
                            outputStream.write(dataBytes);

                            // Block layout: byte 0 is the day, bytes 1-4 the year as a
                            // little-endian int, and byte 5 the month. Bytes 6-9 are the flags
                            // logged as duplicated day, missing day, end of month and leap month.
                            byte[] valueBytes = {dataBytes[1], dataBytes[2], dataBytes[3], dataBytes[4]};

                            int value = ReadFileInIndex.bytesToInt(valueBytes, 0);
                            if (j == 0) {
                                calendarEntity.calendar_z = dataBytes[0];
                                calendarEntity.month_z = dataBytes[5];
                                calendarEntity.year_z = value;
                                calendarEntity.lead_z = dataBytes[9];
                                result = "浦尔：星期" + weekBytes[0] + "，" + dataBytes[0] + "号，" + value + "年，" + dataBytes[5] + "月，" +
                                        " 是否重日" + dataBytes[6] + "，是否缺日" + dataBytes[7] + "，是否本月结束" + dataBytes[8] + "，是否闰月" + dataBytes[9];
                            } else if (j == 1) {
                                calendarEntity.calendar_j = dataBytes[0];
                                calendarEntity.month_j = dataBytes[5];
                                calendarEntity.year_j = value;
                                calendarEntity.lead_j = dataBytes[9];
                                result = "极孜：星期" + weekBytes[0] + "，" + dataBytes[0] + "号，" + value + "年，" + dataBytes[5] + "月，" +
                                        " 是否重日" + dataBytes[6] + "，是否缺日" + dataBytes[7] + "，是否本月结束" + dataBytes[8] + "，是否闰月" + dataBytes[9];
                            } else if (j == 2) {
                                calendarEntity.calendar_c = dataBytes[0];
                                calendarEntity.month_c = dataBytes[5];
                                calendarEntity.year_c = value;
                                calendarEntity.lead_c = dataBytes[9];
                                result = "楚尔：星期" + weekBytes[0] + "，" + dataBytes[0] + "号，" + value + "年，" + dataBytes[5] + "月，" +
                                        " 是否重日" + dataBytes[6] + "，是否缺日" + dataBytes[7] + "，是否本月结束" + dataBytes[8] + "，是否闰月" + dataBytes[9];
                            } else if (j == 3) {
                                calendarEntity.calendar_g = dataBytes[0];
                                calendarEntity.month_g = dataBytes[5];
                                calendarEntity.year_g = value;
                                calendarEntity.lead_g = dataBytes[9];
                                result = "甘丹：星期" + weekBytes[0] + "，" + dataBytes[0] + "号，" + value + "年，" + dataBytes[5] + "月，" +
                                        " 是否重日" + dataBytes[6] + "，是否缺日" + dataBytes[7] + "，是否本月结束" + dataBytes[8] + "，是否闰月" + dataBytes[9];
                            } else if (j == 4) {
                                calendarEntity.calendar_n = dataBytes[0];
                                calendarEntity.month_n = dataBytes[5];
                                calendarEntity.year_n = value;
                                calendarEntity.lead_n = dataBytes[9];
                                result = "农历：星期" + weekBytes[0] + "，" + dataBytes[0] + "号，" + value + "年，" + dataBytes[5] + "月，" +
                                        " 是否重日" + dataBytes[6] + "，是否缺日" + dataBytes[7] + "，是否本月结束" + dataBytes[8] + "，是否闰月" + dataBytes[9];
                            } else if (j == 5) {
                                // The Gregorian block's year is kept in myear, which tags the
                                // 1995/1996 debug log below.
                                myear = value;
                                if (myear != year) {
                                    System.currentTimeMillis();
                                }
                                calendarEntity.calendar = dataBytes[0];
                                calendarEntity.month = dataBytes[5];
                                calendarEntity.year = value;
                                calendarEntity.week = weekBytes[0];
                                calendarEntity.lead = dataBytes[9];
                                result = "公历：星期" + weekBytes[0] + "，" + dataBytes[0] + "号，" + value + "年，" + dataBytes[5] + "月，" +
                                        " 是否重日" + dataBytes[6] + "，是否缺日" + dataBytes[7] + "，是否本月结束" + dataBytes[8] + "，是否闰月" + dataBytes[9] + "\r\n";
                                datas.add(calendarEntity);
                                Log.e("日历", result);

                                // Reaching the month's last Gregorian day sets all, which ends the
                                // 42-record loop once this record's six blocks are fully copied.
                                if (day == calendarEntity.calendar) {
                                    all = true;
                                }
                            }
                            // Extra logging for two years only, tagged with the record's own
                            // Gregorian year.
                            if (year == 1995 || year == 1996)
                                Log.e(myear + "日历", result);
                        }
                        if (all) {
                            break;
                        }
                    }
                    yearData.add(datas);
                }
                // Closing per year flushes that year's file before the next one is opened.
                outputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an int from four bytes, least significant first: {0xD0, 0x07, 0x00, 0x00} gives
     * 0x07D0 = 2000. Each byte is masked with 0xFF so that a negative byte such as (byte) 0xD0
     * does not spread sign bits into the higher positions. The caller must supply at least
     * offset+4 bytes.
     */
    public static int bytesToInt(byte[] src, int offset) {
        int value;
        value = (src[offset] & 0xFF)
                | ((src[offset + 1] & 0xFF) << 8)
                | ((src[offset + 2] & 0xFF) << 16)
                | ((src[offset + 3] & 0xFF) << 24);
        return value;
    }

    /**
     * Marks the days on which a month begins in each calendar by comparing item with the day
     * before it, item2. A day number smaller than the previous one, such as 30 followed by 1, sets
     * start_z, start_c, start_g or start_j. When item2 is null, as for the first entry of a list,
     * none of these four is set. The _n calendar is judged only by its own day being 1, with or
     * without a predecessor. Flags are only set to true here, never cleared.
     */
    public static void setLead(CalendarEntity item, CalendarEntity item2) {
        if (item2 != null) {
            if (item.calendar_z < item2.calendar_z) {
                item.start_z = true;
            }

            if (item.calendar_c < item2.calendar_c) {
                item.start_c = true;
            }

            if (item.calendar_g < item2.calendar_g) {
                item.start_g = true;
            }

            if (item.calendar_j < item2.calendar_j) {
                item.start_j = true;
            }

        }

        if (item.calendar_n == 1) {
            item.start_n = true;
        }
    }

    /**
     * Returns the element at position, or null when data is null or position lies outside
     * 0..size-1. getItem(list, -1) therefore yields null, which setLead treats as having no
     * predecessor.
     */
    public static CalendarEntity getItem(List<CalendarEntity> data, int position) {
        int count = data == null ? 0 : data.size();
        return (position >= 0 && position < count) ? data.get(position) : null;
    }

    /**
     * Builds the view for one Gregorian month: its days, the days of the months before and after,
     * leap month numbers per calendar, and a sorted list of the festivals that fall in the month.
     * Each getData3 call re-reads a year file from assets. isLeadDay reads two more months each
     * time a festival's day and month already match, so the cost grows with the number of matching
     * candidates.
     */
    public static CalendarAllEntity getYear(Context context, int year, int month) {

        int lastmonth, nextmonth;
        int lastyear, nextyear;

        // Neighbours wrap across years. Month 1 of 2024 gives 12/2023 before and 2/2024 after;
        // month 12 of 2024 gives 11/2024 before and 1/2025 after.
        lastmonth = month - 1;
        lastyear = year;
        if (month == 1) {
            lastmonth = 12;
            lastyear = year - 1;
        }

        nextmonth = month + 1;
        nextyear = year;
        if (month == 12) {
            nextmonth = 1;
            nextyear = year + 1;
        }

        // month_n and month_z will hold the _n and _z month in progress on the first Gregorian
        // day. lastmonth_n and lastmonth_z will hold the month of the latest start inside this
        // Gregorian month. Each stays 1 when no day sets it, which then selects the first month's
        // festival list.
        int month_n = 1;
        int month_z = 1;
        int lastmonth_n = 1;
        int lastmonth_z = 1;

        long startt = System.currentTimeMillis();

        CalendarAllEntity calendarAllEntity = new CalendarAllEntity();

        calendarAllEntity.setData(getData3(context, year, month));
        calendarAllEntity.setLastData(getData3(context, lastyear, lastmonth));
        calendarAllEntity.setNextData(getData3(context, nextyear, nextmonth));

        // The first day of the previous month has no predecessor here, so only its start_n can be
        // set; its later days are compared day by day.
        for (int a = 0; a < calendarAllEntity.getLastData().size(); a++) {
            CalendarEntity item = calendarAllEntity.getLastData().get(a);
            CalendarEntity item2 = getItem(calendarAllEntity.getLastData(), a - 1);
            ReadFileInIndex.setLead(item, item2);
        }

        // The current month's first day is compared with the previous month's last day, so a month
        // that starts on Gregorian day 1 is still detected. This loop must run before the festival
        // loop, which reads the start flags set here.
        for (int a = 0; a < calendarAllEntity.getData().size(); a++) {
            CalendarEntity item;
            CalendarEntity item2;
            item = calendarAllEntity.getData().get(a);
            if (a == 0) {
                item2 = getItem(calendarAllEntity.getLastData(), calendarAllEntity.getLastData().size() - 1);
            } else {
                item2 = getItem(calendarAllEntity.getData(), a - 1);
            }

            ReadFileInIndex.setLead(item, item2);

            // The first day fixes which _n and _z month is in progress when the Gregorian month
            // opens.
            if (a == 0) {
                month_n = item.month_n;
                month_z = item.month_z;
            }

            // Each later start overwrites lastmonth_n, so it ends as the month of the last start
            // in this Gregorian month. If only day 1 starts a month, month_n and lastmonth_n are
            // the same month.
            if (item.start_n) {
                lastmonth_n = item.month_n;
            }

            if (item.start_z) {
                lastmonth_z = item.month_z;
            }

        }

        // The next month's flags are chained from the current month's last day in the same way, so
        // the whole three-month span is marked continuously.
        for (int a = 0; a < calendarAllEntity.getNextData().size(); a++) {
            CalendarEntity item;
            CalendarEntity item2;
            item = calendarAllEntity.getNextData().get(a);
            if (a == 0) {
                item2 = getItem(calendarAllEntity.getData(), calendarAllEntity.getData().size() - 1);
            } else {
                item2 = getItem(calendarAllEntity.getNextData(), a - 1);
            }
            ReadFileInIndex.setLead(item, item2);
        }

        List<FestivalEntity.DataBean> mfestivaData = new ArrayList<>();

        List<FestivalEntity.DataBean> mfestivaData_z;
        List<FestivalEntity.DataBean> lastmfestivaData_z;
        List<FestivalEntity.DataBean> mfestivaData_n;
        List<FestivalEntity.DataBean> lastmfestivaData_n;
        // Gregorian festivals for this month, from festival2.json.
        List<FestivalEntity.DataBean> mfestivaData_g = ReadFileInIndex.getFestival_g(context, month);

        //清明节特殊 所以单独列出来
        FestivalEntity.DataBean qmdataBean = null;
        // Qingming's date varies by year, so it is computed by getQmj and appended to the
        // Gregorian list in April only. A result of 0, for years outside 1900-2099, adds nothing.
        if (month == 4) {
            int Qmj = getQmj(year);
            if (Qmj > 0) {
                qmdataBean = new FestivalEntity.DataBean();
                qmdataBean.setDay(Qmj);
                qmdataBean.setText("清明节");
                qmdataBean.setText_e("Qingming Festival");
                qmdataBean.setText_z("\u0f46\u0f72\u0f53\u0f0b\u0f58\u0f72\u0f44\u0f0b\u0f51\u0f74\u0f66\u0f0b\u0f66\u0f9f\u0f7c\u0f53\u0f0d");
                // The added entry is removed again after the day loop, so the list returned by
                // getFestival_g ends up holding the same entries it had on entry.
                mfestivaData_g.add(qmdataBean);
            }
        }

        //此处 是按照 公历月份给的  公历月份 对应 藏历 2个月
        lastmfestivaData_z = ReadFileInIndex.getFestival_z(context, lastmonth_z);
        // lastmonth_z is the _z month that starts inside this Gregorian month, and month_z is the
        // one already running on day 1, despite the prefix.
        mfestivaData_z = ReadFileInIndex.getFestival_z(context, month_z);

        // The same pair for the _n calendar, read from festival1.json.
        lastmfestivaData_n = ReadFileInIndex.getFestival(context, lastmonth_n);
        mfestivaData_n = ReadFileInIndex.getFestival(context, month_n);


        FestivalEntity.DataBean dataBean1;
        //是否闰月
        for (int a = 0; a < calendarAllEntity.getData().size(); a++) {
            // Each current-month day is checked against every candidate list. lastitem is the day
            // before, taken from the previous month for the first day, and is needed to place
            // festivals that fall on a skipped _z day.
            CalendarEntity item = calendarAllEntity.getData().get(a);
            CalendarEntity lastitem;
            if (a == 0) {
                lastitem = calendarAllEntity.getLastData().get(calendarAllEntity.getLastData().size() - 1);
            } else {
                lastitem = calendarAllEntity.getData().get(a - 1);
            }

            // A month that starts on this day with leap flag 1 records its month number as that
            // calendar's leap month; if several qualify, the later one wins.
            if (item.start_z && item.lead_z == 1)
                calendarAllEntity.setLead_z(item.month_z);

            if (item.start_c && item.lead_c == 1)
                calendarAllEntity.setLead_c(item.month_c);

            if (item.start_g && item.lead_g == 1)
                calendarAllEntity.setLead_g(item.month_g);


            if (item.start_j && item.lead_j == 1)
                calendarAllEntity.setLead_j(item.month_j);

            if (item.start_n && item.lead_n == 1)
                calendarAllEntity.setLead_n(item.month_n);

            // An _n festival is shown on this Gregorian day when its day and month equal the _n
            // date here and isLeadDay with type 1 reports no leap month. Matches here are added
            // without the haveFest check used for _z.
            for (FestivalEntity.DataBean dataBean : mfestivaData_n) {
                if (dataBean.getDay() == item.calendar_n && month_n == item.month_n && !isLeadDay(context, item.year, item.month, item.calendar, 1)) {
                    dataBean1 = new FestivalEntity.DataBean();
                    dataBean1.setText(dataBean.getText());
                    dataBean1.setText_z(dataBean.getText_z());
                    dataBean1.setText_e(dataBean.getText_e());
                    dataBean1.setDay(item.calendar);
                    dataBean1.setWeek(item.week);
                    dataBean1.setMonth(item.month);
                    mfestivaData.add(dataBean1);
                }
            }


            // lastmonth_n != month_n stops the same list from being matched twice when no second
            // _n month begins inside this Gregorian month.
            for (FestivalEntity.DataBean dataBean : lastmfestivaData_n) {
                if (dataBean.getDay() == item.calendar_n && lastmonth_n == item.month_n && lastmonth_n != month_n && !isLeadDay(context, item.year, item.month, item.calendar, 1)) {
                    dataBean1 = new FestivalEntity.DataBean();
                    dataBean1.setText(dataBean.getText());
                    dataBean1.setDay(item.calendar);
                    dataBean1.setText_z(dataBean.getText_z());
                    dataBean1.setText_e(dataBean.getText_e());
                    dataBean1.setWeek(item.week);
                    dataBean1.setMonth(item.month);
                    mfestivaData.add(dataBean1);
                }
            }
            // First test: when this day's q_z flag is set, the _z day right after lastitem's was
            // skipped. A festival on that missing day is then shown on this Gregorian day: for
            // example, a day-15 festival when lastitem shows day 14. Its month must be lastitem's,
            // and the leap check uses lastitem's date.
            for (FestivalEntity.DataBean dataBean : mfestivaData_z) {
                // 当前日期前有缺日
                if (item.q_z > 0 && dataBean.getDay() == (lastitem.calendar_z + 1) && month_z == lastitem.month_z && !isLeadDay(context, lastitem.year, lastitem.month, lastitem.calendar, 2)) {
                    dataBean1 = new FestivalEntity.DataBean();
                    dataBean1.setText(dataBean.getText());
                    dataBean1.setDay(item.calendar);
                    dataBean1.setWeek(item.week);
                    dataBean1.setMonth(item.month);
                    dataBean1.setText_z(dataBean.getText_z());
                    dataBean1.setText_e(dataBean.getText_e());
                    // haveFest compares by text only, so a _z festival is dropped whenever any
                    // entry already added has the same text, including one added by the other
                    // test.
                    if (!haveFest(mfestivaData, dataBean1))
                        mfestivaData.add(dataBean1);
                }

                // Second test: a plain match of the festival's day and month with this day's _z
                // date.
                if (dataBean.getDay() == item.calendar_z && month_z == item.month_z && !isLeadDay(context, item.year, item.month, item.calendar, 2)) {
                    dataBean1 = new FestivalEntity.DataBean();
                    dataBean1.setText(dataBean.getText());
                    dataBean1.setDay(item.calendar);
                    dataBean1.setWeek(item.week);
                    dataBean1.setMonth(item.month);
                    dataBean1.setText_z(dataBean.getText_z());
                    dataBean1.setText_e(dataBean.getText_e());
                    if (!haveFest(mfestivaData, dataBean1))
                        mfestivaData.add(dataBean1);
                }
            }
            // The same two tests against the _z month that starts during this Gregorian month.
            // When lastmonth_z equals month_z, the repeats are dropped by haveFest.
            for (FestivalEntity.DataBean dataBean : lastmfestivaData_z) {
                if (item.q_z > 0 && dataBean.getDay() == (lastitem.calendar_z + 1) && lastmonth_z == lastitem.month_z && !isLeadDay(context, lastitem.year, lastitem.month, lastitem.calendar, 2)) {
                    dataBean1 = new FestivalEntity.DataBean();
                    dataBean1.setText(dataBean.getText());
                    dataBean1.setDay(item.calendar);
                    dataBean1.setWeek(item.week);
                    dataBean1.setMonth(item.month);
                    dataBean1.setText_z(dataBean.getText_z());
                    dataBean1.setText_e(dataBean.getText_e());
                    if (!haveFest(mfestivaData, dataBean1))
                        mfestivaData.add(dataBean1);
                }

                if (dataBean.getDay() == item.calendar_z && lastmonth_z == item.month_z && !isLeadDay(context, item.year, item.month, item.calendar, 2)) {
                    dataBean1 = new FestivalEntity.DataBean();
                    dataBean1.setText(dataBean.getText());
                    dataBean1.setDay(item.calendar);
                    dataBean1.setWeek(item.week);
                    dataBean1.setMonth(item.month);
                    dataBean1.setText_z(dataBean.getText_z());
                    dataBean1.setText_e(dataBean.getText_e());
                    if (!haveFest(mfestivaData, dataBean1))
                        mfestivaData.add(dataBean1);
                }
            }

            // Parses unpadded strings such as 2024-5-1 built below; a new instance is made for
            // each day of the outer loop.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            int totaldays;
            // Days in month for the weekday rules below.
            if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
                totaldays = 31;
            } else if (month == 2) {
                // Example: 2023 gives 28, while 2024 and 2000 give 29.
                totaldays = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0 ? 29 : 28;
            } else {
                totaldays = 30;
            }
            // A Gregorian festival either sits on a fixed day or, when is_week is "1", on the Nth
            // given weekday of the month. calendar and week start as this day's values and are
            // replaced only by the weekday search.
            for (FestivalEntity.DataBean dataBean : mfestivaData_g) {
                int calendar = item.calendar;
                int week = item.week;

                // iweek is N and iweekday is the weekday, with 7 for Sunday mapped to 0 to match
                // getWeek, which returns 0 for Sunday through 6 for Saturday.
                if ("1".equals(dataBean.getIs_week())) {
                    int indexweek = Integer.parseInt(dataBean.getIweek()); //阳历  第几个  周几
                    int iweekday = Integer.parseInt(dataBean.getIweekday()); //阳历  第几个  周几

                    if (Integer.parseInt(dataBean.getIweekday()) == 7)
                        iweekday = 0;  // 代表周日


                    // Counting backwards from totaldays finds the Nth-last weekday: N = 1 with
                    // Monday in May 2024 stops at day 27.
                    if ("1".equals(dataBean.getIs_reverse())) {
                        // 1 代表倒数
                        int index = 0;
                        for (int i = totaldays; i >= 1; i--) {
                            try {
                                if (iweekday == getWeek(sdf.parse(year + "-" + month + "-" + i))) {
                                    index++;
                                }
                                if (index == indexweek) {
                                    calendar = i;
                                    week = getWeek(sdf.parse(year + "-" + month + "-" + i));
                                    break;
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        // Forward count: the second Sunday of May 2024 (iweek 2, iweekday 7 → 0)
                        // counts May 5, then May 12, and stops at 12. The test index == indexweek
                        // runs on every day, so N = 0 stops on the first day examined. When no Nth
                        // weekday exists, calendar and week keep this day's values.
                        int index = 0;
                        for (int i = 1; i <= totaldays; i++) {

                            try {
                                if (iweekday == getWeek(sdf.parse(year + "-" + month + "-" + i))) {
                                    index++;
                                }
                                if (index == indexweek) {
                                    calendar = i;
                                    week = getWeek(sdf.parse(year + "-" + month + "-" + i));
                                    break;
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        }

                    }
                }

                // The entry is added on the pass whose Gregorian day equals the stored day and
                // carries the computed day and weekday. For a fixed-day festival these are simply
                // this day's values.
                if (dataBean.getDay() == item.calendar) {
                    dataBean1 = new FestivalEntity.DataBean();
                    dataBean1.setText(dataBean.getText());
                    dataBean1.setDay(calendar);
                    dataBean1.setText_z(dataBean.getText_z());
                    dataBean1.setText_e(dataBean.getText_e());
                    dataBean1.setWeek(week);
                    dataBean1.setMonth(item.month);
                    mfestivaData.add(dataBean1);
                }
            }
        }

        if (qmdataBean != null)
            mfestivaData_g.remove(qmdataBean);

        // Ordering comes from DataBean's own compareTo.
        Collections.sort(mfestivaData);
        calendarAllEntity.setFestivaData(mfestivaData);

        long endt = System.currentTimeMillis();

        String startstr = TimeTool.formatLong(startt, "yyyy-MM-dd HH:mm:ss");
        String endstr = TimeTool.formatLong(endt, "yyyy-MM-dd HH:mm:ss");
        long l = endt - startt;
        Log.e("日历", "dsa");
        return calendarAllEntity;
    }

    /**
     * Linear search by text with equals, stopping at the first match. Day and month are not
     * compared, so the same name on a different date counts as present. getText() must be non-null
     * for every entry already in the list.
     */
    public static boolean haveFest(List<FestivalEntity.DataBean> mfestivaData, FestivalEntity.DataBean dataBean2) {
        boolean haveFest = false;
        for (FestivalEntity.DataBean dataBean : mfestivaData) {
            if (dataBean.getText().equals(dataBean2.getText())) {
                haveFest = true;
                break;
            }
        }
        return haveFest;
    }


    /**
     * Tells whether the _n month (type 1) or the _z month (any other type) covering the given
     * Gregorian date is a leap month. It finds where that month began and reads the leap byte
     * stored on that first day. It reloads this and the previous Gregorian month through getData3
     * on every call, and reads entries by position, so entry day-1 must be Gregorian day day.
     */
    public static boolean isLeadDay(Context context, int year, int month, int day, int type) {

        CalendarAllEntity calendarAllEntity = new CalendarAllEntity();

        calendarAllEntity.setData(getData3(context, year, month));

        int lastyear = year;
        int lastmonth = month - 1;
        if (month == 1) {
            lastyear = year - 1;
            lastmonth = 12;
        }

        calendarAllEntity.setLastData(getData3(context, lastyear, lastmonth));

        boolean isLead = false;

        //  1是农历  2是藏历
        int num = day;
        // num becomes the Gregorian day on which a month of the chosen calendar first begins in
        // this Gregorian month. For _z, a day 2 with q_z set also counts, because day 1 was
        // skipped. When there is no start in the month, num stays equal to day.
        if (type == 1) {
            for (CalendarEntity data : calendarAllEntity.getData()) {
                if (data.calendar_n == 1) {
                    num = data.calendar;
                    break;
                }
            }
        } else {
            for (CalendarEntity data : calendarAllEntity.getData()) {
                if (data.calendar_z == 1 || (data.calendar_z == 2 && data.q_z > 0)) {
                    num = data.calendar;
                    break;
                }
            }
        }

        if (type == 2) {
            //  如果正好是当月第一天
            if (day == num) {
                // Here day is itself the start day, or no start exists this month, and index day-1
                // is that day's own entry.
                return calendarAllEntity.getData().get(day - 1).lead_z > 0;
            } else if (day >= num) {
                // After the start, the first start entry found is the one at num, so its leap byte
                // answers.
                for (CalendarEntity data : calendarAllEntity.getData()) {
                    if (data.calendar_z == 1 || (data.calendar_z == 2 && data.q_z > 0)) {
                        {
                            return data.lead_z > 0;
                        }
                    }
                }
            } else {
                // Before the start, the day belongs to a month that began in the previous
                // Gregorian month, and this takes the first start found in that month's list. If
                // that list has no start, control falls through to return false.
                for (CalendarEntity data : calendarAllEntity.getLastData()) {
                    if (data.calendar_z == 1 || (data.calendar_z == 2 && data.q_z > 0)) {
                        {
                            return data.lead_z > 0;
                        }
                    }
                }
            }
        } else {
            // 如果正好是当月第一天
            if (day == num) {
                // The same three cases apply to the _n calendar, keyed on calendar_n == 1 alone.
                return calendarAllEntity.getData().get(day - 1).lead_n > 0;
            } else if (day >= num) {
                //找到当月第一个对象

                for (CalendarEntity data : calendarAllEntity.getData()) {
                    if (data.calendar_n == 1) {
                        {
                            return data.lead_n > 0;
                        }
                    }
                }
            } else {
                for (CalendarEntity data : calendarAllEntity.getLastData()) {
                    if (data.calendar_n == 1) {
                        {
                            return data.lead_n > 0;
                        }
                    }
                }
            }
        }

        // Reached only when the searched list holds no start day, giving false.
        return isLead;
    }

    //1- 星期日
    public static String getDateByWeek(String date, int week) throws Exception {

        // Returns the start date of week number week in the month given as yyyy-MM, as
        // year-month-day text without zero padding. Weeks end on Sunday, and the first week starts
        // on day 1. Example 2024-05: Sundays 5, 12, 19 and 26 close weeks 1-4, which start on 1,
        // 6, 13 and 20, and Friday the 31st closes week 5, which starts on 27. A week past the
        // last one gives an empty string.
        DateFormat format = new SimpleDateFormat("yyyy-MM");
        Date date2 = format.parse(date);
        Calendar cal = new GregorianCalendar();
        cal.setTime(date2);

        int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        System.out.println("days:" + days);
        int j = 0;
        String result = "";
        for (int i = 1; i <= days; i++) {

            DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
            Date date3 = format2.parse(date + "-" + i);
            cal.clear();
            cal.setTime(date3);
            Integer dayOfWeek = new Integer(cal.get(Calendar.DAY_OF_WEEK));
            if (dayOfWeek == 1) {
                j++;
                System.out.println("-----------------------------------");
                System.out.println("第" + j + "周");
                // i - 6 is the Monday of the week that ends on Sunday i. A value of 1 or less
                // means that week began in the previous month, so day 1 is used.
                if (i - 6 <= 1) {
                    System.out.println("本周开始日期:" + date + "-1");
                    result = date + "-1";
                } else {
                    System.out.println("本周开始日期:" + date + "-" + (i - 6));
                    result = date + "-" + (i - 6);
                }

                if (j == week) {
                    return result;
                }
            } else if (dayOfWeek != 1 && i == days) {
                j++;
                System.out.println("-----------------------------------");
                System.out.println("第" + j + "周");
                System.out.println("本周开始日期:" + date + "-" + (i - dayOfWeek + 2));
                System.out.println("本周结束日期:" + date + "-" + (i));
                System.out.println("-----------------------------------");
                result = date + "-" + (i - dayOfWeek + 2);
                if (j == week) {
                    return result;
                }
            }

        }
        return "";
    }

    /**
     * Maps Calendar.DAY_OF_WEEK (1 = Sunday .. 7 = Saturday) to 0 = Sunday .. 6 = Saturday, in the
     * default time zone; getYear compares iweekday against this numbering.
     */
    public static int getWeek(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int week_index = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (week_index < 0) {
            week_index = 0;
        }
        return week_index;
    }

    /**
     * Returns the list for type 1 from songs1.json or for type 2 from songs2.json, loading each
     * file at most once into its static cache. Other types load nothing and return the songs2.json
     * cache, which may be null. A read failure is only printed, which leaves the cache null so the
     * next call tries again.
     */
    public static List<DaoGeEntity> getDaoGeList(Context context, int type) {

        if (daogeData == null && type == 1 || geyanData == null && type == 2) {
            try {
                String file = "songs1.json";
                if (type == 2) {
                    file = "songs2.json";
                }
                InputStream is = context.getResources().getAssets()
                        .open(file);
                InputStreamReader isr = new InputStreamReader(is, "UTF-8");
                BufferedReader bf = new BufferedReader(isr);
                String line;
                StringBuffer stringBuffer = new StringBuffer();
                // Lines are joined without separators, which JSON tolerates because raw line
                // breaks can only occur between tokens.
                while ((line = bf.readLine()) != null) {
                    stringBuffer.append(line);
                }
                if (type == 1)
                    daogeData = GsonUtil.gson().fromJson(stringBuffer.toString(), new TypeToken<List<DaoGeEntity>>() {
                    }.getType());
                else {
                    geyanData = GsonUtil.gson().fromJson(stringBuffer.toString(), new TypeToken<List<DaoGeEntity>>() {
                    }.getType());

                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return type == 1 ? daogeData : geyanData;
    }

    /**
     * Returns the _n festivals for one month from festival1.json, loading and caching the file on
     * the first call. month is 1-based and must lie within the parsed list, or get throws
     * IndexOutOfBoundsException. A failed load is only printed and leaves festivaData null.
     */
    public static List<FestivalEntity.DataBean> getFestival(Context context, int month) {

        if (festivaData == null) {
            try {
                InputStream is = context.getResources().getAssets()
                        .open("festival1.json");
                InputStreamReader isr = new InputStreamReader(is, "UTF-8");
                BufferedReader bf = new BufferedReader(isr);
                String line;
                StringBuffer stringBuffer = new StringBuffer();
                while ((line = bf.readLine()) != null) {
                    stringBuffer.append(line);
                }

                festivaData = GsonUtil.gson().fromJson(stringBuffer.toString(), new TypeToken<List<FestivalEntity>>() {
                }.getType());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return festivaData.get(month - 1).getData();
    }

    /**
     * Same loading and 1-based lookup as getFestival, for festival3.json, indexed by the _z month
     * numbers computed in getYear.
     */
    public static List<FestivalEntity.DataBean> getFestival_z(Context context, int month) {

        if (festivaData_z == null) {
            try {
                InputStream is = context.getResources().getAssets()
                        .open("festival3.json");
                InputStreamReader isr = new InputStreamReader(is, "UTF-8");
                BufferedReader bf = new BufferedReader(isr);
                String line;
                StringBuffer stringBuffer = new StringBuffer();
                while ((line = bf.readLine()) != null) {
                    stringBuffer.append(line);
                }

                festivaData_z = GsonUtil.gson().fromJson(stringBuffer.toString(), new TypeToken<List<FestivalEntity>>() {
                }.getType());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return festivaData_z.get(month - 1).getData();
    }

    /**
     * Same loading and lookup for festival2.json, indexed by Gregorian month. getYear appends
     * Qingming to the returned list and removes it again afterwards.
     */
    public static List<FestivalEntity.DataBean> getFestival_g(Context context, int month) {

        if (festivaData_g == null) {
            try {
                InputStream is = context.getResources().getAssets()
                        .open("festival2.json");
                InputStreamReader isr = new InputStreamReader(is, "UTF-8");
                BufferedReader bf = new BufferedReader(isr);
                String line;
                StringBuffer stringBuffer = new StringBuffer();
                while ((line = bf.readLine()) != null) {
                    stringBuffer.append(line);
                }

                festivaData_g = GsonUtil.gson().fromJson(stringBuffer.toString(), new TypeToken<List<FestivalEntity>>() {
                }.getType());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return festivaData_g.get(month - 1).getData();
    }


    //清明节
    public static int getQmj(int year) {
        // Computes Qingming's April day from the year's last two digits Y as (int)(Y × 0.2422 + C)
        // - (int)(Y / 4), built with Arith.add, Arith.mul and Arith.div. C is 4.81 for 2000-2099
        // and 5.59 for 1900-1999. Example 2024: Y = 24, and 24 × 0.2422 + 4.81 = 10.62 → 10; minus
        // 24 / 4 = 6, this gives 4. Other years keep c at 0 and return 0.
        double c = 0;
        int result = 0;
        if (year >= 2000 && year <= 2099) {
            c = 4.81;
        }
        if (year >= 1900 && year <= 1999) {
            c = 5.59;
        }

        if (c > 0) {
            String year2 = year + "";
            // The substring keeps the last two characters, so 2005 gives Y = 5 through
            // Double.valueOf("05").
            String s = year2.substring(year2.length() - 2, year2.length());
            result = (int) Arith.add(Arith.mul(Double.valueOf(s), 0.2422), c) - (int) Arith.div(Double.valueOf(s), 4);

        }
        return result;
    }


    /**
     * Reads the per-year table aa/<year>.dat from assets and returns one CalendarEntity per record
     * of Gregorian month mmonth, in file order. The file has no index and its records follow each
     * other month after month, so every month before mmonth is read record by record. Any
     * exception, such as a missing year file, is printed, and whatever was collected so far is
     * returned, possibly an empty list.
     */
    public static List<CalendarEntity> getData3(Context context, int year, int mmonth) {
        List<CalendarEntity> datas = new ArrayList<>();
        try {

            long startt = System.currentTimeMillis();
            InputStream inputStream = context.getAssets().open("aa/" + year + ".dat");

            byte[] weekBytes = new byte[1];
            byte[] dataBytes = new byte[10];

            int month, day;
            for (month = 1; month < 13; month++) {
                boolean all;

                // Year 2101 holds January only, as written by fileSegmentation.
                if (year == 2101 && month == 2) {
                    break;
                }

                all = false;
                day = 30;
                if (month != 2) {
                    for (int bigDayMonth : bigDay) {
                        if (bigDayMonth == month) {
                            day = 31;
                            break;
                        }
                    }
                } else {
                    if ((year % 4 == 0 && year % 100 != 0) || (year % 100 == 0 && year % 400 == 0)) {
                        day = 29;
                    } else {
                        day = 28;
                    }
                }
                // Exactly day records of 61 bytes each are consumed per month. This keeps the read
                // position in step only if each month holds one record per Gregorian day; unlike
                // fileSegmentation, there is no 42-record cap.
                for (int i = 0; i < day; i++) {
                    inputStream.read(weekBytes);
                    CalendarEntity calendarEntity = null;
                    // Entities are built only for the requested month; records of other months are
                    // read and discarded to advance the stream.
                    if (mmonth == month) {
                        calendarEntity = new CalendarEntity();
                    }
                    for (int j = 0; j <= 5; j++) {
                        inputStream.read(dataBytes);
                        byte[] valueBytes = {dataBytes[1], dataBytes[2], dataBytes[3], dataBytes[4]};
                        int value = ReadFileInIndex.bytesToInt(valueBytes, 0);
                        if (j == 0) {
                            if (calendarEntity != null) {
                                calendarEntity.calendar_z = dataBytes[0];
                                calendarEntity.month_z = dataBytes[5];
                                calendarEntity.year_z = value;
                                calendarEntity.lead_z = dataBytes[9];
                                // Besides the day, month, year and leap byte, the _z, _j, _c and
                                // _g blocks also keep the missing-day byte (7) in q_* and the
                                // duplicated-day byte (6) in c_*. The _n block keeps neither.
                                calendarEntity.q_z = dataBytes[7];
                                calendarEntity.c_z = dataBytes[6];
                            }
                        } else if (j == 1) {
                            if (calendarEntity != null) {
                                calendarEntity.calendar_j = dataBytes[0];
                                calendarEntity.month_j = dataBytes[5];
                                calendarEntity.year_j = value;
                                calendarEntity.lead_j = dataBytes[9];

                                calendarEntity.q_j = dataBytes[7];
                                calendarEntity.c_j = dataBytes[6];
                            }
                        } else if (j == 2) {
                            if (calendarEntity != null) {
                                calendarEntity.calendar_c = dataBytes[0];
                                calendarEntity.month_c = dataBytes[5];
                                calendarEntity.year_c = value;
                                calendarEntity.lead_c = dataBytes[9];

                                calendarEntity.q_c = dataBytes[7];
                                calendarEntity.c_c = dataBytes[6];
                            }
                        } else if (j == 3) {
                            if (calendarEntity != null) {
                                calendarEntity.calendar_g = dataBytes[0];
                                calendarEntity.month_g = dataBytes[5];
                                calendarEntity.year_g = value;
                                calendarEntity.lead_g = dataBytes[9];

                                calendarEntity.q_g = dataBytes[7];
                                calendarEntity.c_g = dataBytes[6];
                            }
                        } else if (j == 4) {
                            if (calendarEntity != null) {
                                calendarEntity.calendar_n = dataBytes[0];
                                calendarEntity.month_n = dataBytes[5];
                                calendarEntity.year_n = value;
                                calendarEntity.lead_n = dataBytes[9];
                            }
                        } else if (j == 5) {
                            if (calendarEntity != null) {
                                calendarEntity.calendar = dataBytes[0];  //阳历日
                                calendarEntity.month = dataBytes[5];     //阳历月
                                calendarEntity.year = value;    //阳历年
                                calendarEntity.week = weekBytes[0];  //星期
                                calendarEntity.lead = dataBytes[9];
                                datas.add(calendarEntity);
                            }

                            // all is set only for the requested month, when a record's Gregorian
                            // day equals the month length. The outer loop then stops, so later
                            // months are never read.
                            if (mmonth == month && day == dataBytes[0]) {
                                all = true;
                            }
                        }
                    }
                }

                if (all) {
                    break;
                }
            }
            inputStream.close();

            long endt = System.currentTimeMillis();

            String startstr = TimeTool.formatLong(startt, "yyyy-MM-dd HH:mm:ss");
            String endstr = TimeTool.formatLong(endt, "yyyy-MM-dd HH:mm:ss");
            long l = endt - startt;
            Log.e("日历", "dsa");
            return datas;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after an exception; the partial list is returned instead of null.
        return datas;
    }

    /**
     * Reads the first 42 day records of the given file and formats each of the six blocks into the
     * same text line that fileSegmentation logs. Any I/O exception goes to the caller.
     */
    public static void reader2(String fileName) throws Exception {

        File file = new File(fileName);

        InputStream inputStream = new FileInputStream(file);
        // Skips the same 4-byte header as fileSegmentation, so it expects the combined file rather
        // than a per-year one.
        inputStream.skip(4);

        byte[] weekBytes = new byte[1];
        byte[] dataBytes = new byte[10];

        String result;
        for (int i = 0; i < 42; i++) {
            inputStream.read(weekBytes);
            for (int j = 0; j <= 5; j++) {
                inputStream.read(dataBytes);
                byte[] valueBytes = {dataBytes[1], dataBytes[2], dataBytes[3], dataBytes[4]};
                int value = ReadFileInIndex.bytesToInt(valueBytes, 0);
                if (j == 0) {
                    result = "浦尔：星期" + weekBytes[0] + "，" + dataBytes[0] + "号，" + value + "年，" + dataBytes[5] + "月，" +
                            " 是否重日" + dataBytes[6] + "，是否缺日" + dataBytes[7] + "，是否本月结束" + dataBytes[8] + "，是否闰月" + dataBytes[9];
                } else if (j == 1) {
                    result = "极孜：星期" + weekBytes[0] + "，" + dataBytes[0] + "号，" + value + "年，" + dataBytes[5] + "月，" +
                            " 是否重日" + dataBytes[6] + "，是否缺日" + dataBytes[7] + "，是否本月结束" + dataBytes[8] + "，是否闰月" + dataBytes[9];
                } else if (j == 2) {
                    result = "楚尔：星期" + weekBytes[0] + "，" + dataBytes[0] + "号，" + value + "年，" + dataBytes[5] + "月，" +
                            " 是否重日" + dataBytes[6] + "，是否缺日" + dataBytes[7] + "，是否本月结束" + dataBytes[8] + "，是否闰月" + dataBytes[9];
                } else if (j == 3) {
                    result = "甘丹：星期" + weekBytes[0] + "，" + dataBytes[0] + "号，" + value + "年，" + dataBytes[5] + "月，" +
                            " 是否重日" + dataBytes[6] + "，是否缺日" + dataBytes[7] + "，是否本月结束" + dataBytes[8] + "，是否闰月" + dataBytes[9];
                } else if (j == 4) {
                    result = "农历：星期" + weekBytes[0] + "，" + dataBytes[0] + "号，" + value + "年，" + dataBytes[5] + "月，" +
                            " 是否重日" + dataBytes[6] + "，是否缺日" + dataBytes[7] + "，是否本月结束" + dataBytes[8] + "，是否闰月" + dataBytes[9];
                } else if (j == 5) {
                    result = "公历：星期" + weekBytes[0] + "，" + dataBytes[0] + "号，" + value + "年，" + dataBytes[5] + "月，" +
                            " 是否重日" + dataBytes[6] + "，是否缺日" + dataBytes[7] + "，是否本月结束" + dataBytes[8] + "，是否闰月" + dataBytes[9] + "\r\n";
                }
            }

        }
    }
}
