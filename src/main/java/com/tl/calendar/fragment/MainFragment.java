/*
 * Shows a month calendar as a ViewPager with one page for each month from year 1 through 2099,
 * plus a row of six tabs that switch which calendar type the current page shows. initView builds
 * all month pages, wires the pager listener and jumps to the saved or current month. The listener
 * keeps the action bar and the application's curYear and curMonth in step with the visible page.
 * getData rebuilds the tab row, and each tab writes the static type and passes it through
 * showFragment to the page last selected. Page index and month convert both ways as (year - 1) *
 * 12 + (month - 1).
 */
package com.tl.calendar.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelnodor.languagelib.LanguageType;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.tl.calendar.MApplication;
import com.tl.calendar.R;
import com.tl.calendar.base.BaseFragment;
import com.tl.calendar.base.BaseFragmentPagerAdapter;
import com.tl.calendar.dialog.TimeDialog;
import com.tl.calendar.fragment.calendar.CalendarPagerFragment;
import com.tl.calendar.tools.TimeTool;
import com.tl.calendar.tools.Tools;
import com.tl.calendar.view.actionbar.MainActionBarView;

import java.util.ArrayList;
import java.util.List;

import skin.support.SkinCompatManager;
import skin.support.content.res.SkinCompatResources;

public class MainFragment extends BaseFragment {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.mainActionBarView)
    MainActionBarView mainActionBarView;
    @BindView(R.id.tv_today)
    ImageView today_img;
    @BindView(R.id.tv_right2)
    ImageView lan_img;
    @BindView(R.id.submonth_img)
    ImageView submonth_img;
    @BindView(R.id.addmonth_img)
    ImageView addmonth_img;
    @BindView(R.id.magic_indicator)
    LinearLayout magicIndicator;

    @BindView(R.id.li2)
    LinearLayout li2;
    @BindView(R.id.li1)
    LinearLayout li1;
    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;
    /**
     * Starting year and month, taken from the application's saved curYear and curMonth, or from
     * the clock when no month is saved yet.
     */
    private int year;
    private int month;
    CalendarPagerFragment calendarPagerFragment;
    /**
     * Selected calendar type, shared statically. initView seeds it from the calendar setting and a
     * tab click overwrites it. getIndex compares each tab's type against it to decide which tab
     * starts highlighted.
     */
    public static int type = 0;
    private int tag;

    @Override
    public void getParameter(Bundle bundle) {//用来接收参数，一般Activity跳转到Fragment
        tag = bundle.getInt("tag");
    }

    public int getLayout() {
        return R.layout.fragment_main;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Picks the today and language icon pair by the app theme value: 1 uses the red set, 3
        // uses the orange set and any other value uses the default set. Within each set the choice
        // also depends on whether the current language is LANGUAGE_CHINESE_ZW. Doing this in
        // onResume reapplies the icons each time the fragment resumes.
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
    }

    ArrayList<String> titles = new ArrayList<>();

    @Override
    public void initView() {
        type = MApplication.getInstance().getCalendarSetting();
        // A curMonth of 0 means no month is saved, so year and month come from formatting the
        // current time as yyyy and MM; for example, March 2024 gives 2024 and 3.
        if (MApplication.getInstance().curMonth == 0) {
            year = Integer.parseInt(TimeTool.formatLong(System.currentTimeMillis(), "yyyy"));
            month = Integer.parseInt(TimeTool.formatLong(System.currentTimeMillis(), "MM"));
        } else {
            year = MApplication.getInstance().curYear;
            month = MApplication.getInstance().curMonth;
        }

        mainActionBarView.setOnConfirmListener(new TimeDialog.onConfirmListener() {
            @Override
            public void confirm(int y, int m) {
                // Converts the picked year and month to a page index, jumps there without
                // animation and asks that page to reload through setdata2. For example, y=2024 and
                // m=3 give 2023*12+2 = 24278.
                viewPager.setCurrentItem((y - 1) * 12 + (m - 1), false);
                CalendarPagerFragment calendarPagerFragment = (CalendarPagerFragment) baseFragmentPagerAdapter.getItem((y - 1) * 12 + (m - 1));
                calendarPagerFragment.setdata2();
            }
        });
        //日历内容
        List<Fragment> list = new ArrayList<>();
        // Builds every month page up front, 2099 years times 12 months = 25188 fragments. They are
        // added in index order, so list position equals (year - 1) * 12 + (month - 1).
        for (int i = 1; i < 2100; i++) {
            for (int n = 1; n < 13; n++) {
                list.add(getFragment(i, n));
            }
        }
        // Bumps the application-wide counter before creating the adapter, so each adapter built
        // here receives a value higher than any earlier one.
        MApplication.tag++;
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), viewPager, list, MApplication.tag);
        viewPager.setAdapter(baseFragmentPagerAdapter);
        // The listener is registered before the initial setCurrentItem below, so the jump to the
        // starting month can also be reported through onPageSelected.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the index in the static position field and keeps a reference to the
                // page, which showFragment later uses to forward tab changes.
                MainFragment.position = viewPager.getCurrentItem();
                calendarPagerFragment = (CalendarPagerFragment) baseFragmentPagerAdapter.getItem(position);
                int y;
                int m;
                // Derives year and month from the index. For example, 24278 gives 24278 / 12 + 1 =
                // 2024 and 24278 % 12 + 1 = 3.
                if (position % 12 > 0) {
                    y = position / 12 + 1;
                    m = (position % 12) + 1;
                } else {
                    y = position / 12 + 1;
                    m = (position % 12) + 1;
                }
                // A page that already holds a time (first element above 0) keeps that time, and
                // the header and saved month follow it. Otherwise the month derived from the index
                // is pushed into the page and saved.
                int[] time = calendarPagerFragment.getTime();
                if (time[0] > 0) {
                    mainActionBarView.setTime(time[0], time[1]);
                    MApplication.getInstance().curYear = time[0];
                    MApplication.getInstance().curMonth = time[1];
                } else {
                    mainActionBarView.setTime(y, m);
                    calendarPagerFragment.setTime(y, m);
                    MApplication.getInstance().curYear = y;
                    MApplication.getInstance().curMonth = m;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Reads getCurrentItem here rather than relying on onPageSelected, so a drag that
                // settles back on the same month still refreshes it and updates the static
                // position.
                if (state == ViewPager.SCROLL_STATE_IDLE) {//滑动停止后刷新当前页
                    position = viewPager.getCurrentItem();
                    CalendarPagerFragment calendarPagerFragment = (CalendarPagerFragment) baseFragmentPagerAdapter.getItem(position);
                    calendarPagerFragment.setdata2();
                }
            }
        });

        // Uses the saved curYear and curMonth when set, otherwise the year and month worked out
        // above. The header is set before the pager jumps without animation.
        if (MApplication.getInstance().curYear == 0) {
            mainActionBarView.setTime(year, month);
            viewPager.setCurrentItem((year - 1) * 12 + (month - 1), false);//跳转到对应月
        } else {
            int y = MApplication.getInstance().curYear;
            int m = MApplication.getInstance().curMonth;
            mainActionBarView.setTime(y, m);
            viewPager.setCurrentItem((y - 1) * 12 + (m - 1), false);//跳转到对应月
        }
    }


    private void jumpToDay(int year, int month) {
        viewPager.setCurrentItem((year - 1) * 12 + (month - 1), false);//跳转到指定月
        CalendarPagerFragment calendarPagerFragment = (CalendarPagerFragment) baseFragmentPagerAdapter.getItem((year - 1) * 12 + (month - 1));
        calendarPagerFragment.setdata2();
    }

    /**
     * Index of the current page, shared statically and updated by both pager callbacks.
     */
    public static int position = 0;

    /**
     * Returns the inverse of the base class's answer.
     */
    public boolean needRefresh() {
        return !super.needRefresh();
    }

    private int calendarSetting;

    @Override
    public void getData(boolean needRefresh) {
        // Rebuilds the tab row from scratch. It reads the current calendar setting and skin name,
        // clears the row, then adds the tabs.
        calendarSetting = MApplication.getInstance().getCalendarSetting();
        theme = SkinCompatManager.getInstance().getCurSkinName();
        magicIndicator.removeAllViews();
        // The tab matching the saved setting goes first, then the rest follow in type order 0 to
        // 5; for example, setting 3 yields 3, 0, 1, 2, 4, 5. A setting outside 0 to 5 adds no
        // leading tab, so all six follow in plain order.
        if (calendarSetting == 0) {
            getIndex(getContext().getResources().getString(R.string.calendar_z), 0);
        } else if (calendarSetting == 1) {
            getIndex(getContext().getResources().getString(R.string.calendar_c), 1);
        } else if (calendarSetting == 2) {
            getIndex(getContext().getResources().getString(R.string.calendar_g), 2);
        } else if (calendarSetting == 3) {
            getIndex(getContext().getResources().getString(R.string.calendar_j), 3);
        } else if (calendarSetting == 5) {
            getIndex(getContext().getResources().getString(R.string.calendarall), 5);
        } else if (calendarSetting == 4) {
            getIndex(getContext().getResources().getString(R.string.calendar_n), 4);
        }
        if (calendarSetting != 0) {
            getIndex(getContext().getResources().getString(R.string.calendar_z), 0);
        }
        if (calendarSetting != 1) {
            getIndex(getContext().getResources().getString(R.string.calendar_c), 1);
        }
        if (calendarSetting != 2) {
            getIndex(getContext().getResources().getString(R.string.calendar_g), 2);
        }
        if (calendarSetting != 3) {
            getIndex(getContext().getResources().getString(R.string.calendar_j), 3);
        }
        if (calendarSetting != 4) {
            getIndex(getContext().getResources().getString(R.string.calendar_n), 4);
        }
        if (calendarSetting != 5) {
            getIndex(getContext().getResources().getString(R.string.calendarall), 5);
        }
    }

    private String theme = "";

    /**
     * Inflates one tab with its title, tags it with its type and appends it to the row. Both the
     * click handler and the initial look decide the highlight by comparing against the static type
     * or the clicked tab.
     */
    public void getIndex(String title, final int type) {
        final View customLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_main_pager_title2, null);
        // Width is one sixth of the window, so the six tabs share the row. Height is 40dp
        // converted to pixels.
        customLayout.setLayoutParams(new LinearLayout.LayoutParams(Tools.getWindowWidth(getContext()) / 6, Tools.dp2px(getContext(), 40)));
        ImageView title_img = customLayout.findViewById(R.id.title_img);
        TextView title_text = customLayout.findViewById(R.id.title_text);
        title_text.setText(title);
        // The tag string is built anew for each tab, so each tab holds its own tag object.
        customLayout.setTag("customLayout" + type);

        customLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainFragment.type = type;
                MainFragment.type = type;
                // Walks every tab in the row. The tab whose tag is the clicked layout's own tag
                // object gets the select color, bold text and a visible indicator, and calls
                // showFragment. Every other tab turns grey and unbolded with its indicator hidden.
                for (int i = 0; i < magicIndicator.getChildCount(); i++) {
                    ImageView title_img = magicIndicator.getChildAt(i).findViewById(R.id.title_img);
                    TextView title_text = magicIndicator.getChildAt(i).findViewById(R.id.title_text);
                    if (customLayout.getTag() !=
                            magicIndicator.getChildAt(i).getTag()) {
                        title_text.setTextColor(getResources().getColor(R.color.text_gray));
                        title_text.getPaint().setFakeBoldText(false);
                        title_img.setVisibility(View.GONE);
                    } else {
                        showFragment(type);
                        title_text.setTextColor(SkinCompatResources.getColor(getContext(), R.color.calendarIndexSelect));
                        title_text.getPaint().setFakeBoldText(true);
                        title_img.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // When this tab's type equals the current static type, it starts highlighted and
        // immediately shows that type on the selected page.
        if (type == MainFragment.type) {
            showFragment(type);
            title_text.setTextColor(SkinCompatResources.getColor(getContext(), R.color.calendarIndexSelect));
            title_text.getPaint().setFakeBoldText(true);
            title_img.setVisibility(View.VISIBLE);
        } else {
            title_text.setTextColor(getResources().getColor(R.color.text_gray));
            title_text.getPaint().setFakeBoldText(false);
            title_img.setVisibility(View.GONE);
        }
        magicIndicator.addView(customLayout);
    }


    /**
     * Forwards the type to the page captured in onPageSelected. calendarPagerFragment must already
     * be set, so a page selection has to happen before any tab is built or clicked with a matching
     * type.
     */
    public void showFragment(int type) {
        if (type == 0) {
            li2.setVisibility(View.GONE);
            li1.setVisibility(View.VISIBLE);
        } else {
            li2.setVisibility(View.GONE);
            li1.setVisibility(View.VISIBLE);
        }
        calendarPagerFragment.showFragment(type);
    }


    /**
     * Creates one month page that carries its year, month and pager index as arguments. For
     * example, year 1 month 1 gives position 0, and year 2099 month 12 gives 25187.
     */
    public Fragment getFragment(int year, int month) {
        CalendarPagerFragment calendarPagerFragment = new CalendarPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("year", year);
        bundle.putInt("month", month);
        bundle.putInt("position", (year - 1) * 12 + (month - 1));
        calendarPagerFragment.setArguments(bundle);
        return calendarPagerFragment;
    }
}
