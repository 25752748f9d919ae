/*
 * A calendar page variant selected by an integer type from the arguments. It renders one
 * CalendarAllEntity in CalendarView2, a CalendarElseAdapter2, a row-title adapter and a festival
 * list. As in the all-in-one page, data may arrive before or after initView. setCalendarData
 * updates the views only once they exist, and initView consumes whatever was stored. The festival
 * background tracks the current skin on resume, and getData redraws CalendarView2 only when the
 * skin name has changed.
 */
package com.tl.calendar.fragment.fragment.calendar;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelnodor.languagelib.LanguageType;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.tl.calendar.R;
import com.tl.calendar.adapter.CalendarElseAdapter2;
import com.tl.calendar.adapter.FestivalAdapter;
import com.tl.calendar.adapter.TitleElseAdapter;
import com.tl.calendar.base.BaseFragment;
import com.tl.calendar.dao.entity.CalendarAllEntity;
import com.tl.calendar.view.CalendarView2;
import com.tl.calendar.view.recyclerView.GridSpacesItemDecoration;
import com.tl.calendar.view.recyclerView.SpaceItemDecoration;

import skin.support.SkinCompatManager;

public class CalendarElseFragment extends BaseFragment {

    @BindView(R.id.listView2)
    RecyclerView festivalListView;
    @BindView(R.id.listViewTitle)
    RecyclerView listViewTitle;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.fest_layout)
    RelativeLayout fest_layout;  //节日部分背景
    @BindView(R.id.calendarView)
    CalendarView2 calendarView;

    @BindView(R.id.li_run)
    View li_run;
    @BindView(R.id.tv_run)
    TextView tv_run;

    @BindView(R.id.gongli_tv)
    TextView gongli_tv;
    @BindView(R.id.fest_tv)
    TextView fest_tv;
    @BindView(R.id.week_tv)
    TextView week_tv;

    /**
     * Cached language setting, read once in initView to choose the header label text.
     */
    private int languageType;
    private TitleElseAdapter titleAdapter;
    private FestivalAdapter festivalAdapter;
    private CalendarElseAdapter2 calendarElseAdapter;
    CalendarAllEntity calendarAllEntity;

    /**
     * type is passed to both CalendarElseAdapter2 and CalendarView2; year and month are only read
     * from the bundle here.
     */
    private int type, year, month;

    /**
     * Skin name at the last render, compared in getData to detect a skin switch.
     */
    String theme = "";

    @Override
    public int getLayout() {
        return R.layout.fragment_calendar_else;
    }

    @Override
    public void getParameter(Bundle params) {
        type = params.getInt("type");
        year = params.getInt("year");
        month = params.getInt("month");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Empty skin name is the default skin; "skindemo.skin" gives orange and anything else red.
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
        // type must already be set by getParameter, because the adapter receives it at
        // construction.
        calendarElseAdapter = new CalendarElseAdapter2(getContext(), type);
        calendarElseAdapter.setData(calendarAllEntity);

        listViewTitle.setLayoutManager(new GridLayoutManager(getContext(), 1));
        listViewTitle.addItemDecoration(new GridSpacesItemDecoration(0, 2, 1));
        listViewTitle.setNestedScrollingEnabled(false);
        titleAdapter = new TitleElseAdapter(getContext());
        // One title per grid row: the item count divided by seven days, e.g. 42 cells give 6 rows;
        // integer division drops any partial row.
        titleAdapter.setCount(calendarElseAdapter.getItemCount() / 7);

        festivalListView.setLayoutManager(new LinearLayoutManager(getContext()));
        festivalListView.addItemDecoration(new SpaceItemDecoration(1f)
                .setShowFooterDivider(false)
                .setShowHeaderDivider(false)
                .setDividerColor(getResources().getColor(R.color.divider_color)));
        festivalListView.setNestedScrollingEnabled(false);
        festivalAdapter = new FestivalAdapter(getContext());
        festivalListView.setAdapter(festivalAdapter);

        // Stored so that getData does not redraw unless the skin later changes.
        theme = SkinCompatManager.getInstance().getCurSkinName();

        // Passes the stored entity, which may still be null if setCalendarData has not yet been
        // called.
        calendarView.setData(calendarAllEntity, type);

        // With no data yet, the festival list stays empty until setCalendarData supplies it.
        if (calendarAllEntity != null) {
            festivalAdapter.setData(calendarAllEntity.getFestivaData());
            if (type == 0) {
                calendarAllEntity.getLead_z();
            } else if (type == 1) {
                calendarAllEntity.getLead_c();
            } else if (type == 2) {
                calendarAllEntity.getLead_g();
            } else if (type == 3) {
                calendarAllEntity.getLead_j();
            } else if (type == 4) {
                calendarAllEntity.getLead_n();
            }
        }
        // Chinese labels are the default; English and LANGUAGE_CHINESE_ZW overwrite them, and
        // other languages keep the Chinese.
        languageType = MultiLanguageUtil.getInstance().getLanguageType();//获取当前语言设置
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
    }

    /**
     * A non-null bound calendarView signals that the views exist; before that the entity is only
     * kept for initView.
     */
    public void setCalendarData(CalendarAllEntity calendarAllEntity) {
        this.calendarAllEntity = calendarAllEntity;
        if (calendarView != null) {
            calendarView.setData(calendarAllEntity, type);
            festivalAdapter.setData(calendarAllEntity.getFestivaData());
            calendarElseAdapter.setData(calendarAllEntity);
            // The row count is recomputed after the adapter takes the new data, since a different
            // month can change the number of week rows.
            titleAdapter.setCount(calendarElseAdapter.getItemCount() / 7);
        }
    }

    @Override
    public boolean needRefresh() {
        // Always true.
        return true;
    }

    @Override
    public void getData(boolean refresh) {
        // Only a changed skin name triggers the redraw; the new name is stored first so the next
        // call compares against it.
        if (!theme.equals(SkinCompatManager.getInstance().getCurSkinName())) {
            theme = SkinCompatManager.getInstance().getCurSkinName();

            calendarView.refreshUI();
        }
    }

    /**
     * Redraws the day grid's adapter; a no-op before initView creates it.
     */
    public void refreshUI() {
        if (calendarElseAdapter != null) {
            calendarElseAdapter.notifyDataSetChanged();
        }
    }
}
