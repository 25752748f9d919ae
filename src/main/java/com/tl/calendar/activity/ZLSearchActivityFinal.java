/*
 * Keeps a Gregorian date picker and a Tibetan date picker in step, and shows a zodiac label for
 * the chosen day. A Gregorian pick looks up that day's entity through ReadFileInIndex.getYear and
 * moves the Tibetan picker to the entity's year_z/month_z/calendar_z. A Tibetan pick goes through
 * zlTogl, which scans a window of month data for the matching entity and returns its Gregorian
 * date. Every path, including startup in initView, passes the Gregorian date through getSWYear
 * into ShengxiaoUtil.getWxsx for shux_tv. pre_day carries the last Tibetan pick between calls so
 * zlTogl can tell the scroll direction when a date has no entry.
 */
package com.tl.calendar.activity;

import android.widget.TextView;

import com.pelnodor.languagelib.LanguageType;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.tl.calendar.R;
import com.tl.calendar.base.BaseActivity;
import com.tl.calendar.dao.entity.CalendarAllEntity;
import com.tl.calendar.dao.entity.CalendarEntity;
import com.tl.calendar.tools.ReadFileInIndex;
import com.tl.calendar.tools.ShengxiaoUtil;
import com.tl.calendar.tools.ToastUtil;
import com.tl.calendar.view.actionbar.ActionBarView;
import com.tl.calendar.widget.PickTimeView;
import com.tl.calendar.widget.PickTimeViewZL;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Screen whose pickers convert dates in both directions; initView wires the two listeners and
 * seeds both pickers with today's date.
 */
public class ZLSearchActivityFinal extends BaseActivity {

    //显示藏历的
    private PickTimeViewZL zl_pickDate;
    //显示公历的
    private PickTimeView gl_pickDate;

    ActionBarView actionBarView;//标题

    TextView shux_tv;//属相

    int languageType;

    /**
     * Both listeners and zlTogl split its output on "-" into year, month and day strings, so this
     * pattern must keep that order. It formats in the device's default time zone.
     */
    SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Seeded in initView with the Tibetan picker's starting date and rewritten only by zlTogl. A
     * picked time greater than it counts as a forward scroll; an equal or smaller one counts as
     * backward.
     */
    long pre_day=0;//藏历日期选择器上次选中的时间,用于判断滚动方向

    @Override
    public int getLayout() {
        return R.layout.activity_zlsearch_layout_final;
    }

    /**
     * Finds the views, installs the two picker listeners and then sets the initial label and
     * Tibetan date. The listeners are installed before the initial setTimeMillis, so that call may
     * also reach the Tibetan listener.
     */
    @Override
    public void initView() {
        Calendar calendar=Calendar.getInstance();
        // Temporary seed only; it is overwritten at the end of this method with the Tibetan date
        // shown at startup.
        pre_day=calendar.getTimeInMillis();

        gl_pickDate= (PickTimeView) findViewById(R.id.gl_pickDate);
        zl_pickDate= (PickTimeViewZL) findViewById(R.id.zl_pickDate);
        actionBarView= (ActionBarView) findViewById(R.id.actionBarView);
        // Both pickers get view type 1, and only the Tibetan one is flagged with setZL(true).
        gl_pickDate.setViewType(1);
        zl_pickDate.setViewType(1);
        zl_pickDate.setZL(true);

        shux_tv= (TextView) findViewById(R.id.shux_tv);

        actionBarView.setTitle(getResources().getString(R.string.zlsearch));

        // This local hides the field of the same name, which stays 0. A one-element final array is
        // used so the anonymous listeners below can read the chosen code. It stays "zh" unless the
        // language is LANGUAGE_CHINESE_ZW.
        int languageType=MultiLanguageUtil.getInstance().getLanguageType();
        final String[] langType={"zh"};
        if (languageType==LanguageType.LANGUAGE_CHINESE_ZW){//藏文
            langType[0]="zw";
        }
        gl_pickDate.setOnSelectedChangeListener(new PickTimeView.onSelectedChangeListener() {
            @Override
            public void onSelected(PickTimeView view, long timeMillis) {
                // For example, 2024-05-09 becomes {"2024","05","09"}, and parseInt turns "05" into
                // 5.
                String[] dateStr=sdf.format(timeMillis).split("-");
                CalendarEntity calendarEntity;
                // A year above 2100 resets the picker to 2100 with the same month and day, for
                // example 2105-03-14 to 2100-03-14. The label is not changed on this path.
                if (Integer.parseInt(dateStr[0])>2100){
                    ToastUtil.showMessage("不能大于2100年");
                    Calendar calendar=Calendar.getInstance();
                    calendar.set(Calendar.YEAR,2100);
                    calendar.set(Calendar.MONTH,Integer.parseInt(dateStr[1])-1);
                    calendar.set(Calendar.DAY_OF_MONTH,Integer.parseInt(dateStr[2]));
                    gl_pickDate.setTimeMillis(calendar.getTimeInMillis());
                }else {
                    // Each data list from getYear is indexed by day of month minus one, so day 9
                    // reads index 8. The entity's *_z fields hold the matching Tibetan date.
                    CalendarAllEntity calendarAllEntity=ReadFileInIndex.getYear(getContext(),Integer.parseInt(dateStr[0]),Integer.parseInt(dateStr[1]));
                    calendarEntity=calendarAllEntity.getData().get(Integer.parseInt(dateStr[2])-1);//滚动之后的显示的日期
                    Calendar calendar=Calendar.getInstance();
                    calendar.set(Calendar.YEAR,calendarEntity.year_z);
                    calendar.set(Calendar.MONTH,calendarEntity.month_z-1);
                    calendar.set(Calendar.DAY_OF_MONTH,calendarEntity.calendar_z);
                    zl_pickDate.setTimeMillis(calendar.getTimeInMillis());
                    // The label uses the Gregorian date the user picked, adjusted by getSWYear.
                    shux_tv.setText(ShengxiaoUtil.getWxsx(getSWYear(Integer.parseInt(dateStr[0]),Integer.parseInt(dateStr[1]),Integer.parseInt(dateStr[2])),langType[0],1));
                }
            }

            @Override
            public void onSelectedRight(PickTimeView view) {

            }
        });
        zl_pickDate.setOnSelectedChangeListener(new PickTimeViewZL.onSelectedChangeListener() {
            @Override
            public void onSelected(PickTimeViewZL view, long timeMillis) {
                // Same 2100 limit as the Gregorian listener. Below it, zlTogl returns {year,
                // month, day} in Gregorian terms and may itself move this picker.
                String[] dateStr=sdf.format(timeMillis).split("-");
                if (Integer.parseInt(dateStr[0])>2100){
                    ToastUtil.showMessage("不能大于2100年");
                    Calendar calendar=Calendar.getInstance();
                    calendar.set(Calendar.YEAR,2100);
                    calendar.set(Calendar.MONTH,Integer.parseInt(dateStr[1])-1);
                    calendar.set(Calendar.DAY_OF_MONTH,Integer.parseInt(dateStr[2]));
                    zl_pickDate.setTimeMillis(calendar.getTimeInMillis());
                }else {
                    // zlTogl also updates pre_day, so a later pick is compared against this one.
                    int[] glDate=zlTogl(timeMillis);
                    Calendar calendar=Calendar.getInstance();
                    calendar.set(Calendar.YEAR,glDate[0]);
                    // glDate holds a 1-based month, so subtract one for Calendar.MONTH.
                    calendar.set(Calendar.MONTH,glDate[1]-1);
                    calendar.set(Calendar.DAY_OF_MONTH,glDate[2]);
                    gl_pickDate.setTimeMillis(calendar.getTimeInMillis());

                    shux_tv.setText(ShengxiaoUtil.getWxsx(getSWYear(glDate[0],glDate[1],glDate[2]),langType[0],1));
                }
            }

            @Override
            public void onSelectedRight(PickTimeViewZL view, int curday) {

            }

            @Override
            public void onSelectedZL(String year, String month, String day) {

            }
        });


        //初始化当前日期的属相和藏历日期
        Calendar calendar2=Calendar.getInstance();
        // Today's date is read in GMT+8, while the other Calendar objects in this file use the
        // default zone.
        calendar2.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int y=calendar2.get(Calendar.YEAR);
        int m=calendar2.get(Calendar.MONTH)+1;//月份默认是从0开始的
        int d=calendar2.get(Calendar.DAY_OF_MONTH);
        shux_tv.setText(ShengxiaoUtil.getWxsx(getSWYear(y,m,d),langType[0],1));

        CalendarAllEntity calendarAllEntity=ReadFileInIndex.getYear(getContext(),y,m);
        // Same lookup as the Gregorian listener: the entity for today's day of month gives the
        // Tibetan date to show first.
        CalendarEntity calendarEntity=calendarAllEntity.getData().get(d-1);//默认日期
        Calendar calendar3=Calendar.getInstance();
        calendar3.set(Calendar.YEAR,calendarEntity.year_z);
        calendar3.set(Calendar.MONTH,calendarEntity.month_z-1);
        calendar3.set(Calendar.DAY_OF_MONTH,calendarEntity.calendar_z);
        zl_pickDate.setTimeMillis(calendar3.getTimeInMillis());
        // Sets the baseline for the first direction test in zlTogl to the Tibetan date now on
        // screen.
        pre_day=calendar3.getTimeInMillis();
    }

//  藏历转公历
    private int[] zlTogl(long timeMillis){
        // Returns {year, month, day} in Gregorian terms, or {0,0,0} when neither the picked
        // Tibetan date nor the stepped-to date is found.
        int[] gl={0,0,0};

        // Nine day lists are collected in date order. In order they are: the outer-previous
        // month's getLastData and getData, the previous month's getLastData and getData, the
        // current month's getData, the next month's getData and getNextData, and the outer-next
        // month's getData and getNextData.
        List<List<CalendarEntity>> list=new ArrayList<>();

        String[] dateStr=sdf.format(timeMillis).split("-");

        int year=Integer.parseInt(dateStr[0]);
        int month=Integer.parseInt(dateStr[1]);
        int day=Integer.parseInt(dateStr[2]);

        // The Tibetan year and month are used as the lookup key, and the window extends around
        // that month on both sides.
        CalendarAllEntity calendarAllEntity=ReadFileInIndex.getYear(getContext(),year,month);
        // The three branches differ only in how the neighbouring months are found. From February
        // to November they are month-1 and month+1 of the same year; January uses December of the
        // year before, and December uses January of the year after.
        if (month>1&&month<12){
            CalendarAllEntity calendarAllEntity_last=ReadFileInIndex.getYear(getContext(),year,month-1);
            CalendarAllEntity calendarAllEntity_next=ReadFileInIndex.getYear(getContext(),year,month+1);
            list.add(calendarAllEntity_last.getLastData());
            list.add(calendarAllEntity_last.getData());
            list.add(calendarAllEntity.getData());
            list.add(calendarAllEntity_next.getData());
            list.add(calendarAllEntity_next.getNextData());
            // The outer months are found from the first entry of the outermost list before the new
            // lists are inserted. They are one month before the previous month's getLastData and
            // one month after the next month's getNextData.
            int year_q=list.get(0).get(0).year;//多出的月份的年
            int month_q=list.get(0).get(0).month;//多出的月份-1
            int year_h=list.get(list.size()-1).get(0).year;
            int month_h=list.get(list.size()-1).get(0).month;
            // Wraps across the year. For example, a first entry in January 2020 gives December
            // 2019, and December 2023 at the far end gives January 2024.
            if (month_q==1){
                month_q=12;
                year_q=year_q-1;
            }else {
                month_q=month_q-1;
            }
            if (month_h==12){
                year_h=year_h+1;
                month_h=1;
            }else {
                month_h++;
            }
            CalendarAllEntity calendarAllEntity_last_l=ReadFileInIndex.getYear(getContext(),year_q,month_q);
            CalendarAllEntity calendarAllEntity_next_n=ReadFileInIndex.getYear(getContext(),year_h,month_h);
            // Inserting at index 0 twice leaves getLastData first and getData second, so the date
            // order is kept.
            list.add(0,calendarAllEntity_last_l.getData());
            list.add(0,calendarAllEntity_last_l.getLastData());
            list.add(calendarAllEntity_next_n.getData());
            list.add(calendarAllEntity_next_n.getNextData());
        }else if (month==1){
            CalendarAllEntity calendarAllEntity_last=ReadFileInIndex.getYear(getContext(),year-1,12);
            CalendarAllEntity calendarAllEntity_next=ReadFileInIndex.getYear(getContext(),year,month+1);
            list.add(calendarAllEntity_last.getLastData());
            list.add(calendarAllEntity_last.getData());
            list.add(calendarAllEntity.getData());
            list.add(calendarAllEntity_next.getData());
            list.add(calendarAllEntity_next.getNextData());
            int year_q=list.get(0).get(0).year;//多出的月份的年
            int month_q=list.get(0).get(0).month;//多出的月份-1
            int year_h=list.get(list.size()-1).get(0).year;
            int month_h=list.get(list.size()-1).get(0).month;
            if (month_q==1){
                month_q=12;
                year_q=year_q-1;
            }else {
                month_q=month_q-1;
            }
            if (month_h==12){
                year_h=year_h+1;
                month_h=1;
            }else {
                month_h++;
            }
            CalendarAllEntity calendarAllEntity_last_l=ReadFileInIndex.getYear(getContext(),year_q,month_q);
            CalendarAllEntity calendarAllEntity_next_n=ReadFileInIndex.getYear(getContext(),year_h,month_h);
            list.add(0,calendarAllEntity_last_l.getData());
            list.add(0,calendarAllEntity_last_l.getLastData());
            list.add(calendarAllEntity_next_n.getData());
            list.add(calendarAllEntity_next_n.getNextData());
        }else if (month==12){
            CalendarAllEntity calendarAllEntity_last=ReadFileInIndex.getYear(getContext(),year,month-1);
            CalendarAllEntity calendarAllEntity_next=ReadFileInIndex.getYear(getContext(),year+1,1);
            list.add(calendarAllEntity_last.getLastData());
            list.add(calendarAllEntity_last.getData());
            list.add(calendarAllEntity.getData());
            list.add(calendarAllEntity_next.getData());
            list.add(calendarAllEntity_next.getNextData());
            int year_q=list.get(0).get(0).year;//多出的月份的年
            int month_q=list.get(0).get(0).month;//多出的月份-1
            int year_h=list.get(list.size()-1).get(0).year;
            int month_h=list.get(list.size()-1).get(0).month;
            if (month_q==1){
                month_q=12;
                year_q=year_q-1;
            }else {
                month_q=month_q-1;
            }
            if (month_h==12){
                year_h=year_h+1;
                month_h=1;
            }else {
                month_h++;
            }
            CalendarAllEntity calendarAllEntity_last_l=ReadFileInIndex.getYear(getContext(),year_q,month_q);
            CalendarAllEntity calendarAllEntity_next_n=ReadFileInIndex.getYear(getContext(),year_h,month_h);
            list.add(0,calendarAllEntity_last_l.getData());
            list.add(0,calendarAllEntity_last_l.getLastData());
            list.add(calendarAllEntity_next_n.getData());
            list.add(calendarAllEntity_next_n.getNextData());
        }

        boolean have=false;//藏历年份月中是否存在此条数据

        // Matches all three Tibetan fields. Because break exits only the inner loop, the scan goes
        // on through the later lists, and the last match found is the one kept.
        for (int i=0;i<list.size();i++){
            for (int j=0;j<list.get(i).size();j++){
                CalendarEntity data=list.get(i).get(j);
                if (data.month_z==month&&data.calendar_z==day&&data.year_z==year){
                    gl[0]=data.year;
                    gl[1]=data.month;
                    gl[2]=data.calendar;
                    have=true;
                    break;
                }
            }
        }

        // The picked Tibetan date has no entity. The code steps one day in the scroll direction,
        // searches again, and moves the Tibetan picker to the stepped date.
        if (!have){ //藏历年份月中不存在此条数据
            // Every month is treated as 30 days long for this step.
            int maxDay=30;
            // A pick later than pre_day counts as a forward scroll. For example, 5/12 with no
            // entry becomes 5/13, 5/30 becomes 6/1, and 12/30 becomes 1/1 of the next year.
            if (timeMillis-pre_day>0){//向下滚动 往后滚动一天
                if (maxDay==day){
                    if (month==12){
                        year=year+1;
                        month=1;
                        day=1;
                    }else {
                        month=month+1;
                        day=1;
                    }
                }else {
                    day=day+1;
                }
                // Same scan as above. If the stepped date is also missing, gl keeps its earlier
                // values.
                for (int i=0;i<list.size();i++){
                    for (int j=0;j<list.get(i).size();j++){
                        CalendarEntity data=list.get(i).get(j);
                        if (data.month_z==month&&data.calendar_z==day&&data.year_z==year){
                            gl[0]=data.year;
                            gl[1]=data.month;
                            gl[2]=data.calendar;
                            break;
                        }
                    }
                }
                Calendar calendar=Calendar.getInstance();
                calendar.set(Calendar.YEAR,year);
                calendar.set(Calendar.MONTH,month-1);
                calendar.set(Calendar.DAY_OF_MONTH,day);
                zl_pickDate.setTimeMillis(calendar.getTimeInMillis());

                // Records the corrected date, not the raw pick, so the next direction test starts
                // from what is shown.
                pre_day=calendar.getTimeInMillis();
            }else {//向上滚动  往前滚动一天
                // Going back from day 1 takes day 30 of the previous month, the last day as above;
                // from January 1 that is December 30 of the previous year.
                if (day==1){
                    if (month==1){
                        year=year-1;
                        month=12;
                        day=maxDay;
                    }else {
                        month=month-1;
                        day=maxDay;
                    }
                }else {
                    day=day-1;
                }
                // Same scan for the day stepped backward. For example, 5/12 becomes 5/11.
                for (int i=0;i<list.size();i++){
                    for (int j=0;j<list.get(i).size();j++){
                        CalendarEntity data=list.get(i).get(j);
                        if (data.month_z==month&&data.calendar_z==day&&data.year_z==year){
                            gl[0]=data.year;
                            gl[1]=data.month;
                            gl[2]=data.calendar;
                            break;
                        }
                    }
                }
                Calendar calendar=Calendar.getInstance();
                calendar.set(Calendar.YEAR,year);
                calendar.set(Calendar.MONTH,month-1);
                calendar.set(Calendar.DAY_OF_MONTH,day);
                zl_pickDate.setTimeMillis(calendar.getTimeInMillis());

                pre_day=calendar.getTimeInMillis();
            }
        }else {//藏历年份月中存在此条数据
            // The date was found, so the raw pick becomes the baseline for the next direction
            // test.
            pre_day=timeMillis;
        }

        return gl;
    }

    /**
     * Returns three strings, year, month and day, each decimal digit replaced by the character at
     * U+0F20 plus that digit. For example, 12 becomes U+0F21 U+0F22.
     */
    private List getYearMonthZW(int y,int m,int d){
        List<String> result=new ArrayList<>();
        String zYear="";
        String zMonth="";
        String zDay="";

        String yStr=y+"";
        String mStr=m+"";
        String dStr=d+"";

        // If any part is zero or negative, all three strings stay empty. The list still always
        // holds three entries.
        if (y>0&&m>0&&d>0){
            // A negative sign is never seen here, because of the guard above. The default branch
            // drops any character that is not a digit.
            for (int i=0;i<yStr.length();i++){
                String occNum=yStr.charAt(i)+"";
                switch (occNum){
                    case "0":
                        zYear=zYear+"\u0F20";
                        break;
                    case "1":
                        zYear=zYear+"\u0F21";
                        break;
                    case "2":
                        zYear=zYear+"\u0F22";
                        break;
                    case "3":
                        zYear=zYear+"\u0F23";
                        break;
                    case "4":
                        zYear=zYear+"\u0F24";
                        break;
                    case "5":
                        zYear=zYear+"\u0F25";
                        break;
                    case "6":
                        zYear=zYear+"\u0F26";
                        break;
                    case "7":
                        zYear=zYear+"\u0F27";
                        break;
                    case "8":
                        zYear=zYear+"\u0F28";
                        break;
                    case "9":
                        zYear=zYear+"\u0F29";
                        break;
                    default:
                        break;
                }
            }

            for (int i=0;i<mStr.length();i++){
                String occNum=mStr.charAt(i)+"";
                switch (occNum){
                    case "0":
                        zMonth=zMonth+"\u0F20";
                        break;
                    case "1":
                        zMonth=zMonth+"\u0F21";
                        break;
                    case "2":
                        zMonth=zMonth+"\u0F22";
                        break;
                    case "3":
                        zMonth=zMonth+"\u0F23";
                        break;
                    case "4":
                        zMonth=zMonth+"\u0F24";
                        break;
                    case "5":
                        zMonth=zMonth+"\u0F25";
                        break;
                    case "6":
                        zMonth=zMonth+"\u0F26";
                        break;
                    case "7":
                        zMonth=zMonth+"\u0F27";
                        break;
                    case "8":
                        zMonth=zMonth+"\u0F28";
                        break;
                    case "9":
                        zMonth=zMonth+"\u0F29";
                        break;
                    default:
                        break;
                }
            }

            for (int i=0;i<dStr.length();i++){
                String occNum=dStr.charAt(i)+"";
                switch (occNum){
                    case "0":
                        zDay=zDay+"\u0F20";
                        break;
                    case "1":
                        zDay=zDay+"\u0F21";
                        break;
                    case "2":
                        zDay=zDay+"\u0F22";
                        break;
                    case "3":
                        zDay=zDay+"\u0F23";
                        break;
                    case "4":
                        zDay=zDay+"\u0F24";
                        break;
                    case "5":
                        zDay=zDay+"\u0F25";
                        break;
                    case "6":
                        zDay=zDay+"\u0F26";
                        break;
                    case "7":
                        zDay=zDay+"\u0F27";
                        break;
                    case "8":
                        zDay=zDay+"\u0F28";
                        break;
                    case "9":
                        zDay=zDay+"\u0F29";
                        break;
                    default:
                        break;
                }
            }
        }

        // The order is fixed as year, month, day, so callers must read by position.
        result.add(zYear);
        result.add(zMonth);
        result.add(zDay);

        return result;
    }


//  通过输入的年月日获取计算属相用的年份
    private int getSWYear(int year,int month,int day){
        // Only late-December dates can change the year. December 20 adds one only for the listed
        // years, for example 2013-12-20 gives 2014, while 2015-12-20 stays 2015. Any date before
        // December 20 is returned unchanged.
        if (month==12&&day==20){//给定的数据存在 20-21
            Integer[] zl2up={2013,2080,2084,2088,2092,2096};
            List<Integer> list=Arrays.asList(zl2up);
            if (list.contains(year)){
                year=year+1;
            }
        }else if (month==12&&day==21){
            // On December 21, one is added only when the year is in this list. For example,
            // 2000-12-21 gives 2001, and 1999-12-21 stays 1999.
            Integer[] zl2up={1944,1948,1952,1956,1960,1964,1968,1972
                    ,1976,1977,1980,1981,1984,1985,1988,1989,1992,1993
                    ,1996,1997,2000,2001,2004,2005,2008
                    ,2009,2010,2012,2013,2014,2016,2017,2018,2020,2021
                    ,2022,2024,2025,2026,2028,2029,2030,2032,2033,2034
                    ,2036,2037,2038,2040,2041,2042,2044,2045,2046
                    ,2047,2048,2049,2050,2051,2052,2053,2054,2055,2056
                    ,2057,2058,2059,2060,2061,2062,2063,2064,2065
                    ,2066,2067,2068,2069,2070,2071,2072,2073,2074
                    ,2075,2076,2077,2078,2079,2080,2081,2082,2083,2085,2086
                    ,2087,2089,2090,2091,2093,2094,2095,2097,2098,2099
                    ,2100};
            List<Integer> list=Arrays.asList(zl2up);
            if (list.contains(year)){
                year=year+1;
            }
        }else if (month==12&&day>21){
            Integer[] zl2up={1910,1911,1912,1913,1914,1915,1916,1917,1918
                    ,1919,1920,1921,1922,1923,1924,1925,1926,1927,1928,1929,1930,1931
                    ,1932,1933,1934,1935,1936,1937,1938,1939,1940,1941,1942,1943,1945
                    ,1946,1947,1949,1950,1951,1953,1954,1955,1957,1958,1959,1961,1962
                    ,1963,1965,1966,1967,1969,1970,1971,1973,1974,1975,1978,1979,1982
                    ,1983,1986,1987,1990,1991,1994,1995,1998,1999,2002,2003,2006,2007
                    ,2011,2015,2019,2023,2027,2031,2035,2039,2043};
            // For December 22 to 31, one is added for every year, whether or not the year is in
            // the array above. For example, 2030-12-25 gives 2031.
            year=year+1;
        }

        // The result goes straight into ShengxiaoUtil.getWxsx by every caller in this file.
        return year;
    }
}
