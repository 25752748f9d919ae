/*
 * Turns a packed binary calendar table into per-year files, reads those files back one Gregorian
 * month at a time and lists the festivals that fall in that month. Every day entry is one week
 * byte followed by six 10-byte slots: day number in byte 0, a little-endian year in bytes 1-4,
 * month in byte 5, three flags in bytes 6-8, and a flag in byte 9 that is stored as lead. Slots 0
 * to 4 fill the z, j, c, g and n fields of CalendarEntity, and slot 5 fills the plain Gregorian
 * fields. getYear loads the previous, current and next months through getData3, then marks month
 * starts with setLead. It then matches day numbers against festival lists that the getFestival
 * methods read from JSON assets once and keep in static fields for later calls.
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

/**
 * Only static members; the static caches below are filled on first use and then shared by every
 * caller.
 */
public class ReadFileInIndexcopy {
    /**
     * Months with 31 days; a month not listed here and not February defaults to 30 days.
     */
    static int[] bigDay = {1, 3, 5, 7, 8, 10, 12};
    /**
     * Cache for songs1.json, filled by getDaoGeList when type is 1.
     */
    static List<DaoGeEntity> daogeData;
    /**
     * Cache for festival3.json; getFestival_z picks its entry by month index.
     */
    static List<FestivalEntity> festivaData_z;
    /**
     * Cache for festival2.json, used through getFestival_g for Gregorian festivals.
     */
    static List<FestivalEntity> festivaData_g;
    /**
     * Cache for festival1.json, used through getFestival for the n calendar.
     */
    static List<FestivalEntity> festivaData;
    /**
     * Cache for songs2.json, filled by getDaoGeList when type is 2.
     */
    static List<DaoGeEntity> geyanData;

    /**
     * Splits data.dat in external storage into one file per year, aa/<year>.dat, for years 1 to
     * 2101. It copies each 61-byte day entry verbatim and drops the 4-byte header, so getData3
     * reads the year files from offset 0.
     */
    public static void fileSegmentation() {
        String mPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/data.dat";
        String result = "";
        try {
            File mFile = new File(mPath);
            RandomAccessFile raf = new RandomAccessFile(mFile, "r");
            // Skips the 4-byte header of the source file; nothing after this seek goes back, so
            // the entries must lie in strict year and month order.
            raf.seek(4);
            byte[] weekByte = new byte[1];
            byte[] recordBytes = new byte[10];
            for (int year = 1; year < 2102; year++) {
                int myear = 0;
                List<List<CalendarEntity>> datayear = new ArrayList<List<CalendarEntity>>();
                // createNewFile throws IOException when the aa directory does not exist; the outer
                // catch then ends the whole split, not only this year.
                File writefile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/aa/" + year + ".dat");
                if (!writefile.exists()) {
                    writefile.createNewFile();
                }

                FileOutputStream fos = new FileOutputStream(writefile);
                for (int month = 1; ; month++) {
                    // Year 2101 stops after January, so its file holds only that month's entries.
                    if (month == 13 || (year == 2101 && month == 2))
                        break;
                    int day = 30;
                    if (month == 2) {
                        // Gregorian leap rule: 2000 gets 29 days and 1900 gets 28.
                        if ((year % 4 == 0 && year % 100 != 0) || (year % 100 == 0 && year % 400 == 0)) {
                            day = 29;
                        } else {
                            day = 28;
                        }
                    } else {
                        for (int m : bigDay) {
                            if (m == month) {
                                day = 31;
                                break;
                            }
                        }
                    }
                    boolean all = false;
                    List<CalendarEntity> datas = new ArrayList<>();
                    // A month takes at most 42 entries. It ends early at the entry whose Gregorian
                    // day equals the month length, and getData3 relies on each month's run having
                    // exactly that many entries.
                    for (int i = 0; i < 42; i++) {
                        int num = raf.read(weekByte);
                        // Bytes are written as soon as they are read, so the output mirrors the
                        // source even if an entry is never parsed into an entity.
                        fos.write(weekByte);
                        CalendarEntity calendarEntity = new CalendarEntity();
                        for (int j = 0; j <= 5; j++) {
                            int num2 = raf.read(recordBytes);
                            fos.write(recordBytes);
                            byte[] getb = new byte[4];
                            // Bytes 1-4 of the slot hold the year as a little-endian int, decoded
                            // by bytesToInt.
                            getb[0] = recordBytes[1];
                            getb[1] = recordBytes[2];
                            getb[2] = recordBytes[3];
                            getb[3] = recordBytes[4];
                            int y = bytesToInt(getb, 0);
                            if (j == 0) {
                                calendarEntity.calendar_z = recordBytes[0];
                                calendarEntity.month_z = recordBytes[5];
                                calendarEntity.year_z = y;
                                calendarEntity.lead_z = recordBytes[9];
                                result = "浦尔：星期" + weekByte[0] + "，" + recordBytes[0] + "号，" + y + "年，"
                                        + recordBytes[5] + "月， 是否重日" + recordBytes[6]
                                        + "，是否缺日" + recordBytes[7] + "，是否本月结束" + recordBytes[8] + "，是否闰月" + recordBytes[9];
                            } else if (j == 1) {
                                calendarEntity.calendar_j = recordBytes[0];
                                calendarEntity.month_j = recordBytes[5];
                                calendarEntity.year_j = y;
                                calendarEntity.lead_j = recordBytes[9];
                                result = "极孜：星期" + weekByte[0] + "，" + recordBytes[0] + "号，" + y + "年，"
                                        + recordBytes[5] + "月， 是否重日" + recordBytes[6]
                                        + "，是否缺日" + recordBytes[7] + "，是否本月结束" + recordBytes[8] + "，是否闰月" + recordBytes[9];
                            } else if (j == 2) {
                                calendarEntity.calendar_c = recordBytes[0];
                                calendarEntity.month_c = recordBytes[5];
                                calendarEntity.year_c = y;
                                calendarEntity.lead_c = recordBytes[9];
                                result = "楚尔：星期" + weekByte[0] + "，" + recordBytes[0] + "号，" + y + "年，"
                                        + recordBytes[5] + "月， 是否重日" + recordBytes[6]
                                        + "，是否缺日" + recordBytes[7] + "，是否本月结束" + recordBytes[8] + "，是否闰月" + recordBytes[9];
                            } else if (j == 3) {
                                calendarEntity.calendar_g = recordBytes[0];
                                calendarEntity.month_g = recordBytes[5];
                                calendarEntity.year_g = y;
                                calendarEntity.lead_g = recordBytes[9];
                                result = "甘丹：星期" + weekByte[0] + "，" + recordBytes[0] + "号，" + y + "年，"
                                        + recordBytes[5] + "月， 是否重日" + recordBytes[6]
                                        + "，是否缺日" + recordBytes[7] + "，是否本月结束" + recordBytes[8] + "，是否闰月" + recordBytes[9];
                            } else if (j == 4) {
                                calendarEntity.calendar_n = recordBytes[0];
                                calendarEntity.month_n = recordBytes[5];
                                calendarEntity.year_n = y;
                                calendarEntity.lead_n = recordBytes[9];
                                result = "农历：星期" + weekByte[0] + "，" + recordBytes[0] + "号，" + y + "年，"
                                        + recordBytes[5] + "月， 是否重日" + recordBytes[6]
                                        + "，是否缺日" + recordBytes[7] + "，是否本月结束" + recordBytes[8] + "，是否闰月" + recordBytes[9];
                            } else if (j == 5) {
                                // Slot 5 is the Gregorian date; its year is kept in myear for the
                                // debug log below.
                                myear = y;
                                if (myear != year) {
                                    System.currentTimeMillis();
                                }
                                calendarEntity.calendar = recordBytes[0];
                                calendarEntity.month = recordBytes[5];
                                calendarEntity.year = y;
                                calendarEntity.week = weekByte[0];
                                calendarEntity.lead = recordBytes[9];
                                result = "公历：星期" + weekByte[0] + "，" + recordBytes[0] + "号，" + y + "年，"
                                        + recordBytes[5] + "月， 是否重日" + recordBytes[6]
                                        + "，是否缺日" + recordBytes[7] + "，是否本月结束" + recordBytes[8] + "，是否闰月" + recordBytes[9] + "\r\n";
                                // The entity is added only after slot 5, once all six slots of
                                // this entry are filled.
                                datas.add(calendarEntity);
                                Log.e("日历", result);
                                // Reaching the last day of the Gregorian month, for example day 30
                                // in April, sets the flag that ends this month's entry loop.
                                if (day == calendarEntity.calendar) {
                                    all = true;
                                }
                            }
                            // Logs every slot for 1995 and 1996 only, labelled with the Gregorian
                            // year read from the entry.
                            if (year == 1995 || year == 1996) {
                                Log.e(myear + "日历", result);
                            }
                        }
                        if (all)
                            break;
                    }
                    datayear.add(datas);
                }
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 小端序：4个字节转int
    public static int bytesToInt(byte[] src, int offset) {
        // Masks each byte with 0xFF so that negative bytes do not sign-extend. For example, {0xE8,
        // 0x07, 0x00, 0x00} gives 0xE8 + (0x07 << 8) = 232 + 1792 = 2024.
        int value = (src[offset] & 0xFF) | ((src[offset + 1] & 0xFF) << 8) | ((src[offset + 2] & 0xFF) << 16)
                | ((src[offset + 3] & 0xFF) << 24);
        return value;
    }

    /**
     * Marks month starts on item by comparing it with the entry before it, item2. For z, c, g and
     * j, a start is a day number lower than the previous one: day 1 after day 30 sets the flag. A
     * repeated day, such as 15 after 15, sets no flag. With a null item2 none of these four can be
     * set. The n start depends only on the day being 1.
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
     * Returns null rather than throwing for a null list or an index outside it, so callers can
     * pass -1 or size()-1 of an empty list.
     */
    public static CalendarEntity getItem(List<CalendarEntity> data, int position) {
        CalendarEntity entity = null;
        int count = (data == null) ? 0 : data.size();
        if (position < 0 || position >= count) {
            return entity;
        } else {
            return data.get(position);
        }
    }

    /**
     * Builds the view for one Gregorian month. It loads the month before and the month after as
     * well, with year wrap: January 2024 pulls December 2023. Month-start flags are chained across
     * all three lists, so the first day of a month is compared with the last day of the month
     * before it. It then picks the n and z festival lists from the months in effect and collects
     * the matching festivals of all calendars, sorted.
     */
    public static CalendarAllEntity getYear(Context context, int year, int month) {
        int lastmonth;
        int lastyear;
        if (month == 1) {
            lastmonth = 12;
            lastyear = year - 1;
        } else {
            lastmonth = month - 1;
            lastyear = year;
        }
        int nextmonth;
        int nextyear;
        if (month == 12) {
            nextmonth = 1;
            nextyear = year + 1;
        } else {
            nextmonth = month + 1;
            nextyear = year;
        }
        // leadn and leadz start at 0 and leadn2 and leadz2 at 1. Only leadn and leadz are
        // overwritten when the current month has at least one day.
        int leadn = 0;
        int leadn2 = 1;
        int leadz = 0;
        int leadz2 = 1;
        long startt = System.currentTimeMillis();
        CalendarAllEntity entity = new CalendarAllEntity();
        entity.setData(getData3(context, year, month));
        entity.setLastData(getData3(context, lastyear, lastmonth));
        entity.setNextData(getData3(context, nextyear, nextmonth));
        // The first entry of the previous month has no predecessor, so getItem returns null and
        // only its n start can be flagged.
        for (int a = 0; a < entity.getLastData().size(); a++) {
            CalendarEntity item = entity.getLastData().get(a);
            CalendarEntity item2 = getItem(entity.getLastData(), a - 1);
            setLead(item, item2);
        }
        for (int a = 0; a < entity.getData().size(); a++) {
            CalendarEntity item = entity.getData().get(a);
            CalendarEntity item2;
            if (a == 0) {
                item2 = getItem(entity.getLastData(), entity.getLastData().size() - 1);
            } else {
                item2 = getItem(entity.getData(), a - 1);
            }
            setLead(item, item2);
            // leadn and leadz are the n and z months in effect on the first Gregorian day. leadn2
            // and leadz2 end as the months of the last start flagged inside this Gregorian month,
            // and they stay 1 when none is flagged.
            if (a == 0) {
                leadn = item.month_n;
                leadz = item.month_z;
            }
            if (item.start_n) {
                leadn2 = item.month_n;
            }
            if (item.start_z) {
                leadz2 = item.month_z;
            }
        }
        for (int a = 0; a < entity.getNextData().size(); a++) {
            CalendarEntity item = entity.getNextData().get(a);
            CalendarEntity item2;
            if (a == 0) {
                item2 = getItem(entity.getData(), entity.getData().size() - 1);
            } else {
                item2 = getItem(entity.getNextData(), a - 1);
            }
            setLead(item, item2);
        }
        List<FestivalEntity.DataBean> festivaData = new ArrayList<>();
        List<FestivalEntity.DataBean> festivaData_z;
        List<FestivalEntity.DataBean> festivaData_z2;
        List<FestivalEntity.DataBean> festivaData_n;
        List<FestivalEntity.DataBean> festivaData_n2;
        // The Gregorian festival list for the month is fetched first so that the computed Qingming
        // entry can be appended to it.
        List<FestivalEntity.DataBean> festivaData_g = ReadFileInIndexcopy.getFestival_g(context, month);
        FestivalEntity.DataBean qmdataBean = null;
        if (month == 4) {
            // getQmj returns 0 outside 1900-2099, and then no Qingming entry is added.
            int Qmj = getQmj(year);
            if (Qmj > 0) {
                qmdataBean = new FestivalEntity.DataBean();
                qmdataBean.setDay(Qmj);
                qmdataBean.setText("清明节");
                qmdataBean.setText_e("Qingming Festival");
                qmdataBean.setText_z("\u0f46\u0f72\u0f53\u0f0b\u0f58\u0f72\u0f44\u0f0b\u0f51\u0f74\u0f66\u0f0b\u0f66\u0f9f\u0f7c\u0f53\u0f0d");
                festivaData_g.add(qmdataBean);
            }
        }
        // Two lists per calendar. festivaData_z and festivaData_n belong to the z and n months in
        // effect on the first Gregorian day. festivaData_z2 and festivaData_n2 belong to the
        // months whose start was last flagged inside this Gregorian month.
        festivaData_z2 = ReadFileInIndexcopy.getFestival_z(context, leadz2);
        festivaData_z = ReadFileInIndexcopy.getFestival_z(context, leadz);
        festivaData_n2 = ReadFileInIndexcopy.getFestival(context, leadn2);
        festivaData_n = ReadFileInIndexcopy.getFestival(context, leadn);
        for (int a = 0; a < entity.getData().size(); a++) {
            CalendarEntity item = entity.getData().get(a);
            // A month that starts inside this Gregorian month with its lead byte set to 1 is
            // recorded on the entity. If several do, the last one in day order wins.
            if (item.start_z && item.lead_z == 1) {
                entity.setLead_z(item.month_z);
            }
            if (item.start_c && item.lead_c == 1) {
                entity.setLead_c(item.month_c);
            }
            if (item.start_g && item.lead_g == 1) {
                entity.setLead_g(item.month_g);
            }
            if (item.start_j && item.lead_j == 1) {
                entity.setLead_j(item.month_j);
            }
            if (item.start_n && item.lead_n == 1) {
                entity.setLead_n(item.month_n);
            }
            for (FestivalEntity.DataBean data : festivaData_n) {
                // The month check keeps entries from the old month's list off days that already
                // belong to the next month. For example, with leadn = 3 and leadn2 = 4, day 5 of
                // month 4 matches only entries from festivaData_n2.
                if (data.getDay() == item.calendar_n && leadn == item.month_n) {
                    FestivalEntity.DataBean dataBean = new FestivalEntity.DataBean();
                    dataBean.setText(data.getText());
                    dataBean.setText_z(data.getText_z());
                    dataBean.setText_e(data.getText_e());
                    // The festival is placed on the Gregorian day and weekday of the matching
                    // entry, not on the day number from the festival list.
                    dataBean.setDay(item.calendar);
                    dataBean.setWeek(item.week);
                    dataBean.setMonth(item.month);
                    festivaData.add(dataBean);
                }
            }
            for (FestivalEntity.DataBean data : festivaData_n2) {
                // The leadn2 != leadn test stops the second list from adding entries a second time
                // when no new n month started and both lists are the same.
                if (data.getDay() == item.calendar_n && leadn2 == item.month_n && leadn2 != leadn) {
                    FestivalEntity.DataBean dataBean = new FestivalEntity.DataBean();
                    dataBean.setText(data.getText());
                    dataBean.setDay(item.calendar);
                    dataBean.setText_z(data.getText_z());
                    dataBean.setText_e(data.getText_e());
                    dataBean.setWeek(item.week);
                    dataBean.setMonth(item.month);
                    festivaData.add(dataBean);
                }
            }
            for (FestivalEntity.DataBean data : festivaData_z) {
                if (data.getDay() == item.calendar_z && leadz == item.month_z) {
                    FestivalEntity.DataBean dataBean = new FestivalEntity.DataBean();
                    dataBean.setText(data.getText());
                    dataBean.setDay(item.calendar);
                    dataBean.setWeek(item.week);
                    dataBean.setMonth(item.month);
                    dataBean.setText_z(data.getText_z());
                    dataBean.setText_e(data.getText_e());
                    festivaData.add(dataBean);
                }
            }
            for (FestivalEntity.DataBean data : festivaData_z2) {
                // Same guard for the z calendar: without leadz2 != leadz, a month that starts
                // nowhere inside this Gregorian month would add each z festival twice.
                if (data.getDay() == item.calendar_z && leadz2 == item.month_z && leadz2 != leadz) {
                    FestivalEntity.DataBean dataBean = new FestivalEntity.DataBean();
                    dataBean.setText(data.getText());
                    dataBean.setDay(item.calendar);
                    dataBean.setWeek(item.week);
                    dataBean.setMonth(item.month);
                    dataBean.setText_z(data.getText_z());
                    dataBean.setText_e(data.getText_e());
                    festivaData.add(dataBean);
                }
            }
            // Gregorian festivals are tested against every day entry. An entry is added only on
            // the day whose number equals its day field, so each entry is added at most once per
            // month.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            for (FestivalEntity.DataBean data : festivaData_g) {
                int day;
                int week;
                // Computes the month length again for the weekday search below; February uses the
                // same leap rule as the split.
                if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
                    day = 31;
                } else if (month == 2) {
                    day = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0 ? 29 : 28;
                } else {
                    day = 30;
                }
                int monthday = item.calendar;
                int weekday = item.week;
                // An entry with is_week "1" is the iweek-th occurrence of weekday iweekday. The
                // value 7 maps to 0 so that Sunday matches getWeek. For iweek 2 and iweekday 7 in
                // May 2024, the forward scan finds Sundays on the 5th and the 12th, so monthday
                // becomes 12.
                if ("1".equals(data.getIs_week())) {
                    int indexweek = Integer.parseInt(data.getIweek());
                    week = Integer.parseInt(data.getIweekday());
                    if (Integer.parseInt(data.getIweekday()) == 7) {
                        week = 0;
                    }
                    int index = 0;
                    // With is_reverse "1" the scan counts from the last day back, so iweek 1 means
                    // the last such weekday of the month.
                    if ("1".equals(data.getIs_reverse())) {
                        for (int i = day; i >= 1; i--) {
                            try {
                                if (week == getWeek(sdf.parse(year + "-" + month + "-" + i))) {
                                    index++;
                                }
                                if (index == indexweek) {
                                    monthday = i;
                                    weekday = getWeek(sdf.parse(year + "-" + month + "-" + i));
                                    break;
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        for (int i = 1; i <= day; i++) {
                            try {
                                if (week == getWeek(sdf.parse(year + "-" + month + "-" + i))) {
                                    index++;
                                }
                                if (index == indexweek) {
                                    monthday = i;
                                    weekday = getWeek(sdf.parse(year + "-" + month + "-" + i));
                                    break;
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Even for a weekday rule, the entry is added only on the day that equals its day
                // field, and it is then given the computed monthday and weekday.
                if (data.getDay() == item.calendar) {
                    FestivalEntity.DataBean dataBean = new FestivalEntity.DataBean();
                    dataBean.setText(data.getText());
                    dataBean.setDay(monthday);
                    dataBean.setText_z(data.getText_z());
                    dataBean.setText_e(data.getText_e());
                    dataBean.setWeek(weekday);
                    dataBean.setMonth(item.month);
                    festivaData.add(dataBean);
                }
            }
        }
        // Removes the Qingming entry added above so that a cached list returned by getFestival_g
        // does not carry it into later calls.
        if (qmdataBean != null) {
            festivaData_g.remove(qmdataBean);
        }
        // Sorts by the natural ordering of FestivalEntity.DataBean, so the result does not keep
        // the order of the loops above.
        Collections.sort(festivaData);
        entity.setFestivaData(festivaData);
        long endt = System.currentTimeMillis();
        String time1 = TimeTool.formatLong(startt, "yyyy-MM-dd HH:mm:ss");
        String time2 = TimeTool.formatLong(endt, "yyyy-MM-dd HH:mm:ss");
        long mm = endt - startt;
        Log.e("日历", "dsa");

        return entity;
    }

    /**
     * Takes a "yyyy-MM" string and returns the first date of week number week, where weeks run
     * Monday to Sunday and are cut at the month edges. In May 2024 the first Sunday is the 5th and
     * 5 - 6 is at most 1, so week 1 returns "2024-05-1". Week 2 ends on the 12th and returns
     * "2024-05-6". Days are not zero-padded, and a week number past the last week returns "".
     */
    public static String getDateByWeek(String date, int week) throws Exception {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
        Date d = dateFormat.parse(date);
        Calendar gc = new GregorianCalendar();
        gc.setTime(d);
        String result = "";
        int days = gc.getActualMaximum(Calendar.DAY_OF_MONTH);
        System.out.println("days:" + days);
        int count = 0;
        for (int i = 1; i <= days; i++) {
            DateFormat dateFormats = new SimpleDateFormat("yyyy-MM-dd");
            Date date2 = dateFormats.parse(date + "-" + i);
            gc.clear();
            gc.setTime(date2);
            Integer k = new Integer(gc.get(Calendar.DAY_OF_WEEK));
            if (k == Calendar.SUNDAY) {
                count++;
                System.out.println("-----------------------------------");
                System.out.println("第" + count + "周");
                // Clamps the start of the first, partial week to day 1.
                if (i - 6 <= 1) {
                    System.out.println("本周开始日期:" + date + "-" + 1);
                    result = date + "-" + 1;
                } else {
                    System.out.println("本周开始日期:" + date + "-" + (i - 6));
                    result = date + "-" + (i - 6);
                }
                if (count == week) {
                    return result;
                }
            } else if (k != Calendar.SUNDAY && i == days) {
                count++;
                System.out.println("-----------------------------------");
                System.out.println("第" + count + "周");
                System.out.println("本周开始日期:" + date + "-" + (i - k + 2));
                System.out.println("本周结束日期:" + date + "-" + i);
                System.out.println("-----------------------------------");
                result = date + "-" + (i - k + 2);
                if (count == week) {
                    return result;
                }
            }
        }
        return "";
    }

    /**
     * Converts Calendar's DAY_OF_WEEK range 1-7 to 0-6 with Sunday as 0, the same encoding getYear
     * uses after mapping iweekday 7 to 0.
     */
    public static int getWeek(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int week_index = cal.get(Calendar.DAY_OF_WEEK) - 1;// 周日为0，周一至周六为1-6
        if (week_index < 0) {
            week_index = 0;
        }
        return week_index;
    }


    /**
     * Loads songs1.json for type 1 or songs2.json for type 2 into its own cache on first use.
     * Later calls return the cached list without reading the asset again. Any other type skips
     * loading and returns geyanData as it stands, which may be null.
     */
    public static List<DaoGeEntity> getDaoGeList(Context context, int type) {
        try {
            if ((daogeData == null && type == 1) || (geyanData == null && type == 2)) {
                String name = "songs1.json";
                if (type == 2) {
                    name = "songs2.json";
                }
                InputStream is = context.getResources().getAssets().open(name);
                InputStreamReader isr = new InputStreamReader(is, "UTF-8");
                BufferedReader bf = new BufferedReader(isr);
                String line;
                StringBuffer stringBuffer = new StringBuffer();
                // Lines are joined without separators, which Gson accepts because line breaks
                // between JSON tokens carry no meaning.
                while ((line = bf.readLine()) != null) {
                    stringBuffer.append(line);
                }
                if (type == 1) {
                    daogeData = GsonUtil.gson().fromJson(stringBuffer.toString(), new TypeToken<List<DaoGeEntity>>() {
                    }.getType());
                } else {
                    geyanData = GsonUtil.gson().fromJson(stringBuffer.toString(), new TypeToken<List<DaoGeEntity>>() {
                    }.getType());
                }

            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // After an IO error the cache stays null, so this returns null and the next call tries the
        // load again.
        return type == 1 ? daogeData : geyanData;
    }

    /**
     * Returns the festival entries of month for the n calendar from festival1.json, parsing the
     * file only once. month must be from 1 up to the number of parsed entries. If loading fails,
     * the cache stays null and the get throws NullPointerException.
     */
    public static List<FestivalEntity.DataBean> getFestival(Context context, int month) {
        try {
            if (festivaData == null) {
                InputStream is = context.getResources().getAssets().open("festival1.json");
                InputStreamReader isr = new InputStreamReader(is, "UTF-8");
                BufferedReader bf = new BufferedReader(isr);
                String line;
                StringBuffer stringBuffer = new StringBuffer();
                while ((line = bf.readLine()) != null) {
                    stringBuffer.append(line);
                }
                festivaData = GsonUtil.gson().fromJson(stringBuffer.toString(), new TypeToken<List<FestivalEntity>>() {
                }.getType());
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return festivaData.get(month - 1).getData();
    }

    /**
     * Same lazy load and month - 1 indexing as getFestival, but for the z calendar from
     * festival3.json.
     */
    public static List<FestivalEntity.DataBean> getFestival_z(Context context, int month) {
        try {
            if (festivaData_z == null) {
                InputStream is = context.getResources().getAssets().open("festival3.json");
                InputStreamReader isr = new InputStreamReader(is, "UTF-8");
                BufferedReader bf = new BufferedReader(isr);
                String line;
                StringBuffer stringBuffer = new StringBuffer();
                while ((line = bf.readLine()) != null) {
                    stringBuffer.append(line);
                }
                festivaData_z = GsonUtil.gson().fromJson(stringBuffer.toString(), new TypeToken<List<FestivalEntity>>() {
                }.getType());
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return festivaData_z.get(month - 1).getData();
    }

    /**
     * Same lazy load and month - 1 indexing for Gregorian festivals from festival2.json. getYear
     * appends to and removes from the returned list.
     */
    public static List<FestivalEntity.DataBean> getFestival_g(Context context, int month) {
        try {
            if (festivaData_g == null) {
                InputStream is = context.getResources().getAssets().open("festival2.json");
                InputStreamReader isr = new InputStreamReader(is, "UTF-8");
                BufferedReader bf = new BufferedReader(isr);
                String line;
                StringBuffer stringBuffer = new StringBuffer();
                while ((line = bf.readLine()) != null) {
                    stringBuffer.append(line);
                }
                festivaData_g = GsonUtil.gson().fromJson(stringBuffer.toString(), new TypeToken<List<FestivalEntity>>() {
                }.getType());
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return festivaData_g.get(month - 1).getData();
    }

    /**
     * Returns a day in April, or 0 for years outside 1900-2099, where c stays 0.
     */
    public static int getQmj(int year) {
        int Qmj = 0;
        double c = 0;
        if (year >= 2000 && year <= 2099) {
            c = 4.81;
        }
        if (year >= 1900 && year <= 1999) {
            c = 5.59;
        }
        if (c > 0) {
            // Only the last two digits of the year enter the formula: 2024 gives s = "24", and
            // 1999 gives "99" with c = 5.59.
            String s = year + "";
            s = s.substring(s.length() - 2, s.length());
            Qmj = (int) Arith.add(Arith.mul(Double.valueOf(s), 0.2422), c) - (int) Arith.div(Double.valueOf(s), 4.0);
        }
        return Qmj;
    }

    /**
     * Returns the day entries of one Gregorian month, mmonth, from assets aa/<year>.dat. The file
     * has no header, so the read starts at January. Each month is read as exactly as many 61-byte
     * entries as it has days, so earlier months are consumed only to advance the stream. Entities
     * are built only for mmonth. A missing asset or a read error ends in the catch and returns
     * what was collected so far, possibly an empty list.
     */
    public static List<CalendarEntity> getData3(Context context, int year, int mmonth) {
        List<CalendarEntity> datas = new ArrayList<CalendarEntity>();
        try {
            long startt = System.currentTimeMillis();
            InputStream inputStream = context.getAssets().open("aa/" + year + ".dat");
            byte[] weekByte = new byte[1];
            byte[] recordBytes = new byte[10];
            for (int month = 1; ; month++) {
                if (month == 13 || (year == 2101 && month == 2))
                    break;
                int day = 30;
                if (month == 2) {
                    if ((year % 4 == 0 && year % 100 != 0) || (year % 100 == 0 && year % 400 == 0)) {
                        day = 29;
                    } else {
                        day = 28;
                    }
                } else {
                    for (int m : bigDay) {
                        if (m == month) {
                            day = 31;
                            break;
                        }
                    }
                }
                boolean all = false;
                // The entry count per month must match how fileSegmentation split the year, or
                // every later month is read from the wrong offset.
                for (int i = 0; i < day; i++) {
                    int num = inputStream.read(weekByte);
                    CalendarEntity calendarEntity = null;
                    if (mmonth == month) {
                        calendarEntity = new CalendarEntity();
                    }
                    for (int j = 0; j <= 5; j++) {
                        int num2 = inputStream.read(recordBytes);
                        byte[] getb = new byte[4];
                        getb[0] = recordBytes[1];
                        getb[1] = recordBytes[2];
                        getb[2] = recordBytes[3];
                        getb[3] = recordBytes[4];
                        int y = bytesToInt(getb, 0);
                        if (j == 0) {
                            if (calendarEntity != null) {
                                calendarEntity.calendar_z = recordBytes[0];
                                calendarEntity.month_z = recordBytes[5];
                                calendarEntity.year_z = y;
                                calendarEntity.lead_z = recordBytes[9];
                                // Byte 7 goes to q_ and byte 6 to c_; only slots 0 to 3 carry
                                // these two flags, and the n and Gregorian slots do not.
                                calendarEntity.q_z = recordBytes[7];
                                calendarEntity.c_z = recordBytes[6];
                            }
                        } else if (j == 1) {
                            if (calendarEntity != null) {
                                calendarEntity.calendar_j = recordBytes[0];
                                calendarEntity.month_j = recordBytes[5];
                                calendarEntity.year_j = y;
                                calendarEntity.lead_j = recordBytes[9];
                                calendarEntity.q_j = recordBytes[7];
                                calendarEntity.c_j = recordBytes[6];
                            }
                        } else if (j == 2) {
                            if (calendarEntity != null) {
                                calendarEntity.calendar_c = recordBytes[0];
                                calendarEntity.month_c = recordBytes[5];
                                calendarEntity.year_c = y;
                                calendarEntity.lead_c = recordBytes[9];
                                calendarEntity.q_c = recordBytes[7];
                                calendarEntity.c_c = recordBytes[6];
                            }
                        } else if (j == 3) {
                            if (calendarEntity != null) {
                                calendarEntity.calendar_g = recordBytes[0];
                                calendarEntity.month_g = recordBytes[5];
                                calendarEntity.year_g = y;
                                calendarEntity.lead_g = recordBytes[9];
                                calendarEntity.q_g = recordBytes[7];
                                calendarEntity.c_g = recordBytes[6];
                            }
                        } else if (j == 4) {
                            if (calendarEntity != null) {
                                calendarEntity.calendar_n = recordBytes[0];
                                calendarEntity.month_n = recordBytes[5];
                                calendarEntity.year_n = y;
                                calendarEntity.lead_n = recordBytes[9];
                            }
                        } else if (j == 5) {
                            if (calendarEntity != null) {
                                calendarEntity.calendar = recordBytes[0];
                                calendarEntity.month = recordBytes[5];
                                calendarEntity.year = y;
                                calendarEntity.week = weekByte[0];
                                calendarEntity.lead = recordBytes[9];
                                datas.add(calendarEntity);
                            }
                            // Once the requested month's last entry has the month length as its
                            // day, the months after it are not read.
                            if (mmonth == month && day == recordBytes[0]) {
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
            String time1 = TimeTool.formatLong(startt, "yyyy-MM-dd HH:mm:ss");
            String time2 = TimeTool.formatLong(endt, "yyyy-MM-dd HH:mm:ss");
            long mm = endt - startt;
            Log.e("日历", "dsa");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datas;
    }


    /**
     * Reads 42 day entries from a file with the same 4-byte header as data.dat and formats each
     * slot into resultdata. Each slot overwrites the string of the one before it, and the method
     * returns nothing.
     */
    public static void reader2(String filenameString) throws Exception {// 按字节读取文件
        String resultdata = "";
        File file = new File(filenameString);
        InputStream in = new FileInputStream(file);
        // Skips the 4-byte header, like the seek in fileSegmentation; a per-year file has no
        // header, so it would be read 4 bytes out of step.
        in.skip(4);
        byte[] weekByte = new byte[1];
        byte[] recordBytes = new byte[10];
        for (int i = 0; i < 42; i++) {
            int num = in.read(weekByte);
            for (int j = 0; j <= 5; j++) {
                int num2 = in.read(recordBytes);
                byte[] getb = new byte[4];
                getb[0] = recordBytes[1];
                getb[1] = recordBytes[2];
                getb[2] = recordBytes[3];
                getb[3] = recordBytes[4];
                int y = bytesToInt(getb, 0);
                if (j == 0) {
                    resultdata = "浦尔：星期" + weekByte[0] + "，" + recordBytes[0] + "号，" + y + "年，"
                            + recordBytes[5] + "月， 是否重日" + recordBytes[6]
                            + "，是否缺日" + recordBytes[7] + "，是否本月结束" + recordBytes[8] + "，是否闰月" + recordBytes[9];
                } else if (j == 1) {
                    resultdata = "极孜：星期" + weekByte[0] + "，" + recordBytes[0] + "号，" + y + "年，"
                            + recordBytes[5] + "月， 是否重日" + recordBytes[6]
                            + "，是否缺日" + recordBytes[7] + "，是否本月结束" + recordBytes[8] + "，是否闰月" + recordBytes[9];
                } else if (j == 2) {
                    resultdata = "楚尔：星期" + weekByte[0] + "，" + recordBytes[0] + "号，" + y + "年，"
                            + recordBytes[5] + "月， 是否重日" + recordBytes[6]
                            + "，是否缺日" + recordBytes[7] + "，是否本月结束" + recordBytes[8] + "，是否闰月" + recordBytes[9];
                } else if (j == 3) {
                    resultdata = "甘丹：星期" + weekByte[0] + "，" + recordBytes[0] + "号，" + y + "年，"
                            + recordBytes[5] + "月， 是否重日" + recordBytes[6]
                            + "，是否缺日" + recordBytes[7] + "，是否本月结束" + recordBytes[8] + "，是否闰月" + recordBytes[9];
                } else if (j == 4) {
                    resultdata = "农历：星期" + weekByte[0] + "，" + recordBytes[0] + "号，" + y + "年，"
                            + recordBytes[5] + "月， 是否重日" + recordBytes[6]
                            + "，是否缺日" + recordBytes[7] + "，是否本月结束" + recordBytes[8] + "，是否闰月" + recordBytes[9];
                } else if (j == 5) {
                    resultdata = "公历：星期" + weekByte[0] + "，" + recordBytes[0] + "号，" + y + "年，"
                            + recordBytes[5] + "月， 是否重日" + recordBytes[6]
                            + "，是否缺日" + recordBytes[7] + "，是否本月结束" + recordBytes[8] + "，是否闰月" + recordBytes[9] + "\r\n";
                }
            }
        }

    }

}
