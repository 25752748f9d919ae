/*
 * Lets the user swipe day by day through TodayFragment pages for a month and its neighbouring
 * days, with the action bar showing the year and month of the page in view. initView takes the
 * start date from the "data" extra or from the current date, loads that month through
 * ReadFileInIndex.getYear, and joins its leading, own and trailing days into cal_list. list gets
 * one fragment per entry at the same index, so a pager position maps directly to a cal_list entry.
 * The page listener rebuilds the title from the selected entry, using a separate format when the
 * language is LANGUAGE_CHINESE_ZW.
 */
package com.tl.calendar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.pelnodor.languagelib.LanguageType;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.tl.calendar.MApplication;
import com.tl.calendar.R;
import com.tl.calendar.base.BaseFragmentActivity;
import com.tl.calendar.base.BaseFragmentPagerAdapter;
import com.tl.calendar.dao.entity.CalendarAllEntity;
import com.tl.calendar.dao.entity.CalendarEntity;
import com.tl.calendar.fragment.TodayFragment;
import com.tl.calendar.tools.ReadFileInIndex;
import com.tl.calendar.tools.Tools;
import com.tl.calendar.view.actionbar.ActionBarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class DayDetailActivity2 extends BaseFragmentActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.actionBarView)
    ActionBarView actionBarView;

    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;

    /**
     * list and cal_list run in parallel: fragment i shows cal_list entry i.
     */
    List<Fragment> list = new ArrayList<>();
    List<CalendarEntity> cal_list = new ArrayList<>();
    CalendarAllEntity calendarAllEntity;
    CalendarEntity data;

    public static int type;
    int year, month, day;
    int languageType;
    public static int position;

    @Override
    public int getLayout() {
        return R.layout.activity_daydetail_layout;
    }

    @Override
    public void initView() {
        // The language is read once here; both the first title and the titles set on page change
        // use this value.
        languageType = MultiLanguageUtil.getInstance().getLanguageType();
        String str_m = "月";
        String str_y = "年";

        data = (CalendarEntity) getIntent().getSerializableExtra("data");
        if (data != null) {
            year = data.year;
            month = data.month;
            // The entity's calendar field is used as the day of the month.
            day = data.calendar;
            // For LANGUAGE_CHINESE_ZW, fixed unicode labels and Tools.getNumStrZW numbers are
            // used; every other language gets the 公元 prefix with plain digits and 年/月.
            if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
                str_m = "\u0f5f\u0fb3\u0f0b";
                str_y = "\u0f63\u0f7c\u0f0d";
                actionBarView.setTitle("\u0f66\u0fa4\u0fb1\u0f72\u0f0b\u0f63\u0f7c\u0f0d" + str_y + Tools.getNumStrZW(data.year) + str_m + Tools.getNumStrZW(data.month));
            } else {
                actionBarView.setTitle("公元" + data.year + str_y + data.month + str_m);
            }
        } else {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat sdf_str = new SimpleDateFormat("yyyy-MM-dd");
            sdf_str.format(calendar.getTime());
            calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
            year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so January gives 0 + 1 = 1.
            month = calendar.get(Calendar.MONTH) +1;
            day = (calendar.get(Calendar.DATE));
            if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
                actionBarView.setTitle("\u0f66\u0fa4\u0fb1\u0f72\u0f0b\u0f63\u0f7c\u0f0b" + Tools.getNumStrZW(year) + "\u0f5f\u0fb3\u0f0b" + Tools.getNumStrZW(month));
            } else {
                actionBarView.setTitle("公元" + year + str_y + month + str_m);
            }
        }
        calendarAllEntity = ReadFileInIndex.getYear(getContext(), year, month);
        // The order matters: leading days, then the month's own days, then trailing days, which is
        // what the start index below depends on.
        cal_list.addAll(calendarAllEntity.getLastData());
        cal_list.addAll(calendarAllEntity.getData());
        cal_list.addAll(calendarAllEntity.getNextData());
        for (int i = 0; i < cal_list.size(); i++) {
            list.add(getFragment(cal_list.get(i), i));
        }
        // Skips the leading days and then counts into the month: 3 leading entries and day 15 give
        // 3 + 15 - 1 = 17. This lands on the chosen day when getData starts with day 1.
        int pos = calendarAllEntity.getLastData().size() + day - 1;
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), viewPager, list, MApplication.tag);
        viewPager.setAdapter(baseFragmentPagerAdapter);
        // Passing true animates the move to the start page.
        viewPager.setCurrentItem(pos, true);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }
            @Override
            public void onPageSelected(int i) {
                // Titles follow the entity on the selected page, so swiping into the leading or
                // trailing days shows that neighbouring month and year.
                CalendarEntity data = cal_list.get(i);
                String str_m = "月";
                String str_y = "年";
                if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
                    str_m = "\u0f5f\u0fb3\u0f0b";
                    actionBarView.setTitle("\u0f66\u0fa4\u0fb1\u0f72\u0f0b\u0f63\u0f7c\u0f0b" + Tools.getNumStrZW(data.year)  + str_m + Tools.getNumStrZW(data.month));
                } else {
                    actionBarView.setTitle("公元" + data.year + str_y + data.month + str_m);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                //0:静止状态，1：拖拽状态，2：固定状态
                if (i == 0) {
                    TodayFragment tf = (TodayFragment) baseFragmentPagerAdapter.getItem(position);
                }

            }
        });
    }

    /**
     * Passes the day as separate ints rather than the entity; pos is the page's index in cal_list
     * and type is the entity's calendarType.
     */
    public Fragment getFragment(CalendarEntity data, int pos) {
        TodayFragment todayFragment = new TodayFragment();
        //传递数据
        Bundle bundle = new Bundle();
        bundle.putInt("year", data.year);
        bundle.putInt("month", data.month);
        bundle.putInt("day", data.calendar);
        bundle.putInt("pos", pos);
        bundle.putInt("type", data.calendarType);
        todayFragment.setArguments(bundle);

        return todayFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
