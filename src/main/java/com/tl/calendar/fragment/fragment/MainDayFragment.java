/*
 * Shows one page per day in a ViewPager, with each page a TodayFragment built from one
 * CalendarEntity. onViewCreated, setUserVisibleHint and onResume all call initView2. initView2
 * does its first load only when the view exists, the fragment is resumed and visible, and nothing
 * is loaded yet. initData then builds cal_list around the application's selected date and makes
 * one page per entry, so page i shows cal_list entry i. Reaching the first or last page extends
 * cal_list by a month and rebuilds the adapter, and confirming the action bar's time dialog stores
 * the current date as the selection and moves to today's page.
 */
package com.tl.calendar.fragment.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.pelnodor.languagelib.LanguageType;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.tl.calendar.MApplication;
import com.tl.calendar.R;
import com.tl.calendar.adapter.FragmentNoCachePagerAdapter;
import com.tl.calendar.base.BaseFragment;
import com.tl.calendar.base.BaseFragmentPagerAdapter;
import com.tl.calendar.dao.entity.CalendarAllEntity;
import com.tl.calendar.dao.entity.CalendarEntity;
import com.tl.calendar.dialog.TimeDialog;
import com.tl.calendar.tools.ReadFileInIndex;
import com.tl.calendar.view.actionbar.MainActionBarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * 主日历界面
 */

public class MainDayFragment extends BaseFragment {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.mainActionBarView)
    MainActionBarView mainActionBarView;

    public static int position;


    @BindView(R.id.tv_today)
    ImageView today_img;

    @BindView(R.id.tv_right2)
    ImageView lan_img;
    private int tag;
    public static int type;

    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;
    private FragmentNoCachePagerAdapter noCachePagerAdapter;
    LinearLayout tv_title_layout;
    ArrayList<String> titles = new ArrayList<>();
    private String theme = "";

    /**
     * t_year, t_month and t_day hold the date at onViewCreated, with the month counted from 1, and
     * serve as today for initView2(true).
     */
    private int t_year;

    private int t_month;

    private int t_day;


    int languageType;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calendar.MONTH counts from 0, hence the plus one, so t_month matches the 1 to 12 months
        // compared elsewhere in this class.
        Calendar c = Calendar.getInstance();
        t_year = c.get(Calendar.YEAR);
        t_month = c.get(Calendar.MONTH) + 1;
        t_day = c.get(Calendar.DAY_OF_MONTH);


        // Set before initView2 so the load check can pass when the fragment is already resumed and
        // visible.
        isViewInit = true;
        initView2(false);
    }

    /**
     * isViewInit, isResume and istoUser are the three conditions initView2 needs before its first
     * load; each lifecycle callback updates one of them and retries.
     */
    boolean isViewInit = false;

    boolean isResume = false;
    boolean istoUser = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can arrive before the view exists; isViewInit is then false, and the load waits for
        // onViewCreated to retry.
        istoUser = isVisibleToUser;
        initView2(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        // Theme 1 and theme 3 each use their own pair of today and language icons, and any other
        // theme uses the default pair. Within each theme, LANGUAGE_CHINESE_ZW selects a different
        // pair from every other language.
        if (MApplication.getInstance().getAPPTheme() == 1) {
            if (MultiLanguageUtil.getInstance().getLanguageType() == LanguageType.LANGUAGE_CHINESE_ZW) {
                today_img.setImageResource(R.mipmap.jintian_red);
                lan_img.setImageResource(R.mipmap.yuyan_red);
            } else {
                today_img.setImageResource(R.mipmap.today_red);
                lan_img.setImageResource(R.mipmap.yuyan_red_zh);
            }
        } else if (MApplication.getInstance().getAPPTheme() == 3) {
            if (MultiLanguageUtil.getInstance().getLanguageType() == LanguageType.LANGUAGE_CHINESE_ZW) {
                today_img.setImageResource(R.mipmap.jintian_org_zw);
                lan_img.setImageResource(R.mipmap.yuyan_org_zw);
            } else {
                today_img.setImageResource(R.mipmap.today_org);
                lan_img.setImageResource(R.mipmap.yuyan_org);
            }
        } else {
            if (MultiLanguageUtil.getInstance().getLanguageType() == LanguageType.LANGUAGE_CHINESE_ZW) {
                today_img.setImageResource(R.mipmap.jintian);
                lan_img.setImageResource(R.mipmap.yuyan);
            } else {
                today_img.setImageResource(R.mipmap.today_zh);
                lan_img.setImageResource(R.mipmap.yuyan_zh);
            }


        }


        // Runs after the icons are set, so returning to the fragment can trigger the first load.
        initView2(false);
    }


    @Override
    public void onPause() {
        super.onPause();
        // While paused, isResume is false and initView2 skips its first-load branch.
        isResume = false;
    }


    @Override
    public void getParameter(Bundle bundle) {
        tag = bundle.getInt("tag");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_daydetail_layout;
    }

    /**
     * Nothing happens here; the pages are built in initView2 once the load conditions hold.
     */
    @Override
    public void initView() {
    }

    /**
     * The selected date copied from MApplication on the first load; initData opens on the page
     * whose entry matches it.
     */
    int year, month, day;


    CalendarAllEntity calendarAllEntity;
    /**
     * Entries and page fragments are kept in the same order, so a page index is also an index into
     * cal_list.
     */
    List<CalendarEntity> cal_list = new ArrayList<>();
    List<Fragment> list = new ArrayList<>();
    private ViewPager.OnPageChangeListener pageListener;

    /**
     * Builds cal_list and a fresh adapter, then opens on the matching day. With istoday, the month
     * read for year and month is replaced by today's month, and today's date picks the start page.
     */
    private void initData(int year, int month, boolean istoday) {
        CalendarAllEntity calendarAllEntity = ReadFileInIndex.getYear(getContext(), year, month);
        if (istoday) {
            calendarAllEntity = ReadFileInIndex.getYear(getContext(), t_year, t_month);
        }
        // Starts with the base month's entries in the order last data, data, next data.
        cal_list = new ArrayList<>();
        cal_list.addAll(calendarAllEntity.getLastData());
        cal_list.addAll(calendarAllEntity.getData());
        cal_list.addAll(calendarAllEntity.getNextData());
        // Extend the day list by six months before and after
        for (int i = 0; i < 6; i++) {
            CalendarAllEntity cal;
            // Each round reads the month before the first entry's month and puts its last data
            // ahead of its data at the front. It also reads the month after the last entry's month
            // and appends its data, then its next data. Example: a first entry in month 1 of year
            // Y reads month 12 of Y-1, and a last entry in month 12 of Y reads month 1 of Y+1.
            if (cal_list.get(0).month == 1) {
                cal = ReadFileInIndex.getYear(getContext(), cal_list.get(0).year - 1, 12);
            } else {
                cal = ReadFileInIndex.getYear(getContext(), cal_list.get(0).year, cal_list.get(0).month - 1);
            }
            cal_list.addAll(0, cal.getData());
            cal_list.addAll(0, cal.getLastData());

            CalendarAllEntity cal1;
            if (cal_list.get(cal_list.size() - 1).month == 12) {
                cal1 = ReadFileInIndex.getYear(getContext(), cal_list.get(cal_list.size() - 1).year + 1, 1);
            } else {
                cal1 = ReadFileInIndex.getYear(getContext(), cal_list.get(cal_list.size() - 1).year, cal_list.get(cal_list.size() - 1).month + 1);
            }

            cal_list.addAll(cal1.getData());
            cal_list.addAll(cal1.getNextData());
        }
        list = new ArrayList<>();
        // Stays 0 when no entry matches; since the loop never breaks, the last matching entry wins
        // if a date appears twice.
        int curItem = 0;
        for (int i = 0; i < cal_list.size(); i++) {
            CalendarEntity day = cal_list.get(i);
            if (istoday) {
                if (day.year == t_year && day.month == t_month && day.calendar == t_day) {
                    curItem = i;
                }
            } else {
                if (day.year == this.year && day.month == this.month && day.calendar == this.day) {
                    curItem = i;
                }
            }
            // One page fragment per entry, each given its index as pos.
            list.add(getFragment(cal_list.get(i), i));
        }


        // The action bar starts at the requested month; onPageSelected then keeps it on the
        // selected page's month.
        mainActionBarView.setTime(year, month);

        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), viewPager, list, MApplication.day_tag);
        // Stops the pager from saving and restoring its state with its parent's, so a restored
        // page index does not override curItem.
        viewPager.setSaveFromParentEnabled(false);
        viewPager.setAdapter(baseFragmentPagerAdapter);
        baseFragmentPagerAdapter.notifyDataSetChanged();

        // Scrolls smoothly to the start page.
        viewPager.setCurrentItem(curItem, true);

        // A reload on the same pager replaces the listener of the load before.
        viewPager.removeOnPageChangeListener(pageListener);
        viewPager.addOnPageChangeListener(pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int select_position) {
                CalendarEntity calendarEntity = cal_list.get(select_position);
                mainActionBarView.setTime(calendarEntity.year, calendarEntity.month);
                // The last page appends the next month and the first page prepends the previous
                // month. With a single entry both conditions hold, and only the append runs.
                if ((cal_list.size() - 1) == select_position) {
                    SyncAddFragment(1, calendarEntity.year, calendarEntity.month, select_position);
                } else if (select_position == 0) {
                    SyncAddFragment(0, calendarEntity.year, calendarEntity.month, select_position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {

                    TodayFragment item = (TodayFragment) baseFragmentPagerAdapter.getItem(position);
                }
            }
        });
    }

    /**
     * True once a first load has run for the current view; onDestroyView resets it.
     */
    boolean isLoad = false;

    public void initView2(boolean istoday) {

        // The today path works only on a loaded list. It scans cal_list for today's date, keeping
        // the last match, and rebuilds around today's month when the date is absent. Otherwise it
        // moves the action bar and the pager to that page.
        if (istoday && isLoad) {
            int curItem = -1;
            for (int i = 0; i < cal_list.size(); i++) {
                CalendarEntity day = cal_list.get(i);
                if (day.year == t_year && day.month == t_month && day.calendar == t_day) {
                    curItem = i;
                }
            }
            if (curItem == -1) {
                initData(t_year, t_month, istoday);
            } else {
                mainActionBarView.setTime(t_year, t_month);
                viewPager.setCurrentItem(curItem, true);
            }


        } else if (isResume && isViewInit && istoUser && !isLoad) {
            // The counter goes up on each first load and is passed to the adapter that initData
            // builds.
            MApplication.day_tag++;
            tv_title_layout = mainActionBarView.findViewById(R.id.tv_title_layout);
            // Title clicks are turned off, and hideJump is called on the action bar for this
            // screen.
            tv_title_layout.setOnClickListener(null);
            mainActionBarView.hideJump();
            languageType = MultiLanguageUtil.getInstance().getLanguageType();

            // Set before loading, so later calls from the lifecycle callbacks skip this branch
            // until the view is destroyed.
            isLoad = true;

            year = MApplication.selectYear;
            month = MApplication.selectMonth;
            day = MApplication.selectDay;
            initData(year, month, istoday);
            // The year and month passed to confirm are not read. The handler stores the current
            // date as the application-wide selection and runs the today path.
            mainActionBarView.setOnConfirmListener(new TimeDialog.onConfirmListener() {
                @Override
                public void confirm(int year, int month) {
                    Calendar calendar = Calendar.getInstance();//获取系统的日期
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//输出想要的格式
                    String date = sdf.format(calendar.getTime());
                    // Setting the zone after the time is read makes the following get calls return
                    // the fields for GMT+8.
                    calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
                    MApplication.selectYear = calendar.get(Calendar.YEAR);
                    MApplication.selectMonth = calendar.get(Calendar.MONTH) + 1;
                    MApplication.selectDay = calendar.get(Calendar.DATE);
                    initView2(true);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets a recreated view load its pages again.
        isLoad = false;
    }

    /**
     * Extends cal_list at one end, then rebuilds every page fragment and a new adapter. Type 1
     * appends only the next month's data and keeps the pager on the same index. Any other type
     * prepends the previous month's data, which shifts every old index by that data's size, so the
     * old first page lands at that size. Example: prepending 31 entries moves page 0 to page 31.
     */
    private void SyncAddFragment(int type, int year, int month, int position) {
        int curItem;
        if (type == 1) {
            int year_t = year;
            int month_t = month + 1;
            // Month 12 rolls over to month 1 of the next year; in the other branch, month 1 rolls
            // back to month 12 of the year before.
            if (month == 12) {
                year_t = year + 1;
                month_t = 1;
            }
            CalendarAllEntity calEntity = ReadFileInIndex.getYear(getContext(), year_t, month_t);
            cal_list.addAll(calEntity.getData());
            curItem = position;
            year = year_t;
            month = month_t;
        } else {
            int year_t = year;
            int month_t = month - 1;
            if (month == 1) {
                year_t = year - 1;
                month_t = 12;
            }
            CalendarAllEntity calEntity = ReadFileInIndex.getYear(getContext(), year_t, month_t);
            cal_list.addAll(0, calEntity.getData());
            curItem = calEntity.getData().size();
            year = year_t;
            month = month_t;
        }

        List<Fragment> list = new ArrayList<>();
        for (int i = 0; i < cal_list.size(); i++) {
            list.add(getFragment(cal_list.get(i), i));
        }
        // The action bar shows the month of the page that stays on screen.
        mainActionBarView.setTime(cal_list.get(curItem).year, cal_list.get(curItem).month);
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), viewPager, list, MApplication.day_tag);
        viewPager.setSaveFromParentEnabled(false);
        viewPager.setAdapter(baseFragmentPagerAdapter);
        baseFragmentPagerAdapter.notifyDataSetChanged();

        // No animation, so the switch to the rebuilt adapter keeps the same day on screen.
        viewPager.setCurrentItem(curItem, false);

    }


    /**
     * Builds the TodayFragment for one day. Its arguments carry the entry's year and month, its
     * calendar value as day, its calendarType as type, and the page index as pos.
     */
    public Fragment getFragment(CalendarEntity calendarEntity, int position) {
        TodayFragment fragment = new TodayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("year", calendarEntity.year);
        bundle.putInt("month", calendarEntity.month);
        bundle.putInt("day", calendarEntity.calendar);
        bundle.putInt("pos", position);
        bundle.putInt("type", calendarEntity.calendarType);

        fragment.setArguments(bundle);
        return fragment;
    }


}
