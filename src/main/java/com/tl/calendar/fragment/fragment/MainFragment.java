/*
 * Builds a swipeable month-by-month calendar and a row of calendar-type tabs above it. initView
 * creates one CalendarPagerFragment per month for years 1 to 2099, where page index = (year - 1) *
 * 12 + (month - 1), and opens on the month saved in MApplication's curYear/curMonth or on the
 * current month. Each page change updates the action bar and writes the shown year and month back
 * to MApplication, and setdata2 is called on the page once scrolling stops. getData rebuilds the
 * tabs only when the skin name or calendar setting has changed, and tapping a tab stores its type
 * in the static type field and passes it to the current page through showFragment.
 */
package com.tl.calendar.fragment.fragment;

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
import com.tl.calendar.fragment.fragment.calendar.CalendarPagerFragment;
import com.tl.calendar.tools.TimeTool;
import com.tl.calendar.tools.Tools;
import com.tl.calendar.view.MTextView;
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

    CalendarPagerFragment calendarPagerFragment;

    ArrayList<String> titles = new ArrayList<>();

    private int calendarSetting;

    private String theme = "";

    private int tag;
    private int year,month;

    /**
     * Static fields, so they are shared by every MainFragment instance: position holds the last
     * selected page index, and type holds the selected calendar tab, which getIndex compares
     * against to decide which tab starts highlighted.
     */
    public static int position;
    public static int type;

    @Override
    public void getParameter(Bundle bundle) {
        tag = bundle.getInt("tag");
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_main;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The icon pair depends on the app theme (1, 3, or any other value) and on whether the
        // language is LANGUAGE_CHINESE_ZW. Because this runs on every resume, a theme or language
        // changed while the fragment was hidden shows up on return.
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
        }else{
            if (MultiLanguageUtil.getInstance().getLanguageType() == LanguageType.LANGUAGE_CHINESE_ZW) {
                    today_img.setImageResource(R.mipmap.jintian);
                    lan_img.setImageResource(R.mipmap.yuyan);
            } else {
                today_img.setImageResource(R.mipmap.today_zh);
                lan_img.setImageResource(R.mipmap.yuyan_zh);
            }
        }

    }

    @Override
    public void initView() {
    // Seeds the static type from the calendar setting, so the tab built for that setting is the
    // one highlighted when getIndex runs.
    type = MApplication.getInstance().getCalendarSetting();

        // A curMonth of 0 means no month has been saved yet. In that case the year and month are
        // parsed from the current time, for example "2024" and "03" give year 2024 and month 3.
        if (MApplication.getInstance().curMonth == 0) {
            year = Integer.parseInt(TimeTool.formatLong(System.currentTimeMillis(), "yyyy"));
            month = Integer.parseInt(TimeTool.formatLong(System.currentTimeMillis(), "MM"));
        } else {
            year = MApplication.getInstance().curYear;
            month = MApplication.getInstance().curMonth;
        }

        mainActionBarView.setOnConfirmListener(new TimeDialog.onConfirmListener() {
            @Override
            public void confirm(int year, int month) {
                // Jumps without animation to the picked month's page and loads it right away with
                // setdata2. Index example: 2024-03 gives 2023 * 12 + 2 = 24278.
                viewPager.setCurrentItem((year - 1) * 12 + (month - 1), false);
                CalendarPagerFragment calendarPagerFragment = (CalendarPagerFragment) baseFragmentPagerAdapter.getItem((year - 1) * 12 + (month - 1));
                calendarPagerFragment.setdata2();

            }
        });
        List<Fragment> fragments = new ArrayList<>();

        // Creates all 2099 * 12 = 25188 month fragments up front. Their list order matches the
        // index formula, so list position and page index are the same number.
        for (int y = 1; y < 2100; y++) {
            for (int m = 1; m < 13; m++) {
                fragments.add(getFragment(y, m));
            }
        }
        // Each new adapter receives a freshly incremented MApplication.tag value.
        MApplication.tag++;
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), viewPager, fragments, MApplication.tag);
        viewPager.setAdapter(baseFragmentPagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the selected index in the static position before the page's own year and
                // month are looked up.
                MainFragment.this.position = viewPager.getCurrentItem();
                calendarPagerFragment = (CalendarPagerFragment) baseFragmentPagerAdapter.getItem(position);

                int y;
                int m;
                // Turns the page index back into a year and month: y = index / 12 + 1 and m =
                // index % 12 + 1, so 24278 gives 24278 / 12 = 2023, which becomes 2024, and
                // remainder 2, which becomes month 3. Both branches compute the same values.
                if(position % 12 >0){
                    y = position / 12 + 1;
                    m = position % 12 + 1;
                }else{
                    y = position / 12 + 1;
                    m = position % 12+ 1;
                }
                // If the page already holds a positive year, its own year and month are shown.
                // Otherwise the values derived from the index are shown and pushed into the page
                // with setTime. In both cases curYear/curMonth are saved, so the next initView
                // reopens on this month.
                int[] time = calendarPagerFragment.getTime();
                if (time[0] > 0) {
                    mainActionBarView.setTime(time[0], time[1]);
                    MApplication.getInstance().curYear=time[0];
                    MApplication.getInstance().curMonth=time[1];

                } else {
                    mainActionBarView.setTime(y, m);
                    calendarPagerFragment.setTime(y, m);

                    MApplication.getInstance().curYear=y;
                    MApplication.getInstance().curMonth=m;

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Data is loaded only when the pager settles on a page, not for each page passed
                // during a fling, and only for the page left current at that moment.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    position = viewPager.getCurrentItem();
                    CalendarPagerFragment calendarPagerFragment = (CalendarPagerFragment) baseFragmentPagerAdapter.getItem(position);
                    calendarPagerFragment.setdata2();
                }


            }
        });
    // A curYear of 0 means no month is saved, so the year and month from above are used. Otherwise
    // the saved month is shown and its page selected with the same index formula.
    if(MApplication.getInstance().curYear==0) {
        mainActionBarView.setTime(year, month);
        viewPager.setCurrentItem((year - 1) * 12 + (month - 1), false);
    }else{
        int y=MApplication.getInstance().curYear;
        int m=MApplication.getInstance().curMonth;
        mainActionBarView.setTime(y, m);
        viewPager.setCurrentItem((y - 1) * 12 + (m - 1), false);

    }
    }

    /**
     * Same jump as the date-picker listener: the page is selected without animation and then
     * setdata2 is called on it.
     */
    private void jumpToDay(int year, int month) {
        viewPager.setCurrentItem((year - 1) * 12 + (month - 1), false);
        CalendarPagerFragment calendarPagerFragment = (CalendarPagerFragment) baseFragmentPagerAdapter.getItem((year - 1) * 12 + (month - 1));
        calendarPagerFragment.setdata2();
    }

    @Override
    public boolean needRefresh() {
        return !super.needRefresh();
    }

    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;


    @Override
    public void getData(boolean showWaitDialog) {
        // The tabs are rebuilt on the first call, when theme is still empty, and whenever the skin
        // name or calendar setting differs from the stored values. Storing the new values means
        // later calls do nothing until one of them changes again.
        if(theme.equals("")||!theme.equals(SkinCompatManager.getInstance().getCurSkinName())||calendarSetting!=MApplication.getInstance().getCalendarSetting()) {
            calendarSetting = MApplication.getInstance().getCalendarSetting();
            theme=SkinCompatManager.getInstance().getCurSkinName();

            // Existing tabs are cleared first so that a rebuild does not add them twice.
            magicIndicator.removeAllViews();
            // The tab for the current setting is added first, and the lines below add the rest in
            // order 0 to 5, skipping it, so the selected calendar type comes first. For example,
            // setting 3 gives 3, 0, 1, 2, 4, 5. A setting outside 0 to 5 adds nothing here, and
            // all six tabs follow in order.
            if(calendarSetting==0){getIndex(getContext().getResources().getString(R.string.calendar_z),0);}
            else if(calendarSetting==1){getIndex(getContext().getResources().getString(R.string.calendar_c),1);}
            else if(calendarSetting==2){getIndex(getContext().getResources().getString(R.string.calendar_g), 2);}
            else if(calendarSetting==3){getIndex(getContext().getResources().getString(R.string.calendar_j), 3);}
            else if(calendarSetting==5){getIndex(getContext().getResources().getString(R.string.calendarall), 5);}
            else if(calendarSetting==4){getIndex(getContext().getResources().getString(R.string.calendar_n), 4);}

            if(calendarSetting!=0){getIndex(getContext().getResources().getString(R.string.calendar_z),0);}
            if(calendarSetting!=1){getIndex(getContext().getResources().getString(R.string.calendar_c),1);}
            if(calendarSetting!=2){getIndex(getContext().getResources().getString(R.string.calendar_g), 2);}
            if(calendarSetting!=3){getIndex(getContext().getResources().getString(R.string.calendar_j), 3);}
            if(calendarSetting!=4){getIndex(getContext().getResources().getString(R.string.calendar_n), 4);}
            if(calendarSetting!=5){getIndex(getContext().getResources().getString(R.string.calendarall), 5);}

        }


    }
    /**
     * Inflates one tab whose width is one sixth of the window and whose height is 40dp, tags it
     * "customLayout" plus its type, and appends it to magicIndicator. It is highlighted with the
     * skin's select color, bold text and a visible marker image when its type equals the static
     * type.
     */
    public void getIndex(String title,int type) {
        View customLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_main_pager_title2, null);
        customLayout.setLayoutParams(new LinearLayout.LayoutParams(Tools.getWindowWidth(getContext()) / 6, Tools.dp2px(getContext(), 40)));
        ImageView titleImg = customLayout.findViewById(R.id.title_img);
        MTextView text = customLayout.findViewById(R.id.title_text);

        text.setText(title);
        customLayout.setTag("customLayout"+type);
        customLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainFragment.type=type;
                MainFragment.this.type=type;

                // Walks every tab after a tap. Tabs whose tag is not the tapped one's are set back
                // to gray, non-bold and a hidden marker, while the tapped tab calls showFragment
                // and gets the highlight.
                for (int i = 0; i < magicIndicator.getChildCount(); i++) {
                    ImageView indexImg = magicIndicator.getChildAt(i).findViewById(R.id.title_img);
                    TextView indexTxt = magicIndicator.getChildAt(i).findViewById(R.id.title_text);
                    if (customLayout.getTag() != magicIndicator.getChildAt(i).getTag()) {
                        indexTxt.setTextColor(getResources().getColor(R.color.text_gray));
                        indexTxt.getPaint().setFakeBoldText(false);
                        indexImg.setVisibility(View.GONE);
                    } else {
                        showFragment(type);

                        indexTxt.setTextColor(SkinCompatResources.getColor(getContext(),R.color.calendarIndexSelect));
                        indexTxt.getPaint().setFakeBoldText(true);
                        indexImg.setVisibility(View.VISIBLE);

                    }
                }


            }
        });

        if(type==MainFragment.type) {
            // showFragment forwards to calendarPagerFragment, which is the page last stored by
            // onPageSelected.
            showFragment(type);
            text.setTextColor(SkinCompatResources.getColor(getContext(),R.color.calendarIndexSelect));
            text.getPaint().setFakeBoldText(true);
            titleImg.setVisibility(View.VISIBLE);
        }else{
            text.setTextColor(getResources().getColor(R.color.text_gray));
            text.getPaint().setFakeBoldText(false);
            titleImg.setVisibility(View.GONE);
        }
        magicIndicator.addView(customLayout);

    }

    /**
     * For every type li1 is shown and li2 hidden. The type itself only reaches the current page
     * through its showFragment.
     */
    public void showFragment(int type) {
        if(type==0){
            li2.setVisibility(View.GONE);
            li1.setVisibility(View.VISIBLE);

        }
        else {
        li2.setVisibility(View.GONE);
            li1.setVisibility(View.VISIBLE);

        }
        calendarPagerFragment.showFragment(type);

    }


    /**
     * 根据年 月 获取对应的月视图
     */
    public Fragment getFragment(int year, int month) {
        // Arguments carry the year, the month and the page index from the same formula. For
        // example, year 1 month 1 gets position 0 and year 2099 month 12 gets 25187.
        Fragment fragment = new CalendarPagerFragment();
        Bundle args = new Bundle();
        args.putInt("year", year);
        args.putInt("month", month);
        args.putInt("position", ((year - 1) * 12 + (month - 1)));
        fragment.setArguments(args);
        return fragment;
    }

}
