/*
 * Builds per-day calendar entries for a month and its neighbours from rows of a greenDAO MCalendar
 * table. getMonthData finds the seven-row block covering the 1st of the month, getData turns those
 * rows into a JSONArray, and formateData walks their day columns to make one CalendarEntity per
 * day, tracking month and year rollover for a main series and five parallel series. getYear and
 * getThreeMonthData put together previous, current and next month, then run setLead over
 * consecutive days to flag where each parallel series starts a new month. dataProcessing stores
 * current-month lists for years 1 to 2100 as JSON.
 */
package com.tl.calendar.dao;

import com.google.gson.reflect.TypeToken;
import com.tl.calendar.MApplication;
import com.tl.calendar.dao.entity.CalendarAllEntity;
import com.tl.calendar.dao.entity.CalendarEntity;
import com.tl.calendar.dao.entity.MCalendar;
import com.tl.calendar.dao.entity.YearEntity;
import com.tl.calendar.greendao.YearEntityDao;
import com.tl.calendar.myinterface.MyOnItemClickListener;
import com.tl.calendar.retrofit.gson.GsonUtil;
import com.tl.calendar.tools.TimeTool;
import com.tl.calendar.tools.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MCalendarDao {
    /**
     * May stay null if no DaoSession existed at construction; getMonthData then returns empty
     * lists, while setLead and getData need it set.
     */
    private com.tl.calendar.greendao.MCalendarDao dao;

    public MCalendarDao() {
        initDao();
    }

    /**
     * Assigns only while dao is still null and the application's DaoSession exists, so a later
     * call can pick up a session that was missing at construction.
     */
    public void initDao() {
        if (dao == null && MApplication.getInstance().getDaoSession() != null)
            dao = MApplication.getInstance().getDaoSession().getMCalendarDao();
    }

    /**
     * Returns null for a null list or a position outside 0..size-1, e.g. -1 for the first day,
     * which setLead treats as having no previous day.
     */
    public CalendarEntity getItem(List<CalendarEntity> data, int position) {
        int count = data == null ? 0 : data.size();
        if (position >= 0 && position < count) {
            return data.get(position);
        } else {
            return null;
        }
    }

    /**
     * 通過年月异步获取当月及前后的数据，结果通过 listener 回调
     *
     * @param year  年
     * @param month 月
     */
    public void getThreeMonthData(final int year, final int month, final MyOnItemClickListener<CalendarAllEntity> listener) {
        final int lastMonth, lastYear;
        // January wraps to December of the year before, e.g. (2024, 1) gives (2023, 12).
        if (month == 1) {
            lastMonth = 12;
            lastYear = year - 1;
        } else {
            lastMonth = month - 1;
            lastYear = year;
        }
        final int nextMonth, nextYear;
        // December wraps to January of the next year, e.g. (2023, 12) gives (2024, 1).
        if (month == 12) {
            nextMonth = 1;
            nextYear = year + 1;
        } else {
            nextMonth = month + 1;
            nextYear = year;
        }
        // The queries and the listener call run on greenDAO's async executor inside a transaction,
        // so the result is not ready when this method returns.
        MApplication.getInstance().getDaoSession().startAsyncSession().runInTx(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                CalendarAllEntity calendarEntityArrays = new CalendarAllEntity();
                calendarEntityArrays.setData(getMonthData(year, month));
                calendarEntityArrays.setLastData(getMonthData(lastYear, lastMonth));
                calendarEntityArrays.setNextData(getMonthData(nextYear, nextMonth));
                long end = System.currentTimeMillis();
                long dif = end - start;
                String value1 = TimeTool.formatLong(end, "yyyy-MM-dd HH:mm:ss");
                String value2 = TimeTool.formatLong(start, "yyyy-MM-dd HH:mm:ss");
                CalendarEntity one, two;
                //设置是否是起始日  Lead、start、
                for (int i = 0; i < calendarEntityArrays.getLastData().size(); i++) {
                    one = calendarEntityArrays.getLastData().get(i);
                    two = getItem(calendarEntityArrays.getLastData(), i - 1);
                    setLead(one, two);
                }
                for (int i = 0; i < calendarEntityArrays.getData().size(); i++) {
                    one = calendarEntityArrays.getData().get(i);
                    if (i == 0) {
                        // The current month's first day is chained to the previous month's last
                        // day, so a series boundary on the 1st is still found; an empty lastData
                        // gives index -1 and a null neighbour.
                        two = getItem(calendarEntityArrays.getLastData(), calendarEntityArrays.getLastData().size() - 1);
                    } else {
                        two = getItem(calendarEntityArrays.getData(), i - 1);
                    }
                    setLead(one, two);
                }
                for (int i = 0; i < calendarEntityArrays.getNextData().size(); i++) {
                    one = calendarEntityArrays.getNextData().get(i);
                    if (i == 0) {
                        // Likewise the next month's first day is chained to the current month's
                        // last day.
                        two = getItem(calendarEntityArrays.getData(), calendarEntityArrays.getData().size() - 1);
                    } else {
                        two = getItem(calendarEntityArrays.getNextData(), i - 1);
                    }
                    setLead(one, two);
                }

                // Delivered with position 1 on the executor thread, not the caller's.
                listener.onItemClick(calendarEntityArrays, 1);
            }
        });
    }

    /**
     * 通過年月获取当月及前后的数据
     *
     * @param year  年
     * @param month 月
     * @return 当月及前后月的数据
     */
    public CalendarAllEntity getYear(int year, int month) {
        // Synchronous version of getThreeMonthData: same month wrap, same three fetches and same
        // setLead chaining, returned directly; it covers three months, not a year.
        final int lastMonth, lastYear;
        if (month == 1) {
            lastMonth = 12;
            lastYear = year - 1;
        } else {
            lastMonth = month - 1;
            lastYear = year;
        }
        final int nextMonth, nextYear;
        if (month == 12) {
            nextMonth = 1;
            nextYear = year + 1;
        } else {
            nextMonth = month + 1;
            nextYear = year;
        }
        CalendarAllEntity calendarEntityArrays = new CalendarAllEntity();
        calendarEntityArrays.setData(getMonthData(year, month));
        calendarEntityArrays.setLastData(getMonthData(lastYear, lastMonth));
        calendarEntityArrays.setNextData(getMonthData(nextYear, nextMonth));
        CalendarEntity one, two;
        //设置是否是起始日  Lead、start、
        for (int i = 0; i < calendarEntityArrays.getLastData().size(); i++) {
            one = calendarEntityArrays.getLastData().get(i);
            two = getItem(calendarEntityArrays.getLastData(), i - 1);
            setLead(one, two);
        }
        for (int i = 0; i < calendarEntityArrays.getData().size(); i++) {
            one = calendarEntityArrays.getData().get(i);
            if (i == 0) {
                two = getItem(calendarEntityArrays.getLastData(), calendarEntityArrays.getLastData().size() - 1);
            } else {
                two = getItem(calendarEntityArrays.getData(), i - 1);
            }
            setLead(one, two);
        }
        for (int i = 0; i < calendarEntityArrays.getNextData().size(); i++) {
            one = calendarEntityArrays.getNextData().get(i);
            if (i == 0) {
                two = getItem(calendarEntityArrays.getData(), calendarEntityArrays.getData().size() - 1);
            } else {
                two = getItem(calendarEntityArrays.getNextData(), i - 1);
            }
            setLead(one, two);
        }

        return calendarEntityArrays;
    }

    /**
     * 生成所有年原始数据
     */
    public void dataProcessing() {
        // On a new thread, for each year 1..2100 and month 1..12 (25,200 passes), builds the
        // three-month set via getYear, keeps only the current month and inserts it as one
        // YearEntity holding Gson JSON.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 1; i < 2101; i++) {
                    for (int j = 1; j < 13; j++) {
                        List<CalendarEntity> calendarEntityArrays = getYear(i, j).getData();
                        YearEntityDao yeardao = MApplication.getInstance().getDaoSession().getYearEntityDao();
                        YearEntity back = new YearEntity();
                        back.setMonth(j);
                        back.setYear(i);
                        back.setData(GsonUtil.gson().toJson(calendarEntityArrays));
                        yeardao.insert(back);

                    }
                }
            }
        }).start();
    }

    /**
     * Months with 31 days; any other month except February counts as 30.
     */
    int[] bigDay = {1, 3, 5, 7, 8, 10, 12};
    /**
     * Thirty column names, read in this order by formateData, one candidate day each; a block
     * yields at most 30 days, so a 31-day month always needs days from a following block.
     */
    String[] dayColumnArray = {"mday2", "mday3", "mday4", "mday5", "mday6", "mday7", "mday8", "mday9", "mday10", "mday11",
            "mday12", "mday13", "mday14", "mday15", "mday16", "mday17", "mday18", "mday19", "mday20", "mday21",
            "mday22", "mday23", "mday24", "mday25", "mday26", "mday27", "mday28", "mday29", "mday30", "mday31"};
    List<String> dayColumns = Arrays.asList(dayColumnArray);

    /**
     * 设置是否是起始日  Lead、start 获取起始日处理
     *
     * @param one 当天
     * @param two 前一天
     */
    public void setLead(CalendarEntity one, CalendarEntity two) {
        // Nothing is flagged without a previous day. Each series is checked on its own: a drop in
        // its day number, e.g. two.calendar_z 30 and one.calendar_z 1, marks one as that series'
        // first day.
        if (two != null) {
            if (one.calendar_z < two.calendar_z) {
                one.start_z = true;
                // Looks up the series' row for its own year and month. Sort codes are z 1, j 2, c
                // 3, g 4, n 5, the order formateData relies on when it reads z at index 0, j 1, c
                // 2, g 3, n 4.
                QueryBuilder<MCalendar> qb = dao.queryBuilder();
                qb.where(com.tl.calendar.greendao.MCalendarDao.Properties.Yeard.eq(one.year_z), com.tl.calendar.greendao.MCalendarDao.Properties.Monthd.eq(one.month_z), com.tl.calendar.greendao.MCalendarDao.Properties.Sort.eq(1));
                List<MCalendar> mdata = qb.list();
                if (!Tools.isEmpty(mdata)) {
                    // lead_z is set to the month only when the first matching row has lead 1;
                    // otherwise it keeps its prior value.
                    if (mdata.get(0).getLead() == 1) {
                        one.lead_z = one.month_z;
                    }
                }
            }
            // Same rule for series c, using sort 3.
            if (one.calendar_c < two.calendar_c) {
                one.start_c = true;
                QueryBuilder<MCalendar> qb = dao.queryBuilder();
                qb.where(com.tl.calendar.greendao.MCalendarDao.Properties.Yeard.eq(one.year_c), com.tl.calendar.greendao.MCalendarDao.Properties.Monthd.eq(one.month_c), com.tl.calendar.greendao.MCalendarDao.Properties.Sort.eq(3));
                List<MCalendar> mdata = qb.list();
                if (!Tools.isEmpty(mdata)) {
                    if (mdata.get(0).getLead() == 1) {
                        one.lead_c = one.month_c;
                    }
                }
            }
            // Same rule for series g, using sort 4.
            if (one.calendar_g < two.calendar_g) {
                one.start_g = true;
                QueryBuilder<MCalendar> qb = dao.queryBuilder();
                qb.where(com.tl.calendar.greendao.MCalendarDao.Properties.Yeard.eq(one.year_g), com.tl.calendar.greendao.MCalendarDao.Properties.Monthd.eq(one.month_g), com.tl.calendar.greendao.MCalendarDao.Properties.Sort.eq(4));
                List<MCalendar> mdata = qb.list();
                if (!Tools.isEmpty(mdata)) {
                    if (mdata.get(0).getLead() == 1) {
                        one.lead_g = one.month_g;
                    }
                }
            }
            // Same rule for series j, using sort 2.
            if (one.calendar_j < two.calendar_j) {
                one.start_j = true;
                QueryBuilder<MCalendar> qb = dao.queryBuilder();
                qb.where(com.tl.calendar.greendao.MCalendarDao.Properties.Yeard.eq(one.year_j), com.tl.calendar.greendao.MCalendarDao.Properties.Monthd.eq(one.month_j), com.tl.calendar.greendao.MCalendarDao.Properties.Sort.eq(2));
                List<MCalendar> mdata = qb.list();
                if (!Tools.isEmpty(mdata)) {
                    if (mdata.get(0).getLead() == 1) {
                        one.lead_j = one.month_j;
                    }
                }
            }
            // Same rule for series n, using sort 5.
            if (one.calendar_n < two.calendar_n) {
                one.start_n = true;
                QueryBuilder<MCalendar> qb = dao.queryBuilder();
                qb.where(com.tl.calendar.greendao.MCalendarDao.Properties.Yeard.eq(one.year_n), com.tl.calendar.greendao.MCalendarDao.Properties.Monthd.eq(one.month_n), com.tl.calendar.greendao.MCalendarDao.Properties.Sort.eq(5));
                List<MCalendar> mdata = qb.list();
                if (!Tools.isEmpty(mdata)) {
                    if (mdata.get(0).getLead() == 1) {
                        one.lead_n = one.month_n;
                    }
                }
            }
        }

    }

    /**
     * 获取当月日期
     *
     * @param year  年
     * @param month 月
     * @return 返回当月
     */
    public List<CalendarEntity> getMonthData(int year, int month) {
        // February has 29 days in Gregorian leap years, else 28: 2000 gives 29 (divisible by 400),
        // 1900 gives 28 (by 100, not 400), 2024 gives 29. This count decides when the month is
        // complete.
        int day = 30;
        if (month == 2) {
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                day = 29;
            } else {
                day = 28;
            }
        } else {
            day = 30;
            for (int s : bigDay) {
                if (s == month) {
                    day = 31;
                    break;
                }
            }
        }

        ArrayList<CalendarEntity> calendarEntityArrays = new ArrayList<>();
        JSONArray data;
        if (dao == null) {
            return calendarEntityArrays;
        }
        try {
            // Encodes the 1st as a yyyyMMdd integer for comparing with Start and Stop, e.g. 2024
            // and 3 give "2024"+"03"+"01" = 20240301; years under 1000 give fewer digits, e.g.
            // year 5 gives 50301.
            int dataBegin = Integer.parseInt(year + (month < 10 ? "0" + month : "" + month) + "01");
            QueryBuilder<MCalendar> qb = dao.queryBuilder();
            // The sort-6 row whose Start..Stop range holds the 1st; only the first match is used.
            qb.where(com.tl.calendar.greendao.MCalendarDao.Properties.Start.le(dataBegin), com.tl.calendar.greendao.MCalendarDao.Properties.Stop.ge(dataBegin), com.tl.calendar.greendao.MCalendarDao.Properties.Sort.eq(6));
            List<MCalendar> mdata = qb.list();
            if (mdata.size() == 0) {
                return calendarEntityArrays;
            }
            // The block is ids (id-5)..(id+1) inclusive, seven rows, e.g. a sort-6 row with id 60
            // gives 55..61: five ids before it and one after.
            int monthEndId = mdata.get(0).getId() + 1;
            int monthBeginId = monthEndId - 6;
            boolean isBegin = false;
            data = getData(monthBeginId, monthEndId);
            ArrayList<CalendarEntity> calendarEntities = formateData(data);
            // In the first block, collecting starts only at the matching month's day 1 and stops
            // at the first later entry of another month.
            for (CalendarEntity d : calendarEntities) {
                if (d.month == month) {
                    if (d.calendar == 1) {
                        isBegin = true;
                    }
                }
                if (isBegin && d.month != month) {
                    break;
                }
                if (isBegin) {
                    calendarEntityArrays.add(d);
                }
            }
            // If the month is short, read the next block (ids shifted by 7). Here collecting
            // starts at the first entry of the month without needing day 1, as the month continues
            // from the last block; e.g. 20 days found for a 31-day month need 11 more.
            if (calendarEntityArrays.size() != day) {
                data = getData(monthBeginId + 7, monthEndId + 7);
                calendarEntities = formateData(data);
                isBegin = false;
                for (CalendarEntity d : calendarEntities) {
                    if (d.month == month) {
                        isBegin = true;
                    }
                    if (isBegin && d.month != month) {
                        break;
                    }
                    if (isBegin) {
                        calendarEntityArrays.add(d);
                    }
                }
            }
            // A third block is tried if two were not enough; after that the list is returned
            // whatever its length.
            if (calendarEntityArrays.size() != day) {
                data = getData(monthBeginId + 14, monthEndId + 14);
                calendarEntities = formateData(data);
                isBegin = false;
                for (CalendarEntity d : calendarEntities) {
                    if (d.month == month) {
                        isBegin = true;
                    }
                    if (isBegin && d.month != month) {
                        break;
                    }
                    if (isBegin) {
                        calendarEntityArrays.add(d);
                    }
                }
            }

        } catch (Exception e) {
            // Any exception is only printed and the days gathered so far are returned, so a short
            // or empty list is how failure shows.
            e.printStackTrace();
        }

        return calendarEntityArrays;
    }

    /**
     * Expects the seven rows in sort order: index 5 holds the main day numbers, 0 to 4 the series
     * z, j, c, g and n, and 6 the weekday.
     */
    ArrayList<CalendarEntity> formateData(JSONArray data) {
        ArrayList<CalendarEntity> calendarEntityArrays = new ArrayList<>();
        JSONObject dataz, datac, dataj, datag, datan, dataw;
        try {
            JSONObject data0 = data.getJSONObject(5);
            dataz = data.getJSONObject(0);
            datac = data.getJSONObject(2);
            datag = data.getJSONObject(3);
            dataj = data.getJSONObject(1);
            datan = data.getJSONObject(4);
            dataw = data.getJSONObject(6);

            // Each row has its own start month and year; these counters advance independently
            // during the walk.
            int month = data0.getInt("monthStart");
            int month_z = dataz.getInt("monthStart");
            int month_c = datac.getInt("monthStart");
            int month_g = datag.getInt("monthStart");
            int month_j = dataj.getInt("monthStart");
            int month_n = datan.getInt("monthStart");

            int year = data0.getInt("yearStart");
            int year_z = dataz.getInt("yearStart");
            int year_c = datac.getInt("yearStart");
            int year_g = datag.getInt("yearStart");
            int year_j = dataj.getInt("yearStart");
            int year_n = datan.getInt("yearStart");

            // 前一天的日期，日期变小表示进入下一个月
            int b = data0.getInt("mday2");
            int bz = dataz.getInt("mday2");
            int bc = datac.getInt("mday2");
            int bg = datag.getInt("mday2");
            int bj = dataj.getInt("mday2");
            int bn = datan.getInt("mday2");

            // Whenever a series' day number is lower than the previous one it has rolled into its
            // next month: the month goes up, 12 wrapping to 1 with year+1. Example: main days 30,
            // 31, 1 with start month 12 of 2023 put the 1 in month 1 of 2024.
            for (String a : dayColumns) {

                CalendarEntity item = new CalendarEntity();
                item.calendar = data0.getInt(a);
                // A main day below 1 marks an empty column: no entry is made and no previous-day
                // tracker changes, so the next real column compares with the last real one.
                if (item.calendar < 1) {

                } else {
                    // The first column equals b, so it never rolls over.
                    if (item.calendar < b) {
                        month++;
                        if (month == 13) {
                            month = 1;
                            year++;
                        }
                    }
                    b = item.calendar;
                    item.month = month;
                    item.year = year;
                    item.calendar_z = dataz.getInt(a);
                    if (item.calendar_z < bz) {
                        month_z++;
                        if (month_z == 13) {
                            month_z = 1;
                            year_z++;
                        }
                    }
                    item.year_z = year_z;
                    bz = item.calendar_z;
                    item.month_z = month_z;

                    item.calendar_j = dataj.getInt(a);
                    if (item.calendar_j < bj) {
                        month_j++;
                        if (month_j == 13) {
                            month_j = 1;
                            year_j++;
                        }
                    }
                    item.year_j = year_j;
                    bj = item.calendar_j;
                    item.month_j = month_j;

                    item.calendar_c = datac.getInt(a);
                    if (item.calendar_c < bc) {
                        month_c++;
                        if (month_c == 13) {
                            month_c = 1;
                            year_c++;
                        }
                    }
                    item.year_c = year_c;
                    bc = item.calendar_c;
                    item.month_c = month_c;

                    item.calendar_g = datag.getInt(a);
                    if (item.calendar_g < bg) {
                        month_g++;
                        if (month_g == 13) {
                            month_g = 1;
                            year_g++;
                        }
                    }

                    item.year_g = year_g;
                    bg = item.calendar_g;
                    item.month_g = month_g;

                    item.calendar_n = datan.getInt(a);
                    if (item.calendar_n < bn) {
                        month_n++;
                        if (month_n == 13) {
                            month_n = 1;
                            year_n++;
                        }
                    }
                    item.year_n = year_n;
                    item.month_n = month_n;
                    bn = item.calendar_n;

                    // Weekday comes from the same column of row 6.
                    item.week = dataw.getInt(a);

                    calendarEntityArrays.add(item);
                }
            }

        } catch (JSONException e) {
            // On a JSONException the entries built so far are returned; other exceptions reach the
            // caller.
            e.printStackTrace();
        }

        return calendarEntityArrays;
    }

    public JSONArray getData(int monthBeginId, int monthEndId) {
        QueryBuilder<MCalendar> qb = dao.queryBuilder();
        // Ids monthBeginId..monthEndId inclusive, in ascending Sort order, which fixes the row
        // positions formateData reads.
        qb.where(com.tl.calendar.greendao.MCalendarDao.Properties.Id.between(monthBeginId, monthEndId)).orderAsc(com.tl.calendar.greendao.MCalendarDao.Properties.Sort);
        List<MCalendar> mdata = qb.list();
        JSONArray json = null;
        // No matching rows leave json null.
        if (mdata.isEmpty()) {

        } else {
            for (MCalendar d : mdata) {
                // Each row's formateDay runs before the list is serialized with Gson and reparsed
                // as an org.json JSONArray.
                d.formateDay();
            }
            try {
                json = new JSONArray(GsonUtil.gson.toJson(mdata, new TypeToken<List<MCalendar>>() {
                }.getType()));
            } catch (JSONException e) {
                // A parse error also leaves the result null.
                e.printStackTrace();
            }
        }
        return json;
    }

}
