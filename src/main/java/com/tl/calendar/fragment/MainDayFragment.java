/*
 * Shows one page per calendar day in a ViewPager. Each page is a TodayFragment built from a flat
 * list of CalendarEntity days that spans several months around a chosen date. onViewCreated,
 * setUserVisibleHint and onResume all call initView2, which loads only once the view exists, the
 * fragment is resumed and visible, and nothing is loaded yet; onDestroyView reopens that gate.
 * Paging onto either end of the list adds the neighbouring month and rebuilds the adapter. The
 * start date comes from the shared MApplication selection, and the action bar's confirm listener
 * moves the selection and the pager to today.
 */
package com.tl.calendar.fragment;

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

public class MainDayFragment extends BaseFragment {
    /**
     * Static, so all instances share it; it is read here only when the pager goes idle.
     */
    public static int position = 0;
    public static int type;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.mainActionBarView)
    MainActionBarView mainActionBarView;
    @BindView(R.id.tv_today)
    ImageView today_img;
    @BindView(R.id.tv_right2)
    ImageView lan_img;
    LinearLayout tv_title_layout;
    ArrayList<String> titles = new ArrayList<>();
    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;
    private FragmentNoCachePagerAdapter noCachePagerAdapter;
    private String theme = ""; //主题，及背景色
    private int tag;
    private boolean isLoad = false;

    /**
     * Date the pager opens on, copied from the MApplication selection when a load starts; month is
     * 1-based.
     */
    int year;
    int month;
    int day;
    int languageType;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Calendar c = Calendar.getInstance();
        t_year = c.get(Calendar.YEAR);
        t_month = c.get(Calendar.MONTH) + 1;
        t_day = c.get(Calendar.DAY_OF_MONTH);
        isViewInit = true;
        initView2(false);
    }

    /**
     * Gates for initView2, kept current by onResume, onPause and setUserVisibleHint.
     */
    boolean isResume = false;
    boolean istoUser = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        istoUser = isVisibleToUser;
        initView2(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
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
        initView2(false);
    }

    @Override
    public void onPause() {
        super.onPause();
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

    @Override
    public void initView() {
    }

    CalendarAllEntity calendarAllEntity;


    /**
     * Today's date from onViewCreated. Jumps to today target these values, not a fresh clock
     * reading.
     */
    private int t_year;
    private int t_month;
    private int t_day;

    private void initData(int year, int month, boolean istoday) {

        // This local hides the field of the same name. With istoday, the requested month is read
        // and then replaced by today's month.
        CalendarAllEntity calendarAllEntity = ReadFileInIndex.getYear(getContext(), year, month);
        if (istoday)
            calendarAllEntity = ReadFileInIndex.getYear(getContext(), t_year, t_month);
        // Starts with that month's getLastData, getData and getNextData, in that order.
        cal_list = new ArrayList<>();
        cal_list.addAll(calendarAllEntity.getLastData());
        cal_list.addAll(calendarAllEntity.getData());
        cal_list.addAll(calendarAllEntity.getNextData());

        // Six passes, each adding one month on each side, chosen from the months of the current
        // first and last entries. A first entry in January 2024 loads December 2023, and a last
        // entry in December 2024 loads January 2025. Because data and then lastData are inserted
        // at index 0, lastData ends up first.
        for (int i = 0; i < 3 * 2; i++) {
            CalendarAllEntity cal;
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
        int curItem = 0;
        // Finds the page of the target day. A later match overwrites an earlier one, and with no
        // match the pager opens on page 0.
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

            // Pages and days share indices: page i shows cal_list entry i, and i is passed as pos.
            list.add(getFragment(cal_list.get(i), i));
        }
        mainActionBarView.setTime(year, month);
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), viewPager, list, MApplication.day_tag);
        // Keeps the pager out of its parent's saved state, so a restored page does not override
        // curItem.
        viewPager.setSaveFromParentEnabled(false);
        viewPager.setAdapter(baseFragmentPagerAdapter);
        baseFragmentPagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(curItem, true);
        // A reload on the same pager replaces the listener of the load before.
        viewPager.removeOnPageChangeListener(pageListener);
        viewPager.addOnPageChangeListener(pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Index 0 and the last index trigger SyncAddFragment, which prepends or appends a
                // month and rebuilds the adapter.
                CalendarEntity calendarEntity = cal_list.get(position);
                mainActionBarView.setTime(calendarEntity.year, calendarEntity.month);
                // Load the neighbouring month when reaching either end of the list
                if (cal_list.size() - 1 == position) {
                    SyncAddFragment(1, calendarEntity.year, calendarEntity.month, position);
                } else if (position == 0) {
                    SyncAddFragment(0, calendarEntity.year, calendarEntity.month, position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {     // 下面是按天左右滑动

                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    TodayFragment item = (TodayFragment) baseFragmentPagerAdapter.getItem(MainDayFragment.position);
                }
            }
        });
    }

    List<CalendarEntity> cal_list = new ArrayList<>();
    List<Fragment> list = new ArrayList<Fragment>();
    /**
     * Kept so the next load can remove the listener it added.
     */
    private ViewPager.OnPageChangeListener pageListener;

    boolean isViewInit = false;

    /**
     * With istoday on a loaded pager, it moves to today, or reloads around today when today is not
     * in cal_list. Otherwise it performs the first gated load.
     */
    public void initView2(boolean istoday) {


        if (istoday && isLoad) {
            // -1 marks today as absent from the loaded range.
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
            return;
        }
        // The load needs all four conditions: resumed, view created, visible to the user and not
        // yet loaded. Whichever of onResume, onViewCreated or setUserVisibleHint comes last starts
        // it.
        if (!isResume)
            return;
        if (!isViewInit)
            return;

        if (!istoUser)
            return;

        if (isLoad) {
            return;
        }

        // The shared day_tag grows by one per load and is passed to the adapter that initData
        // creates.
        MApplication.day_tag = MApplication.day_tag + 1;
        tv_title_layout = mainActionBarView.findViewById(R.id.tv_title_layout);
        tv_title_layout.setOnClickListener(null);
        mainActionBarView.hideJump();
        languageType = MultiLanguageUtil.getInstance().getLanguageType();
        // Set before initData, so any call made while loading returns at the isLoad check.
        isLoad = true;

        year = MApplication.selectYear;
        month = MApplication.selectMonth;
        day = MApplication.selectDay;

        initData(year, month, istoday);


        mainActionBarView.setOnConfirmListener(new TimeDialog.onConfirmListener() {
            @Override
            public void confirm(int year, int month) {    //事件在这响应：跳到当天页
                // Ignores the chosen year and month. setTimeZone makes the calendar report today's
                // date in GMT+8, which becomes the shared selection. initView2(true) then moves
                // the pager to t_year, t_month and t_day.
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd");
                String currentDate = sfd.format(calendar.getTime()); //当期日期
                calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
                MApplication.selectYear = calendar.get(Calendar.YEAR);
                MApplication.selectMonth = calendar.get(Calendar.MONTH) + 1;
                MApplication.selectDay = calendar.get(Calendar.DAY_OF_MONTH);
                initView2(true);
            }
        });
    }

    /**
     * type 1 appends the month after the given one, and any other type prepends the month before.
     * Only getData is added; then every fragment and the adapter are rebuilt.
     */
    private void SyncAddFragment(int type, int year, int month, int position) {
        int y;
        int m;
        int curItem;
        if (type == 1) {
            y = year;
            m = month + 1;
            // Year rollover: December 2024 leads to January 2025.
            if (month == 12) {
                y = year + 1;
                m = 1;
            }

            CalendarAllEntity calEntity = ReadFileInIndex.getYear(getContext(), y, m);
            cal_list.addAll(calEntity.getData());
            curItem = position;
        } else {
            y = year;
            m = month - 1;
            // January 2024 leads to December 2023.
            if (month == 1) {
                y = year - 1;
                m = 12;
            }

            CalendarAllEntity calEntity = ReadFileInIndex.getYear(getContext(), y, m);
            cal_list.addAll(0, calEntity.getData());
            // Prepending shifts the current day right by the number of added days: at page 0,
            // adding 31 days shows the same day at page 31.
            curItem = calEntity.getData().size();
        }

        List<Fragment> list = new ArrayList<Fragment>();
        for (int i = 0; i < cal_list.size(); i++) {
            list.add(getFragment(cal_list.get(i), i));
        }
        // The action bar shows the month of the page on screen, not the month just loaded.
        mainActionBarView.setTime(year, month);
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), viewPager, list, MApplication.day_tag);
        viewPager.setSaveFromParentEnabled(false);
        viewPager.setAdapter(baseFragmentPagerAdapter);
        baseFragmentPagerAdapter.notifyDataSetChanged();
        // No animation, so the index shift after prepending is not seen as a scroll.
        viewPager.setCurrentItem(curItem, false);
    }


    public Fragment getFragment(CalendarEntity calendarEntity, int pos) {
        // The page's arguments are year, month, the calendar field as day, its index as pos and
        // calendarType as type.
        TodayFragment fragment = new TodayFragment();
        Bundle bundle = new Bundle();

        bundle.putInt("year", calendarEntity.year);
        bundle.putInt("month", calendarEntity.month);
        bundle.putInt("day", calendarEntity.calendar);
        bundle.putInt("pos", pos);
        bundle.putInt("type", calendarEntity.calendarType);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reopens the load gate so the next view reloads the pager.
        isLoad = false;
    }
}
