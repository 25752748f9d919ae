/*
 * A month page of the calendar that shows a seven-column day grid, a weekday title column and a
 * festival list for one CalendarAllEntity. Data can arrive through setCalendarData before or after
 * initView. If it arrives first it is only stored, and initView later pushes it to the adapters
 * and CalendarView. The festival section background follows the current skin on every resume.
 * getData compares the stored skin name against the current one, so views are re-rendered only
 * after a skin change.
 */
package com.tl.calendar.fragment.fragment.calendar;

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
    RelativeLayout fest_layout;  //节日部分背景

    @BindView(R.id.gongli_tv)
    TextView gongli_tv;
    @BindView(R.id.fest_tv)
    TextView fest_tv;
    @BindView(R.id.week_tv)
    TextView week_tv;


    private TitleAdapter titleAdapter;
    private FestivalAdapter festivalAdapter;
    private CalendarAllAdapter calendarAllAdapter;
    CalendarAllEntity calendarAllEntity;

    /**
     * Read from the arguments bundle in getParameter; not otherwise read in this class.
     */
    private int year, month;

    /**
     * Skin name applied at the last render; the empty string matches the default skin name tested
     * in onResume.
     */
    String theme = "";

    @Override
    public int getLayout() {
        return R.layout.fragment_calendar_all;
    }

    @Override
    public void getParameter(Bundle params) {
        year = params.getInt("year");
        month = params.getInt("month");
    }

    @Override
    public void onResume() {
        super.onResume();

        // An empty skin name means the default skin, "skindemo.skin" selects the orange color, and
        // any other skin name falls through to red.
        if ("".equals(SkinCompatManager.getInstance().getCurSkinName())) {//默认皮肤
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
        calendarAllAdapter.setData(calendarAllEntity);

        // Seven columns lay out one week per row, with GridSpacesItemDecoration given the same
        // column count of 7.
        listView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        listView.addItemDecoration(new GridSpacesItemDecoration(0, 2, 7));
        listView.setNestedScrollingEnabled(false);

        // Single-column grid for the row titles beside the day grid.
        listViewTitle.setLayoutManager(new GridLayoutManager(getContext(), 1));
        listViewTitle.addItemDecoration(new GridSpacesItemDecoration(0, 2, 1));
        listViewTitle.setNestedScrollingEnabled(false);

        festivalListView.setLayoutManager(new LinearLayoutManager(getContext()));
        festivalListView.addItemDecoration(new SpaceItemDecoration(1f)
                .setShowFooterDivider(false)
                .setShowHeaderDivider(false)
                .setDividerColor(getResources().getColor(R.color.divider_color)));
        festivalListView.setNestedScrollingEnabled(false);
        festivalAdapter = new FestivalAdapter(getContext());
        festivalListView.setAdapter(festivalAdapter);

        // Recorded here so the first getData sees no change unless the skin switches later.
        theme = SkinCompatManager.getInstance().getCurSkinName();

        // Labels default to the Chinese text; English and the LANGUAGE_CHINESE_ZW setting
        // overwrite them, and any other language keeps the Chinese.
        int languageType = MultiLanguageUtil.getInstance().getLanguageType();//获取当前语言设置
        week_tv.setText("星 期");
        fest_tv.setText("节 日");
        gongli_tv.setText("公 历");
        if (languageType == LanguageType.LANGUAGE_EN) {
            week_tv.setText("Week");
            fest_tv.setText("Festival");
            gongli_tv.setText("Gregorian");
        } else if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
            week_tv.setText("\u0f62\u0f7a\u0f66\u0f0b\u0f42\u0f5f\u0f60\u0f0d");
            fest_tv.setText("\u0f51\u0f74\u0f66\u0f0b\u0f46\u0f7a\u0f53\u0f0d");
            gongli_tv.setText("\u0f66\u0fa4\u0fb1\u0f72\u0f0b\u0f5a\u0f7a\u0f66\u0f0d");
        }
        // Receives whatever entity was stored by an earlier setCalendarData, which may still be
        // null.
        calendarView.setData(calendarAllEntity);

        // Festival rows are filled only when data is already present; otherwise setCalendarData
        // fills them later.
        if (calendarAllEntity != null) {
            festivalAdapter.setData(calendarAllEntity.getFestivaData());
        }
    }


    /**
     * A non-null calendarAllAdapter means initView has run, so the views are updated at once;
     * before that the entity is only stored for initView to use.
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


    @Override
    public boolean needRefresh() {
        return true;
    }

    @Override
    public void getData(boolean refresh) {

        // Skips re-rendering when the skin is unchanged, so repeated getData calls cost only a
        // string comparison.
        if (!theme.equals(SkinCompatManager.getInstance().getCurSkinName())) {
            theme = SkinCompatManager.getInstance().getCurSkinName();

            refreshUI();
            calendarView.refreshUI();
        }
    }

    /**
     * Redraws the day grid from the adapter's current data; does nothing before initView creates
     * the adapter.
     */
    public void refreshUI() {
        if (calendarAllAdapter != null) {
            calendarAllAdapter.notifyDataSetChanged();
        }
    }
}
