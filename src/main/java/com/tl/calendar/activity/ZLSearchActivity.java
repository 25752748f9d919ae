/*
 * Converts a date between two sets of calendar fields on CalendarEntity: the _z fields (year_z,
 * month_z, calendar_z) and the plain fields (year, month, calendar). The user types a year and
 * picks a month and day in SpinnerActivity, whose answers come back through onActivityResult into
 * month_tv and day_tv. The search button copies the three texts into the year, month and day
 * fields and calls getSearchResult. isZL, set by the tab and radio handlers, chooses how the input
 * is used: it is either matched against the _z fields of neighbouring month lists from
 * ReadFileInIndex, or used to index the plain month directly. Results go to three text views with
 * digits and month names formatted per language type, and the zodiac text comes from ShengxiaoUtil
 * by way of getSWYear.
 */
package com.tl.calendar.activity;

import android.content.Intent;
import android.text.TextPaint;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.pelnodor.languagelib.LanguageType;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.tl.calendar.R;
import com.tl.calendar.base.BaseActivity;
import com.tl.calendar.dao.entity.CalendarAllEntity;
import com.tl.calendar.dao.entity.CalendarEntity;
import com.tl.calendar.tools.ReadFileInIndex;
import com.tl.calendar.tools.ShengxiaoUtil;
import com.tl.calendar.tools.ToastUtil;
import com.tl.calendar.tools.Tools;
import com.tl.calendar.view.actionbar.ActionBarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * BaseActivity supplies the layout through getLayout and the setup through initView. The activity
 * is also the click listener for month_tv, day_tv and search_btn, and onClick dispatches on the
 * view id.
 */
public class ZLSearchActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.actionBarView)
    ActionBarView actionBarView;

    private ArrayAdapter<String> adapter;
    private List<String> month_list = new ArrayList<>();
    private List<String> day_list = new ArrayList<>();
    /**
     * Shared query state. initView fills it from today's date, onClick re-reads it from the text
     * views, and getSearchResult overwrites it with the matched plain date after a _z search, so
     * later reads see the converted value.
     */
    private int year = 0;
    private int month = 0;
    private int day = 0;
    private TextView textview;
    /**
     * Chooses the branch in getSearchResult: true matches the input against the _z fields, false
     * treats the input as a plain date.
     */
    private boolean isZL = true;

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.btnZL)
    RadioButton btnZL;
    @BindView(R.id.btnGL)
    RadioButton btnGL;
    @BindView(R.id.year_et)
    EditText year_et;//年
    @BindView(R.id.month_tv)
    TextView month_tv;//月
    @BindView(R.id.day_tv)
    TextView day_tv;//日
    @BindView(R.id.search_btn)
    LinearLayout search_btn;//查询
    @BindView(R.id.zl_tv)
    TextView zl_tv;//藏历
    @BindView(R.id.gl_tv)
    TextView gl_tv;//国历
    @BindView(R.id.zl_layout)
    LinearLayout zl_layout;
    @BindView(R.id.gl_layout)
    LinearLayout gl_layout;
    @BindView(R.id.zl_result_tv)
    TextView zl_result_tv;
    @BindView(R.id.gl_result_tv)
    TextView gl_result_tv;
    @BindView(R.id.sx_result_tv)
    TextView sx_result_tv;
    /**
     * Read once in initView and passed to SpinnerActivity as "LAN". The _z branch of
     * getSearchResult also uses it, while the plain-date branch reads the language type again into
     * a local.
     */
    int languageType;

    @Override
    public int getLayout() {
        return R.layout.activity_zlsearch_layout2;
    }

    @Override
    public void initView() {
        // Fields are computed in GMT+8, so near midnight the default date can differ from the
        // device's local day.
        Calendar c = Calendar.getInstance();
        c.setTimeZone(java.util.TimeZone.getTimeZone("GMT+8:00"));
        year = c.get(Calendar.YEAR);    //获取年
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12, the range the month branches in
        // getSearchResult test.
        month = c.get(Calendar.MONTH) + 1;  //获取月份，0表示1月份
        day = c.get(Calendar.DAY_OF_MONTH); //获取当前天数

        languageType = MultiLanguageUtil.getInstance().getLanguageType();

        actionBarView.setTitle(getResources().getString(R.string.zlsearch));

        // Each radio button unchecks the other by hand, then switches isZL together with which of
        // the two input layouts is visible.
        btnZL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnGL.setChecked(false);
                isZL = true;
                zl_layout.setVisibility(View.VISIBLE);
                gl_layout.setVisibility(View.GONE);
            }
        });
        btnGL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnZL.setChecked(false);
                isZL = false;
                zl_layout.setVisibility(View.GONE);
                gl_layout.setVisibility(View.VISIBLE);
            }
        });
        // Selects the plain-date search. It highlights gl_tv in the theme colour with fake bold,
        // resets zl_tv, sets isZL false, and shows zl_layout while hiding gl_layout.
        gl_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gl_tv.setTextColor(getResources().getColor(R.color.theme));
                TextPaint gtp = gl_tv.getPaint();
                gtp.setFakeBoldText(true);
                zl_tv.setTextColor(getResources().getColor(R.color.color_333333));
                TextPaint ztp = zl_tv.getPaint();
                ztp.setFakeBoldText(false);
                isZL = false;
                zl_layout.setVisibility(View.VISIBLE);
                gl_layout.setVisibility(View.GONE);
            }
        });
        // Mirror of the gl_tv handler: highlights zl_tv, sets isZL true, and shows gl_layout while
        // hiding zl_layout.
        zl_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gl_tv.setTextColor(getResources().getColor(R.color.color_333333));
                TextPaint gtp = gl_tv.getPaint();
                gtp.setFakeBoldText(false);
                zl_tv.setTextColor(getResources().getColor(R.color.theme));
                TextPaint ztp = zl_tv.getPaint();
                ztp.setFakeBoldText(true);
                isZL = true;
                zl_layout.setVisibility(View.GONE);
                gl_layout.setVisibility(View.VISIBLE);
            }
        });

        // month_tv and day_tv open pickers instead of taking typed input; only the year is an
        // EditText.
        month_tv.setOnClickListener(this);
        day_tv.setOnClickListener(this);
        search_btn.setOnClickListener(this);
        // Numbers become text through + "", and onClick parses them back, so these views are what
        // each search actually reads.
        year_et.setText(year + "");
        month_tv.setText(month + "");
        day_tv.setText(day + "");

        // Same state a tap on zl_tv gives, set directly so the screen starts in the isZL mode. The
        // first search therefore treats today's numbers as a _z date.
        gl_tv.setTextColor(getResources().getColor(R.color.color_333333));
        TextPaint gtp = gl_tv.getPaint();
        gtp.setFakeBoldText(false);
        zl_tv.setTextColor(getResources().getColor(R.color.theme));
        TextPaint ztp = zl_tv.getPaint();
        ztp.setFakeBoldText(true);
        isZL = true;
        zl_layout.setVisibility(View.GONE);
        gl_layout.setVisibility(View.VISIBLE);
        //初始化就有值：
        getSearchResult();
    }


    @Override
    public void onClick(View v) {
        // Each case re-reads the text views into the fields. Empty text becomes 0, which the
        // checks here and in getSearchResult turn into a prompt instead of a lookup.
        switch (v.getId()) {
            case R.id.day_tv:
                year = year_et.getText().toString().equals("") ? 0 : Integer.parseInt(year_et.getText().toString());
                month = month_tv.getText().toString().equals("") ? 0 : Integer.parseInt(month_tv.getText().toString());
                // The day picker needs both a year and a month. Year is checked first, so with
                // both empty only the year prompt shows.
                if (year == 0) {
                    ToastUtil.showMessage("请先选择年份");
                } else if (month == 0) {
                    ToastUtil.showMessage("请先选择月份");
                } else {
                    // Request code 2 with TYPE 2 asks for a day, and onActivityResult routes code
                    // 2 back into day_tv.
                    startActivityForResult(new Intent(ZLSearchActivity.this, SpinnerActivity.class)
                            .putExtra("YEAR", year).putExtra("TYPE", 2).putExtra("MONTH", month).putExtra("LAN", languageType), 2);
                }
                break;
            case R.id.month_tv:
                year = year_et.getText().toString().equals("") ? 0 : Integer.parseInt(year_et.getText().toString());
                if (year == 0) {
                    ToastUtil.showMessage("请先选择年份");
                } else {
                    month = month_tv.getText().toString().equals("") ? 0 : Integer.parseInt(month_tv.getText().toString());
                    // Request code 1 with TYPE 1 asks for a month. The current month, or 0 when
                    // empty, is sent as MONTH, and onActivityResult routes code 1 back into
                    // month_tv.
                    startActivityForResult(new Intent(ZLSearchActivity.this, SpinnerActivity.class).putExtra("YEAR", year).putExtra("TYPE", 1).putExtra("MONTH", month).putExtra("LAN", languageType), 1);

                }
                break;
            // Only this button commits all three texts to year, month and day before searching;
            // the pickers just update the views.
            case R.id.search_btn:
                year = year_et.getText().toString().equals("") ? 0 : Integer.parseInt(year_et.getText().toString());
                month = month_tv.getText().toString().equals("") ? 0 : Integer.parseInt(month_tv.getText().toString());
                day = day_tv.getText().toString().equals("") ? 0 : Integer.parseInt(day_tv.getText().toString());
                getSearchResult();
                break;
            default:
                break;
        }
    }

    /**
     * Zero in any field, or a year above 2100, stops with a prompt; 2100 itself passes. Otherwise
     * one of two conversions runs according to isZL, filling zl_result_tv, gl_result_tv and
     * sx_result_tv.
     */
    private void getSearchResult() {

        if (year == 0) {
            ToastUtil.showMessage("请先择年份");
        } else if (month == 0) {
            ToastUtil.showMessage("请先择月份");
        } else if (day == 0) {
            ToastUtil.showMessage("请先择哪一天");
        } else if (year > 2100) {
            ToastUtil.showMessage("查询年份过大");
        } else {
            // Filled with five month lists in this order: previous month's getLastData, previous
            // month's getData, this month's getData, next month's getData, next month's
            // getNextData. The match is then searched across the neighbouring months too.
            List<List<CalendarEntity>> list = new ArrayList<>();
            //判断是否是藏历搜索
            if (isZL) {
                // The _z date to look for comes straight from the text views, because year, month
                // and day are reused below for the plain date that is found.
                int z_year = year_et.getText().toString().equals("") ? 0 : Integer.parseInt(year_et.getText().toString());
                int z_month = month_tv.getText().toString().equals("") ? 0 : Integer.parseInt(month_tv.getText().toString());
                int z_day = day_tv.getText().toString().equals("") ? 0 : Integer.parseInt(day_tv.getText().toString());
                //取出这个月的备用数据
                CalendarAllEntity calendarAllEntity = ReadFileInIndex.getYear(getContext(), year, month);
                //对边界进行判断 然后取 上一月或者下一月的备用数据 本月数据 下月数据
                if (month > 1 && month < 12) {
                    //如果是中间月份 直接取前后月就可以了
                    CalendarAllEntity calendarAllEntity_last = ReadFileInIndex.getYear(getContext(), year, month - 1);
                    // Months 2 to 11 have both neighbours in the same year, e.g. month 5 reads
                    // months 4 and 6. A month outside 1 to 12 takes none of the three branches, so
                    // list stays empty and the lookup reports no match.
                    CalendarAllEntity calendarAllEntity_next = ReadFileInIndex.getYear(getContext(), year, month + 1);
                    //取出需要的数据放进去
                    //上月备用
                    list.add(calendarAllEntity_last.getLastData());
                    //上月
                    list.add(calendarAllEntity_last.getData());
                    //本月
                    list.add(calendarAllEntity.getData());
                    //下月
                    list.add(calendarAllEntity_next.getData());
                    //下月备用
                    list.add(calendarAllEntity_next.getNextData());
                } else if (month == 1) {
                    //如果是1月 需要上一年的12月
                    CalendarAllEntity calendarAllEntity_last = ReadFileInIndex.getYear(getContext(), year - 1, 12);
                    // January's previous month is December of the year before, e.g. 2024-01 reads
                    // 2023-12 and 2024-02.
                    CalendarAllEntity calendarAllEntity_next = ReadFileInIndex.getYear(getContext(), year, month + 1);
                    //取出需要的数据放进去
                    //上月备用
                    list.add(calendarAllEntity_last.getLastData());
                    //上月
                    list.add(calendarAllEntity_last.getData());
                    //本月
                    list.add(calendarAllEntity.getData());
                    //下月
                    list.add(calendarAllEntity_next.getData());
                    //下月备用
                    list.add(calendarAllEntity_next.getNextData());

                } else if (month == 12) {
                    //如果是12月 需要下一年的1月
                    CalendarAllEntity calendarAllEntity_last = ReadFileInIndex.getYear(getContext(), year, month - 1);
                    // December's next month is January of the year after, e.g. 2024-12 reads
                    // 2024-11 and 2025-01.
                    CalendarAllEntity calendarAllEntity_next = ReadFileInIndex.getYear(getContext(), year + 1, 1);
                    //取出需要的数据放进去
                    //上月备用
                    list.add(calendarAllEntity_last.getLastData());
                    //上月
                    list.add(calendarAllEntity_last.getData());
                    //本月
                    list.add(calendarAllEntity.getData());
                    //下月
                    list.add(calendarAllEntity_next.getData());
                    //下月备用
                    list.add(calendarAllEntity_next.getNextData());
                }
                //拿到搜索的藏历年月日找到条目
                boolean have = false;
                // Every entry of all five lists is compared on the three _z fields at once, in
                // list order.
                for (int i = 0; i < list.size(); i++) {
                    // break leaves only the inner list, and the outer loop keeps going. If several
                    // entries match, the last one in list order sets year, month and day. If none
                    // match, the search ends with a message.
                    for (int j = 0; j < list.get(i).size(); j++) {
                        CalendarEntity cd = list.get(i).get(j);
                        if (cd.month_z == z_month && cd.calendar_z == z_day && cd.year_z == z_year) {
                            // Overwrites the shared fields with the plain date, so the result text
                            // and getSWYear below use the converted date, while z_year, z_month
                            // and z_day keep the input.
                            year = cd.year;
                            month = cd.month;
                            day = cd.calendar;
                            have = true;
                            break;
                        }
                    }
                }
                // Returning here leaves the previous result texts on screen unchanged.
                if (!have) {
                    ToastUtil.showMessage("藏历没有这一天");
                    return;
                }
                // langType is the language code handed to ShengxiaoUtil. strM and strD are the
                // labels placed around the month and day numbers, and both are replaced for
                // LANGUAGE_CHINESE_ZW.
                String langType = "zh";
                String strM = "月";
                String strD = "日";
                if (languageType == LanguageType.LANGUAGE_EN) {
                    langType = "en";
                    // English shows the year and the month name only, e.g. year 2024 and month 3
                    // give "2024," followed by Tools.monthToEN(3); the day is not shown.
                    gl_result_tv.setText(year + "," + Tools.monthToEN(month));
                    zl_result_tv.setText(z_year + "," + Tools.monthToEN(z_month));
                } else if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
                    langType = "zw";
                    strM = "ཟླ་";
                    strD = "ཚེས་";
                    // getYearMonthZW is called once per part. Only element 1 (month) and element 2
                    // (day) are used, each in converted digits, so no year appears in this
                    // language.
                    gl_result_tv.setText(strM + getYearMonthZW(year, month, day).get(1) + strD + getYearMonthZW(year, month, day).get(2));
                    zl_result_tv.setText(strM + getYearMonthZW(z_year, z_month, z_day).get(1) + strD + getYearMonthZW(z_year, z_month, z_day).get(2));
                } else {
                    // The default layout puts each number before its suffix, e.g. month 3 and day
                    // 5 give "3月5日".
                    gl_result_tv.setText(month + strM + day + strD);
                    zl_result_tv.setText(z_month + strM + z_day + strD);
                }
                // The zodiac comes from the plain date, which getSWYear moves to the next year for
                // some late-December days.
                sx_result_tv.setText(ShengxiaoUtil.getWxsx(getSWYear(year, month, day), langType, 1));

            } else {
                // This branch does not trust the shared fields and re-reads all three text views.
                year = year_et.getText().toString().equals("") ? 0 : Integer.parseInt(year_et.getText().toString());
                month = month_tv.getText().toString().equals("") ? 0 : Integer.parseInt(month_tv.getText().toString());
                day = day_tv.getText().toString().equals("") ? 0 : Integer.parseInt(day_tv.getText().toString());
                //取出这个月的数据
                CalendarAllEntity calendarAllEntity = ReadFileInIndex.getYear(getContext(), year, month);
                // A day kept from a longer month (31, then February) is the month's last day.
                day = Math.min(day, calendarAllEntity.getData().size());
                //取出藏历对象
                int z_day = calendarAllEntity.getData().get(day - 1).calendar_z;
                // get(day - 1) assumes index 0 of getData() is the 1st of the month, so day is
                // between 1 and the list size.
                int z_year = calendarAllEntity.getData().get(day - 1).year_z;
                int z_month = calendarAllEntity.getData().get(day - 1).month_z;
                String langType = "zh";
                String strM = "月";
                String strD = "日";
                // This local shadows the field, so this branch follows the current language
                // setting even if it changed after initView.
                int languageType = MultiLanguageUtil.getInstance().getLanguageType();
                if (languageType == LanguageType.LANGUAGE_EN) {
                    langType = "en";
                    gl_result_tv.setText(year + "," + Tools.monthToEN(month));
                    zl_result_tv.setText(z_year + "," + Tools.monthToEN(z_month));
                } else if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
                    langType = "zw";
                    strM = "ཟླ་";
                    strD = "ཚེས་";
                    // Here the plain result has no month label in front: it shows the converted
                    // month, then the day label, then the converted day.
                    gl_result_tv.setText(getYearMonthZW(year, month, day).get(1) + strD + getYearMonthZW(year, month, day).get(2));
                    zl_result_tv.setText(strM + getYearMonthZW(z_year, z_month, z_day).get(1) + strD + getYearMonthZW(z_year, z_month, z_day).get(2));
                } else {
                    gl_result_tv.setText(month + strM + day + strD);
                    zl_result_tv.setText(z_month + strM + z_day + strD);
                }
                sx_result_tv.setText(ShengxiaoUtil.getWxsx(getSWYear(year, month, day), langType, 1));
            }
        }
    }

    /*
* 生肖正月初一开始 一般是12月20号以后到腊八 加一
* */
    private int getSWYear(int year, int month, int day) {
        // Returns the year whose zodiac applies. Only December dates from the 20th on can move to
        // the next year, e.g. (2021, 12, 21) gives 2022 because 2021 is in the day-21 list, while
        // (1945, 12, 21) stays 1945. Any other month returns the year unchanged.
        int zodiacYear = year;
        if (month == 12) {
            if (day == 20) {
                // On the 20th only the listed years move on, e.g. 2013 becomes 2014.
                Integer[] list = {2013, 2080, 2084, 2088, 2092, 2096};
                List<Integer> iList = Arrays.asList(list);
                if (iList.contains(zodiacYear)) {
                    zodiacYear += 1;
                }
            } else if (day == 21) {
                Integer[] list = {1944, 1948, 1952, 1956, 1960, 1964, 1968, 1972, 1976, 1977,
                        1980, 1981, 1984, 1985, 1988, 1989, 1992, 1993, 1996, 1997, 2000, 2001, 2004, 2005, 2008,
                        2009, 2010, 2012, 2013, 2014, 2016, 2017, 2018, 2020, 2021, 2022, 2024, 2025, 2026, 2028, 2029,
                        2030, 2032, 2033, 2034, 2036, 2037, 2038, 2040, 2041, 2042, 2044, 2045, 2046, 2047, 2048,
                        2049, 2050, 2051, 2052, 2053, 2054, 2055, 2056, 2057, 2058, 2059, 2060, 2061, 2062, 2063,
                        2064, 2065, 2066, 2067, 2068, 2069, 2070, 2071, 2072, 2073, 2074, 2075, 2076, 2077, 2078,
                        2079, 2080, 2081, 2082, 2083, 2085, 2086, 2087, 2089, 2090, 2091, 2093, 2094, 2095, 2097, 2098,
                        2099, 2100};
                List<Integer> iList = Arrays.asList(list);
                if (iList.contains(zodiacYear)) {
                    zodiacYear += 1;
                }
            } else if (day >= 22) {
                Integer[] list = {1910, 1911, 1912, 1913, 1914, 1915, 1916, 1917, 1918, 1919, 1920, 1921, 1922,
                        1923, 1924, 1925, 1926, 1927, 1928, 1929, 1930, 1931, 1932, 1933, 1934, 1935, 1936, 1937,
                        1938, 1939, 1940, 1941, 1942, 1943, 1945, 1946, 1947, 1949, 1950, 1951, 1953, 1954, 1955,
                        1957, 1958, 1959, 1961, 1962, 1963, 1965, 1966, 1967, 1969, 1970, 1971, 1973, 1974, 1975,
                        1978, 1979, 1982, 1983, 1986, 1987, 1990, 1991, 1994, 1995, 1998, 1999, 2002, 2003, 2006,
                        2007, 2011, 2015, 2019, 2023, 2027, 2031, 2035, 2039, 2043};
                zodiacYear += 1;
            }
        }
        return zodiacYear;
    }

    /*
    * 获取年月日
    * */
    private List getYearMonthZW(int y, int m, int d) {
        // Returns three strings in the order year, month, day, with each ASCII digit replaced by
        // the character its switch case appends, e.g. (2024, 3, 5) gives "༢༠༢༤", "༣", "༥".
        List<String> result = new ArrayList<>();
        String zyear = "";
        String zmonth = "";
        String zday = "";
        String yStr = y + "";
        String mStr = m + "";
        String dStr = d + "";
        // If any part is zero or negative, all three strings stay empty, but the list still gets
        // three elements, so get(1) and get(2) in the callers always have an element.
        if (y > 0 && m > 0 && d > 0) {
            // Each character is matched as a one-character string. A positive int's text holds
            // only digits, so every character hits a case.
            for (int i = 0; i < yStr.length(); i++) {
                switch (yStr.charAt(i) + "") {
                    case "0":
                        zyear += "༠";
                        break;
                    case "1":
                        zyear += "༡";
                        break;
                    case "2":
                        zyear += "༢";
                        break;
                    case "3":
                        zyear += "༣";
                        break;
                    case "4":
                        zyear += "༤";
                        break;
                    case "5":
                        zyear += "༥";
                        break;
                    case "6":
                        zyear += "༦";
                        break;
                    case "7":
                        zyear += "༧";
                        break;
                    case "8":
                        zyear += "༨";
                        break;
                    case "9":
                        zyear += "༩";
                        break;
                }
            }
            for (int i = 0; i < mStr.length(); i++) {
                switch (mStr.charAt(i) + "") {
                    case "0":
                        zmonth += "༠";
                        break;
                    case "1":
                        zmonth += "༡";
                        break;
                    case "2":
                        zmonth += "༢";
                        break;
                    case "3":
                        zmonth += "༣";
                        break;
                    case "4":
                        zmonth += "༤";
                        break;
                    case "5":
                        zmonth += "༥";
                        break;
                    case "6":
                        zmonth += "༦";
                        break;
                    case "7":
                        zmonth += "༧";
                        break;
                    case "8":
                        zmonth += "༨";
                        break;
                    case "9":
                        zmonth += "༩";
                        break;
                }
            }
            for (int i = 0; i < dStr.length(); i++) {
                switch (dStr.charAt(i) + "") {
                    case "0":
                        zday += "༠";
                        break;
                    case "1":
                        zday += "༡";
                        break;
                    case "2":
                        zday += "༢";
                        break;
                    case "3":
                        zday += "༣";
                        break;
                    case "4":
                        zday += "༤";
                        break;
                    case "5":
                        zday += "༥";
                        break;
                    case "6":
                        zday += "༦";
                        break;
                    case "7":
                        zday += "༧";
                        break;
                    case "8":
                        zday += "༨";
                        break;
                    case "9":
                        zday += "༩";
                        break;
                }
            }
        }

        // Callers depend on this order: index 1 is the month, index 2 the day.
        result.add(zyear);
        result.add(zmonth);
        result.add(zday);

        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request codes match those sent in onClick: 1 fills month_tv and 2 fills day_tv.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // The picker's answer arrives as the extra "RESULT", and "0" leaves the view as it
            // was. The new value only reaches the year, month and day fields when search_btn is
            // pressed.
            String re = data.getExtras().get("RESULT").toString();
            if (!re.equals("0")) {
                month_tv.setText(re.equals("0") ? "" : re);
            }

        } else if (requestCode == 2) {
            String re = data.getExtras().get("RESULT").toString();
            if (!re.equals("0")) {
                day_tv.setText(re.equals("0") ? "" : re);
            }
        }

    }


}
