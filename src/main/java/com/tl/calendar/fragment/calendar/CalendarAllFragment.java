/*
 * Shows one month's calendar page. A fragment takes a year and month from its arguments, sets up a
 * seven-column day grid, a title list and a festival list, and labels the header in Chinese,
 * English or the LANGUAGE_CHINESE_ZW script. Data arrives through setCalendarData, which may be
 * called before or after initView. Before, the entity is kept and applied when initView runs;
 * after, it is pushed straight to the adapter, CalendarView and festival list. The skin name read
 * in initView is compared on each getData call, so a skin switch redraws the grid and CalendarView
 * once.
 */
package com.tl.calendar.fragment.calendar;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelnodor.languagelib.LanguageType;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.tl.calendar.R;
import com.tl.calendar.adapter.CalendarAllAdapter;
import com.tl.calendar.adapter.FestivalAdapter;
import com.tl.calendar.adapter.TitleAdapter;
import com.tl.calendar.base.BaseFragment;
import com.tl.calendar.dao.entity.CalendarAllEntity;
import com.tl.calendar.view.CalendarView;
import com.tl.calendar.view.recyclerView.GridSpacesItemDecoration;
import com.tl.calendar.view.recyclerView.SpaceItemDecoration;

import skin.support.SkinCompatManager;

public class CalendarAllFragment extends BaseFragment {
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.listView2)
    RecyclerView festivalListView;
    @BindView(R.id.listViewTitle)
    RecyclerView listViewTitle;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.li_run)
    View li_run;
    @BindView(R.id.tv_run)
    TextView tv_run;
    @BindView(R.id.fest_layout)
    RelativeLayout fest_layout;
    @BindView(R.id.gongli_tv)
    TextView gongli_tv;
    @BindView(R.id.fest_tv)
    TextView fest_tv;
    @BindView(R.id.week_tv)
    TextView week_tv;
    private CalendarAllAdapter calendarAllAdapter;
    private FestivalAdapter festivalAdapter;
    private TitleAdapter titleAdapter;
    /**
     * Last entity given to setCalendarData. It may still be null when initView runs, so the views
     * built there must cope with no data yet.
     */
    CalendarAllEntity calendarAllEntity;
    private int year,month;
    /**
     * Skin name seen at the last redraw. getData compares it with the current skin name to detect
     * a change.
     */
    String theme="";

    @Override
    public int getLayout() {
        return R.layout.fragment_calendar_all;
    }

    @Override
    public void getParameter(Bundle bundle) {
        // A missing key reads as 0, because Bundle.getInt defaults to zero.
        year = bundle.getInt("year");
        month = bundle.getInt("month");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Three-way choice: an empty skin name gives R.color.theme, the name skindemo.skin gives
        // theme_org, and any other name gives theme_red. It runs on every resume, so the header
        // bar follows a skin that changed while the fragment was in the background.
        if ("".equals(SkinCompatManager.getInstance().getCurSkinName())) {
            fest_layout.setBackgroundColor(getResources().getColor(R.color.theme));
        } else if ("skindemo.skin".equals(SkinCompatManager.getInstance().getCurSkinName())) {
            fest_layout.setBackgroundColor(getResources().getColor(R.color.theme_org));
        } else {
            fest_layout.setBackgroundColor(getResources().getColor(R.color.theme_red));
        }
    }

    @Override
    public void initView() {
        calendarAllAdapter = new CalendarAllAdapter(getContext());
        // The entity can be null here if setCalendarData has not run yet; setCalendarData re-sends
        // it once this adapter exists.
        calendarAllAdapter.setData(calendarAllEntity);
        // Seven columns per row.
        listView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        listView.addItemDecoration(new GridSpacesItemDecoration(0, 2, 7));
        // Nested scrolling is turned off on all three lists, so the enclosing scroll container
        // moves them instead of each list scrolling on its own.
        listView.setNestedScrollingEnabled (false);


        listViewTitle.setLayoutManager(new GridLayoutManager(getContext(), 1));
        listViewTitle.addItemDecoration(new GridSpacesItemDecoration(0, 2, 1));
        listViewTitle.setNestedScrollingEnabled (false);

        festivalListView.setLayoutManager(new LinearLayoutManager(getContext()));
        festivalListView.addItemDecoration(new SpaceItemDecoration(1.0F).setShowFooterDivider(false).setShowHeaderDivider(false).setDividerColor(getResources().getColor(R.color.divider_color)));
        festivalListView.setNestedScrollingEnabled (false);

        festivalAdapter = new FestivalAdapter(getContext());
        festivalListView.setAdapter(festivalAdapter);
        // Records the skin at build time, so a later getData call redraws only if the skin has
        // changed since.
        theme = SkinCompatManager.getInstance().getCurSkinName();

        int languageType = MultiLanguageUtil.getInstance().getLanguageType();
        // The Chinese labels are set first as the default. Only the English and
        // LANGUAGE_CHINESE_ZW cases below replace them, so any other language type keeps them.
        week_tv.setText("星 期");
        fest_tv.setText("节 日");
        gongli_tv.setText("公 历");
        // 1: English, 4: Tibetan
        if(languageType == LanguageType.LANGUAGE_EN) {
            week_tv.setText("Week");
            fest_tv.setText("Festival");
            gongli_tv.setText("Gregorian");
        }else if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
            week_tv.setText("\u0f62\u0f7a\u0f66\u0f0b\u0f42\u0f5f\u0f60\u0f0d");
            fest_tv.setText("\u0f51\u0f74\u0f66\u0f0b\u0f46\u0f7a\u0f53\u0f0d");
            gongli_tv.setText("\u0f66\u0fa4\u0fb1\u0f72\u0f0b\u0f5a\u0f7a\u0f66\u0f0d");
        }

        calendarView.setData(calendarAllEntity);
        // The festival list is filled here only when data has already arrived; otherwise
        // setCalendarData fills it later.
        if(calendarAllEntity!= null ) {
            festivalAdapter.setData(calendarAllEntity.getFestivaData());
        }
    }

    /**
     * Stores the entity. If initView has already created the adapter, it also applies the entity
     * at once to the grid adapter, CalendarView and festival list; otherwise initView applies it.
     * The applying branch reads getFestivaData without a null check, so it expects a non-null
     * entity.
     */
    public void setCalendarData(CalendarAllEntity calendarAllEntity) {
        this.calendarAllEntity = calendarAllEntity;
        if (calendarAllAdapter != null) {
            calendarAllAdapter.setData(calendarAllEntity);
            calendarView.setData(calendarAllEntity);
            festivalAdapter.setData(calendarAllEntity.getFestivaData());
        }
    }

    public CalendarAllEntity getCalendarAllEntity() {
        return calendarAllEntity;
    }

    /**
     * Always true; whether anything is actually redrawn is decided in getData.
     */
    @Override
    public boolean needRefresh() {
        return true;
    }

    @Override
    public void getData(boolean refresh) {
        // Only a skin change triggers a redraw. refresh is not read.
        if(!theme.equals(SkinCompatManager.getInstance().getCurSkinName())) {
            // The new name is stored before redrawing, so repeated getData calls under the same
            // skin do nothing. On a change, the grid adapter rebinds its cells and CalendarView
            // redraws itself.
            theme = SkinCompatManager.getInstance().getCurSkinName();
            refreshUI();
            calendarView.refreshUI();
        }
    }

    /**
     * Rebinds every grid cell. This does nothing before initView has created the adapter.
     */
    public void refreshUI(){
        if(null != calendarAllAdapter) {
            calendarAllAdapter.notifyDataSetChanged();
        }
    }
}
